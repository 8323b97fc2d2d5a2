/*
 * A started service that marks itself running through a static flag and is not recreated after its
 * process is killed. When the user removes the app's task from recents, it sets "appLockpref" to
 * false and "bottomsheet" to true, then stops itself.
 */
package com.pritedex.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pritedex.utils.Utils;

public class OnClearFromRecentService extends Service {

    public static boolean running = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        running = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Utils.saveToPreferences(this, "appLockpref", false);
        Utils.saveToPreferences(this, "bottomsheet", true);
        stopSelf();
    }
}
