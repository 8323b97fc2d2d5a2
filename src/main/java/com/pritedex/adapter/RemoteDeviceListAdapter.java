package com.pritedex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetDevicesData;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.SettingController;
import com.pritedex.pojo.RemoteDeviceListData;
import com.pritedex.security.R;
import com.pritedex.security.ScanActivity;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

import java.util.List;

/**
 * Lists the remote devices of the user and sends lock, unlock and status requests for them. The
 * adapter is its own SettingController callback, so each request result comes back here and
 * triggers a rebind.
 */
public class RemoteDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SettingController.SettingCallbackListener {
    /**
     * -1 means no row is expanded.
     */
    private int mExpandedPosition = -1;
    private List<RemoteDeviceListData> mlist;
    private final Context context;
    private Dialog dialog;
    /**
     * The action code for the next bind. 3 fills the status views from each list item. Any other
     * value switches to the branch driven by mdeviceStatus and showDialog. The click handlers pass
     * 1 for lock and 2 for unlock, onSuccessdeviceAction treats 4 as removal, and
     * onFaildeviceAction resets it to 0.
     */
    private int maction;
    private String mMsg = "";
    /**
     * The status used by the single-device card and by the multi-row branch when maction is not 3.
     * It is one value for the whole adapter, taken from the first item and then overwritten by
     * each action callback.
     */
    private int mdeviceStatus;
    private final SettingController.SettingCallbackListener mCallback;
    private final OnClickListener listener;
    /**
     * Set true only by lock and unlock taps, and cleared by refresh() or once the single card has
     * shown the result dialog. While it is true and maction is not 3, a rebind shows the new state.
     */
    private boolean showDialog;
    private static final String TAG = "RemoteDeviceListAdapter";
    private FragmentManager fragmentManager;
    public static final String NOTIFICATION_REMOTE_BROADCAST_ACTION = "com.action.notification.update.remote";


