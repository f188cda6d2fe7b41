package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.R;

/**
 * Deletes one monthly staple row and passes the raw reply ("message" "Deleted Successfully" or
 * "Ingredient ID Does not exists") to the callback.
 */
public class DeleteMonthlyIngredient extends AsyncTask<String, String, String> {

    public String ingredientId;
    public ProgressDialog pd = null;
    public Context context;
    public StringCallback stringCallback;

    /**
     * ingredientId is sent as "Ing_ID".
     */
    public DeleteMonthlyIngredient(Context context, StringCallback callback, String ingredientId) {
        this.context = context;
        this.ingredientId = ingredientId;
        this.stringCallback = callback;
    }

    public String requestDelete() {
        return FormPost.post(context.getResources().getString(R.string.DeleteMonthlyIngredient),
                new Uri.Builder()
                        .appendQueryParameter("Ing_ID", ingredientId));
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
