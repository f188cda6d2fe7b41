/*
 * Runs the rename as an AsyncTask: onPreExecute shows a blocking dialog on the UI thread,
 * doInBackground sends the form through FormPost off that thread, and onPostExecute dismisses the
 * dialog and acts on the JSON reply.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Adapter.Family_Adapter;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.DrabeTro;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renames one family. On success it closes the adapter's edit dialog and opens DrabeTro again, as
 * the family delete does; otherwise it shows the server's message.
 */
public class EditFamilyName_proper extends AsyncTask<String, String, String> {

    public Context context;
    /**
     * newFamilyName is sent as "Name" and familyId as "ID".
     */
    public String newFamilyName, familyId;
    public ProgressDialog progressDialog;

    /**
     * The context must be an Activity, because onPostExecute sets its transition.
     */
    public EditFamilyName_proper(Context context, String newFamilyName, String familyId) {
        this.context = context;
        this.newFamilyName = newFamilyName;
        this.familyId = familyId;
    }

    public String requestRename() {
        return FormPost.post(context.getResources().getString(R.string.EditFamilyName_proper),
                new Uri.Builder()
                        .appendQueryParameter("ID", familyId)
                        .appendQueryParameter("Name", newFamilyName));
    }

    @Override
    public String doInBackground(String... strings) {
        return requestRename();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "message" key throws here and lands in the catch; the comparison ignores
            // case.
            if (jsonObject.getString("message").equalsIgnoreCase("success")) {
                // Family_Adapter.dialog is static; it must still refer to the open edit dialog
                // when the reply arrives.
                Family_Adapter.dialog.dismiss();
                context.startActivity(new Intent(context, DrabeTro.class));
                ((Activity) context).overridePendingTransition(R.anim.stay, R.anim.stay);
            } else {
                TastyToast.makeText(context, jsonObject.getString("message"), TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        } catch (JSONException e) {
            // FormPost returns "unsuccessful" or "exception" on failure; neither is JSON, so both
            // end here with the error toast.
            e.printStackTrace();
            TastyToast.makeText(context, "Failed to Update Family Name", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // onPostExecute dismisses this dialog, so it relies on execute() having run onPreExecute
        // first.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
