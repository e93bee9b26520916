// Stand-in for Firebase's InstanceIdResult: the push token of this install (Google's push service can't be reached here).
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
