/*
 * Holds one food item's id, name and image reference, a group of per-language name strings, and
 * scientific and revise text, all as mutable String fields. Each value can be read or written
 * either through its public field or through a getter and setter, and both routes share the same
 * storage. Nothing is validated, trimmed or defaulted, so a field never set stays null.
 */
package com.drabetro.dietkundli.Model;

public class Add_Nutritional_Detail {
    public String foodId;
    public String foodName;
    public String foodImage;

    /**
     * The language fields are independent: setting hindi leaves every other language field
     * untouched, and no fallback from one language to another exists here.
     */
    public String hindi;
    public String marathi;
    public String gujrati;
    public String bengali;
    public String kannada;
    public String oriya;
    public String tamil;
    public String telgu;
    public String malyalm;

    public String scientific;
    public String revise;

    public String getBengali() {
        return bengali;
    }

    /**
     * getFimg and setFimg read and write foodImage, and getFoodID and setFoodID read and write
     * foodId, so these accessor names do not match their fields.
     */
    public String getFimg() {
        return foodImage;
    }

    public String getFoodID() {
        return foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getGujrati() {
        return gujrati;
    }

    public String getHindi() {
        return hindi;
    }

    public String getKannada() {
        return kannada;
    }

    public String getMalyalm() {
        return malyalm;
    }

    public String getMarathi() {
        return marathi;
    }

    public String getOriya() {
        return oriya;
    }

    public String getRevise() {
        return revise;
    }

    public String getScientific() {
        return scientific;
    }

    public String getTamil() {
        return tamil;
    }

    public String getTelgu() {
        return telgu;
    }

    public void setBengali(String bengali) {
        this.bengali = bengali;
    }

    public void setFimg(String fimg) {
        this.foodImage = fimg;
    }

    public void setFoodID(String food_ID) {
        this.foodId = food_ID;
    }

    public void setFoodName(String food_Name) {
        this.foodName = food_Name;
    }

    public void setGujrati(String gujrati) {
        this.gujrati = gujrati;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public void setKannada(String kannada) {
        this.kannada = kannada;
    }

    public void setMalyalm(String malyalm) {
        this.malyalm = malyalm;
    }

    public void setMarathi(String marathi) {
        this.marathi = marathi;
    }

    public void setOriya(String oriya) {
        this.oriya = oriya;
    }

    public void setRevise(String revise) {
        this.revise = revise;
    }

    public void setScientific(String scientific) {
        this.scientific = scientific;
    }

    public void setTamil(String tamil) {
        this.tamil = tamil;
    }

    public void setTelgu(String telgu) {
        this.telgu = telgu;
    }
}
