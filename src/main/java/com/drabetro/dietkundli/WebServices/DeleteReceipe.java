package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one of the user's recipes and passes the raw reply ("message" "Deleted Successfully" on
 * success) to the callback.
 */
public class DeleteReceipe extends AsyncTask<String, String, String> {

    public String recipeId;
    public ProgressDialog pd = null;
    public Context context;
    public StringCallback stringCallback;

    /**
     * recipeId is sent as "RecepiID".
     */
    public DeleteReceipe(Context context, StringCallback callback, String recipeId) {
        this.context = context;
        this.recipeId = recipeId;
        this.stringCallback = callback;
    }

    public String requestDelete() {
        return FormPost.post(context.getResources().getString(R.string.DeleteReceipe),
                new Uri.Builder()
                        .appendQueryParameter("RecepiID", recipeId));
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
