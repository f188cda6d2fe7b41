package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Fetches one family record ({"message":"success","data":[{"id","Name"}]}) before it is edited, and
 * passes the raw reply to the callback.
 */
public class EditFamilyName extends AsyncTask<String, String, String> {

    public String familyId;
    public ProgressDialog pd = null;
    public Context context;
    public StringCallback stringCallback;

    /**
     * familyId is sent as "ID". The title is not sent: the reply carries the stored name.
     */
    public EditFamilyName(Context context, StringCallback callback, String familyId, String familyTitle) {
        this.context = context;
        this.familyId = familyId;
        this.stringCallback = callback;
    }

    public String requestFamily() {
        return FormPost.post(context.getResources().getString(R.string.EditFamilyName),
                new Uri.Builder()
                        .appendQueryParameter("ID", familyId));
    }

    @Override
    public String doInBackground(String... strings) {
        return requestFamily();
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
