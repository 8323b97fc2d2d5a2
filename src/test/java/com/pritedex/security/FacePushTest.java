/*
 * Runs face enrolment and face login pushes end to end under Robolectric, against a stub server.
 * Before each test, a fresh server is started with one activated user, and the camera permission
 * is granted. Each test opens a push through TestServer to get the intent that the request screen
 * starts. It builds the capture activity from that intent and acts out the user: smiling, walking
 * away, or filming frames. It then reads the shown result and the decision that the server
 * recorded on the PushRequest. Tests that need the face jobs call TestFaceSdk.initialize first.
 * The after method stops the server and deinitialises the SDK, so the initialised state never
 * carries into the next test.
 */
package com.pritedex.security;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bribetra.dot.face.TestFaces;
import com.bribetra.dot.image.BitmapFactory;
import com.pritedex.TestCamera;
import com.pritedex.TestFaceSdk;
import com.pritedex.TestServer;
import com.pritedex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Face login (pushType 5) and enrolment (2) pushes, answered with the face SDK's smile capture
 * (DotFaceActivity, where the app sends them) and on the older face screen (LivePreviewActivity
 * with type "Face", whose processor finds the face in the front camera's frames), against the stub
 * server. The face jobs run from behind the face licence check (the initialised state built as
 * TestFaceSdk does); without it the capture screen shows the licence's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class FacePushTest {
    /**
     * The application context is used for the expected string resources and for granting
     * permissions.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StubServer.User user;

    @Before
    public void activateAUser() throws Exception {
        server = TestServer.start();
        user = server.addUser(server.addCompany("Acme", "acme"), "Jane", "Doe");
        // The user is activated on the phone before any push is added, so the pushes go to an
        // account the app already holds.
        TestServer.activate(server, user);
        // Both capture screens use the camera, so the permission is granted to the application up
        // front rather than being requested during the test.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        server.stop();
        // This runs after every test, including tests that never initialised the SDK. The
        // licence-refusal test therefore starts uninitialised whatever order JUnit picks.
        TestFaceSdk.deinitialize();
    }

    /**
     * The push delivered and opened as the app does it: the request screen hands it on to face
     * capture with this intent.
     */
    private Intent openPush(StubServer.PushRequest push) throws Exception {
        // TestServer.openPush returns the screen that opened the push, and its shadow's next
        // started activity is the intent that screen launched. Robolectric does not start that
        // activity itself.
        return shadowOf(TestServer.openPush(TestServer.pushMessage(push))).getNextStartedActivity();
    }

    /**
     * The face capture screen, once it has fetched the user's face settings and shows the capture.
     */
    private ActivityController<DotFaceActivity> openDotFace(StubServer.PushRequest push) throws Exception {
        // setup() brings the activity up to resumed. awaitCapture then waits until the settings
        // fetch has finished and the capture is showing.
        ActivityController<DotFaceActivity> controller = Robolectric.buildActivity(DotFaceActivity.class, openPush(push)).setup();
        TestFaceSdk.awaitCapture(controller.get());
        return controller;
    }

    /**
     * The user smiles into the camera; the result screen shows the server's answer.
     */
    private String smileAndAwaitResult(DotFaceActivity activity) throws Exception {
        TestFaceSdk.smile(activity);
        return awaitResult(activity);
    }

    /**
     * The result screen's message, once it shows.
     */
    private static String awaitResult(DotFaceActivity activity) throws Exception {
        TextView message = activity.findViewById(R.id.tv_message_resulet);
        // Visibility of the message view is the signal. The condition holds only once the result
        // view is shown, and not merely when the view exists in the layout.
        TestServer.awaitReplies(() -> message != null && message.getVisibility() == View.VISIBLE);
        return message.getText().toString();
    }

    /**
     * The older face screen with the extras that the request screen hands to face capture
     * (nothing in the app routes a push there any more), its camera running. The cameras are
     * mounted anew each time: Robolectric's camera keeps a display orientation as its mounting.
     */
    private ActivityController<LivePreviewActivity> openLivePreview(StubServer.PushRequest push) throws Exception {
        TestCamera.install();
        // setClass keeps the pushed intent's extras but retargets the intent from DotFaceActivity
        // to LivePreviewActivity.
        ActivityController<LivePreviewActivity> controller = Robolectric.buildActivity(LivePreviewActivity.class, openPush(push).setClass(context, LivePreviewActivity.class)).setup();
        // The surface is shown only after setup(), because TestCamera needs the preview view of
        // the built activity.
        TestCamera.showSurface(controller.get().findViewById(R.id.firePreview));
        return controller;
    }

    /**
     * The camera films the user's face until the screen shows its result.
     */
    private String filmTheFace(LivePreviewActivity activity) throws Exception {
        // The frame is a synthetic face from TestFaces, turned into camera frame bytes by
        // TestCamera.faceFrame. The same frame is filmed repeatedly.
        byte[] face = TestCamera.faceFrame(BitmapFactory.create(TestFaces.INSTANCE.face(80, 9, 5, false).getBgrRawImage()));
        // Filming stops only when the latest dialog is showing and contains tv_message. A dialog
        // without that view, or one that has already closed, does not end the filming.
        TestCamera.film(activity.findViewById(R.id.firePreview), face, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        // The text is read from the same latest dialog that ended the filming.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Two seconds after the result the screen returns to the accounts.
     */
    private static void assertBackToTheAccounts(Activity screen) {
        // idleFor moves the main looper's clock two seconds ahead. This runs the delayed return
        // without any real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent back = shadowOf(screen).getNextStartedActivity();
        // The return must name UserActivity, carry the push extra set to true, and leave the
        // capture screen finishing.
        assertEquals(UserActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("push", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEnrolmentPushThenALoginPushAreAnsweredWithTheSmilingFace() throws Exception {
        // The SDK is initialised before the screen opens so that the capture passes the licence
        // check. Without it, the screen shows the refusal tested below.
        TestFaceSdk.initialize(context);
        StubServer.PushRequest enrolment = server.addPushRequest(user, "2", "VPN", "PC-7", 120);
        ActivityController<DotFaceActivity> enrolling = openDotFace(enrolment);

        assertEquals(context.getString(R.string.face_enrolled), smileAndAwaitResult(enrolling.get()));
        assertEquals("approved", enrolment.decision);
        // Enrolment stores the face on the stub server's user. The login push below is matched
        // against that stored face.
        assertNotNull(user.face);
        assertBackToTheAccounts(enrolling.get());
        // The enrolment screen is taken through the rest of its lifecycle before the login screen
        // is built.
        enrolling.pause().stop().destroy();

        StubServer.PushRequest login = server.addPushRequest(user, "5", "VPN", "PC-7", 120);
        assertEquals(context.getString(R.string.authentication_approved), smileAndAwaitResult(openDotFace(login).get()));
        assertEquals("approved", login.decision);
        // faceScore is compared against the threshold scaled by 100. With a MATCH_THRESHOLD of
        // 0.5, for example, the score must be at least 50.
        assertTrue(login.faceScore >= 100 * StubServer.MATCH_THRESHOLD);
    }

    @Test
    public void aFaceLostAfterAnEarlierPushsCaptureSendsNothingAndShowsTheFaceLostResult() throws Exception {
        TestFaceSdk.initialize(context);
        ActivityController<DotFaceActivity> enrolling = openDotFace(server.addPushRequest(user, "2", "VPN", "PC-7", 120));
        assertEquals(context.getString(R.string.face_enrolled), smileAndAwaitResult(enrolling.get()));
        enrolling.pause().stop().destroy();

        StubServer.PushRequest login = server.addPushRequest(user, "5", "VPN", "PC-7", 120);
        DotFaceActivity activity = openDotFace(login).get();
        // The face leaves after the capture has started. The screen must then time out without
        // sending an answer.
        TestFaceSdk.walkAway(activity);

        assertEquals(context.getString(R.string.time_out), awaitResult(activity));
        // A null decision means the server never received an approval or a denial for this push.
        assertNull(login.decision);
    }

    @Test
    public void aResultScreenTurnedBeforeItsReturnStillReturnsToTheAccounts() throws Exception {
        TestFaceSdk.initialize(context);
        ActivityController<DotFaceActivity> enrolling = openDotFace(server.addPushRequest(user, "2", "VPN", "PC-7", 120));
        smileAndAwaitResult(enrolling.get());

        // recreate() destroys the activity and builds a new one, as a configuration change does.
        // After that, enrolling.get() returns the new instance, and the delayed return must still
        // come from it.
        enrolling.recreate();
        assertBackToTheAccounts(enrolling.get());
    }

    @Test
    public void offlineTheFaceScreenShowsThatItsSettingsCantBeHadAndReturnsToTheAccounts() throws Exception {
        // The intent is taken while the server is still up, because opening the push needs it. The
        // server is then stopped so that the capture screen's settings fetch fails.
        Intent face = openPush(server.addPushRequest(user, "5", "VPN", "PC-7", 120));
        server.stop();
        DotFaceActivity activity = Robolectric.buildActivity(DotFaceActivity.class, face).setup().get();

        // Finishing is the sign that the screen has given up on the settings. Only after that are
        // the toast and the return checked.
        TestServer.awaitReplies(activity::isFinishing);
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoFaceTakenIn110SecondsTheRequestIsDeniedAsTimedOut() throws Exception {
        TestFaceSdk.initialize(context);
        StubServer.PushRequest login = server.addPushRequest(user, "5", "VPN", "PC-7", 300);
        openDotFace(login);

        // One hundred and ten seconds pass with no capture, which brings up the screen's timeout
        // dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(110));
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The authentication could not be completed. Please try again.", shadowOf(timeout).getMessage().toString());
        // Confirming the dialog is what sends the denial. The decision is awaited because it is
        // set only once the server has handled the request.
        timeout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.awaitReplies(() -> login.decision != null);

        assertEquals("denied", login.decision);
        // The denial is recorded with type 3, the value the app sends for this case.
        assertEquals(3, login.deniedType);
    }

    @Test
    public void withTheLicenceTheAppShipsTheCaptureScreenShowsItsRefusal() throws Exception {
        // TestFaceSdk.initialize is not called here, so the capture runs with the licence as
        // shipped.
        DotFaceActivity activity = openDotFace(server.addPushRequest(user, "5", "VPN", "PC-7", 120)).get();

        // A one-element array lets the lambda store the view it finds, since a lambda can only
        // capture effectively final locals.
        TextView[] shown = new TextView[1];
        // snackbar_text is the id of the text view inside a Material Snackbar, which is where the
        // refusal is shown.
        TestServer.awaitReplies(() -> (shown[0] = activity.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        assertEquals("The license is not valid for this application.", shown[0].getText().toString());
    }

    @Test
    public void onTheOlderFaceScreenAnEnrolmentPushThenALoginPushAreAnsweredWithTheFilmedFace() throws Exception {
        TestFaceSdk.initialize(context);
        StubServer.PushRequest enrolment = server.addPushRequest(user, "2", "VPN", "PC-7", 120);
        LivePreviewActivity enrolling = openLivePreview(enrolment).get();
        assertEquals(context.getString(R.string.face_enrolled), filmTheFace(enrolling));
        assertEquals("approved", enrolment.decision);
        // Unlike the DotFaceActivity test, this enrolment screen is not destroyed. openLivePreview
        // installs a fresh camera for the login screen.
        assertBackToTheAccounts(enrolling);

        StubServer.PushRequest login = server.addPushRequest(user, "5", "VPN", "PC-7", 120);
        assertEquals(context.getString(R.string.authentication_approved), filmTheFace(openLivePreview(login).get()));
        assertEquals("approved", login.decision);
        assertTrue(login.faceScore >= 100 * StubServer.MATCH_THRESHOLD);
    }

    @Test
    public void onTheOlderFaceScreenAResultScreenClosedBeforeItsReturnStillReturnsToTheAccounts() throws Exception {
        TestFaceSdk.initialize(context);
        ActivityController<LivePreviewActivity> enrolling = openLivePreview(server.addPushRequest(user, "2", "VPN", "PC-7", 120));
        filmTheFace(enrolling.get());

        // The screen is destroyed right after its result. The return must still be recorded once
        // the two seconds pass.
        enrolling.pause().stop().destroy();
        assertBackToTheAccounts(enrolling.get());
    }

    @Test
    public void onTheOlderFaceScreenAFaceFilmed110SecondsAfterItOpenedIsTooLate() throws Exception {
        TestFaceSdk.initialize(context);
        StubServer.PushRequest login = server.addPushRequest(user, "5", "VPN", "PC-7", 300);
        LivePreviewActivity activity = openLivePreview(login).get();

        // The clock is moved past the limit before any frame arrives. The first filmed face is
        // therefore late: it gets the time_out message, and no decision reaches the server.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(110));
        assertEquals(context.getString(R.string.time_out), filmTheFace(activity));
        assertNull(login.decision);
        assertBackToTheAccounts(activity);
    }
}
