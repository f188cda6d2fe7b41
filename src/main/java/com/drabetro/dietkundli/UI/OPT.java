/*
 * Screen where the user types a one-time code. Submit first checks that the field is not empty and
 * then starts a UserValidation task with the text; resend starts a ResendOTP task. Both tasks
 * receive this activity, and the screen itself makes no requests.
 */
package com.drabetro.dietkundli.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.ResendOTP;
import com.drabetro.dietkundli.WebServices.UserValidation;

public class OPT extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public AppCompatActivity activity;

    public EditText edit_Otp_submit;
    public Button otp_submit;
    public String otpText;
    public Button resend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt);
        context = OPT.this;
        activity = OPT.this;

        edit_Otp_submit = findViewById(R.id.edit_Otp_submit);

        otp_submit = (Button) findViewById(R.id.otp_submit);
        otp_submit.setOnClickListener(this);
        resend = (Button) findViewById(R.id.resend);
        resend.setOnClickListener(this);



    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Stores the raw text in otpText before checking it, so onClick can hand that value to
     * UserValidation; on empty input it flags the field, moves focus to it and returns false.
     */
    private boolean sendotp() {
        otpText = edit_Otp_submit.getText().toString();
        if (TextUtils.isEmpty(edit_Otp_submit.getText().toString())) {
            edit_Otp_submit.setError("Enter OTP");
            edit_Otp_submit.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.otp_submit:
                if (sendotp()) {
                    new UserValidation(activity, otpText).execute();
                }
                break;
            // Last case in the switch, so control leaves the switch after starting the resend
            // task.
            case R.id.resend:
                new ResendOTP(activity).execute();

        }
    }
}
