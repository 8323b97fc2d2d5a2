package com.pritedex.security;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.pritedex.controller.CheckUserActiveController;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.DeleteActivityController;
import com.pritedex.controller.QRUrlScanController;
import com.pritedex.controller.TokenAdapterRecycleController;
import com.pritedex.controller.UserActivityController;

/**
 * The app. On start it opens the database, whose passphrase is the Android ID, and gives the
 * controllers that no screen sets up the app's context.
 */
public class ApplicationWrapper extends Application {
    private static ApplicationWrapper instance;

    public static ApplicationWrapper getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DatabaseController.getInstance().init(this, getAndroidID(this));
        QRUrlScanController.getInstance().init(this);
        UserActivityController.getInstance().init(this);
        CheckUserActiveController.getInstance().init(this);
        DeleteActivityController.getInstance().init(this);
        TokenAdapterRecycleController.getInstance().init(this);
    }

    /**
     * The device's Android ID; "" where the platform has none (the JVM host).
     */
    public String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
