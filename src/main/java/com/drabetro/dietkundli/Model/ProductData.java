package com.drabetro.dietkundli.Model;

/**
 * One row of a recipe-category, gallery or meal-plan list, built by hand from a JSON reply. The
 * two-argument form holds a category name and its "0"/"1" visibility flag; the nine-argument form
 * holds an id, a name or recipe id, an image file name, a display name and a label, and its last
 * four values are never read.
 */
public class ProductData {
    public String productHeading;
    public String productName;
    public String productImage;
    public String productLink;
    public String benefits;

    public ProductData(String productHeading, String productName) {
        this.productHeading = productHeading;
        this.productName = productName;
    }

    public ProductData(String productId, String productName, String productImage, String productLink,
                       String benefits, String extra1, String extra2, String extra3, String extra4) {
        // The id and the four extra values are passed by the callers but never read back.
        this.productName = productName;
        this.productImage = productImage;
        this.productLink = productLink;
        this.benefits = benefits;
    }

    public String getProductHeading() {
        return productHeading;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductLink() {
        return productLink;
    }

    public String getBenefits() {
        return benefits;
    }
}
