package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in written for this project, not the Facebook SDK: logs the Facebook user out by clearing
 * the current token.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
