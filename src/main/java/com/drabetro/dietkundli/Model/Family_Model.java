/*
 * Mutable pair of String id and familyTitle, exposed both as public fields and through unchecked
 * getters and setters.
 */
package com.drabetro.dietkundli.Model;

public class Family_Model {
    public String id;
    public String familyTitle;

    public String getFamilyTitle() {
        return familyTitle;
    }

    public String getId() {
        return id;
    }

    public void setFamilyTitle(String family_Title) {
        this.familyTitle = family_Title;
    }

    public void setId(String id) {
        this.id = id;
    }
}
