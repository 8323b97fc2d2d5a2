package com.pritedex.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.bribetra.dot.core.DotSdk;
import com.bribetra.dot.core.DotSdkConfiguration;
import com.bribetra.dot.face.DotFaceLibrary;
import com.bribetra.dot.face.DotFaceLibraryConfiguration;
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule;
import com.bribetra.dot.face.expressionneutral.DotFaceExpressionNeutralModule;
import com.bribetra.dot.face.verification.DotFaceVerificationModule;
import com.google.gson.Gson;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.GetFaceApiRequest;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.DeleteActivityController;
import com.pritedex.controller.SettingController;
import com.pritedex.pojo.FaceSettingData;
import com.pritedex.security.ApplicationWrapper;
import com.pritedex.security.R;
import com.pritedex.security.TokenPersistence;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Preferences, device facts, dialogs and the account and push helpers the app shares.
 */
public class Utils {
    private static final String TAG = "Utils";

    public enum permission {
        camera(Manifest.permission.CAMERA);

        final String manifestName;

        permission(String manifestName) {
            this.manifestName = manifestName;
        }
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String fromPrefValue(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean fromPrefValue(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static int fromPrefValue(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void saveToPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveToPreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveToPreferences(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * This device's id, made once and kept in pref "DeviceUUid".
     */
    public static String getDeviceUUid(Context context) {
        String uuid = fromPrefValue(context, "DeviceUUid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            saveToPreferences(context, "DeviceUUid", uuid);
        }
        return uuid;
    }

    /**
     * The app's version code.
     */
    public static long getNumberVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
    }

    /**
     * The app's version name, kept in pref "MobileAppVersion" that every request reports.
     */
    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        String version = info == null || info.versionName == null ? "" : info.versionName;
        saveToPreferences(context, "MobileAppVersion", version);
        return version;
    }

    /**
     * Stores in pref "checkRoot", which every request reports, whether the device is rooted: a
     * build signed with test keys, or an su binary in Android's system folders.
     */
    public static void checkRoot(Context context) {
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        for (String folder : new String[]{"/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/"})
            rooted |= new File(folder + "su").exists();
        saveToPreferences(context, "checkRoot", rooted);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The authenticate hash sent with requests: Base64 of HMAC-SHA256 keyed with the UTF-8 device
     * UUID over the UTF-8 text of pref "publicKey". The device UUID and key pair are made here
     * when they don't exist yet, since every request that sends a key asks for this first.
     */
    public static String getHMacSecretKey(Context context) {
        String publicKey = fromPrefValue(context, "publicKey", "");
        if (publicKey.isEmpty()) {
            RSAKeypair.createKeys(context);
            publicKey = fromPrefValue(context, "publicKey", "");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(getDeviceUUid(context).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(publicKey.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.trackError(e, TAG, "getHMacSecretKey()", e.getMessage());
            return "";
        }
    }

    /**
     * Decrypts a text the server encrypted for this device, such as the TOTP secret (shared_key),
     * with pref "privateKey" (format in RSAKeypair).
     */
    public static String getDecrypted(String sharedKey, Context context) {
        return RSAKeypair.DecryptRSA(fromPrefValue(context, "privateKey", ""), sharedKey);
    }

    public static boolean isEncrypted(Context context) {
        DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        int status = manager == null ? DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED : manager.getStorageEncryptionStatus();
        return status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE
                || status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY
                || status == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER;
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "".
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "getLocalIpAddress()", e.getMessage());
        }
        return "";
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean appInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * True when the permission is not granted yet and must be asked for.
     */
    public static boolean PermissionRequest(Activity activity, permission request) {
        return ContextCompat.checkSelfPermission(activity, request.manifestName) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A random number from min to max, both included.
     */
    public static int generateRandomNumber(int max, int min) {
        return new Random().nextInt(max - min + 1) + min;
    }

    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The default company logo, as Base64 of its PNG file.
     */
    public static String encodeDrawableToBase64() {
        try (InputStream in = ApplicationWrapper.getInstance().getResources().openRawResource(R.drawable.ic_defalt_icon)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.trackError(e, TAG, "encodeDrawableToBase64()", e.getMessage());
            return "";
        }
    }

    /**
     * Logs a face request without its image.
     */
    public static void apiRequest(GetFaceApiRequest request) {
        Logger.debug(TAG, "face request " + request.requestID + " pushType " + request.pushType + " user " + request.userID);
    }

    /**
     * Stores the face setting of getBioSettingsForMobile (response_data: a JSON object with name,
     * min, max and matchScore) for the user, and keeps its match score and version in prefs
     * "match_score_api" and "face_setting_version_api".
     */
    public static void faceSetting(Context context, String responseData, String version, String companyId, String userId) {
        try {
            FaceSettingData setting = new Gson().fromJson(responseData, FaceSettingData.class);
            setting.setUniqueUserId(userId);
            setting.setSettingVersion(version);
            setting.setCompanyID(companyId);
            boolean stored = false;
            for (FaceSettingData data : DatabaseController.getInstance().findAllFaceSetting()) {
                stored |= data.getUniqueUserId().equals(userId);
            }
            if (stored) {
                DatabaseController.getInstance().updateFaceSettingRecord(setting);
            } else {
                DatabaseController.getInstance().insertfaceSettingToDB(setting);
            }
            saveToPreferences(context, "match_score_api", setting.getMatchScore());
            saveToPreferences(context, "face_setting_version_api", version);
        } catch (Exception e) {
            Logger.trackError(e, TAG, "faceSetting()", e.getMessage());
        }
    }

    /**
     * Hands the face licence to the face SDK's own check, which throws when the licence is not
     * valid: the SDK is initialised with the face modules the app uses (detection, the neutral
     * expression of the smile check, templates), unless it already is.
     */
    public static void keyValidations(Context context, byte[] license) throws Exception {
        if (!DotSdk.INSTANCE.isInitialized()) {
            DotSdk.INSTANCE.initialize(new DotSdkConfiguration(context, license, Collections.singletonList(
                    new DotFaceLibrary(new DotFaceLibraryConfiguration(Arrays.asList(DotFaceDetectionFastModule.of(),
                            DotFaceExpressionNeutralModule.of(), DotFaceVerificationModule.of()))))));
        }
    }

    /**
     * An account deleted by a push: encValue (encrypted for this device) names the user. Its token,
     * company and devices go, and the alert the devices tab shows is stored.
     */
    public static void deleteAccount(Context context, String title, String body, String encValue) {
        try {
            String data = getDecrypted(encValue, context);
            removeAccount(context, new JSONObject(data).getString("userId").split(":")[0]);
            saveToPreferences(context, "NotificationTitle", title);
            saveToPreferences(context, "notificationMessage", body);
            saveToPreferences(context, "notificationDeleteAlert", true);
            DeleteActivityController.getInstance().onDeleteAccount(context);
        } catch (Exception e) {
            Logger.trackError(e, TAG, "deleteAccount()", e.getMessage());
        }
    }

    /**
     * An account the server reports as no longer active.
     */
    public static void deleteAccountUserApi(String uniqueUserId) {
        Context context = ApplicationWrapper.getInstance();
        removeAccount(context, uniqueUserId);
        DeleteActivityController.getInstance().onAPIDeleteCallback(context);
    }

    private static void removeAccount(Context context, String userId) {
        TokenPersistence tokens = new TokenPersistence(context);
        for (int i = tokens.length() - 1; i >= 0; i--) {
            String[] fields = tokens.get(i).getLabel().split("\\|");
            if (fields.length >= 5 && fields[4].equals(userId)) {
                tokens.delete(i);
            }
        }
        DatabaseController.getInstance().deleteCompanyData(userId);
        DatabaseController.getInstance().deleteDeviceItem(null, userId);
    }

    /**
     * What a notification's ACCEPT or DENY needs to answer a login request, from the extras
     * FireBaseMessagingService put on the intent.
     */
    public static JSONObject pushInfo(Intent intent, Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("hostName", intent.getStringExtra("hostName"));
            info.put("userId", intent.getStringExtra("userId"));
            info.put("AuthFactorSeqId", intent.getStringExtra("authFactorSeqId"));
            info.put("AuthFactorSeq", intent.getStringExtra("authFactorSeq"));
            info.put("requestId", intent.getStringExtra("requestId"));
            info.put("pushType", intent.getStringExtra("pushType"));
            info.put("correlationId", intent.getStringExtra("correlationId"));
            info.put("applicationName", intent.getStringExtra("applicationName"));
            info.put("machineName", intent.getStringExtra("machineName"));
        } catch (Exception e) {
            Logger.trackError(e, TAG, "pushInfo()", e.getMessage());
        }
        return info;
    }

    /**
     * A push as it arrives (the raw data keys as extras): its request, host and type, the time it
     * was sent ("TimeStamp" inside encValue) and how long it stays valid ("TimeOut").
     */
    public static JSONObject pushInfoFace(Intent intent, Context context) {
        JSONObject info = new JSONObject();
        try {
            String data = getDecrypted(intent.getStringExtra("encValue"), context);
            JSONObject values = data.isEmpty() ? new JSONObject() : new JSONObject(data);
            info.put("requestId", values.optString("requestId"));
            info.put("userId", values.optString("userId"));
            info.put("timeStamp", values.optString("TimeStamp"));
            info.put("timeOut", intent.getStringExtra("TimeOut") == null ? "" : intent.getStringExtra("TimeOut"));
            info.put("hostName", intent.getStringExtra("HostName"));
            info.put("pushType", intent.getStringExtra("pushType"));
        } catch (Exception e) {
            Logger.trackError(e, TAG, "pushInfoFace()", e.getMessage());
        }
        return info;
    }

    /**
     * Shows a server time on this device's clock: epoch milliseconds, or UTC text such as
     * 2024-05-01T10:20:30. Text in neither form is shown as it is.
     */
    public static void setServerTime(String timeStamp, TextView date, TextView time) {
        try {
            Date when;
            if (timeStamp.matches("\\d+")) {
                when = new Date(Long.parseLong(timeStamp));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                when = format.parse(timeStamp);
            }
            date.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(when));
            time.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(when));
        } catch (Exception e) {
            date.setText(timeStamp);
        }
    }

    public static Dialog ShowProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.prograss_dialog);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * The result of a device action: the message, under an error title when action is -1.
     */
    public static void dialogButton(Context context, String message, int action) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(action == -1 ? R.string.error : R.string.device_status);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Asks before removing a device; yes sends action 4 for it with the progress dialog showing.
     */
    public static void ShowDialogAccount(Dialog progressDialog, Context context, String title, String hostName, String uniqueUserId, int position) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_dialog_machine);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            dialog.dismiss();
            progressDialog.show();
            RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
            SettingController.getInstance().getDeviceActionApi(progressDialog, 4, uniqueUserId, title, position);
        });
        dialog.show();
    }
}
