// Stand-in for Firebase's FirebaseMessagingService: the service pushes are delivered to (Google's push service can't be reached here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each push; the app overrides it.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
