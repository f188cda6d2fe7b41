package com.drabetro.dietkundli.WebServices;

import android.content.Context;
import android.net.Uri;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one monthly staple row and passes the raw reply ("message" "Deleted Successfully" or
 * "Ingredient ID Does not exists") to the callback.
 */
public class DeleteMonthlyIngredient extends CallbackPost {

    public String ingredientId;

    /**
     * ingredientId is sent as "Ing_ID".
     */
    public DeleteMonthlyIngredient(Context context, StringCallback callback, String ingredientId) {
        super(context, callback, R.string.DeleteMonthlyIngredient);
        this.ingredientId = ingredientId;
    }

    @Override
    public Uri.Builder form() {
        return new Uri.Builder()
                .appendQueryParameter("Ing_ID", ingredientId);
    }
}
