// Stand-in for Firebase's RemoteMessage: a push's data and notification body (Google's push service can't be reached here).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * A push as the service receives it; a null body means a data-only push, with no notification.
     */
    public RemoteMessage(Map<String, String> data, String body) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = body != null ? new Notification(body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
