/*
 * Runs the dashboard, as the launcher starts it, against a stub server holding one company.
 * Accounts are activated on the server first, and then each test launches UserActivity and waits
 * for the start calls to show their effects. It then checks the listed code and copying it, the
 * About and bio-sign menu entries, removal of accounts the server no longer keeps active, and
 * deleting an account from its long-press menu. The delete is checked both when the server accepts
 * the deactivation and when it refuses it.
 */
package com.pritedex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritedex.TestCamera;
import com.pritedex.TestServer;
import com.pritedex.controller.DatabaseController;
import com.pritedex.stubserver.StubServer;
import com.pritedex.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The app's start and its dashboard against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Each test's first company, added in startServer; tests add others only where they need a
     * second.
     */
    private StubServer.Company company;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        company = server.addCompany("Acme", "acme");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Resolves the app's own launch intent and asserts it names UserActivity, so the manifest's
     * launcher entry is tested too.
     */
    private UserActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(UserActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(UserActivity.class, launcher).setup().get();
    }

    @Test
    public void theLauncherListsAStoredAccountWithItsCurrentCodeAndRunsTheStartCalls() throws Exception {
        StubServer.User user = server.addUser(company, "Jane", "Doe");
        // Activates the user and returns the token stored for it, whose codes the test later
        // predicts.
        Token token = TestServer.activate(server, user);

        UserActivity activity = launch();
        // Each of the three conditions marks a different start call as finished: the licence
        // check, the OS version, and the company's public key.
        TestServer.awaitReplies(() -> ShadowToast.showedToast("Face License Expired")
                && !Utils.fromPrefValue(context, "osVersion", "").isEmpty()
                && DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyPublicKey() != null);

        ListView list = activity.findViewById(R.id.listView);
        // The only stored account, so it is row 0.
        View row = list.getChildAt(0);
        assertEquals("JaneDoe:Acme", ((TextView) row.findViewById(R.id.label)).getText().toString());
        // The codes valid around now: this period's and the last one's.
        List<String> codes = TestServer.currentCodes(token);
        // The code shown is this period's, or the last one's if a period ended since it was drawn.
        String code = ((TextView) row.findViewById(R.id.code)).getText().toString();
        assertTrue(code, codes.contains(code));
        // A tap copies it.
        list.performItemClick(row, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(codes.contains(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        assertTrue(ShadowToast.showedToast("Code copied"));
        // The licence stays refused; the versions and the company's key were stored.
        assertTrue(ShadowToast.showedToast("Face License Expired"));
        assertEquals(server.mobileOsVersion, Utils.fromPrefValue(context, "osVersion", ""));
        // The company key the start call stored must match the one the server holds for that
        // company.
        assertEquals(company.publicKey(), DatabaseController.getInstance().findCompanyDeviceRecords(user.id).get(0).getCompanyPublicKey());
    }

    @Test
    public void theMenuOpensAboutWhoseBackButtonClosesIt() {
        UserActivity activity = launch();
        // The About entry opens Passcode, whose title then reads "About".
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Passcode.class.getName(), started.getComponent().getClassName());
        Passcode about = Robolectric.buildActivity(Passcode.class, started).setup().get();

        assertEquals("About", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // The back button must finish the screen.
        about.findViewById(R.id.img_ic_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void theMenusBioSignScanOpensThePageOfTheScannedCode() throws Exception {
        // Granted before launch, so the scanner can go straight to the camera without a permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestCamera.install();
        UserActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.ll_bio_sign);
        // Returns the scanner after it has decoded the given text.
        LivePreviewActivity scanner = TestCamera.scanQr(activity, "https://sign.example.com/documents/42");

        Intent started = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BioSignActivity.class.getName(), started.getComponent().getClassName());
        BioSignActivity page = Robolectric.buildActivity(BioSignActivity.class, started).setup().get();
        // The page loads the scanned URL exactly as decoded.
        assertEquals("https://sign.example.com/documents/42", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anAccountWhoseUserIsNoLongerActiveIsDeletedAtStart() throws Exception {
        StubServer.User jane = server.addUser(company, "Jane", "Doe");
        StubServer.User john = server.addUser(server.addCompany("Roe Ltd", "roe"), "John", "Roe");
        TestServer.activate(server, jane);
        TestServer.activate(server, john);
        // Deactivated on the server only after activation, so John's token is still stored when
        // the app starts.
        john.deactivated = true;

        UserActivity activity = launch();
        // Waits for the start to remove John's token, leaving Jane's.
        TestServer.awaitReplies(() -> new TokenPersistence(context).length() == 1);

        // Label field 4 holds the user id, so Jane's account is the one kept.
        assertEquals(jane.id, new TokenPersistence(context).get(0).getLabel().split("\\|")[4]);
        // The deactivated user's company records go along with the token.
        assertTrue(DatabaseController.getInstance().findCompanyDeviceRecords(john.id).isEmpty());
        // The list is redrawn with one row.
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    /**
     * A long press on the first account, its menu's delete, and yes.
     */
    private static void deleteTheFirstAccount(UserActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // Calls the long-click listener directly with row 0, as a long press on it would.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // Picks delete from the popup that the long press opened; the dialog it shows is then
        // confirmed.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deletingAnAccountDeactivatesItsUserAndRemovesItsTokenAndCompany() throws Exception {
        StubServer.User user = server.addUser(company, "Jane", "Doe");
        TestServer.activate(server, user);
        UserActivity activity = launch();

        deleteTheFirstAccount(activity);
        // The token is gone only once the delete has gone through.
        TestServer.awaitReplies(() -> new TokenPersistence(context).length() == 0);

        assertTrue(user.deactivated);
        assertEquals(0, new TokenPersistence(context).length());
        assertTrue(DatabaseController.getInstance().findCompanyDeviceRecords(user.id).isEmpty());
        // With no accounts left, the not-found text replaces the list.
        assertTrue(activity.findViewById(R.id.textViewAccountNotFound).isShown());
    }

    @Test
    public void deletingAnAccountThatTheServerRefusesToDeactivateShowsWhyAndKeepsIt() throws Exception {
        StubServer.User user = server.addUser(company, "Jane", "Doe");
        TestServer.activate(server, user);
        // The server knows the user on another device.
        user.deviceUuid = "another device";

        deleteTheFirstAccount(launch());
        TestServer.awaitReplies(() -> ShadowToast.showedToast("Request could not be verified"));

        assertTrue(ShadowToast.showedToast("Request could not be verified"));
        // After the refusal, the user stays active on the server and the token stays stored.
        assertFalse(user.deactivated);
        assertEquals(1, new TokenPersistence(context).length());
    }
}
