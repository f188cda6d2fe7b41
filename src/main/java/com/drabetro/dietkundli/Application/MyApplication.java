package com.drabetro.dietkundli.Application;

import android.text.TextUtils;
import android.util.Patterns;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.drabetro.dietkundli.Constants.SharePrefs;

/**
 * The app's Application: it opens the shared preferences store that every screen uses and keeps
 * the one Volley request queue that all server calls go through.
 */
public class MyApplication extends android.app.Application {

    public static final String TAG = MyApplication.class.getSimpleName();
    public static MyApplication mInstance;
    public RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        SharePrefs.getInstance().InitizeSharePref(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Created on the first request, then the same queue is returned.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * An empty tag falls back to the default TAG.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
