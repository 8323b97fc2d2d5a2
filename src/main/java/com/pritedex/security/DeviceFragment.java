/*
 * Shows the user's remote devices in a list that is read from a local Room table and refreshed
 * from the server. getdeviceList asks SettingController for the device details behind a progress
 * dialog. The reply comes to onSuccessdevice or onFaildevice, which rewrite the table and call
 * initRecord to rebuild the adapter from it. Pull-to-refresh and database-update callbacks fetch
 * again, and local notification broadcasts re-read the table. Swiping a row opens a confirm dialog
 * whose reply comes to onSuccessdeviceAction, where action 4 removes the stored position. The
 * fragment re-registers itself on the shared controller singletons before its requests so that the
 * replies reach it.
 */
package com.pritedex.security;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritedex.adapter.RemoteDeviceListAdapter;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetDevicesData;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.DeleteActivityController;
import com.pritedex.controller.SettingController;
import com.pritedex.fcm.FireBaseMessagingService;
import com.pritedex.pojo.RemoteDeviceListData;
import com.pritedex.utils.EndPoints;
import com.pritedex.utils.Logger;
import com.pritedex.utils.SwipeToDeleteCallback;
import com.pritedex.utils.Utils;

import java.util.List;

public class DeviceFragment extends Fragment implements RemoteDeviceListAdapter.OnClickListener, SettingController.SettingCallbackListener, DatabaseController.OnDbUpdate, DeleteActivityController.DeleteCallbackListener {
    private  static final String TAG = DeviceFragment.class.getSimpleName();
    private TokenPersistence mTokenPersistence;
    private Spinner spinnerEnv;
    RelativeLayout rr_no_devices;
    /**
     * Holds the adapter index of the last swiped row, or -1 before any swipe.
     * onSuccessdeviceAction removes this index when the action is 4.
     */
    public int position=-1;

    private View view;
    private RecyclerView recyclerDevice;
    private BroadcastReceiver activityReceiver;
    private IntentFilter activityReceiverFilter;
    private RemoteDeviceListAdapter deviceAdapter;
    /**
     * Holds a snapshot of the device table. It stays null until initRecord or the broadcast
     * receiver reads the table.
     */
    List<RemoteDeviceListData> deviceList = null;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ItemTouchHelper itemTouchhelper;

