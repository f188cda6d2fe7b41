/*
 * Holds one tip record mapped from JSON by Gson, with CreatedOn, id, Tip and TipImage values all
 * kept as strings.
 */
package com.drabetro.dietkundli.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tip_Model {

    @SerializedName("CreatedOn")
    @Expose
    public String createdOn;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("Tip")
    @Expose
    public String tip;
    @SerializedName("TipImage")
    @Expose
    public String tipImage;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTipImage() {
        return tipImage;
    }

    public void setTipImage(String tipImage) {
        this.tipImage = tipImage;
    }

}
