package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one family of the user and passes the raw reply ("message" "Success" on success) to the
 * callback.
 */
public class DeleteFamilyName extends AsyncTask<String, String, String> {

    public String familyId;
    public ProgressDialog pd = null;
    public Context context;
    public StringCallback stringCallback;

    /**
     * familyId is sent as "ID", and the user id from shared preferences as "UserID".
     */
    public DeleteFamilyName(Context context, StringCallback callback, String familyId) {
        this.context = context;
        this.familyId = familyId;
        this.stringCallback = callback;
    }

    public String requestDelete() {
        return FormPost.post(context.getResources().getString(R.string.DeleteFamilyName),
                new Uri.Builder()
                        .appendQueryParameter("ID", familyId)
                        .appendQueryParameter("UserID", SharePrefs.getSharePrefStringValue("id")));
    }

    @Override
    public String doInBackground(String... strings) {
        return requestDelete();
    }

    /**
     * The callback gets the raw reply on the UI thread after the dialog closes.
     */
    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        pd.dismiss();
        stringCallback.getStringCallback(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(context);
        pd.setMessage(context.getResources().getString(R.string.loadingMessage));
        pd.setCancelable(false);
        pd.show();
    }
}
