package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one family member and passes the raw reply ("message" "Success" on success) to the callback.
 */
public class DeleteFamilyMember extends AsyncTask<String, String, String> {

    public String memberId;
    public ProgressDialog pd = null;
    public Context context;
    public StringCallback stringCallback;

    /**
     * memberId is sent as "ID".
     */
    public DeleteFamilyMember(Context context, StringCallback callback, String memberId) {
        this.context = context;
        this.memberId = memberId;
        this.stringCallback = callback;
    }

    public String requestDelete() {
        return FormPost.post(context.getResources().getString(R.string.DeleteFamilyMember),
                new Uri.Builder()
                        .appendQueryParameter("ID", memberId));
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
