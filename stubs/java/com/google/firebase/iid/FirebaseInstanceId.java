package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in written for this project, not Firebase: no Firebase service is reached, so the
 * instance token is made locally, a random UUID made once per process.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
