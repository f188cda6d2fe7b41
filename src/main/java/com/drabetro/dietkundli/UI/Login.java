package com.drabetro.dietkundli.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.ForgotPassword;
import com.drabetro.dietkundli.WebServices.LoginApiclass;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * The launcher. A validated user goes straight to Home, with the intent's extras, unless the intent
 * carries "type" (an arrival after logout or a password change). Otherwise the username and password go to
 * LoginApiclass; the forgot-password dialog sends the username to ForgotPassword, which dismisses
 * it on success; the register link opens Register.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {

    public static AlertDialog alertDialog;

    public Context context;
    public AppCompatActivity activity;
    public EditText etUsername, etPassword;
    public Button btnLogin;
    public TextView tvForgotPassword, tvRegister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = Login.this;
        activity = Login.this;
        // The device token goes with every login as "Deviceid", and Home subscribes to the topic
        // when "isfirsttime" is TRUE.
        SharePrefs.savesharePrefStringValue("gmckey", FirebaseInstanceId.getInstance().getToken());
        SharePrefs.savesharePrefStringValue("isfirsttime", "TRUE");
        if (getIntent().getStringExtra("type") == null
                && SharePrefs.getSharePrefStringValue("isValidate").equals("1")
                && !SharePrefs.getSharePrefStringValue("id").isEmpty()) {
            // A notification that opened the app hands what it carried on to Home.
            startActivity(new Intent(context, Home.class).putExtras(getIntent()));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        findViews();
    }

    public void findViews() {
        etUsername = (EditText) findViewById(R.id.etUsername);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        btnLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                if (TextUtils.isEmpty(etUsername.getText().toString())) {
                    etUsername.setError("Enter Username");
                    etUsername.requestFocus();
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    etPassword.setError("Enter Password");
                    etPassword.requestFocus();
                } else {
                    new LoginApiclass(activity, etUsername.getText().toString(), etPassword.getText().toString()).execute();
                }
                break;
            case R.id.tvForgotPassword:
                forgotPassword();
                break;
            case R.id.tvRegister:
                startActivity(new Intent(context, Register.class));
                break;
        }
    }

    /**
     * The dialog stays open until ForgotPassword succeeds and dismisses it.
     */
    public void forgotPassword() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_forgot_password, null);
        final EditText etForgotUsername = (EditText) view.findViewById(R.id.etForgotUsername);
        Button btnSend = (Button) view.findViewById(R.id.btnSend);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etForgotUsername.getText().toString())) {
                    etForgotUsername.setError("Enter Username");
                } else {
                    new ForgotPassword(activity, etForgotUsername.getText().toString()).execute();
                }
            }
        });
        alertDialog.show();
    }
}