    /**
     * This is replaced on every fetch and every swipe. Each new adapter gets whichever dialog is
     * current when initRecord runs.
     */
    private Dialog dialog;
    FragmentManager fragmentManager;
    int action =3;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.device_activity, container, false);
        DatabaseController.getInstance().setListener(this);
        // initView has to run before checkPreviousDB, because getdeviceList uses
        // mSwipeRefreshLayout and the receiver filter that initView creates.
        initView();

        checkPreviousDB();
        // The receiver is only created here. It is registered in onResume, which runs after
        // onCreateView.
        initActivityReceiver();
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        mSwipeRefreshLayout.setColorSchemeColors(Color.WHITE);

        mSwipeRefreshLayout.setRefreshing(false);
        // A pull starts a server fetch. getdeviceList turns the spinner off straight away and
        // shows the progress dialog instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getdeviceList());

        return view;
    }

    @Override
    public void onClickListener(int position) {

    }


    private void checkPreviousDB(){
        getdeviceList();
    }

    /**
     * Rebuilds the screen from the local table without a network call. An empty table shows the
     * empty view; otherwise a new adapter is built over the rows. For example, with 3 rows the
     * list is shown and swipe is enabled, while with 1 row swipe setup is skipped.
     */
    private void initRecord() {

        // Store Host value to prefrences
        SettingController.getInstance().setHostValue(EndPoints.prod_host);
        deviceList =  DatabaseController.getInstance().findAllDeviceRecords();

        if(deviceList.size()==0) {
            rr_no_devices.setVisibility(View.VISIBLE);
            recyclerDevice.setVisibility(View.GONE);
        }else{
            rr_no_devices.setVisibility(View.GONE);
            recyclerDevice.setVisibility(View.VISIBLE);
            deviceAdapter = new RemoteDeviceListAdapter(getActivity(), deviceList, dialog, this);
            recyclerDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerDevice.setAdapter(deviceAdapter);
            // A new adapter is set on each call, but the RecyclerView keeps its decorations, so
            // without this check the dividers would stack up.
            if (recyclerDevice.getItemDecorationCount() == 0)
                recyclerDevice.addItemDecoration(new DividerItemDecoration(recyclerDevice.getContext(), DividerItemDecoration.VERTICAL));
            deviceAdapter.notifyDataSetChanged();

            // invoke on item swipe
            if(deviceList.size() > 1)
                enableSwipeToDeleteAndUndo();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void getdeviceList() {
        // The Retrofit instance is created again with the production URL before each fetch.
        RetrofitInstance.getInstance().createRetrofitInstance(EndPoints.prod_url);
        dialog = Utils.ShowProgressDialog(getActivity());
        dialog.show();
        // The list's reply comes here even after a row's button or the widget took the listener.
        SettingController.getInstance().setCallbackListener(this);
        // The dialog is handed to the controller, and the reply comes back through onSuccessdevice
        // or onFaildevice.
        SettingController.getInstance().getDeviceDetails(dialog);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initView() {
        recyclerDevice = (RecyclerView) view.findViewById(R.id.recycler_remote_devices);
        spinnerEnv = (Spinner) view.findViewById(R.id.spinner_env);
        rr_no_devices = (RelativeLayout) view.findViewById(R.id.rr_no_devices);
        SettingController.getInstance().init(getActivity());
        SettingController.getInstance().setCallbackListener(this);
        fragmentManager = getActivity().getSupportFragmentManager();

        activityReceiverFilter = new IntentFilter();
        activityReceiverFilter.addAction(FireBaseMessagingService.NOTIFICATION_REMOTE_BROADCAST_ACTION);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // This makes dialog non-null from the start.
        dialog = Utils.ShowProgressDialog(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is null before initActivityReceiver runs and after onDestroy, so
        // registration is skipped in those states.
        if (activityReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(activityReceiver, activityReceiverFilter);
        }
        // Every resume redraws from the table, and the fragment takes the delete callbacks again.
        initRecord();
        DeleteActivityController.getInstance().setCallbackListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activityReceiver != null) {
            // This pairs with the registration in onResume, so broadcasts are only handled while
            // the fragment is resumed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(activityReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(activityReceiver);
        }
        // Clearing the field makes any later onResume skip registration.
        activityReceiver = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a receiver that re-reads the table and refreshes the existing adapter in place rather
     * than building a new one.
     */
    private void initActivityReceiver() {
        activityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores foreign or null intents, and also ignores broadcasts that arrive while
                // the activity is finishing or destroyed.
                if (intent == null || !intent.getAction().equals(FireBaseMessagingService.NOTIFICATION_REMOTE_BROADCAST_ACTION)
                        || getActivity().isDestroyed() || getActivity().isFinishing())
                    return;
                deviceList =  DatabaseController.getInstance().findAllDeviceRecords();
                // With no adapter yet, initRecord builds one from the table if the table has rows.
                if(deviceAdapter == null)
                    initRecord();
                if(deviceList.size()==0) {
                    rr_no_devices.setVisibility(View.VISIBLE);
                    // initRecord creates no adapter when the list is empty
                    if (deviceAdapter != null) {
                        deviceAdapter.refresh(deviceList);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }else{
                    rr_no_devices.setVisibility(View.GONE);
                    deviceAdapter.refresh(deviceList);
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Replaces the local table with the server list: it clears the table, inserts one row per
     * entry and then redraws. For example, 3 entries give 3 inserts and a 3-row list. action,
     * responseMsg, Ipstring, Ipinfo and primaryId keep their defaults.
     */
    @Override
    public void onSuccessdevice(List<GetDevicesData> getDevicesData) {
        // Clearing first means a device that is missing from the reply also disappears locally.
        DatabaseController.getInstance().clearData();
        for (int i = 0 ; i < getDevicesData.size() ; i++)
        {
            RemoteDeviceListData deviceListData = new RemoteDeviceListData();
            deviceListData.setTitle(getDevicesData.get(i).machineName);
            deviceListData.setDeviceId(getDevicesData.get(i).deviceID);
            deviceListData.setUniqueUserId(getDevicesData.get(i).uniqueUserID);
            deviceListData.setHostName(getDevicesData.get(i).hostName);
            deviceListData.setCompanyName(getDevicesData.get(i).CompanyName);
            deviceListData.setIp(getDevicesData.get(i).ip);
            deviceListData.setLocation(getDevicesData.get(i).location);
            deviceListData.setUser(getDevicesData.get(i).user);
            deviceListData.setDeviceStatus(getDevicesData.get(i).DeviceStatus);
            deviceListData.setLastIP(getDevicesData.get(i).LastIp);
            deviceListData.setDeviceState(getDevicesData.get(i).DeviceState);
            DatabaseController.getInstance().insertRecordToDB(deviceListData);
        }
        initRecord();
    }

    @Override
    public void onFaildevice(String responseMessage) {
        // A failed fetch also empties the table, so the empty view is shown.
        DatabaseController.getInstance().clearData();
        initRecord();
    }

    @Override
    public void onSuccessdeviceAction(String msg, int deviceStatus, String deviceName, String user, String ip, String location, String CompanyName, int action, int positionapi) {
        Utils.dialogButton(getActivity(), msg, action);
        if(action == 4){
            deviceAdapter.removeItem(this.position);

        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFaildeviceAction(String responseMessage) {
        // The failure message is shown with -1 as the action.
        Utils.dialogButton(getActivity(),responseMessage,-1);
        deviceAdapter.notifyDataSetChanged();
    }

    public void closeFragment() {
         try{
        // commitAllowingStateLoss lets the removal go through even after the activity state has
        // been saved. Any exception is only logged.
        getActivity().getSupportFragmentManager().beginTransaction().remove(DeviceFragment.this).commitAllowingStateLoss();
        }catch (Exception ex){
            Log.e(TAG, "Error in closing Device fragment");
        }

    }

    private void enableSwipeToDeleteAndUndo() {
        // The callback is rebuilt on each call, but it is only used the first time, because the
        // helper is created once and then reattached.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(requireActivity()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter index is used against a fresh read of the table, which assumes both
                // are in the same order, as they are when initRecord built the adapter. For
                // example, swiping the third row gives 2, and the dialog gets list.get(2)'s title,
                // host and id.
                final int position = viewHolder.getAdapterPosition();
                try {
                    DeviceFragment.this.position = position;
                    dialog = Utils.ShowProgressDialog(getActivity());
                    List<RemoteDeviceListData> list = DatabaseController.getInstance().findAllDeviceRecords();
                    // The removal's reply comes here, where the swiped row is removed.
                    SettingController.getInstance().setCallbackListener(DeviceFragment.this);

                    Utils.ShowDialogAccount(dialog, getActivity(), list.get(position).getTitle(),
                            list.get(position).getHostName(),
                            list.get(position).getUniqueUserId(),
                            DeviceFragment.this.position);
                } catch (Exception exc) {
                    // Failures such as an index outside the list are logged and not rethrown, so
                    // the swipe leaves no dialog open.
                    Logger.trackError(exc, TAG, "enableSwipeToDeleteAndUndo()", exc.getMessage());
                }
            }
        };

        if (itemTouchhelper == null)
            itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerDevice);
    }

    @Override
    public void onDbUpdate() {
        // The database callback is handled on the UI thread, because getdeviceList touches views
        // and shows a dialog.
        getActivity().runOnUiThread(() -> getdeviceList());
    }

    @Override
    public void onDeleteCallback(Context context) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The alert is only shown when the stored notificationDeleteAlert flag is true.
                if( Utils.fromPrefValue(context,"notificationDeleteAlert", false))
                    showDeleteAlert();
            }
        });

    }

    @Override
    public void onAPIDeleteCallback(Context context) {
        // Redraws from the table without a server fetch.
        initRecord();
    }

    /**
     * Shows the stored notification title and message in a fixed dialog that is 20 pixels narrower
     * than the screen.
     */
    private void showDeleteAlert() {
        try {

            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_notification);
            dialog.setCancelable(false);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Without a window the dialog cannot be sized, so it is never shown.
            if (dialog.getWindow() == null)
                return;
            dialog.getWindow().setLayout(displayMetrics.widthPixels -20, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_body = dialog.findViewById(R.id.tv_body);
            TextView bt_ok = dialog.findViewById(R.id.bt_ok);
            tv_title.setText(Utils.fromPrefValue(requireActivity(), "NotificationTitle", ""));
            tv_body.setText(Utils.fromPrefValue(requireActivity(), "notificationMessage", ""));

            // OK cancels all of the app's notifications and resets the stored notification data.
            // Resetting the flag to false stops onDeleteCallback from showing this alert again,
            // and then the list is redrawn.
            bt_ok.setOnClickListener(v -> {
                NotificationManager notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                Utils.saveToPreferences(requireActivity(), "NotificationCount", 0);
                Utils.saveToPreferences(requireActivity(), "NotificationData", "");
                Utils.saveToPreferences(requireActivity(), "NotificationTitle", "");
                Utils.saveToPreferences(requireActivity(), "notificationMessage", "");
                Utils.saveToPreferences(requireActivity(), "notificationDeleteAlert", false);
                initRecord();
                dialog.dismiss();
            });
            dialog.show();
        }catch (Exception exc) {
            Logger.trackError(exc, TAG, "ShowDialogAccount()", exc.getMessage());
        }
    }
}
