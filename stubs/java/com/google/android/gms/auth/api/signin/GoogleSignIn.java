package com.google.android.gms.auth.api.signin;

import android.app.Activity;

/**
 * Stand-in written for this project, not Google Sign-In: hands out a client for the app's
 * sign-out step. Nobody signs in through Google here.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
