package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base class, which can't be had here. The app's
 * service extends it and FCM calls it: onMessageReceived with each data message, onNewToken when
 * the device's push token changes. A run delivers a RemoteMessage by creating the service and
 * calling onMessageReceived, as FCM does.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
