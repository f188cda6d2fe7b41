package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in written for this project, not Google Sign-In. Nobody is signed in through it, so
 * signing out has nothing to do and succeeds at once.
 */
public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /**
     * An already completed, successful task.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
