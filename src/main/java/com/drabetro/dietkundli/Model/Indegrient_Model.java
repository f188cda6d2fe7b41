/*
 * Holds one ingredient row as String fields: indeId, indeName, itemId, kgs and six numbered values
 * m1 to m6. Each is readable through a public field or through a getter and setter, with no
 * conversion or checks.
 */
package com.drabetro.dietkundli.Model;

public class Indegrient_Model {
    public String indeId;
    public String indeName;
    public String itemId;
    /**
     * kgs is kept as raw text, so any numeric use needs the caller to parse it and to handle null
     * or non-numeric content.
     */
    public String kgs;
    public String m1;
    public String m2;
    public String m3;
    public String m4;
    public String m5;
    public String m6;


    /**
     * getId and setId read and write itemId, not indeId, which is instead reached through
     * getInde_id and setInde_id.
     */
    public String getId() {
        return itemId;
    }

    public String getInde_id() {
        return indeId;
    }

    public String getInde_name() {
        return indeName;
    }

    public String getKgs() {
        return kgs;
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

    public void setId(String id) {
        this.itemId = id;
    }

    public void setInde_id(String inde_id) {
        this.indeId = inde_id;
    }

    public void setInde_name(String inde_name) {
        this.indeName = inde_name;
    }

    public void setKgs(String kgs) {
        this.kgs = kgs;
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
}
