/*
 * Drives a home-screen app widget that shows the name, company and status of the first stored
 * device, and lets the user toggle it, refresh it or open a QR scan. onUpdate builds each widget's
 * views from the local device table and attaches click PendingIntents. Two of them broadcast
 * ACTION_REMOTE or ACTION_REFRESH back to this same receiver, and one opens ScanActivity.
 * onReceive handles those two actions by sending a device action request through
 * SettingController, which reports back to onSuccessdeviceAction or onFaildeviceAction on this
 * instance. The mcontext and viewsResult fields are shared by these steps, so onReceive must set
 * them before any request or callback uses them.
 */
package com.pritedex.security;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetDevicesData;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.SettingController;
import com.pritedex.pojo.RemoteDeviceListData;
import com.pritedex.utils.EndPoints;

import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetProviderReceiver extends AppWidgetProvider implements SettingController.SettingCallbackListener {
    private static final String ACTION_REMOTE = "ACTION_REMOTE";
    private static final String ACTION_REFRESH = "ACTION_REFRESH";
    private static final String ACTION_QR = "ACTION_QR";
    private List<RemoteDeviceListData> deviceList = null;
    private RemoteViews viewsResult = null;
    private Context mcontext = null;
    /**
     * Holds the action code most recently sent; remoteCall sets it to 1 or 2 and statusCall sets
     * it to 3.
     */
    int action = 3;

    /**
     * Builds fresh views for one widget id and replaces viewsResult; if no device is stored, it
     * shows DevicesLinearLayout instead of the main layout and attaches no QR intent.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {

        // Construct the RemoteViews object
        viewsResult = new RemoteViews(context.getPackageName(), R.layout.widget);
        Intent intentUnLock = new Intent(context, WidgetProviderReceiver.class);
        intentUnLock.setAction(ACTION_REMOTE);
        // Both broadcast PendingIntents use request code 0 but differ in action, so the system
        // keeps them as two distinct intents instead of merging them.
        PendingIntent pendingIntentUnLcok = PendingIntent.getBroadcast(
                context,
                0,
                intentUnLock,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        viewsResult.setOnClickPendingIntent(R.id.imageViewLock, pendingIntentUnLcok);


        Intent intentRefresh = new Intent(context, WidgetProviderReceiver.class);
        intentRefresh.setAction(ACTION_REFRESH);
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(
                context,
                0,
                intentRefresh,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        viewsResult.setOnClickPendingIntent(R.id.imageViewRefresh, pendingIntentRefresh);

        deviceList = DatabaseController.getInstance().findAllDeviceRecords();
        // Only the first stored record drives the widget, here and in every other method of this
        // class.
        if (deviceList.size() > 0) {
            viewsResult.setViewVisibility(R.id.mainLinearLayout, View.VISIBLE);
            viewsResult.setViewVisibility(R.id.DevicesLinearLayout, View.GONE);
            String uniqueUserId = deviceList.get(0).getUniqueUserId();
            String deviceTitle = deviceList.get(0).getTitle();
            String hostName = deviceList.get(0).getHostName();
            Intent intent = new Intent(context, ScanActivity.class);
            // The PendingIntent starts ScanActivity from outside any activity, which requires
            // FLAG_ACTIVITY_NEW_TASK; the extras pass the type "BarcodeQR" plus that device's
            // title and user id.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("type", "BarcodeQR");
            intent.putExtra("machineName", deviceTitle);
            intent.putExtra("uniqueUserID", uniqueUserId);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            viewsResult.setOnClickPendingIntent(R.id.imageViewQR, pendingIntent);
            // updateWidgetUI relies on mcontext, which onReceive sets before super.onReceive
            // dispatches the update broadcast to onUpdate; it pushes these views to every instance
            // before the per-id update below.
            updateWidgetUI();
        } else {
            viewsResult.setViewVisibility(R.id.mainLinearLayout, View.GONE);
            viewsResult.setViewVisibility(R.id.DevicesLinearLayout, View.VISIBLE);
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, viewsResult);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each id rebuilds viewsResult, and through updateWidgetUI each call also refreshes
            // every instance, so the last id processed leaves the shared field holding its views.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system gives each broadcast a new receiver instance, so context, views and the
        // callback registration are set up again on every call instead of being kept from a
        // previous one.
        mcontext = context;
        viewsResult = new RemoteViews(context.getPackageName(), R.layout.widget);
        SettingController.getInstance().init(mcontext);
        SettingController.getInstance().setCallbackListener(this);

        // Any other action, including the widget update broadcast, goes to super, which routes it
        // to onUpdate, onEnabled or onDisabled.
        if (ACTION_REMOTE.equals(intent.getAction())) {
            remoteCall();
        } else if (ACTION_REFRESH.equals(intent.getAction())) {
            statusCall();
        } else {
            // Pass any other action to super, otherwise it will not
            // receive further broadcast intents
            super.onReceive(context, intent);
        }
    }

    private void statusCall() {
        deviceList = DatabaseController.getInstance().findAllDeviceRecords();
        if (deviceList.size() > 0) {
            String uniqueUserId = deviceList.get(0).getUniqueUserId();
            String deviceTitle = deviceList.get(0).getTitle();
            String hostName = deviceList.get(0).getHostName();

            // Sends action 3 for the first device; statusCall and remoteCall differ only in the
            // action code.
            action = 3;
            // The host is reset to EndPoints.prod_host right before use, and the base URL is that
            // host followed directly by the stored host name.
            SettingController.getInstance().setHostValue(EndPoints.prod_host);
            RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
            SettingController.getInstance().getDeviceActionApi(null, action, uniqueUserId, deviceTitle, -1);
        }
    }

    private void remoteCall() {
        deviceList = DatabaseController.getInstance().findAllDeviceRecords();
        if (deviceList.size() > 0) {

            String uniqueUserId = deviceList.get(0).getUniqueUserId();
            String deviceTitle = deviceList.get(0).getTitle();
            String hostName = deviceList.get(0).getHostName();

            // Toggle: a locked device (status 1) gets action 2, otherwise action 1
            if (deviceList.get(0).getDeviceStatus() == 1) {
                action = 2;
            } else {
                action = 1;
            }
            SettingController.getInstance().setHostValue(EndPoints.prod_host);
            RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
            SettingController.getInstance().getDeviceActionApi(null, action, uniqueUserId, deviceTitle, -1);
        }
    }


    /**
     * Called after the device action API succeeded; updates the widget with the returned device status.
     */
    @Override
    public void onSuccessdeviceAction(String msg, int deviceStatus, String deviceName, String user, String ip, String location,
                                      String CompanyName, int action, int position) {
        // The lock toggle reads the stored status; user is the unique user id here.
        DatabaseController.getInstance().updateDeviceStatus(deviceName, user, String.valueOf(deviceStatus));
        // The status code chooses the text and colour: 2 is un_locked with the lock icon, 1 is
        // locked in the read colour with the unlock icon, and 0, 5 and 6 are offline, online and
        // shutdown with the icon unchanged. Any other code leaves the status text as the layout
        // defines it.
        if (deviceStatus == 2) {
            viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.un_locked));
            viewsResult.setImageViewResource(R.id.imageViewLock, R.drawable.ic_lock_icon);
            viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
        } else if (deviceStatus == 1) {
            viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.locked));
            viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.read));
            viewsResult.setImageViewResource(R.id.imageViewLock, R.drawable.ic_unlock_icon);

        } else if (deviceStatus == 0) {
            viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.offline));
            viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
        } else if (deviceStatus == 5) {
            viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.online));
            viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
        } else if (deviceStatus == 6) {
            viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.shutdown));
            viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
        }

        ComponentName thisWidget = new ComponentName(mcontext,
                WidgetProviderReceiver.class);
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(mcontext);
        // A partial update merges only the text, colour and icon set above into every instance of
        // this widget, so the title, company and click intents set earlier stay in place even
        // though viewsResult was created fresh in onReceive.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), viewsResult);
    }


    /**
     * Called after the device action API failed; shows the response message.
     *
     * @param responseMessage the error message
     */
    @Override
    public void onFaildeviceAction(String responseMessage) {
        // mcontext comes from onReceive, which is what makes a Toast possible from this receiver
        // callback.
        Toast.makeText(mcontext, responseMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessdevice(List<GetDevicesData> getDevicesData) {

    }

    @Override
    public void onFaildevice(String responseMessage) {

    }

    /**
     * Updating Widget UI with latest data
     */
    private void updateWidgetUI() {
        // The device table is read again so that a status stored by onSuccessdeviceAction is
        // reflected here; the status mapping matches onSuccessdeviceAction.
        deviceList = DatabaseController.getInstance().findAllDeviceRecords();
        if (deviceList.size() > 0) {
            viewsResult.setTextViewText(R.id.tvDeviceName, deviceList.get(0).getTitle());
            viewsResult.setTextViewText(R.id.tvCompanyName, deviceList.get(0).getCompanyName());
            if (deviceList.get(0).getDeviceStatus() == 2) {
                viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.un_locked));
                viewsResult.setImageViewResource(R.id.imageViewLock, R.drawable.ic_lock_icon);
                viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
            } else if (deviceList.get(0).getDeviceStatus() == 1) {
                viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.locked));
                viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.read));
                viewsResult.setImageViewResource(R.id.imageViewLock, R.drawable.ic_unlock_icon);

            } else if (deviceList.get(0).getDeviceStatus() == 0) {
                viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.offline));
                viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
            } else if (deviceList.get(0).getDeviceStatus() == 5) {
                viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.online));
                viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
            } else if (deviceList.get(0).getDeviceStatus() == 6) {
                viewsResult.setTextViewText(R.id.tvStatus, mcontext.getResources().getString(R.string.shutdown));
                viewsResult.setTextColor(R.id.tvStatus, mcontext.getResources().getColor(R.color.black));
            }
        }

        ComponentName thisWidget = new ComponentName(mcontext,
                WidgetProviderReceiver.class);
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(mcontext);
        // This is a full update that replaces the views of every instance, so viewsResult must
        // already carry the click PendingIntents, as it does when updateAppWidget calls this
        // method.
        appWidgetManager.updateAppWidget(thisWidget, viewsResult);
    }
}
