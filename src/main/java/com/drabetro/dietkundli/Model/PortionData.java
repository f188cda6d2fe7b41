package com.drabetro.dietkundli.Model;

/**
 * One row of a portion, recipe, link or nutrient-rich food list, built by hand from a JSON reply.
 * Several screens reuse the slots for other values (an image file name in portion or weight, a
 * description in createdOn), so only the argument order matters.
 */
public class PortionData {
    public String id;
    public String portion;
    public String foodname;
    public String createdOn;
    public String weight;
    public String protienRichness;
    public String category;

    public PortionData(String id, String portion, String foodname, String createdOn, String weight) {
        this.id = id;
        this.portion = portion;
        this.foodname = foodname;
        this.createdOn = createdOn;
        this.weight = weight;
    }

    /**
     * The nutrient-rich food lists also carry the richness text and the "VEG" / other category.
     */
    public PortionData(String id, String portion, String foodname, String createdOn, String weight,
                       String protienRichness, String category) {
        this(id, portion, foodname, createdOn, weight);
        this.protienRichness = protienRichness;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getPortion() {
        return portion;
    }

    public String getFoodname() {
        return foodname;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getWeight() {
        return weight;
    }

    public String getProtienRichness() {
        return protienRichness;
    }

    public String getCategory() {
        return category;
    }
}
