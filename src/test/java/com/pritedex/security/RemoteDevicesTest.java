/*
 * Tests remote device control against the stub server, through the dashboard's Devices tab and the
 * home-screen widget. The before method activates Jane's account for each test. Dashboard tests
 * start the app from its launcher intent and select tab 1. awaitReply then waits for the progress
 * dialog of each request to close before the list, the latest dialog or DatabaseController's
 * device records are checked. Widget tests build the widget through ShadowAppWidgetManager, and
 * the WidgetHost shadow makes provider updates reach the view that the test reads. The tests pair
 * status 2 with Unlocked, 1 with Locked and 6 with Shutdown.
 */
package com.pritedex.security;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The remote devices against the stub server: the dashboard's Devices tab (the list, a device's
 * lock, unlock and status, its removal) and the home-screen widget, with Robolectric as its host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteDevicesTest.WidgetHost.class)
public class RemoteDevicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    private StubServer.User jane;

    /**
     * The host's part that Robolectric leaves out: an update for the provider goes to each of its
     * widgets, and a partial update is applied onto the views a widget shows, as the widget
     * service hands them on.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // The provider-wide update is sent to the id-based overload for every widget id of
            // that provider, so the view made by createWidget receives it.
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            // The partial update is handled by the same id-based update as a full one, so the
            // test's widget view reflects it.
            updateAppWidget(appWidgetIds, views);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        jane = server.addUser(server.addCompany("Acme", "acme"), "Jane", "Doe");
        // Jane is activated so that the phone holds an account whose devices the tab fetches.
        TestServer.activate(server, jane);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the app from its launcher and opens the Devices tab, whose list has arrived.
     */
    private UserActivity openDevices() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, launcher).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Idling runs the main-thread work of the tab selection, which shows the progress dialog
        // that awaitReply looks for.
        shadowOf(getMainLooper()).idle();
        awaitReply();
        return activity;
    }

    /**
     * A second account, John's at another company, activated on the phone.
     */
    private StubServer.User activateJohn() throws Exception {
        // The second account is at a different company, so rows show two company names.
        StubServer.User john = server.addUser(server.addCompany("Roe Ltd", "roe"), "John", "Roe");
        TestServer.activate(server, john);
        return john;
    }

    /**
     * Waits until the request whose progress dialog shows has its reply, and the screen has
     * redrawn.
     */
    private static void awaitReply() throws Exception {
        // The dialog is taken before waiting, so the wait is on this request's dialog even if
        // another dialog shows later.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestServer.awaitReplies(() -> !progress.isShowing());
        // One more second of idling runs the redraws and short delays that are posted after the
        // reply.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_remote_devices);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String latestDialogText(int id) {
        // The lookup starts at the dialog's content view, so ids from the app's dialog layouts are
        // found there.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), id);
    }

    /**
     * What the list's pull-to-refresh gesture ends in.
     */
    private static void pull(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // The listener is read from SwipeRefreshLayout's private field mListener and called
        // directly, without any swipe gesture. This depends on the library keeping that field
        // name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    private static void pullToRefresh(Activity activity) throws Exception {
        pull(activity);
        awaitReply();
    }

    private static ShadowAppWidgetManager host() {
        // Both helpers and the WidgetHost shadow act on the application's AppWidgetManager.
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * Taps a widget button and waits until the widget shows the status.
     */
    private static void tap(View widget, int id, String status) throws Exception {
        widget.findViewById(id).performClick();
        // Waiting on the widget's status text works for lock, unlock and refresh alike.
        TestServer.awaitReplies(() -> status.equals(text(widget, R.id.tvStatus)));
    }

    @Test
    public void theTabListsTheAccountsDeviceOnOneCard() throws Exception {
        // With only one device, the tab shows a card whose views carry the _single ids.
        StubServer.RemoteDevice device = server.addDevice(jane, "DESKTOP-1", 2);
        device.user = "jane";
        device.ip = "10.0.0.5";
        device.location = "Office";

        View card = list(openDevices()).getChildAt(0);

        assertEquals("DESKTOP-1", text(card, R.id.tv_device_name_single));
        assertEquals("Acme", text(card, R.id.tv_company_name_single));
        assertEquals("jane", text(card, R.id.tv_user_single));
        assertEquals("10.0.0.5", text(card, R.id.tv_ip_single));
        assertEquals("Office", text(card, R.id.tv_location_single));
        assertEquals("Unlocked", text(card, R.id.tv_status_single));
        // An unlocked device offers only the lock button.
        assertTrue(card.findViewById(R.id.btn_lock_single).isShown());
        assertFalse(card.findViewById(R.id.btn_unlock_single).isShown());
        // The fetched list is also stored, so the device record can be read back from
        // DatabaseController.
        assertEquals("DESKTOP-1", DatabaseController.getInstance().findAllDeviceRecords().get(0).getTitle());
    }

    @Test
    public void theCardLocksUnlocksAndRefreshesItsDevice() throws Exception {
        StubServer.RemoteDevice device = server.addDevice(jane, "DESKTOP-1", 2);
        RecyclerView list = list(openDevices());

        list.getChildAt(0).findViewById(R.id.btn_lock_single).performClick();
        awaitReply();
        // The lock must reach the server as status 1, show the confirmation dialog, flip the card
        // and be saved to the stored record.
        assertEquals(1, device.status);
        assertEquals("Device is locked", latestDialogText(R.id.tv_message));
        View card = list.getChildAt(0);
        assertEquals("Locked", text(card, R.id.tv_status_single));
        assertTrue(card.findViewById(R.id.btn_unlock_single).isShown());
        assertEquals(1, DatabaseController.getInstance().findAllDeviceRecords().get(0).getDeviceStatus());

        card.findViewById(R.id.btn_unlock_single).performClick();
        awaitReply();
        assertEquals(2, device.status);
        assertEquals("Unlocked", text(list.getChildAt(0), R.id.tv_status_single));

        // Shut down at the desk; the refresh asks for its status.
        device.status = 6;
        // The refresh asks the server, so the card shows the status set above without reopening
        // the tab.
        list.getChildAt(0).findViewById(R.id.image_refresh_single).performClick();
        awaitReply();
        card = list.getChildAt(0);
        assertEquals("Shutdown", text(card, R.id.tv_status_single));
        // A shut-down device shows neither the lock button nor the unlock button.
        assertFalse(card.findViewById(R.id.btn_lock_single).isShown());
        assertFalse(card.findViewById(R.id.btn_unlock_single).isShown());
    }

    @Test
    public void severalDevicesAreRowsThatOpenWithTheirStatusAndLock() throws Exception {
        StubServer.User john = activateJohn();
        server.addDevice(jane, "DESKTOP-1", 2);
        StubServer.RemoteDevice laptop = server.addDevice(john, "LAPTOP-2", 2);
        RecyclerView list = list(openDevices());

        // Two devices from two accounts turn the card into rows, which use the device_name id in
        // place of the _single views.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("DESKTOP-1", text(list.getChildAt(0), R.id.device_name));
        assertEquals("LAPTOP-2", text(list.getChildAt(1), R.id.device_name));
        // A row starts closed, with its status section hidden.
        assertFalse(list.getChildAt(1).findViewById(R.id.ll_status).isShown());

        // The arrow opens the row and asks for the device's status.
        list.getChildAt(1).findViewById(R.id.arrow_icon).performClick();
        awaitReply();
        View row = list.getChildAt(1);
        assertTrue(row.findViewById(R.id.ll_status).isShown());
        assertEquals("LAPTOP-2", text(row, R.id.tv_device_name));
        assertEquals("Roe Ltd", text(row, R.id.tv_company_name));
        assertEquals("Unlocked", text(row, R.id.tv_status));

        row.findViewById(R.id.btn_lock).performClick();
        awaitReply();
        assertEquals(1, laptop.status);
        row = list.getChildAt(1);
        assertEquals("Locked", text(row, R.id.tv_status));
        assertTrue(row.findViewById(R.id.btn_unlock).isShown());
        // Opening and locking row 1 leaves row 0 closed.
        assertFalse(list.getChildAt(0).findViewById(R.id.ll_status).isShown());
    }

    @Test
    public void aRowOpensWithTheStatusItFetched() throws Exception {
        StubServer.User john = activateJohn();
        server.addDevice(jane, "DESKTOP-1", 2);
        StubServer.RemoteDevice laptop = server.addDevice(john, "LAPTOP-2", 2);
        RecyclerView list = list(openDevices());

        // Locked from elsewhere after the list arrived.
        laptop.status = 1;
        list.getChildAt(1).findViewById(R.id.arrow_icon).performClick();
        awaitReply();
        // The row shows the Locked status it fetched on opening, not the Unlocked status it had in
        // the list.
        assertEquals("Locked", text(list.getChildAt(1), R.id.tv_status));
    }

    @Test
    public void theDeleteButtonRemovesTheDeviceOnceConfirmed() throws Exception {
        server.addDevice(jane, "DESKTOP-1", 2);
        RecyclerView list = list(openDevices());

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation dialog is titled with the name of the device being deleted.
        assertEquals("DESKTOP-1", text(confirm.findViewById(android.R.id.content), R.id.tv_title));
        confirm.findViewById(R.id.tv_yes).performClick();
        awaitReply();

        // The removal must reach the server, empty the adapter and clear the stored records.
        assertTrue(jane.devices.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DatabaseController.getInstance().findAllDeviceRecords().isEmpty());
    }

    @Test
    public void aSwipedRowIsRemovedOnceConfirmed() throws Exception {
        StubServer.User john = activateJohn();
        server.addDevice(jane, "DESKTOP-1", 2);
        server.addDevice(john, "LAPTOP-2", 1);
        Activity activity = openDevices();
        RecyclerView list = list(activity);
        // A row's button takes the controller's listener first.
        list.getChildAt(1).findViewById(R.id.arrow_icon).performClick();
        awaitReply();

        View row = list.getChildAt(0);
        // y is the vertical centre of row 0 in the list's own coordinates.
        int y = row.getTop() + row.getHeight() / 2;
        int width = list.getWidth();
        long start = SystemClock.uptimeMillis();
        // With a list width of 1080, the touch goes down at x=1070. Ten moves then step left by
        // 106 each (x = 1070 - i*106), reaching 10 at i=10 after 100 ms. The up at x=10 ends a
        // swipe across the full width, from right to left.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, width - 10 - i * (width - 20) / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 10, y, 0));
        // One second of idling lets the swipe settle and the confirmation dialog show.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("DESKTOP-1", text(confirm.findViewById(android.R.id.content), R.id.tv_title));
        confirm.findViewById(R.id.tv_yes).performClick();
        awaitReply();

        assertTrue(jane.devices.isEmpty());
        assertEquals("Device removed", latestDialogText(R.id.tv_message));
        assertEquals(1, list.getAdapter().getItemCount());
        // One device left: it shows on the card.
        assertEquals("LAPTOP-2", text(list.getChildAt(0), R.id.tv_device_name_single));
    }

    @Test
    public void anEmptyListAndAFailedFetchShowNoDevices() throws Exception {
        Activity activity = openDevices();
        // With no devices, the no-devices view shows in place of the list.
        assertTrue(activity.findViewById(R.id.rr_no_devices).isShown());
        assertFalse(list(activity).isShown());

        server.addDevice(jane, "DESKTOP-1", 2);
        // The pull fetches again, so the device added after the tab opened appears on a card.
        pullToRefresh(activity);
        assertFalse(activity.findViewById(R.id.rr_no_devices).isShown());
        assertEquals("DESKTOP-1", text(list(activity).getChildAt(0), R.id.tv_device_name_single));

        // With the server down, the failed fetch shows the no-devices view again and clears the
        // stored records.
        server.stop();
        pullToRefresh(activity);
        assertTrue(activity.findViewById(R.id.rr_no_devices).isShown());
        assertTrue(DatabaseController.getInstance().findAllDeviceRecords().isEmpty());
    }

    @Test
    public void aDeviceTheServerNoLongerKnowsGivesAnError() throws Exception {
        server.addDevice(jane, "DESKTOP-1", 2);
        RecyclerView list = list(openDevices());
        // The server forgets the device after the list has arrived, so the lock asks about a
        // device that is unknown to the server.
        jane.devices.clear();

        list.getChildAt(0).findViewById(R.id.btn_lock_single).performClick();
        awaitReply();

        assertEquals("Error", latestDialogText(R.id.tv_title));
        assertEquals("Device is not accessible.\n Please try again later.", latestDialogText(R.id.tv_message));
        // The failed lock leaves the stored status at 2.
        assertEquals(2, DatabaseController.getInstance().findAllDeviceRecords().get(0).getDeviceStatus());
    }

    @Test
    public void theListReloadsAfterARowsButtonTookTheReplies() throws Exception {
        server.addDevice(jane, "DESKTOP-1", 2);
        Activity activity = openDevices();
        // A card button takes a reply first. The pull after it must still reload the list.
        list(activity).getChildAt(0).findViewById(R.id.btn_lock_single).performClick();
        awaitReply();

        StubServer.User john = activateJohn();
        server.addDevice(john, "LAPTOP-2", 2);
        pullToRefresh(activity);

        // The second account's device makes two entries, so the list is in row form with LAPTOP-2
        // second.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("LAPTOP-2", text(list(activity).getChildAt(1), R.id.device_name));
    }

    @Test
    public void anAccountDeletedByPushIsAnnouncedOnTheTab() throws Exception {
        server.addDevice(jane, "DESKTOP-1", 2);
        Activity activity = openDevices();

        // As the account-deletion push hands it to the app.
        Utils.deleteAccount(context, "Account removed", "Your administrator removed Acme",
                StubServer.encryptForDevice(jane, "{\"userId\":\"" + jane.id + "\"}"));
        // Idling runs the work posted by deleteAccount, which shows the alert on the open tab.
        shadowOf(getMainLooper()).idle();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Account removed", text(alert.findViewById(android.R.id.content), R.id.tv_title));
        assertEquals("Your administrator removed Acme", text(alert.findViewById(android.R.id.content), R.id.tv_body));
        alert.findViewById(R.id.bt_ok).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(alert.isShowing());
        // Dismissing the alert sets notificationDeleteAlert to false and empties
        // NotificationTitle. The defaults passed here would make a failure to do so visible.
        assertFalse(Utils.fromPrefValue(context, "notificationDeleteAlert", true));
        assertEquals("", Utils.fromPrefValue(context, "NotificationTitle", "x"));
        // With the account gone, its device goes too, and the tab shows no devices.
        assertTrue(activity.findViewById(R.id.rr_no_devices).isShown());
    }

    @Test
    public void theWidgetShowsTheFirstDeviceAndTogglesItsLock() throws Exception {
        StubServer.RemoteDevice device = server.addDevice(jane, "DESKTOP-1", 2);
        openDevices();

        // createWidget inflates R.layout.widget for the provider. getViewFor returns that view,
        // which the WidgetHost shadow keeps up to date.
        View widget = host().getViewFor(host().createWidget(WidgetProviderReceiver.class, R.layout.widget));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.mainLinearLayout).getVisibility());
        assertEquals("DESKTOP-1", text(widget, R.id.tvDeviceName));
        assertEquals("Acme", text(widget, R.id.tvCompanyName));
        assertEquals("Unlocked", text(widget, R.id.tvStatus));
        // Target SDK 34 refuses a PendingIntent that doesn't say whether it may be changed.
        PendingIntent lock = PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetProviderReceiver.class)
                .setAction("ACTION_REMOTE"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(shadowOf(lock).isImmutable());

        // The lock button sends the lock because the widget's device is unlocked.
        tap(widget, R.id.imageViewLock, "Locked");
        assertEquals(1, device.status);
        // The widget's change is also saved to the stored device record.
        assertEquals(1, DatabaseController.getInstance().findAllDeviceRecords().get(0).getDeviceStatus());
        // The same button now unlocks.
        tap(widget, R.id.imageViewLock, "Unlocked");
        assertEquals(2, device.status);
    }

    @Test
    public void theWidgetRefreshesTheStatusAndOpensTheScanner() throws Exception {
        StubServer.RemoteDevice device = server.addDevice(jane, "DESKTOP-1", 2);
        openDevices();
        View widget = host().getViewFor(host().createWidget(WidgetProviderReceiver.class, R.layout.widget));

        // The status is changed on the server only, so Locked can appear only through the refresh.
        device.status = 1;
        tap(widget, R.id.imageViewRefresh, "Locked");

        widget.findViewById(R.id.imageViewQR).performClick();
        // The start is read from the application's shadow rather than an activity's, since the
        // widget has no activity behind it.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("BarcodeQR", scan.getStringExtra("type"));
        // The extras carry the device and account that the widget shows.
        assertEquals("DESKTOP-1", scan.getStringExtra("machineName"));
        assertEquals(jane.id, scan.getStringExtra("uniqueUserID"));
    }

    @Test
    public void theWidgetAndTheDevicesTabEachGetTheirOwnReplies() throws Exception {
        StubServer.RemoteDevice device = server.addDevice(jane, "DESKTOP-1", 2);
        Activity activity = openDevices();
        View widget = host().getViewFor(host().createWidget(WidgetProviderReceiver.class, R.layout.widget));
        StubServer.User john = activateJohn();
        server.addDevice(john, "LAPTOP-2", 2);
        device.status = 1;

        // Both requests go out before either is answered: the server handles each under its lock.
        Dialog progress;
        // Holding the server's monitor keeps both requests from being answered until the block
        // ends. The list's progress dialog is taken inside the block so that the wait below is on
        // it.
        synchronized (server) {
            pull(activity);
            progress = ShadowDialog.getLatestDialog();
            widget.findViewById(R.id.imageViewRefresh).performClick();
            // Idling inside the block lets the widget click's broadcast send its request before
            // the server is released.
            shadowOf(getMainLooper()).idle();
        }
        // The wait ends only when both replies have landed: the list's dialog has closed and the
        // widget shows Locked.
        TestServer.awaitReplies(() -> !progress.isShowing() && "Locked".equals(text(widget, R.id.tvStatus)));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(progress.isShowing());
        assertEquals("Locked", text(widget, R.id.tvStatus));
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void withNoDevicesTheWidgetSaysSoAndAFailedLockIsToasted() throws Exception {
        View widget = host().getViewFor(host().createWidget(WidgetProviderReceiver.class, R.layout.widget));
        // With no account devices fetched, the widget shows its no-devices layout and hides the
        // main one.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.DevicesLinearLayout).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.mainLinearLayout).getVisibility());

        server.addDevice(jane, "DESKTOP-1", 2);
        openDevices();
        // The server forgets the device after the list has arrived, so the widget's lock fails.
        jane.devices.clear();
        // The broadcast carries the ACTION_REMOTE action that the widget's lock PendingIntent
        // uses.
        context.sendBroadcast(new Intent(context, WidgetProviderReceiver.class).setAction("ACTION_REMOTE"));
        // The condition waits for this toast specifically, not just any toast.
        TestServer.awaitReplies(() -> ShadowToast.shownToastCount() > 0
                && ShadowToast.getTextOfLatestToast().startsWith("Device is not accessible"));

        assertEquals("Device is not accessible.\n Please try again later.", ShadowToast.getTextOfLatestToast());
    }
}
