/*
 * Runs QRUrlScanController's mobile activation call against a local stub server and checks what
 * the app keeps from the reply. Before each test the server starts, the app is pointed at it, and
 * a listener appends each success string or failure message to results in arrival order. The test
 * seeds a company, a user and an activation code, then activates once. It checks the token decoded
 * from the reply, the stored device UUID and the saved company. It then repeats the same code and
 * expects a refusal.
 */
package com.pritedex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pritedex.TestServer;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.security.Token;
import com.pritedex.stubserver.StubServer;
import com.pritedex.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Activation by QR code: the controller's calls against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class QRUrlScanControllerTest {
    private StubServer server;
    /**
     * Written by the listener and read by the test. awaitReplies waits on its size, so index 0
     * holds the first reply and index 1 the second.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        // Failures get a "fail: " prefix so one list can hold both outcomes and an assertion can
        // tell them apart. onSuccessActivateApi adds nothing.
        QRUrlScanController.getInstance().setCallbackListener(new QRUrlScanController.QRCallbackListener() {
            public void onSuccessQRCodeApi(String data) {
                results.add(data);
            }

            public void onFailQRCodeApi(String errorMsg) {
                results.add("fail: " + errorMsg);
            }

            public void onSuccessActivateApi(JSONObject jsonObject, String data) {
            }

            public void onFailActivateApi(String errorMsg) {
                results.add("fail: " + errorMsg);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSeededCodeAddsTheAccountOnceOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer.Company company = server.addCompany("Acme", "acme");
        StubServer.User user = server.addUser(company, "Jane", "Doe");
        String code = server.addActivationCode(user);
        // The client is rebuilt on the company's host name before the call, as TestServer.activate
        // also does.
        RetrofitInstance.getInstance().createRetrofitInstance(company.hostName);

        QRUrlScanController.getInstance().getActivateMobileapi(null, code, company.hostName);
        TestServer.awaitReplies(() -> !results.isEmpty());
        // The secret came encrypted to this device's key and was decrypted by the app.
        Token token = new Token(results.get(0));
        assertEquals(user.totpSecret, token.getsecData());
        // The expected label joins the user's names and company name, the login name, then the
        // company id, user id and host, separated by bars.
        assertEquals("JaneDoe:Acme|jane.doe|User|" + company.id + "|" + user.id + "|acme", token.getLabel());
        // The device UUID the app saved in preferences must match the one the server recorded at
        // activation.
        assertEquals(Utils.fromPrefValue(context, "DeviceUUid", ""), user.deviceUuid);
        assertEquals("Acme", DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyName());

        // A second use of the same code is refused and recorded as a failure. The user stays
        // activated from the first call.
        QRUrlScanController.getInstance().getActivateMobileapi(null, code, company.hostName);
        TestServer.awaitReplies(() -> results.size() > 1);
        assertEquals("fail: Invalid QRCode", results.get(1));
        assertTrue(user.activated);
    }
}
