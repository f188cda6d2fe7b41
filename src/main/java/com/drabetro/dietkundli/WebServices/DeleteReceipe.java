package com.drabetro.dietkundli.WebServices;

import android.content.Context;
import android.net.Uri;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one of the user's recipes and passes the raw reply ("message" "Deleted Successfully" on
 * success) to the callback.
 */
public class DeleteReceipe extends CallbackPost {

    public String recipeId;

    /**
     * recipeId is sent as "RecepiID".
     */
    public DeleteReceipe(Context context, StringCallback callback, String recipeId) {
        super(context, callback, R.string.DeleteReceipe);
        this.recipeId = recipeId;
    }

    @Override
    public Uri.Builder form() {
        return new Uri.Builder()
                .appendQueryParameter("RecepiID", recipeId);
    }
}
