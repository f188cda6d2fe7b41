package com.drabetro.dietkundli.WebServices;

import android.content.Context;
import android.net.Uri;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one family member and passes the raw reply ("message" "Success" on success) to the callback.
 */
public class DeleteFamilyMember extends CallbackPost {

    public String memberId;

    /**
     * memberId is sent as "ID".
     */
    public DeleteFamilyMember(Context context, StringCallback callback, String memberId) {
        super(context, callback, R.string.DeleteFamilyMember);
        this.memberId = memberId;
    }

    @Override
    public Uri.Builder form() {
        return new Uri.Builder()
                .appendQueryParameter("ID", memberId);
    }
}
