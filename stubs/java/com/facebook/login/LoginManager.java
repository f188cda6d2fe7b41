package com.facebook.login;

/**
 * Stand-in written for this project, not the Facebook SDK: logs the Facebook user out. Nobody signs
 * in through Facebook here, so there is nothing to clear.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        // nobody is signed in
    }
}
