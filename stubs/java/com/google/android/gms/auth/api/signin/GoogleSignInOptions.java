package com.google.android.gms.auth.api.signin;

/**
 * Stand-in written for this project, not Google Sign-In: the options for a sign-in client.
 * Nobody signs in through Google here, so the options carry nothing.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    /**
     * Builds options starting from the given ones.
     */
    public static final class Builder {

        public Builder(GoogleSignInOptions googleSignInOptions) {
            // nothing to copy
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
