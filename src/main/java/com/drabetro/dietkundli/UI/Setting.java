/*
 * Change-password screen. Tapping submit runs validate through canSubmit and, if it passes, starts
 * the ChangePassword task with the old, new and confirm passwords that validate captured. Both the
 * back icon and the back key close the screen.
 */
package com.drabetro.dietkundli.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.ChangePassword;

public class Setting extends AppCompatActivity {
    public ImageView ivBack;
    public Context context;
    public AppCompatActivity activity;
    public EditText etPassword;
    public EditText etCPassword;
    /**
     * validate writes these before any check, so they always hold the latest field text whenever
     * ChangePassword is built.
     */
    public String str_etPassword;
    public String str_oldpassword;
    public String str_etCPassword;
    public EditText oldpassword;
    public Button submit;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        activity = this;
         ivBack=(ImageView)findViewById(R.id.ivBack);
         etPassword = (EditText)findViewById(R.id.etPassword);
         etCPassword = (EditText)findViewById(R.id.etCPassword);
         oldpassword = (EditText)findViewById(R.id.oldpassword);
         submit = (Button)findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canSubmit(Setting.this)) {
                    new ChangePassword(activity,str_oldpassword,str_etPassword,str_etCPassword).execute();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
    /**
     * Static access to the private validate. It needs a Setting whose views were bound in
     * onCreate, or the field reads fail.
     */
    public static boolean canSubmit(Setting setting) {
         return  setting.validate();
    }
    /**
     * Stores the new, old and confirm passwords, then requires a non-empty old password and a non-empty
     * confirm field. Confirm must equal the new password exactly. The first failure gets
     * the error text and focus.
     */
    private boolean validate() {
        str_etPassword=etPassword.getText().toString();
        str_oldpassword=oldpassword.getText().toString();
        str_etCPassword=etCPassword.getText().toString();


       // Example: old "a", new "", confirm "" passes the old-password check and then fails the
       // confirm check. An empty new password can therefore never get through, even though it is
       // not tested directly.
       if(TextUtils.isEmpty(oldpassword.getText().toString())) {
            oldpassword.setError("Enter First Old Password");
            oldpassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etCPassword.getText().toString())) {
            etCPassword.setError("retype password");
            etCPassword.requestFocus();
            return false;
        } else if (!etCPassword.getText().toString().equals(etPassword.getText().toString())) {
            etCPassword.setError("Password not match");
            etCPassword.requestFocus();
            return false;
        }
        return true;
    }
}
