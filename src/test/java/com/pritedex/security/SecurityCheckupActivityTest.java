package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.pritedex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityCheckupActivityTest {

    @Test
    public void showsWhatTheDeviceLacksAndThenWhatItHas() {
        Context app = RuntimeEnvironment.getApplication();
        // What the start's OS details call stored: a newer Android and a required app update.
        Utils.saveToPreferences(app, "checkRoot", true);
        Utils.saveToPreferences(app, "osVersion", "99.1");
        Utils.saveToPreferences(app, "AppVersion", "1.10");
        Utils.saveToPreferences(app, "AppVersionCritical", true);

        SecurityCheckupActivity lacking = Robolectric.buildActivity(SecurityCheckupActivity.class).setup().get();
        assertEquals("Device is rooted", text(lacking, R.id.tv_device_rooted));
        assertEquals("Screen lock is off", text(lacking, R.id.tv_lock));
        assertEquals("Your device runs Android " + Build.VERSION.RELEASE + "; Android 99.1 or later is recommended.", text(lacking, R.id.tv_version));
        assertEquals("App update required", text(lacking, R.id.tv_one_app));
        assertEquals("Version 1.10 is out; you have 1.0.", text(lacking, R.id.tv_two_app));

        Utils.saveToPreferences(app, "checkRoot", false);
        Utils.saveToPreferences(app, "osVersion", "10");
        Utils.saveToPreferences(app, "AppVersion", "1.0");
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);

        SecurityCheckupActivity sound = Robolectric.buildActivity(SecurityCheckupActivity.class).setup().get();
        assertEquals("Device is not rooted", text(sound, R.id.tv_device_rooted));
        assertEquals("Screen lock is on", text(sound, R.id.tv_lock));
        assertEquals("Android is up to date", text(sound, R.id.tv_current_version));
        assertEquals("App is up to date", text(sound, R.id.tv_one_app));
    }

    private static String text(SecurityCheckupActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
