package com.pritedex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.google.firebase.messaging.RemoteMessage;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.controller.QRUrlScanController;
import com.pritedex.fcm.FireBaseMessagingService;
import com.pritedex.security.PushNotificationActivity;
import com.pritedex.security.Token;
import com.pritedex.security.TokenPersistence;
import com.pritedex.stubserver.StubServer;
import com.pritedex.utils.EndPoints;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The stub server as the jobs' tests use it: on a free loopback port, with the app pointed at it.
 */
public class TestServer {

    public static StubServer start() throws IOException {
        StubServer server = new StubServer().start(0);
        EndPoints.prod_url = server.url();
        EndPoints.prod_host = server.url();
        RetrofitInstance.getInstance().createRetrofitInstance(EndPoints.prod_url);
        return server;
    }

    /**
     * Runs the main looper, where the replies arrive, until done holds and no call of the app's
     * client is still in flight (its reply already on the looper), or 10 s have passed.
     */
    public static void awaitReplies(BooleanSupplier done) throws Exception {
        Field client = RetrofitInstance.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(RetrofitInstance.getInstance())).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        } while ((!done.getAsBoolean() || calls.runningCallsCount() > 0) && System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Activates the user on this device through the app's QR activation call and stores the
     * account as the scan screen does.
     */
    public static Token activate(StubServer server, StubServer.User user) throws Exception {
        String code = server.addActivationCode(user);
        List<String> uris = new ArrayList<>();
        QRUrlScanController.getInstance().setCallbackListener(new QRUrlScanController.QRCallbackListener() {
            public void onSuccessQRCodeApi(String data) {
                uris.add(data);
            }

            public void onFailQRCodeApi(String errorMsg) {
            }

            public void onSuccessActivateApi(JSONObject jsonObject, String data) {
            }

            public void onFailActivateApi(String errorMsg) {
            }
        });
        RetrofitInstance.getInstance().createRetrofitInstance(user.company.hostName);
        QRUrlScanController.getInstance().getActivateMobileapi(null, code, user.company.hostName);
        awaitReplies(() -> !uris.isEmpty());
        Token token = new Token(uris.get(0));
        TokenPersistence.saveAsync(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /**
     * The FCM data message the server sends the user's device: the plain keys, and encValue,
     * encrypted to the device, with the request, the user and the time.
     */
    public static Map<String, String> pushMessage(StubServer.User user, String pushType, String requestId) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("Title", "Sign-in request");
        data.put("Body", "Approve your sign-in");
        data.put("pushType", pushType);
        data.put("HostName", user.company.hostName);
        data.put("CompanyName", user.company.name);
        JSONObject values = new JSONObject().put("requestId", requestId).put("user", user.userName)
                .put("userId", user.id + ":" + user.company.id).put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        data.put("encValue", StubServer.encryptForDevice(user, values.toString()));
        return data;
    }

    public static Map<String, String> pushMessage(StubServer.PushRequest push) throws Exception {
        Map<String, String> data = pushMessage(push.user, push.pushType, push.requestId);
        data.put("CorrelationId", push.correlationId);
        data.put("ApplicationName", push.applicationName);
        data.put("MachineName", push.machineName);
        data.put("TimeOut", String.valueOf((push.expiresAt - push.sentAt) / 1000));
        return data;
    }

    /**
     * What ActivityManager reports for the app's process: in the foreground, or cached behind
     * other apps.
     */
    public static void appInForeground(boolean foreground) {
        Application context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Delivers the push to a new instance of the app's messaging service, as FCM does.
     */
    public static FireBaseMessagingService deliver(Map<String, String> data) {
        FireBaseMessagingService service = Robolectric.buildService(FireBaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    /**
     * Delivers the push to the app's messaging service as FCM does, with the app in the
     * foreground, and opens the screen that the service starts for it.
     */
    public static PushNotificationActivity openPush(Map<String, String> data) {
        appInForeground(true);
        deliver(data);
        return Robolectric.buildActivity(PushNotificationActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * The token's code of this 30 s period and of the last one: a code read now is one of them,
     * even if a period ended since it was made.
     */
    public static List<String> currentCodes(Token token) {
        long now = System.currentTimeMillis();
        return Arrays.asList(token.generateCodes(now).getCurrentCode(), token.generateCodes(now - 30000).getCurrentCode());
    }
}
