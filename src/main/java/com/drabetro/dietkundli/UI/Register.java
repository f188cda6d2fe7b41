/*
 * Collects a new user's profile and passwords, checks them in validate, and on success passes
 * every value to the Register_insert task. Tapping the male or female label swaps the two labels'
 * colours and sets lsGender. Before any check, validate copies all fields into the String members,
 * so the task receives the text as it was when Register was pressed.
 */
package com.drabetro.dietkundli.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.Register_insert;

public class Register extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public AppCompatActivity activity;
    public EditText nameField;
    public EditText addressField;
    public EditText ageField;
    public EditText mobileField;
    public EditText emailField;
    public EditText heightField;
    public EditText weightField;
    public EditText passwordField;
    public Button tvRegister;
    public TextView tvMale;
    public TextView tvFemale;
    public EditText confirmPasswordField;
    /**
     * Snapshots of the field text, written by validate and passed on only when it returns true.
     */
    public String Name;
    public String Address;
    public String Age;
    public String MobileNo;
    public String emil;
    public String Height;
    public String Weight;
    public String Password;
    public String CPassword;
    /**
     * Holds "MALE" until a gender label is tapped, then "Male" or "Female", and is sent exactly as
     * stored.
     */
    public String lsGender = "MALE";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        activity = this;
        findID();
    }


    private void findID() {
        tvMale=(TextView) findViewById(R.id.tvMale);
        tvFemale=(TextView) findViewById(R.id.tvFemale);
        tvRegister = (Button) findViewById(R.id.tvRegister);
        nameField   = (EditText) findViewById(R.id.etName);
        addressField = (EditText)findViewById(R.id.etAddress);
        ageField = (EditText) findViewById(R.id.etAge);
        mobileField = (EditText)findViewById(R.id.etMobileNo);
        emailField = (EditText)findViewById(R.id.et_emil);
        heightField=(EditText)findViewById(R.id.Height);
        weightField=(EditText)findViewById(R.id.Weight);
        passwordField=(EditText)findViewById(R.id.etPassword);
        confirmPasswordField=(EditText)findViewById(R.id.etCPassword);
        tvRegister.setOnClickListener(this);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvRegister:
                // The request is sent only when validate passes. On failure, validate has already
                // set the error text and focus on the offending field.
                if (validate()) {
                    new Register_insert(activity,Name ,Address,Age,MobileNo,emil,Height,Weight,Password,CPassword,lsGender).execute();
                }
                break;
            case R.id.tvMale:
                tvMale.setTextColor(getResources().getColor(R.color.white));
                tvFemale.setTextColor(getResources().getColor(R.color.greycolor));
                tvMale.setBackgroundColor(getResources().getColor(R.color.greycolor));
                tvFemale.setBackgroundColor(getResources().getColor(R.color.white));
                lsGender="Male";
                break;
            case R.id.tvFemale:
                tvMale.setTextColor(getResources().getColor(R.color.greycolor));
                tvFemale.setTextColor(getResources().getColor(R.color.white));
                tvMale.setBackgroundColor(getResources().getColor(R.color.white));
                tvFemale.setBackgroundColor(getResources().getColor(R.color.greycolor));
                lsGender="Female";
                break;

        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error text and
     * focus: name, then mobile, then email, then confirm password. Address, age, height, weight
     * and the password field are not checked on their own. However, confirm must be non-empty and
     * equal to the password, so the password ends up non-empty as well.
     */
    private boolean validate() {



        Name=nameField.getText().toString();
        Address= addressField.getText().toString();
        Age=ageField.getText().toString();
        MobileNo=mobileField.getText().toString();
        emil = emailField.getText().toString();
        Height=heightField.getText().toString();
        Weight=weightField.getText().toString();
        Password=passwordField.getText().toString();
        CPassword=confirmPasswordField.getText().toString();


        if(TextUtils.isEmpty(nameField.getText().toString())) {
            nameField.setError("Enter First Name");
            nameField.requestFocus();
            return false;
        }  else if(TextUtils.isEmpty(mobileField.getText().toString())) {
            mobileField.setError("Enter Your Mobile Number");
            mobileField.requestFocus();
            return false;
        } else  if (mobileField.getText().toString().trim().equals("0000000000")) {
            mobileField.setError("Invalid Mobile Number");
            mobileField.requestFocus();
            return false;
        } else if(mobileField.getText().toString().trim().startsWith("0")) {
            mobileField.setError("Invalid Mobile Number");
            mobileField.requestFocus();
            return false;
        } else if (mobileField.getText().toString().trim().length() != 10) {
            mobileField.setError("Invalid Mobile Number");
            mobileField.requestFocus();
            return false;
           }
         else  if(TextUtils.isEmpty(emailField.getText().toString())) {
            emailField.setError("Enter Your Email Address");
            emailField.requestFocus();
            return false;
        } else if(!MyApplication.isEmailValid(emailField.getText().toString())) {

             emailField.setError("Invalid Email Address");
             emailField.requestFocus();
            return false;
        }

        else if (TextUtils.isEmpty(confirmPasswordField.getText().toString())) {
            confirmPasswordField.setError("retype password");
            confirmPasswordField.requestFocus();
            return false;
        } else if (!confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
            confirmPasswordField.setError("Password not match");
            confirmPasswordField.requestFocus();
            return false;
        }
        return true;
    }
}
