/*
 * Checks the security checkup screen twice in one test, once against a device and server set up to
 * fail every check and once set up to pass them. Each opening goes through the dashboard. A fresh
 * UserActivity runs its start calls, the test waits until the preferences hold the stub server's
 * current OS and app versions, and then it follows the menu's intent into the checkup. Root status
 * comes from the build tags, the screen lock from the keyguard shadow, and the version lines from
 * the server's values.
 */
package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.pritedex.TestServer;
import com.pritedex.stubserver.StubServer;
import com.pritedex.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The security checkup as the dashboard's menu opens it, after the app's start has checked the
 * device and stored the server's OS details.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckupActivityTest {
    /**
     * The application context whose preferences the start calls write and the wait reads.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A new stub server for each test, started in startServer and stopped in stopServer.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SecurityCheckupActivity openFromTheMenu() throws Exception {
        UserActivity accounts = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The condition compares against the server's fields as they are now, so on the second
        // opening it waits for the changed versions and does not pass early on the values stored
        // the first time.
        TestServer.awaitReplies(() -> server.mobileOsVersion.equals(Utils.fromPrefValue(app, "osVersion", ""))
                && server.appVersion.equals(Utils.fromPrefValue(app, "AppVersion", "")));
        shadowOf(accounts).clickMenuItem(R.id.ll_security_checkup);
        Intent started = shadowOf(accounts).getNextStartedActivity();
        // Proves the menu item targets the checkup before the checkup is built from that same
        // intent.
        assertEquals(SecurityCheckupActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SecurityCheckupActivity.class, started).setup().get();
    }

    @Test
    public void showsWhatARootedDeviceLacksAndThenWhatASoundOneHas() throws Exception {
        // A build signed with test keys, a newer Android and a required app update.
        ShadowBuild.setTags("release-keys,test-keys");
        // A release newer than the device's Build.VERSION.RELEASE makes the OS line ask for an
        // update.
        server.mobileOsVersion = "99.1";
        server.appVersion = "1.10";
        // A critical flag turns the app line into "App update required" rather than a plain
        // notice.
        server.appVersionCritical = true;

        SecurityCheckupActivity lacking = openFromTheMenu();
        assertEquals("Device is rooted", text(lacking, R.id.tv_device_rooted));
        assertEquals("Screen lock is off", text(lacking, R.id.tv_lock));
        assertEquals("Your device runs Android " + Build.VERSION.RELEASE + "; Android 99.1 or later is recommended.", text(lacking, R.id.tv_version));
        assertEquals("App update required", text(lacking, R.id.tv_one_app));
        // The installed version reads 1.0 here, so 1.10 counts as newer.
        assertEquals("Version 1.10 is out; you have 1.0.", text(lacking, R.id.tv_two_app));

        // Drops test-keys so the device counts as not rooted, and lowers both versions to match
        // the device.
        ShadowBuild.setTags("release-keys");
        server.mobileOsVersion = "10";
        server.appVersion = "1.0";
        // A secure keyguard is what turns the lock line to "Screen lock is on".
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);

        SecurityCheckupActivity sound = openFromTheMenu();
        assertEquals("Device is not rooted", text(sound, R.id.tv_device_rooted));
        assertEquals("Screen lock is on", text(sound, R.id.tv_lock));
        // An up-to-date OS is shown in tv_current_version, while the outdated message used
        // tv_version.
        assertEquals("Android is up to date", text(sound, R.id.tv_current_version));
        assertEquals("App is up to date", text(sound, R.id.tv_one_app));
    }

    /**
     * Reads a TextView's current text as a plain String, for comparison with expected messages.
     */
    private static String text(SecurityCheckupActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
