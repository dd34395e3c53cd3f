/*
 * Stand-in for Firebase's instance id (com.google.firebase.iid), a cloud push service that is not
 * rebuilt here: one random token for this install, as the app stores and sends it.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null here, unlike Firebase's getToken.
     */
    public String getToken() {
        return token;
    }
}
