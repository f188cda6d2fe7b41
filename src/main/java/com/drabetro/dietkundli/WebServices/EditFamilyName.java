package com.drabetro.dietkundli.WebServices;

import android.content.Context;
import android.net.Uri;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Fetches one family record ({"message":"success","data":[{"id","Name"}]}) before it is edited, and
 * passes the raw reply to the callback.
 */
public class EditFamilyName extends CallbackPost {

    public String familyId;

    /**
     * familyId is sent as "ID". The title is not sent: the reply carries the stored name.
     */
    public EditFamilyName(Context context, StringCallback callback, String familyId, String familyTitle) {
        super(context, callback, R.string.EditFamilyName);
        this.familyId = familyId;
    }

    @Override
    public Uri.Builder form() {
        return new Uri.Builder()
                .appendQueryParameter("ID", familyId);
    }
}
