package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * The added web services that hand their reply to a StringCallback, as DeleteDrabeTro does: a
 * loading dialog while the form is posted, then the raw reply to the callback on the UI thread
 * after the dialog closes. A subclass names its address and builds its form.
 */
public abstract class CallbackPost extends AsyncTask<String, String, String> {

    public ProgressDialog pd = null;
    public Context context;
    public StringCallback stringCallback;
    public int address;

    /**
     * address is the string resource that holds the full URL.
     */
    public CallbackPost(Context context, StringCallback callback, int address) {
        this.context = context;
        this.stringCallback = callback;
        this.address = address;
    }

    /**
     * The form fields, read when the request is sent.
     */
    public abstract Uri.Builder form();

    @Override
    public String doInBackground(String... strings) {
        return FormPost.post(context.getResources().getString(address), form());
    }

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
