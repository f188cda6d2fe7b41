package com.facebook;

/**
 * Stand-in written for this project, not the Facebook SDK: the signed-in user's token. Nobody
 * signs in through Facebook here, so the current token is null.
 */
public final class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
