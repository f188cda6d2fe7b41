/*
 * Holds one review row: a name, an id, six numbered values m1 to m6, six numbered member names
 * mem1Name to mem6Name and a quantity, all as Strings. Each field is public and also has a getter
 * and setter that check nothing. The class ties no memNName field to any m field, so any pairing
 * by number is up to the code that fills and reads it.
 */
package com.drabetro.dietkundli.Model;

public class Review_Model {

    public String name;
  public String id;
  /**
   * m1 through m6 are independent fields; a null in one does not affect the others, and nothing
   * counts how many are set.
   */
  public String m1;
  public String m2;
  public String m3;
  public String m4;
  public String m5;
  public String m6;
  public String mem1Name;
  public String mem2Name;
  public String mem3Name;
  public String mem4Name;
  public String mem5Name;
  public String mem6Name;
  /**
   * quantity is stored as text, so arithmetic on it needs parsing by the caller.
   */
  public String quantity;

    public String getId() {
        return id;
    }

    public String getM1() {
        return m1;
    }

    public String getM2() {
        return m2;
    }

    public String getM3() {
        return m3;
    }

    public String getM4() {
        return m4;
    }

    public String getM5() {
        return m5;
    }

    public String getM6() {
        return m6;
    }

    public String getMem1Name() {
        return mem1Name;
    }

    public String getMem2Name() {
        return mem2Name;
    }

    public String getMem3Name() {
        return mem3Name;
    }

    public String getMem4Name() {
        return mem4Name;
    }

    public String getMem5Name() {
        return mem5Name;
    }

    public String getMem6Name() {
        return mem6Name;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setM1(String m1) {
        this.m1 = m1;
    }

    public void setM2(String m2) {
        this.m2 = m2;
    }

    public void setM3(String m3) {
        this.m3 = m3;
    }

    public void setM4(String m4) {
        this.m4 = m4;
    }

    public void setM5(String m5) {
        this.m5 = m5;
    }

    public void setM6(String m6) {
        this.m6 = m6;
    }

    public void setMem1Name(String mem1Name) {
        this.mem1Name = mem1Name;
    }

    public void setMem2Name(String mem2Name) {
        this.mem2Name = mem2Name;
    }

    public void setMem3Name(String mem3Name) {
        this.mem3Name = mem3Name;
    }

    public void setMem4Name(String mem4Name) {
        this.mem4Name = mem4Name;
    }

    public void setMem5Name(String mem5Name) {
        this.mem5Name = mem5Name;
    }

    public void setMem6Name(String mem6Name) {
        this.mem6Name = mem6Name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
