/*
 * Holds an id, a family id, a family name and a date, all as Strings with public fields and plain
 * accessors.
 */
package com.drabetro.dietkundli.Model;

public class MyKundali_Model {
    public String id;
    public String familyID;
    public String familyName;
    /**
     * date is free text; no date format is parsed or enforced here.
     */
    public String date;

    public String getDate() {
        return date;
    }

    public String getFamilyID() {
        return familyID;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getId() {
        return id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFamilyID(String familyID) {
        this.familyID = familyID;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
