/*
 * Describes one family member with String fields for identity, relation, body measures, gender,
 * pregnancy and lactation flags and a sharing pattern. Every value is stored as the text given, so
 * age, weight and height are not parsed and the two flags are not booleans; callers interpret
 * them. Fields are public and also wrapped by getters and setters.
 */
package com.drabetro.dietkundli.Model;

public class Members_Model {
    public String memberId;
    public String name;
    public String relation;
    public String age;
    public String weight;
    public String height;
    public String gender;
    /**
     * isPreg and isLacMother accept any string; their accessors use the underscored names
     * getIs_preg, setIs_preg, getIs_lac_mother and setIs_lac_mother.
     */
    public String isPreg;
    public String isLacMother;
    public String sharingPattern;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    /**
     * getId and setId map to memberId.
     */
    public String getId() {
        return memberId;
    }

    public String getIs_lac_mother() {
        return isLacMother;
    }

    public String getIs_preg() {
        return isPreg;
    }

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getSharing_pattern() {
        return sharingPattern;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.memberId = id;
    }

    public void setIs_lac_mother(String is_lac_mother) {
        this.isLacMother = is_lac_mother;
    }

    public void setIs_preg(String is_preg) {
        this.isPreg = is_preg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSharing_pattern(String sharing_pattern) {
        this.sharingPattern = sharing_pattern;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