    public RemoteDeviceListAdapter(Context context, List<RemoteDeviceListData> dataList, Dialog dialog, OnClickListener listener) {
        this.context = context;
        mlist = dataList;
        this.listener = listener;
        this.dialog = dialog;
        // Kept as a field so the click lambdas can register this adapter with the
        // SettingController singleton.
        this.mCallback = this;
        if (context != null) {
            // The context must be a FragmentActivity, otherwise this cast throws. A null context
            // skips it and leaves fragmentManager null.
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        // An empty list leaves mdeviceStatus at 0 until an action callback sets it.
        if (mlist.size() > 0) {
            mdeviceStatus = mlist.get(0).getDeviceStatus();
        }
    }

    @Override
    public void onSuccessdevice(List<GetDevicesData> getDevicesData) {
        // Only the database is rewritten here. mlist keeps its old contents, so the rows change
        // only once new data is passed to refresh(). Existing rows are cleared before the insert
        // loop, so a failed or empty response leaves no old devices stored.
        DatabaseController.getInstance().clearData();
        for (int i = 0; i < getDevicesData.size(); i++) {
            RemoteDeviceListData remoteDeviceListData = new RemoteDeviceListData();
            remoteDeviceListData.setTitle(getDevicesData.get(i).machineName);
            remoteDeviceListData.setDeviceId(getDevicesData.get(i).deviceID);
            remoteDeviceListData.setUniqueUserId(getDevicesData.get(i).uniqueUserID);
            remoteDeviceListData.setHostName(getDevicesData.get(i).hostName);
            remoteDeviceListData.setCompanyName(getDevicesData.get(i).CompanyName);
            remoteDeviceListData.setIp(getDevicesData.get(i).ip);
            remoteDeviceListData.setLocation(getDevicesData.get(i).location);
            remoteDeviceListData.setUser(getDevicesData.get(i).user);
            remoteDeviceListData.setDeviceStatus(getDevicesData.get(i).DeviceStatus);
            remoteDeviceListData.setLastIP(getDevicesData.get(i).LastIp);
            remoteDeviceListData.setDeviceState(getDevicesData.get(i).DeviceState);
            DatabaseController.getInstance().insertRecordToDB(remoteDeviceListData);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFaildevice(String msg) {
        // A failed device fetch empties the stored devices as well.
        DatabaseController.getInstance().clearData();
        notifyDataSetChanged();
        Log.d(TAG, msg);
    }

    @Override
    public void onSuccessdeviceAction(String msg, int status, String machineName, String user, String ip, String location, String companyName, int action, int position) {
        maction = action;
        mdeviceStatus = status;
        mMsg = msg;
        // action 4 removes the device from the list
        if (action == 4) {
            removeItem(position);
        } else {
            DatabaseController.getInstance().updateDeviceStatus(machineName, user, String.valueOf(status));
            if (position >= 0 && position < mlist.size()) {
                mlist.get(position).setDeviceStatus(status);
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public void onFaildeviceAction(String msg) {
        // With maction 0, the next bind takes the non-3 branch, where status 0 matches neither
        // case, so the rows keep whatever texts and buttons they already showed.
        maction = 0;
        mdeviceStatus = 0;
        Utils.dialogButton(context, msg, -1);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView device_name, tv_device_name, tv_user, tv_ip, tv_location, tv_status, tv_company_name, tv_no_devices;
        Button btnUnlock, btnLock, btnScanQR, btnOffline;
        ImageButton image_refresh;
        LinearLayout llStatus, ll_single;
        RelativeLayout llDevicename;
        ImageView imageArrow;

        public MyViewHolder(View v) {
            super(v);
            device_name = v.findViewById(R.id.device_name);
            btnUnlock = v.findViewById(R.id.btn_unlock);
            btnLock = v.findViewById(R.id.btn_lock);
            btnScanQR = v.findViewById(R.id.btn_scan_qr);
            llStatus = v.findViewById(R.id.ll_status);
            llDevicename = v.findViewById(R.id.ll_device_name);
            imageArrow = v.findViewById(R.id.arrow_icon);
            tv_device_name = v.findViewById(R.id.tv_device_name);
            tv_user = v.findViewById(R.id.tv_user);
            tv_ip = v.findViewById(R.id.tv_ip);
            tv_location = v.findViewById(R.id.tv_location);
            tv_status = v.findViewById(R.id.tv_status);
            tv_company_name = v.findViewById(R.id.tv_company_name);
            btnOffline = v.findViewById(R.id.btn_offline);
            image_refresh = v.findViewById(R.id.image_refresh);
            tv_no_devices = v.findViewById(R.id.tv_no_devices);
        }
    }

    public class MyViewHolderSingle extends RecyclerView.ViewHolder {
        Button btnUnlock_single, btnLock_single, btnScanQR_single, btn_offline_single, btn_delete;
        TextView tv_device_name_single, tv_user_single, tv_ip_single, tv_location_single, tv_status_single, tv_company_name_single;
        LinearLayout ll_single, relative_bottom_single;
        ImageButton image_refresh_single;

        public MyViewHolderSingle(View v) {
            super(v);
            btnUnlock_single = v.findViewById(R.id.btn_unlock_single);
            btnLock_single = v.findViewById(R.id.btn_lock_single);
            btnScanQR_single = v.findViewById(R.id.btn_scan_qr_single);
            tv_device_name_single = v.findViewById(R.id.tv_device_name_single);
            tv_user_single = v.findViewById(R.id.tv_user_single);
            tv_ip_single = v.findViewById(R.id.tv_ip_single);
            tv_location_single = v.findViewById(R.id.tv_location_single);
            tv_status_single = v.findViewById(R.id.tv_status_single);
            tv_company_name_single = v.findViewById(R.id.tv_company_name_single);
            ll_single = v.findViewById(R.id.ll_single);
            relative_bottom_single = v.findViewById(R.id.relative_bottom_single);
            btn_offline_single = v.findViewById(R.id.btn_offline_single);
            image_refresh_single = v.findViewById(R.id.image_refresh_single);
            btn_delete = v.findViewById(R.id.btn_delete);
        }
    }

    // 1: multi-device row layout, 2: single-device layout
    @Override
    public int getItemViewType(int position) {
        // The view type depends on the size of the whole list, not on the position, so every row
        // shares one layout: two or more devices use the expandable rows (1), while zero or one
        // device uses the single-device card (2). When the size crosses between 1 and 2, every
        // holder is recreated in the other layout.
        if (mlist.size() > 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The adapter keeps the passed list itself, not a copy, so removeItem() changes the caller's
     * list. maction 3 makes the bind show each item's own status, and clearing showDialog keeps
     * the result dialog from reappearing.
     */
    public void refresh(List<RemoteDeviceListData> remoteDeviceListData) {
        mlist = remoteDeviceListData;
        if (mlist.size() > 0) {
            mdeviceStatus = mlist.get(0).getDeviceStatus();
        }
        showDialog = false;
        maction = 3;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list instance the adapter binds from.
     */
    public List<RemoteDeviceListData> getData() {
        return mlist;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                maction = 3;
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.option_row_remote, parent, false);
                viewHolder = new MyViewHolder(v);
                break;
            case 2:
                maction = 3;
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.option_single_remote, parent, false);
                viewHolder = new MyViewHolderSingle(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is logged, and the row stays as far as it was bound.
        try {
            if (getItemViewType(position) == 1) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.device_name.setText(mlist.get(position).getTitle());
                if (position == mExpandedPosition) {
                    viewHolder.llStatus.setVisibility(View.VISIBLE);
                    viewHolder.imageArrow.setImageResource(R.drawable.ic_action_up);
                } else {
                    viewHolder.imageArrow.setImageResource(R.drawable.ic_action_down);
                    viewHolder.llStatus.setVisibility(View.GONE);
                }
                if (maction == 3) {
                    // The name comes from SettingController, not from this item. Every expanded
                    // row shows the title last stored by an arrow tap.
                    viewHolder.tv_device_name.setText(SettingController.getInstance().getDeviceName());
                    viewHolder.tv_user.setText(mlist.get(position).getUser());
                    viewHolder.tv_ip.setText(mlist.get(position).getIp());
                    viewHolder.tv_location.setText(mlist.get(position).getLocation());
                    viewHolder.tv_company_name.setText(mlist.get(position).getCompanyName());
                    // Status codes mapped by the strings: 2 unlocked, 1 locked, 0 offline, 5
                    // online, 6 shutdown. Any other code leaves the status views as the recycled
                    // holder had them.
                    if (mlist.get(position).getDeviceStatus() == 2) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.un_locked));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.btn_approve));
                        viewHolder.btnLock.setVisibility(View.VISIBLE);
                        viewHolder.btnUnlock.setVisibility(View.GONE);
                        viewHolder.btnOffline.setVisibility(View.GONE);
                    } else if (mlist.get(position).getDeviceStatus() == 1) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.locked));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.read));
                        viewHolder.btnUnlock.setVisibility(View.VISIBLE);
                        viewHolder.btnLock.setVisibility(View.GONE);
                        viewHolder.btnOffline.setVisibility(View.GONE);
                    } else if (mlist.get(position).getDeviceStatus() == 0) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.offline));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.black));
                        viewHolder.btnLock.setVisibility(View.GONE);
                        viewHolder.btnUnlock.setVisibility(View.GONE);
                        viewHolder.btnOffline.setVisibility(View.GONE);
                        // Offline, online and shutdown all hide every action button, so no lock or
                        // unlock request can start from these states.
                        viewHolder.btnOffline.setEnabled(false);
                    } else if (mlist.get(position).getDeviceStatus() == 5) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.online));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.black));
                        viewHolder.btnLock.setVisibility(View.GONE);
                        viewHolder.btnUnlock.setVisibility(View.GONE);
                        viewHolder.btnOffline.setVisibility(View.GONE);
                        viewHolder.btnOffline.setEnabled(false);
                    } else if (mlist.get(position).getDeviceStatus() == 6) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.shutdown));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.black));
                        viewHolder.btnLock.setVisibility(View.GONE);
                        viewHolder.btnUnlock.setVisibility(View.GONE);
                        viewHolder.btnOffline.setVisibility(View.GONE);
                        viewHolder.btnOffline.setEnabled(false);
                    }
                } else {
                    // This branch applies only after a lock or unlock tap, and it uses the
                    // adapter-wide status from the last callback rather than this item's status.
                    if (mdeviceStatus == 2 && showDialog) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.un_locked));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.btn_approve));
                        viewHolder.tv_device_name.setText(SettingController.getInstance().getDeviceName());
                        viewHolder.tv_user.setText(mlist.get(position).getUser());
                        viewHolder.tv_ip.setText(mlist.get(position).getIp());
                        viewHolder.tv_location.setText(mlist.get(position).getLocation());
                        viewHolder.tv_company_name.setText(mlist.get(position).getCompanyName());
                        viewHolder.btnLock.setVisibility(View.VISIBLE);
                        viewHolder.btnUnlock.setVisibility(View.GONE);
                    } else if (mdeviceStatus == 1 && showDialog) {
                        viewHolder.tv_status.setText(context.getResources().getString(R.string.locked));
                        viewHolder.tv_status.setTextColor(context.getColor(R.color.read));
                        viewHolder.tv_device_name.setText(SettingController.getInstance().getDeviceName());
                        viewHolder.tv_user.setText(mlist.get(position).getUser());
                        viewHolder.tv_ip.setText(mlist.get(position).getIp());
                        viewHolder.tv_location.setText(mlist.get(position).getLocation());
                        viewHolder.tv_company_name.setText(mlist.get(position).getCompanyName());
                        viewHolder.btnUnlock.setVisibility(View.VISIBLE);
                        viewHolder.btnLock.setVisibility(View.GONE);
                    }
                }
                // The lambdas capture the position at bind time. removeItem() calls
                // notifyDataSetChanged so that every row is rebound and these captured positions
                // match the list again.
                viewHolder.imageArrow.setOnClickListener(view -> {
                    mlist.get(position).getTitle();
                    SettingController.getInstance().setDeviceName(mlist.get(position).getTitle());
                    if (viewHolder.llStatus.getVisibility() == View.VISIBLE) {
                        viewHolder.imageArrow.setImageResource(R.drawable.ic_action_down);
                        viewHolder.llStatus.setVisibility(View.GONE);
                        mExpandedPosition = -1;
                    } else {
                        // Rebinding the previously expanded row collapses it, because only
                        // mExpandedPosition is drawn open.
                        if (mExpandedPosition >= 0) {
                            notifyItemChanged(mExpandedPosition);
                        }
                        // The adapter position is stored, so the highlight follows the holder even
                        // if the list shifted since this bind.
                        mExpandedPosition = holder.getAdapterPosition();
                        notifyItemChanged(mExpandedPosition);
                        SettingController.getInstance().init(context);
                        // Registering this adapter on the shared controller routes the result of
                        // the following request to onSuccessdeviceAction or onFaildeviceAction.
                        SettingController.getInstance().setCallbackListener(mCallback);
                        String uniqueUserID = mlist.get(position).getUniqueUserId();
                        String machineName1 = mlist.get(position).getTitle();
                        String hostName = mlist.get(position).getHostName();
                        maction = 3;
                        dialog.show();
                        SettingController.getInstance().init(context);
                        SettingController.getInstance().setCallbackListener(mCallback);
                        // The Retrofit base URL is rebuilt per request from the stored host value
                        // plus this device's host name, so each device's action goes to its own
                        // host.
                        RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
                        // maction is 3 here, so expanding a row requests the current status of
                        // that device. Passing the position lets an action-4 result remove this
                        // row.
                        SettingController.getInstance().getDeviceActionApi(dialog, maction, uniqueUserID, machineName1, position);
                    }
                });
                viewHolder.btnLock.setOnClickListener(view -> {
                    String uniqueUserID = mlist.get(position).getUniqueUserId();
                    String machineName = mlist.get(position).getTitle();
                    String hostName = mlist.get(position).getHostName();
                    dialog.show();
                    // Set before the request so that the rebind after the result shows the new
                    // state.
                    showDialog = true;
                    SettingController.getInstance().init(context);
                    SettingController.getInstance().setCallbackListener(mCallback);
                    RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
                    SettingController.getInstance().getDeviceActionApi(dialog, 1, uniqueUserID, machineName, position);
                });
                viewHolder.btnUnlock.setOnClickListener(view -> {
                    String uniqueUserID = mlist.get(position).getUniqueUserId();
                    String machineName = mlist.get(position).getTitle();
                    String hostName = mlist.get(position).getHostName();
                    dialog.show();
                    showDialog = true;
                    SettingController.getInstance().init(context);
                    SettingController.getInstance().setCallbackListener(mCallback);
                    RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
                    SettingController.getInstance().getDeviceActionApi(dialog, 2, uniqueUserID, machineName, position);
                });
                viewHolder.btnScanQR.setOnClickListener(view -> {
                    String mMachineName = mlist.get(position).getTitle();
                    String UniqueUserId = mlist.get(position).getUniqueUserId();
                    scanQR(mMachineName, UniqueUserId);

                });
            } else {
                // In this layout the list holds at most one item, so position and index 0 refer to
                // the same device.
                MyViewHolderSingle myViewHolderSingle = (MyViewHolderSingle) holder;
                myViewHolderSingle.ll_single.setVisibility(View.VISIBLE);
                myViewHolderSingle.relative_bottom_single.setVisibility(View.VISIBLE);
                if (maction == 3) {
                    myViewHolderSingle.tv_device_name_single.setText(mlist.get(position).getTitle());
                    myViewHolderSingle.tv_user_single.setText(mlist.get(0).getUser());
                    myViewHolderSingle.tv_ip_single.setText(mlist.get(0).getIp());
                    myViewHolderSingle.tv_location_single.setText(mlist.get(0).getLocation());
                    myViewHolderSingle.tv_company_name_single.setText(mlist.get(0).getCompanyName());
                    // The card reads mdeviceStatus, not the item's own status. Both start equal in
                    // the constructor, but only mdeviceStatus is updated by action results.
                    if (mdeviceStatus == 2) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.un_locked));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.btn_approve));
                        myViewHolderSingle.btnLock_single.setVisibility(View.VISIBLE);
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setVisibility(View.GONE);
                    } else if (mdeviceStatus == 1) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.locked));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.read));
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.VISIBLE);
                        myViewHolderSingle.btnLock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setVisibility(View.GONE);
                    } else if (mdeviceStatus == 0) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.offline));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.black));
                        myViewHolderSingle.btnLock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setEnabled(false);
                    } else if (mdeviceStatus == 5) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.online));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.black));
                        myViewHolderSingle.btnLock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setEnabled(false);
                    } else if (mdeviceStatus == 6) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.shutdown));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.black));
                        myViewHolderSingle.btnLock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setVisibility(View.GONE);
                        myViewHolderSingle.btn_offline_single.setEnabled(false);
                    }
                } else {
                    if (mdeviceStatus == 2 && showDialog) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.un_locked));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.btn_approve));
                        myViewHolderSingle.tv_device_name_single.setText(mlist.get(position).getTitle());
                        myViewHolderSingle.btnLock_single.setVisibility(View.VISIBLE);
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.GONE);
                        // The result dialog is opened from inside bind, using the message and
                        // action stored by onSuccessdeviceAction.
                        Utils.dialogButton(context, mMsg, maction);
                        showDialog = false;
                    } else if (mdeviceStatus == 1 && showDialog) {
                        myViewHolderSingle.tv_status_single.setText(context.getResources().getString(R.string.locked));
                        myViewHolderSingle.tv_status_single.setTextColor(context.getColor(R.color.read));
                        myViewHolderSingle.tv_device_name_single.setText(mlist.get(position).getTitle());
                        myViewHolderSingle.btnUnlock_single.setVisibility(View.VISIBLE);
                        myViewHolderSingle.btnLock_single.setVisibility(View.GONE);
                        Utils.dialogButton(context, mMsg, maction);
                        showDialog = false;
                    }
                }
                myViewHolderSingle.btnLock_single.setOnClickListener(view -> {
                    String uniqueUserID = mlist.get(position).getUniqueUserId();
                    String machineName = mlist.get(position).getTitle();
                    String hostName = mlist.get(position).getHostName();
                    dialog.show();
                    showDialog = true;
                    SettingController.getInstance().init(context);
                    SettingController.getInstance().setCallbackListener(mCallback);
                    RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
                    // -1 is passed as the position because the single card has no row to remove.
                    SettingController.getInstance().getDeviceActionApi(dialog, 1, uniqueUserID, machineName, -1);
                });
                myViewHolderSingle.btnUnlock_single.setOnClickListener(view -> {
                    String uniqueUserID = mlist.get(position).getUniqueUserId();
                    String machineName = mlist.get(position).getTitle();
                    String hostName = mlist.get(position).getHostName();
                    dialog.show();
                    showDialog = true;
                    SettingController.getInstance().init(context);
                    SettingController.getInstance().setCallbackListener(mCallback);
                    RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
                    SettingController.getInstance().getDeviceActionApi(dialog, 2, uniqueUserID, machineName, -1);
                });
                myViewHolderSingle.btnScanQR_single.setOnClickListener(view -> {
                    String mMachineName = mlist.get(position).getTitle();
                    String UniqueUserId = mlist.get(position).getUniqueUserId();
                    scanQR(mMachineName, UniqueUserId);

                });
                myViewHolderSingle.image_refresh_single.setOnClickListener(view -> {
                    // Refresh requests status (action 3), and the same value makes the following
                    // bind fill the card from the list.
                    maction = 3;
                    String uniqueUserID = mlist.get(0).getUniqueUserId();
                    String machineName = mlist.get(0).getTitle();
                    String hostName = mlist.get(0).getHostName();
                    dialog.show();
                    SettingController.getInstance().init(context);
                    SettingController.getInstance().setCallbackListener(mCallback);
                    RetrofitInstance.getInstance().createRetrofitInstance(SettingController.getInstance().getHostValue() + hostName);
                    SettingController.getInstance().getDeviceActionApi(dialog, maction, uniqueUserID, machineName, -1);
                });
                myViewHolderSingle.btn_delete.setOnClickListener(view -> {
                    SettingController.getInstance().init(context);
                    SettingController.getInstance().setCallbackListener(mCallback);
                    // The shared dialog field is replaced here, so later taps show this progress
                    // dialog instead of the one passed to the constructor.
                    dialog = Utils.ShowProgressDialog(context);
                    Utils.ShowDialogAccount(dialog, context, mlist.get(0).getTitle(), mlist.get(0).getHostName(), mlist.get(0).getUniqueUserId(), 0);
                });

            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onBindViewHolder()", e.getMessage());
        }
    }

    private void scanQR(String machineName, String uniqueUserId) {
        try {
            // The scanner starts only when the device is online; otherwise a network error toast
            // is shown.
            if (Utils.isConnectingToInternet(context)) {
                Intent cameraintent = new Intent(context, ScanActivity.class);
                // ScanActivity reads these extra keys, so their names must stay the same.
                cameraintent.putExtra("type", "BarcodeQR");
                cameraintent.putExtra("machineName", machineName);
                cameraintent.putExtra("uniqueUserID", uniqueUserId);
                context.startActivity(cameraintent);
            } else {
                Logger.toast(context, context.getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "scanQR()", e.getMessage());
        }

    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public interface OnClickListener {
        void onClickListener(int position);
    }

    /**
     * Removes from the list the adapter was given; an index outside the list makes List.remove
     * throw. The full refresh after notifyItemRemoved rebinds the rows so their click handlers
     * capture the shifted positions.
     */
    public void removeItem(int position) {
        mlist.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
