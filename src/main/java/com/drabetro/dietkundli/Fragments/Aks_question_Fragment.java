/*
 * Runs a chat screen where the logged-in user sends messages and sees the message list returned by
 * the server. onCreateView binds the views, installs a filter that blocks brackets and braces, and
 * sets up a reversed list. It then fires readData and getdata; both POST through the
 * application-wide Volley queue with the user id read from shared preferences. getdata parses the
 * data array with Gson into Chat_Model objects and builds a new adapter each time. send posts the
 * typed text and, on Success, clears the box and calls getdata to reload. Each request shows its
 * own non-cancelable progress dialog, which its listeners dismiss.
 */
package com.drabetro.dietkundli.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.drabetro.dietkundli.Adapter.Chat_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Chat_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Home;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks through one switch over the clicked view's id.
 */
public class Aks_question_Fragment extends Fragment implements View.OnClickListener {
    public EditText inputEditText;
    public RecyclerView recyclerView;
    public Chat_Adapter chatAdapter;
    /**
     * Each successful getdata reassigns this to the fixed-size list from Arrays.asList, so adding
     * or removing elements on it throws. New data arrives only by reassignment.
     */
    public List<Chat_Model> chatList;
    public ImageView ivMenu,tv_submit,home;
    /**
     * Created afresh inside each getdata response before parsing.
     */
    public Gson gson;
    public LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aks_question_fragment, container, false);
        ivMenu = (ImageView) view.findViewById(R.id.ivMenu);
        tv_submit = (ImageView) view.findViewById(R.id.tv_submit);
        inputEditText = (EditText) view.findViewById(R.id.etText);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcvChat);
        ivMenu.setOnClickListener(this);
        home=(ImageView)view.findViewById(R.id.home);
        home.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        chatList = new ArrayList<>();

        // The filter field is set when the fragment is constructed, so it already exists by the
        // time this runs.
        inputEditText.setFilters(new InputFilter[]{filter});

        layoutManager = new LinearLayoutManager(getActivity());
        // A reverse layout draws adapter position 0 at the bottom and each later position above
        // the one before.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        SharePrefs.getSharePrefStringValue("1");
        // Both requests are queued without waiting on each other. Two progress dialogs may be
        // shown together, and the responses may arrive in either order.
        readData();
        getdata();
        return view;
    }

    public void readData() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        // Non-cancelable, so back does not close it; only the response or error listener does.
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String tag_json_obj = getResources().getString(R.string.KEY_GETMSG);
        // This URL comes from a single resource, while getdata and send join BASE_URL with an API
        // path.
        String url = getResources().getString(R.string.readmsg);
        Log.d("url", url);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("readchat77",response);
                        dialog.dismiss();
                        dialog.cancel();
                        try {

                            JSONObject object = new JSONObject(response);
                            // Success only closes the dialog, Invalid Sender ID shows a toast, and
                            // any other message is ignored. A body that is not JSON or has no
                            // message key makes get throw JSONException, which is only logged.
                            if (object.get("message").equals("Success")) {

                            } else if (object.get("message").equals("Invalid Sender ID")) {
                                Toast.makeText(getActivity(), "Invalid Sender ID", Toast.LENGTH_SHORT).show();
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
                // networkResponse is present only when the server answered with a status, so the
                // Network Error toast appears only then. Errors with no response attached, such as
                // timeouts or a lost connection, are only logged.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before NetworkError to be logged under its own name.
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
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // ID is the logged-in user's, as send() reads SenderID from the "id" preference.
                params.put("IsRead", "1");
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("From", "app");
                Log.d("dsghdggfd",params.toString());
                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    public void getdata() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        // Uses the same tag resource as readData.
        String tag_json_obj = getResources().getString(R.string.KEY_GETMSG);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GETMSG);
        Log.d("url", url);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("chat_get",response);
                        dialog.dismiss();
                        dialog.cancel();
                        // Returns once the fragment is detached, because the toasts and the
                        // adapter below need the activity as their Context.
                        if (getActivity() == null) return;
                        try {

                            GsonBuilder builder = new GsonBuilder();
                            gson = builder.create();
                            JSONObject object = new JSONObject(response);
                            // The message value picks the branch. Success rebuilds the list,
                            // Failed to Login shows a login toast, and any other value is reported
                            // as No Messages.
                            if (object.get("message").equals("Success")) {

                                JSONArray jsonArray = object.getJSONArray("data");
                                // Gson turns each object in the data array into one Chat_Model. An
                                // empty array gives an empty list and an empty chat view.
                                Chat_Model[] chatModels = gson.fromJson(jsonArray.toString(), Chat_Model[].class);
                                chatList = Arrays.asList(chatModels);

                                // A new adapter is built on every load and swapped in with
                                // setAdapter, which already redraws the list. Its item callback
                                // does nothing.
                                chatAdapter = new Chat_Adapter(getActivity(), chatList, new Chat_Adapter.onclick1() {
                                    @Override
                                    public void action(int position, String Message) {

                                    }
                                });
                                recyclerView.setAdapter(chatAdapter);
                                chatAdapter.notifyDataSetChanged();

                            } else if (object.get("message").equals("Failed to Login")) {
                                Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "No Messages", Toast.LENGTH_SHORT).show();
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
                if (getActivity() == null) return;
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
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

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Posts only SenderID, taken from the same id preference that send and readData
                // use.
                params.put("SenderID", SharePrefs.getSharePrefStringValue("id"));

                return params;
            }

        };


        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

             case R.id.home:
                // No task flags are set here, so Home starts on top of the current task before the
                // host activity finishes.
                startActivity(new Intent(getActivity(), Home.class));
                getActivity().finish();
                break;
            case R.id.ivMenu:
                getFragmentManager().popBackStack();
                break;
            case R.id.tv_submit:
                // Only non-empty text is sent; text made only of spaces counts as non-empty and is
                // sent as well.
                if (inputEditText.getText().toString().length() > 0) {
                    send(inputEditText.getText().toString());
                    Log.d("message222", inputEditText.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "Add Some Text", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * message is final so the anonymous getParams override can read it later, when Volley builds
     * the body.
     */
    public void send(final String message) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String tag_json_obj = getResources().getString(R.string.KEY_SENDMSG);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SENDMSG);
        Log.d("url", url);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("chat",response);
                        dialog.dismiss();
                        dialog.cancel();
                        if (getActivity() == null) return;
                        try {
                            JSONObject object = new JSONObject(response);
                            // On Success the box is cleared and getdata reloads the whole list, so
                            // the new message shows only if the server returns it. On Invalid
                            // Sender ID the typed text stays in the box.
                            if (object.get("message").equals("Success")) {
                                inputEditText.setText("");
                                getdata();
                            } else if (object.get("message").equals("Invalid Sender ID")) {
                                Toast.makeText(getActivity(), "Invalid Sender ID", Toast.LENGTH_SHORT).show();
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
                if (getActivity() == null) return;
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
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

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("SenderID", SharePrefs.getSharePrefStringValue("id"));
                params.put("Message", message);
                Log.d("rrrrrr88",params.toString());
                return params;
            }

        };


        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
    /**
     * Characters that the input filter refuses to insert.
     */
    public String blockCharacterSet = "[]{}";
    public InputFilter filter=new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains tests the whole inserted text as one substring, so an insertion is dropped
            // only when all of it appears contiguously in the set, as with a typed { or a pasted
            // []. Returning the empty string drops it, and returning null keeps the insertion as
            // typed. A deletion passes an empty source, which contains also matches; returning the
            // empty string then leaves the deletion unchanged.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

}
