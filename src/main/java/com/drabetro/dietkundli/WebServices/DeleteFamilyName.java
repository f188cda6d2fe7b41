package com.drabetro.dietkundli.WebServices;

import android.content.Context;
import android.net.Uri;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one family of the user and passes the raw reply ("message" "Success" on success) to the
 * callback.
 */
public class DeleteFamilyName extends CallbackPost {

    public String familyId;

    /**
     * familyId is sent as "ID", and the user id from shared preferences as "UserID".
     */
    public DeleteFamilyName(Context context, StringCallback callback, String familyId) {
        super(context, callback, R.string.DeleteFamilyName);
        this.familyId = familyId;
    }

    @Override
    public Uri.Builder form() {
        return new Uri.Builder()
                .appendQueryParameter("ID", familyId)
                .appendQueryParameter("UserID", SharePrefs.getSharePrefStringValue("id"));
    }
}
