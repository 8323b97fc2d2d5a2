package com.pritedex.security;

import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritedex.utils.Utils;

/**
 * The device's security checkup, opened when the server finds the device's security wanting:
 * whether the device is rooted (pref checkRoot), locks its screen, runs the Android version the
 * server recommends (pref osVersion) and the app's latest version (pref AppVersion, which
 * AppVersionCritical says must be installed).
 */
public class SecurityCheckupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_checkup);

        boolean rooted = Utils.fromPrefValue(this, "checkRoot", false);
        show(R.id.tv_device_rooted, getString(rooted ? R.string.device_rooted : R.string.device_not_rooted));
        show(R.id.tv_rooted_message, getString(rooted ? R.string.device_is_rooted_message : R.string.device_not_rooted_message));

        boolean locked = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardSecure();
        show(R.id.tv_lock, getString(locked ? R.string.screen_lock : R.string.screen_lock_not));
        show(R.id.tv_lock_message, getString(locked ? R.string.screen_lock_message : R.string.screen_lock_not_message));

        String os = Build.VERSION.RELEASE, recommended = Utils.fromPrefValue(this, "osVersion", "");
        boolean oldOs = isOlder(os, recommended);
        show(R.id.tv_current_version, getString(oldOs ? R.string.android_issue : R.string.android_no_issue));
        show(R.id.tv_version, oldOs ? getString(R.string.android_issue_message, os, recommended)
                : getString(R.string.android_no_issue_message, os));

        String installed = Utils.getVersion(this), latest = Utils.fromPrefValue(this, "AppVersion", "");
        boolean oldApp = isOlder(installed, latest);
        show(R.id.tv_one_app, getString(!oldApp ? R.string.current_version
                : Utils.fromPrefValue(this, "AppVersionCritical", false) ? R.string.version_update_header : R.string.version_update));
        show(R.id.tv_two_app, oldApp ? getString(R.string.new_version, latest, installed)
                : getString(R.string.authx_no_issue_message, installed));
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Whether a dotted version (10, 2.8.9) comes before another; an unknown (empty) one counts as 0.
     */
    private static boolean isOlder(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = number(a, i), y = number(b, i);
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
