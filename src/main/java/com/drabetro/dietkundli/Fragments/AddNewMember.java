/*
 * Shows a form for one family member (name, relationship, age, height, weight, gender and
 * pregnancy or lactation flags) and posts it to a server, either as a new member or as an edit of
 * an existing one. The fragment arguments choose the mode: a "KEY" of "EDIT" prefills the form and
 * keeps the member id, and any other key keeps the family id for an insert. On submit, validate()
 * copies the form into the ls* string fields, and onClick then calls updateFamilymember or
 * insertFamilymember. Both send a Volley POST and, on a "success" message, clear the form, notify
 * the host activity, hide the keyboard and go back. The host activity must implement
 * onbackpressed, which onAttach enforces.
 */
package com.drabetro.dietkundli.Fragments;

import app.support.logging.util.ErrorLogger;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Family_Model;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewMember extends Fragment implements View.OnClickListener {
    public ImageView ivMenu;
    public EditText et_name, et_relationship, et_age, et_height, et_weight;
    public TextView tv_submit, tvTitle;
    public TextView tvMale, tvFemale;
    public LinearLayout line_female_select;
    /**
     * lsGender starts as "Male", so a submit without touching either gender button sends Male,
     * which matches the female section being hidden at start.
     */
    public String lsName, lsRelationship, lsAge, lsHeight, lsWeight, lsGender = "Male", FamilyName;
    public onbackpressed listener;
    public View rootView;
    public RadioGroup radioGroupPregnancy, radioGroupLactating;
    public RadioButton rbPregnancyYes, rbPregnancyNo, rbLactatingYes, rbLactatingNo;

    /**
     * Sent to the server as the literal strings "TRUE" or "FALSE", and recomputed from the radio
     * groups on every validate() call.
     */
    public String lsPreg = "FALSE";
    public String lsLacMother = "FALSE";
    /**
     * id is filled only in edit mode and is sent as the member's "ID" on update; FamilyID is
     * filled only in insert mode and sent as "FamilyID".
     */
    public String id, FamilyID, lsSharingPattern = "0";
    public RadioGroup radioGroup;

    public static void hideKeyboard(AppCompatActivity activityContext) {
        InputMethodManager inputManager = (InputMethodManager) activityContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = activityContext.getCurrentFocus();

        // With no focused view, a new unattached View is used so the call below still has a view
        // to ask for a window token.
        if (v == null)
            v = new View(activityContext);

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // Hides the keyboard shown for the given view
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called with rootView after a successful save, so the token comes from the fragment's own
        // layout.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_addnewmember, container, false);

        ivMenu = (ImageView) rootView.findViewById(R.id.ivMenu);
        et_name = (EditText) rootView.findViewById(R.id.et_name);
        et_relationship = (EditText) rootView.findViewById(R.id.et_relationship);
        et_age = (EditText) rootView.findViewById(R.id.et_age);
        et_height = (EditText) rootView.findViewById(R.id.et_height);
        et_weight = (EditText) rootView.findViewById(R.id.et_weight);
        tv_submit = (TextView) rootView.findViewById(R.id.tvSubmit);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        radioGroupPregnancy = (RadioGroup) rootView.findViewById(R.id.radioGroup1);
        radioGroupLactating = (RadioGroup) rootView.findViewById(R.id.radioGroup2);
        rbPregnancyYes = (RadioButton) rootView.findViewById(R.id.yes);
        rbPregnancyNo = (RadioButton) rootView.findViewById(R.id.no);
        rbLactatingYes = (RadioButton) rootView.findViewById(R.id.Lactating_mother_yes);
        rbLactatingNo = (RadioButton) rootView.findViewById(R.id.Lactating_mother_no);

        ivMenu.setOnClickListener(this);

        tvMale = (TextView) rootView.findViewById(R.id.tvMale);
        tv_submit = (TextView) rootView.findViewById(R.id.tvSubmit);
        tvFemale = (TextView) rootView.findViewById(R.id.tvFemale);
        line_female_select = (LinearLayout) rootView.findViewById(R.id.line_female_select);
        // The pregnancy and lactation section starts hidden to match the default gender; only the
        // female button shows it.
        line_female_select.setVisibility(View.GONE);

        tv_submit.setOnClickListener(this);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);

        if (getArguments() != null) {
            // The comparison ignores case, and FamilyName keeps the key itself, so onClick can
            // later test it again to choose update over insert.
            if (getArguments().getString("KEY").equalsIgnoreCase("EDIT")) {
                FamilyName = getArguments().getString("KEY");
                et_name.setText(getArguments().getString("name"));
                et_relationship.setText(getArguments().getString("relationship"));
                et_age.setText(getArguments().getString("age"));
                et_height.setText(getArguments().getString("height"));
                et_weight.setText(getArguments().getString("weight"));
                id = getArguments().getString("id");
                String gender = getArguments().getString("gender");
                // performClick runs the same onClick branch as a real tap, so colours, section
                // visibility and lsGender all match the stored gender. Any other value leaves the
                // default Male state.
                if (gender.equalsIgnoreCase("MALE")) {
                    tvMale.performClick();
                } else if (gender.equalsIgnoreCase("FEMALE")) {
                    tvFemale.performClick();
                }
                tvTitle.setText("Edit Details");
            } else {
                // In insert mode FamilyName holds the non-EDIT key, and FamilyID becomes the
                // family the new member is added to.
                FamilyName = getArguments().getString("KEY");
                FamilyID = getArguments().getString("FAMILYID");
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement onbackpressed because resetvalues() calls
            // listener.someEvent. If the cast fails, a ClassCastException is thrown and attaching
            // the fragment fails.
            listener = (onbackpressed) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMenu:
                // Delegates to the activity's back handling, the same path a successful save uses
                // to leave the form.
                getActivity().onBackPressed();
                break;


            // Selecting male hides the female-only section but leaves its radio buttons as they
            // are, so validate() still reads them and the flags sent follow whatever they show.
            case R.id.tvMale:
                line_female_select.setVisibility(View.GONE);
                tvMale.setTextColor(getResources().getColor(R.color.white));
                tvFemale.setTextColor(getResources().getColor(R.color.text_orange));
                tvMale.setBackgroundColor(getResources().getColor(R.color.text_orange));
                tvFemale.setBackgroundColor(getResources().getColor(R.color.white));
                lsGender = "Male";
                break;
            case R.id.tvFemale:
                line_female_select.setVisibility(View.VISIBLE);
                tvMale.setTextColor(getResources().getColor(R.color.text_orange));
                tvFemale.setTextColor(getResources().getColor(R.color.white));
                tvMale.setBackgroundColor(getResources().getColor(R.color.white));
                tvFemale.setBackgroundColor(getResources().getColor(R.color.text_orange));
                lsGender = "Female";
                break;
            // validate() must run first, because it is what fills the ls* fields passed to both
            // request methods.
            case R.id.tvSubmit:
                if (validate()) {
                    if (FamilyName.equalsIgnoreCase("EDIT")) {
                        updateFamilymember(id, lsName, FamilyName, lsRelationship, lsAge, lsGender, lsHeight, lsWeight, lsPreg, lsLacMother);

                    } else {
                        insertFamilymember(lsName, FamilyName, lsRelationship, lsAge, lsGender, lsHeight, lsWeight, lsPreg, lsLacMother);
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean validate() {
        // Anything other than the "no" button counts as TRUE, including nothing checked (id -1).
        // If neither group is touched, both flags become "TRUE" and the final check rejects the
        // form.
        if (radioGroupPregnancy.getCheckedRadioButtonId() == R.id.no) {
            lsPreg = "FALSE";
        } else {
            lsPreg = "TRUE";
        }
        if (radioGroupLactating.getCheckedRadioButtonId() == R.id.Lactating_mother_no) {
            lsLacMother = "FALSE";
        } else {
            lsLacMother = "TRUE";
        }
        // The raw texts are copied before any check, so the fields are updated even when
        // validation then fails.
        lsName = et_name.getText().toString();
        lsRelationship = et_relationship.getText().toString();
        lsAge = et_age.getText().toString();
        lsHeight = et_height.getText().toString();
        lsWeight = et_weight.getText().toString();
        // Checks run in form order. The first empty field gets an error and focus, and the method
        // stops there, so only one error shows at a time.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            et_name.setError("Enter First Name");
            et_name.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(et_relationship.getText().toString())) {
            et_relationship.setError("Enter Relationship");
            et_relationship.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(et_age.getText().toString())) {
            et_age.setError("Enter Age");
            et_age.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(et_height.getText().toString())) {
            et_height.setError("Enter Height");
            et_height.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(et_weight.getText().toString())) {
            et_weight.setError("Enter Weight");
            et_weight.requestFocus();
            return false;
        }


        // Age is parsed as a double and must lie in 1..115 inclusive: "25.5" passes, while "0.5"
        // and "116" fail.
        if (Double.valueOf(lsAge) > 115 || Double.valueOf(lsAge) < 1) {
            et_age.setError("Enter Proper Age");
            et_age.requestFocus();
            return false;
        }

        // Height is parsed as an int, so a decimal such as "170.5" fails validation. The accepted
        // range is 15..250 inclusive. Weight is only checked for being non-empty.
        int height;
        try {
            height = Integer.valueOf(lsHeight);
        } catch (NumberFormatException e) {
            // The value -1 falls below the lower bound of 15, so non-integer text ends in the same
            // "Enter Proper Height" error as an out-of-range number.
            height = -1;
        }
        if (height > 250 || height < 15) {
            et_height.setError("Enter Proper Height");
            et_height.requestFocus();
            return false;
        }

        // Both flags TRUE is rejected with a toast only, since there is no single field to mark
        // with an error.
        if (lsPreg.equalsIgnoreCase("true") && lsLacMother.equalsIgnoreCase("true")) {
            TastyToast.makeText(getActivity(), "Pregancy and lactating Mother Is Not possible at same time", TastyToast.LENGTH_LONG, TastyToast.CONFUSING);
            return false;
        }

        return true;
    }

    /**
     * Clears only the text fields; gender and radio buttons keep their state. It then reports
     * "update" to the host activity.
     */
    public void resetvalues() {
        et_name.setText("");
        et_age.setText("");
        et_height.setText("");
        et_weight.setText("");
        et_relationship.setText("");
        listener.someEvent("update");
    }

    /**
     * Callback the host activity implements. Within this fragment, the only string sent through it
     * is "update", after a successful save.
     */
    public interface onbackpressed {
        public void someEvent(String s);
    }

    ///Insert Family Members Data
    public void insertFamilymember(final String name, final String familyName, final String relation, final String age, final String gender, final String height, final String weight, final String pregnancy, final String lactatingMother) {

        // The non-cancelable dialog blocks input until either the response or the error callback
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        // The tag from resources is handed to the request queue together with the request.
        String tag_string_req = getResources().getString(R.string.KEY_INSERT_FAMILY_MEMBERS);

        // The endpoint is the base URL string resource with the insert path resource appended.
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_INSERT_FAMILY_MEMBERS);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("addmember", response);
                dialog.dismiss();
                dialog.cancel();
                try {

                    // A body that is not JSON, or has no "message" key, throws JSONException. That
                    // is caught below, so the dialog is already gone and the form simply stays
                    // open.
                    JSONObject object = new JSONObject(response);
                    // get returns an Object, and equals compares it to the literal reply text; any
                    // other text falls to the later branches.
                    if (object.get("message").equals("success")) {
                        // getJSONArray runs before anything else in this branch, so a success
                        // reply without a "data" array jumps to the catch block and nothing below
                        // happens.
                        JSONArray array = object.getJSONArray("data");
                        Toast.makeText(getActivity(), "Member Added Successfully", Toast.LENGTH_SHORT).show();
                        // resetvalues() runs before onBackPressed, so the host is notified while
                        // this fragment is still shown.
                        resetvalues();
                        hideKeyboardFrom(getActivity(), rootView);
                        getActivity().onBackPressed();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject myObject = array.getJSONObject(i);
                            Family_Model model = new Family_Model();
                            model.setFamilyTitle(myObject.getString("Name"));
                            model.setId(myObject.getString("id"));
                        }
                    } else if (object.get("message").equals("Can not add family member more than 6")) {
                        TastyToast.makeText(getActivity(), "Can not add family member more than 6", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    } else {
                        TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                dialog.cancel();

                // networkResponse is null when no HTTP reply arrived, as with timeouts or a lost
                // connection, so a status code is logged only when one exists.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.log(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                }

                // NoConnectionError is a subclass of Volley's NetworkError, so it is tested first;
                // otherwise it would be logged as NetworkError.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {

            // Fields sent with the request
            @Override
            public Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body. The familyName argument is not
                // among the fields.
                HashMap<String, String> params = new HashMap<>();

                // The account id comes from shared preferences under "id", while FamilyID comes
                // from the fragment arguments in insert mode.
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", FamilyID);
                params.put("Name", name);
                params.put("Relation", relation);

                params.put("Age", age);
                params.put("Gender", gender);
                params.put("Height", height);
                params.put("Weight", weight);
                params.put("IsPreg", pregnancy);
                params.put("IsLacMother", lactatingMother);
                return params;
            }
        };

        // The request runs through the application's shared Volley queue; the callbacks above are
        // delivered on the main thread, which lets them touch views.
        MyApplication.getInstance().addToRequestQueue(strReq,
                tag_string_req);
    }

    ///Edit Family Members Data
    public void updateFamilymember(final String id, final String name, final String familyName, final String relation, final String age, final String gender, final String height, final String weight, final String pregnancy, final String lactatingMother) {

        // Follows the same dialog, request and reply flow as insertFamilymember, but against the
        // update endpoint.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String tag_string_req = getResources().getString(R.string.KEY_UPDATE_FAMILY_MEMBERS);

        // The update path resource is appended to the same base URL.
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATE_FAMILY_MEMBERS);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("editmember", response);
                dialog.dismiss();
                dialog.cancel();
                try {

                    // The same JSON handling applies as for insert: malformed replies end in the
                    // catch block with the form left open.
                    JSONObject object = new JSONObject(response);
                    if (object.get("message").equals("success")) {
                        JSONArray array = object.getJSONArray("data");
                        // Here the form is cleared before the toast, still ahead of onBackPressed.
                        resetvalues();
                        Toast.makeText(getActivity(), "Member Details Updated", Toast.LENGTH_SHORT).show();
                        hideKeyboardFrom(getActivity(), rootView);
                        getActivity().onBackPressed();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject myObject = array.getJSONObject(i);
                            Family_Model model = new Family_Model();
                            model.setFamilyTitle(myObject.getString("Name"));
                            model.setId(myObject.getString("id"));
                        }
                    } else if (object.get("message").equals("Can not add family member more than 6")) {
                        Toast.makeText(getActivity(), "Can not add family member more than 6", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                dialog.cancel();

                // The status code is logged only when a reply exists, as in the insert error
                // handler.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.log(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                }

                // The same subclass order matters here: NoConnectionError must be tested before
                // NetworkError.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {

            // Fields sent with the request
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // ID here is the member id from the edit arguments, not the stored account id, and
                // no FamilyID is sent.
                params.put("ID", id);
                params.put("Name", name);
                params.put("Relation", relation);

                params.put("Age", age);
                params.put("Gender", gender);
                params.put("Height", height);
                params.put("Weight", weight);
                params.put("IsPreg", pregnancy);
                params.put("IsLacMother", lactatingMother);
                return params;
            }
        };

        // The request is queued with the update tag through the same shared application queue.
        MyApplication.getInstance().addToRequestQueue(strReq,
                tag_string_req);
    }
}
