/*
 * Adds an account by filming an activation QR code, from the dashboard's add button through the
 * scanner to the result screen. Before each test, a stub server is started with one company, the
 * camera permission is granted, and the test camera is installed. A scan builds QRUrlScanResults
 * from the intent the scanner started. Success is checked in TokenPersistence, in
 * DatabaseController's company records and in the dashboard row. Failure is checked by the toast
 * and an empty token store.
 */
package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritedex.TestCamera;
import com.pritedex.TestServer;
import com.pritedex.controller.DatabaseController;
import com.pritedex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Adding an account by QR code as the app does it: the dashboard's add button opens the scanner
 * (LivePreviewActivity, type "Barcode"), whose back camera films the activation QR code, against
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class QRUrlScanResultsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StubServer.Company company;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        company = server.addCompany("Acme", "acme");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera is installed before any scanner activity is built, so every scan in the test
        // uses it.
        TestCamera.install();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The add button, then the camera films the QR code of the text: the screen the scanner
     * hands the text to.
     */
    private QRUrlScanResults scan(UserActivity accounts, String text) throws Exception {
        accounts.findViewById(R.id.image_add).performClick();
        LivePreviewActivity scanner = TestCamera.scanQr(accounts, text);
        // Robolectric records the scanner's started intent but does not launch it, so the result
        // screen is built here from that intent.
        return Robolectric.buildActivity(QRUrlScanResults.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aFilmedActivationQrAddsTheAccountWithAWorkingCode() throws Exception {
        StubServer.User user = server.addUser(company, "Jane", "Doe");
        ActivityController<UserActivity> accounts = Robolectric.buildActivity(UserActivity.class).setup();
        // The dashboard is paused and stopped before the scan, as it would be behind the scanner.
        // It is restarted and resumed below.
        scan(accounts.pause().stop().get(), server.activationQr(server.addActivationCode(user)));
        // A length above zero means a token has been stored for the new account.
        TestServer.awaitReplies(() -> new TokenPersistence(context).length() > 0);
        assertTrue(ShadowToast.showedToast(context.getString(R.string.account_added)));

        // Back on the dashboard, the new account's company details (its key among them) arrive.
        ListView list = accounts.restart().resume().get().findViewById(R.id.listView);
        // Record 0 is the company record for this user's id; the company key on it arrives only
        // after the dashboard resumes.
        TestServer.awaitReplies(() -> DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyPublicKey() != null);
        assertEquals(company.publicKey(), DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyPublicKey());
        // Passing a null convertView makes the adapter inflate a fresh row, so its texts can be
        // read without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("JaneDoe:Acme", ((TextView) row.findViewById(R.id.label)).getText().toString());
        Token token = new TokenPersistence(context).get(0);
        assertEquals(user.totpSecret, token.getsecData());
        assertEquals("JaneDoe:Acme|jane.doe|User|" + company.id + "|" + user.id + "|acme", token.getLabel());
        List<String> codes = TestServer.currentCodes(token);
        String code = ((TextView) row.findViewById(R.id.code)).getText().toString();
        // The shown code is checked for membership in the currently valid codes rather than
        // against one value. A code period turning over during the test therefore doesn't fail it.
        assertTrue(code, codes.contains(code));
    }

    @Test
    public void anUnknownCodeOrATextThatIsNoAddressShowsTheFailure() throws Exception {
        UserActivity accounts = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The two inputs are a code the server doesn't know and a text that is not an activation
        // address. Both must end in the same toast.
        for (String text : new String[]{"acme/ActivateMobile?Id=NOSUCHCODE", "WIFI:S:Cafe;T:WPA;P:secret;;"}) {
            // The toast record is cleared on each pass so that each text is checked against its
            // own toast.
            ShadowToast.reset();
            QRUrlScanResults scanned = scan(accounts, text);
            TestServer.awaitReplies(scanned::isFinishing);

            assertTrue(text, ShadowToast.showedToast("Invalid QRCode"));
        }
        // Neither failed scan may leave a token behind.
        assertEquals(0, new TokenPersistence(context).length());
    }
}
