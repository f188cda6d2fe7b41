/*
 * Holds a recipe's id, image reference, name and sharingPeople value as Strings, each exposed
 * through a public field and through accessors whose names differ from the fields.
 */
package com.drabetro.dietkundli.Model;

public class Recipe_Details_myrecipe {
    public String recipeId;
    public String recipeImage;
    public String recipeName;
    public String sharingPeople;

    /**
     * getRecepe_id/setRecepe_id and getRecepe_name/setRecepe_name keep that spelling while reading
     * and writing recipeId and recipeName.
     */
    public String getRecepe_id() {
        return recipeId;
    }

    public String getRecepe_name() {
        return recipeName;
    }

    public String getRecipe_image() {
        return recipeImage;
    }

    public String getSharing_people() {
        return sharingPeople;
    }

    public void setRecepe_id(String recepe_id) {
        this.recipeId = recepe_id;
    }

    public void setRecepe_name(String recpie_name) {
        this.recipeName = recpie_name;
    }

    public void setRecipe_image(String recipe_image) {
        this.recipeImage = recipe_image;
    }

    public void setSharing_people(String sharing_people) {
        this.sharingPeople = sharing_people;
    }
}
