/*
 * Walks the identity-checked activation through its screens. The activation QR is opened in
 * QRUrlScanResults, then the ID type is picked, a licence is scanned, the user's face is captured
 * and the two are compared on the verification screen. Each step's next activity is built from the
 * intent the step before it started, so the screens are chained by their real intents. Outcomes
 * are checked on the stub server's user record (activation, enrolled face, the ID check data it
 * received), on the stored tokens and on the screens' texts. The four tests differ only in the
 * licence portrait or expiry, or in a rooted build.
 */
package com.pritedex.security;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bribetra.dot.face.TestFaces;
import com.bribetra.dot.image.BitmapFactory;
import com.microblink.blinkid.uisettings.BlinkIdScanActivity;
import com.pritedex.TestFaceSdk;
import com.pritedex.TestServer;
import com.pritedex.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.time.LocalDate;

/**
 * Adding an account whose user must prove their identity: the activation QR leads to the ID
 * check, the scanned ID's portrait is matched with the user's live face, and a match activates
 * the account and enrols the face. Against the stub server, from behind the face licence check
 * (the initialised state built as TestFaceSdk does).
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyIDSelectActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StubServer.User user;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        user = server.addUser(server.addCompany("Acme", "acme"), "John", "Roe");
        // Sets the flag that sends this user's activation through the ID check.
        user.authxVerify = true;
        // Granted for every test, since both the scanner and the face capture use the camera.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        // Paired with deinitialize in stop, so each test starts from a freshly initialised SDK.
        TestFaceSdk.initialize(context);
    }

    @After
    public void stop() {
        server.stop();
        TestFaceSdk.deinitialize();
    }

    /**
     * The user's activation QR as the scanner hands it on, the driver's licence picked and held
     * to the scanner: the ID screen shows what the scan read.
     */
    private IdScanActivityBlink scanId(BlinkIdScanActivity.Document document) throws Exception {
        // The QR text arrives under "Url", the key the scanner sets on its result.
        QRUrlScanResults scanned = Robolectric.buildActivity(QRUrlScanResults.class, new Intent(context, QRUrlScanResults.class)
                .putExtra("Url", server.activationQr(server.addActivationCode(user)))).setup().get();
        // The results screen finishes once the server has answered, and only then is its next
        // started activity the ID selection.
        TestServer.awaitReplies(scanned::isFinishing);
        VerifyIDSelectActivity select = Robolectric.buildActivity(VerifyIDSelectActivity.class, shadowOf(scanned).getNextStartedActivity()).setup().get();
        // The driver's licence card.
        select.findViewById(R.id.cardView_driver).performClick();
        IdScanActivityBlink idScan = Robolectric.buildActivity(IdScanActivityBlink.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // Kept so it can be passed back to receiveResult as the request it answers.
        Intent scanning = shadowOf(idScan).getNextStartedActivity();
        // Must be set before the scanner is built, because its result code and intent are read
        // straight after setup.
        BlinkIdScanActivity.document = document;
        BlinkIdScanActivity scanner = Robolectric.buildActivity(BlinkIdScanActivity.class, scanning).setup().get();
        // Delivers the scanner's result to the ID screen, as returning from the scan would.
        shadowOf(idScan).receiveResult(scanning, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return idScan;
    }

    private static BlinkIdScanActivity.Document licence(android.graphics.Bitmap portrait, LocalDate expiry) {
        // One bitmap for all three images, so only the portrait and the expiry vary from test to
        // test.
        return new BlinkIdScanActivity.Document(portrait, portrait, portrait, expiry);
    }

    /**
     * Continue, then the user smiles into the camera: the verification screen compares the faces
     * and shows its outcome.
     */
    private FaceScanVerifiedActivity continueWithTheFace(IdScanActivityBlink idScan) throws Exception {
        idScan.findViewById(R.id.bt_continue).performClick();
        DotFaceActivity face = Robolectric.buildActivity(DotFaceActivity.class, shadowOf(idScan).getNextStartedActivity()).setup().get();
        TestFaceSdk.awaitCapture(face);
        TestFaceSdk.smile(face);
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable and getNextStartedActivity consumes the intent it returns.
        Intent[] verifying = new Intent[1];
        TestServer.awaitReplies(() -> (verifying[0] = shadowOf(face).getNextStartedActivity()) != null);
        // The verification screen is built from the intent the face capture started.
        return Robolectric.buildActivity(FaceScanVerifiedActivity.class, verifying[0]).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFaceMatchingTheIdActivatesTheAccountAndEnrolsTheFace() throws Exception {
        // An expiry three years ahead keeps the ID valid, so only the face decides.
        FaceScanVerifiedActivity verified = continueWithTheFace(scanId(licence(TestFaceSdk.portrait(), LocalDate.now().plusYears(3))));
        // The token is saved only after the server activates the account, so the test waits for
        // it.
        TestServer.awaitReplies(() -> new TokenPersistence(context).length() > 0);

        Token token = new TokenPersistence(context).get(0);
        // The label holds the name and company, then username, role, company id, user id and the
        // company's slug, in that order.
        assertEquals("JohnRoe:Acme|john.roe|User|" + user.company.id + "|" + user.id + "|acme", token.getLabel());
        assertEquals(user.totpSecret, token.getsecData());
        assertTrue(user.activated);
        assertTrue(user.face != null);
        assertEquals(context.getString(R.string.account_success), new JSONObject(user.idvData).getString("status"));
        // The score is sent as a string and must be above 30 for a match.
        assertTrue(Double.parseDouble(new JSONObject(user.idvData).getString("matchingScore")) > 30);
        assertEquals("John Roe", text(verified, R.id.userName));
        assertEquals(context.getString(R.string.account_success), text(verified, R.id.tv_account_created));
    }

    @Test
    public void anotherFaceThanTheIdsIsRefusedAndNoAccountAdded() throws Exception {
        // A generated face, not the test portrait, used as the ID's photo.
        android.graphics.Bitmap someoneElse = BitmapFactory.create(TestFaces.INSTANCE.face(60, 9, 5, false).getBgrRawImage());
        FaceScanVerifiedActivity verified = continueWithTheFace(scanId(licence(someoneElse, LocalDate.now().plusYears(3))));
        // Waits for both the report to the server and the verification layout to be shown, since
        // the texts are checked on both.
        TestServer.awaitReplies(() -> user.idvData != null && verified.findViewById(R.id.rl_verifi).getVisibility() == View.VISIBLE);

        assertEquals(context.getString(R.string.account_failed), new JSONObject(user.idvData).getString("status"));
        assertEquals(context.getString(R.string.account_failed), text(verified, R.id.tv_account_created));
        assertFalse(user.activated);
        assertNull(user.face);
        // A failed match stores no token.
        assertEquals(0, new TokenPersistence(context).length());
    }

    @Test
    public void anExpiredIdCanOnlyBeCancelledAndTheServerIsToldItIsNotValid() throws Exception {
        // An expiry of yesterday is already out of date.
        IdScanActivityBlink idScan = scanId(licence(TestFaceSdk.portrait(), LocalDate.now().minusDays(1)));

        assertEquals(context.getString(R.string.id_not_valid), text(idScan, R.id.tv_error));
        // Continue is hidden, so cancel is the only way on.
        assertEquals(View.GONE, idScan.findViewById(R.id.bt_continue).getVisibility());
        idScan.findViewById(R.id.bt_cancel).performClick();
        TestServer.awaitReplies(idScan::isFinishing);
        assertEquals(context.getString(R.string.id_not_valid), new JSONObject(user.idvData).getString("status"));
        // No face was compared, so the score reported is 0.0.
        assertEquals("0.0", new JSONObject(user.idvData).getString("matchingScore"));
    }

    @Test
    public void aRootedDeviceIsRefusedAndSentToTheSecurityCheckup() throws Exception {
        // A build signed with test keys: the app's start finds the device rooted.
        ShadowBuild.setTags("release-keys,test-keys");
        // The app's start runs first, ahead of the whole flow, as on a real launch.
        Robolectric.buildActivity(UserActivity.class).setup();
        FaceScanVerifiedActivity verified = continueWithTheFace(scanId(licence(TestFaceSdk.portrait(), LocalDate.now().plusYears(3))));
        // The refusal appears as an alert dialog after the face step.
        TestServer.awaitReplies(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.device_security), shadowOf(refusal).getMessage().toString());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started activity is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(SecurityCheckupActivity.class.getName(), shadowOf(verified).getNextStartedActivity().getComponent().getClassName());
        // The rooted device stops activation on the server.
        assertFalse(user.activated);
    }
}
