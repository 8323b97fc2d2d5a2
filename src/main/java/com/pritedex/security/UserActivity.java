package com.pritedex.security;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetOSDetailsResponse;
import com.pritedex.controller.CheckUserActiveController;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.DeleteActivityController;
import com.pritedex.controller.PushNotificationController;
import com.pritedex.controller.UserActivityController;
import com.pritedex.fcm.OnClearFromRecentService;
import com.pritedex.pojo.CompanyData;
import com.pritedex.utils.EndPoints;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher and the hub every flow returns to. The Accounts tab lists the stored accounts with
 * their current codes (a tap copies the code, a long press offers delete), the Devices tab hosts
 * the devices list, the add button scans an activation QR code and the menu opens About, the
 * BioSign scan and the security checkup. On start it checks the device for root and asks the
 * server for the app and OS versions and the face licence, and for each of the app's own accounts
 * whether its user is still active and its company's name, logo and key.
 */
public class UserActivity extends AppCompatActivity implements UserActivityController.OSCallbackListener, DeleteActivityController.DeleteCallbackListener {
    private static final String TAG = UserActivity.class.getSimpleName();
    /**
     * True while the user works from the dashboard: the flows started from it return to it when
     * they end, and reset this.
     */
    public static boolean isUserIn = false;

    private View layoutOtp, mainContainer;
    private ListView listView;
    private TokenAdapter adapter;
    private String deactivatingUserId;
    /**
     * Redraws the rows every second, so that each shows the code of the current period.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            listView.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_layout);
        initView();
        UserActivityController.getInstance().setCallbackListener(this);
        Utils.checkRoot(this);
        dashboardCalls();
        // Resets the app lock when the user swipes the app away.
        if (!OnClearFromRecentService.running)
            startService(new Intent(this, OnClearFromRecentService.class));
    }

    private void initView() {
        layoutOtp = findViewById(R.id.layout_otp);
        mainContainer = findViewById(R.id.main_container);
        listView = findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.textViewAccountNotFound));
        adapter = new TokenAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> copyCode(adapter.getItem(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            showTokenMenu(view, position);
            return true;
        });
        findViewById(R.id.image_add).setOnClickListener(v -> addAccount());
        ((TabLayout) findViewById(R.id.tabs)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                    showAccounts();
                else
                    showDevices();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Versions and face licence come from EndPoints.prod_url; each of the app's own accounts
     * (label fields [4] user id and [5] host) is checked at its host.
     */
    private void dashboardCalls() {
        RetrofitInstance.getInstance().createRetrofitInstance(EndPoints.prod_url);
        UserActivityController.getInstance().getOSDetails(this);
        UserActivityController.getInstance().getFaceDetailsRequest(this);
        TokenPersistence tokens = new TokenPersistence(this);
        for (int i = 0; i < tokens.length(); i++) {
            String[] fields = tokens.get(i).getLabel().split("\\|");
            if (fields.length > 5) {
                RetrofitInstance.getInstance().createRetrofitInstance(fields[5]);
                CheckUserActiveController.getInstance().checkUserActiveApi(fields[4], fields[5]);
                companyCall(fields);
            }
        }
    }

    /**
     * The company's name, logo and key for the account (label fields [4] user id and [5] host),
     * from the host that RetrofitInstance points at.
     */
    private void companyCall(String[] fields) {
        PushNotificationController.getInstance().getCompanyImageapi(this, null, "" + Utils.generateRandomNumber(99999, 199),
                false, fields[4], "", "", 0, fields[5]);
    }

    /**
     * Back on the dashboard (from a scan): an account added since, whose company has no key yet,
     * gets its company's details.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        TokenPersistence tokens = new TokenPersistence(this);
        for (int i = 0; i < tokens.length(); i++) {
            String[] fields = tokens.get(i).getLabel().split("\\|");
            if (fields.length <= 5)
                continue;
            List<CompanyData> company = DatabaseController.getInstance().findCompanyDeviceRecords(fields[4]);
            if (company.isEmpty() || company.get(0).getCompanyPublicKey() == null) {
                RetrofitInstance.getInstance().createRetrofitInstance(fields[5]);
                companyCall(fields);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserIn = true;
        DeleteActivityController.getInstance().setCallbackListener(this);
        refreshAccounts();
        listView.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        listView.removeCallbacks(tick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_about) {
            startActivity(new Intent(this, Passcode.class));
            return true;
        }
        if (item.getItemId() == R.id.ll_bio_sign) {
            startActivity(new Intent(this, LivePreviewActivity.class).putExtra("type", "BioSign"));
            return true;
        }
        if (item.getItemId() == R.id.ll_security_checkup) {
            startActivity(new Intent(this, SecurityCheckupActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showAccounts() {
        layoutOtp.setVisibility(View.VISIBLE);
        mainContainer.setVisibility(View.GONE);
        Fragment devices = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (devices != null)
            getSupportFragmentManager().beginTransaction().remove(devices).commit();
        // The devices list took the deletion callbacks while it was shown.
        DeleteActivityController.getInstance().setCallbackListener(this);
        refreshAccounts();
    }

    private void showDevices() {
        layoutOtp.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new DeviceFragment()).commit();
    }

    private void addAccount() {
        startActivity(new Intent(this, LivePreviewActivity.class).putExtra("type", "Barcode"));
    }

    private void refreshAccounts() {
        TokenPersistence tokens = new TokenPersistence(this);
        adapter.clear();
        for (int i = 0; i < tokens.length(); i++)
            adapter.add(tokens.get(i));
    }

    private void copyCode(Token token) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(token.getLabel(), token.generateCodes().getCurrentCode()));
        Logger.toast(this, getString(R.string.code_copied));
    }

    private void showTokenMenu(View row, int position) {
        PopupMenu menu = new PopupMenu(this, row);
        menu.getMenuInflater().inflate(R.menu.token, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.are_you_sure_delete)
                    .setPositiveButton(R.string.yes, (dialog, which) -> deleteAccount(position))
                    .setNegativeButton(R.string.no, null)
                    .show();
            return true;
        });
        menu.show();
    }

    /**
     * The app's own accounts are deactivated at their host first, and onSuccessDeactivate removes
     * them here; other accounts exist only here and go at once.
     */
    private void deleteAccount(int position) {
        String[] fields = adapter.getItem(position).getLabel().split("\\|");
        if (fields.length <= 5) {
            new TokenPersistence(this).delete(position);
            refreshAccounts();
            return;
        }
        deactivatingUserId = fields[4];
        Dialog dialog = Utils.ShowProgressDialog(this);
        dialog.show();
        RetrofitInstance.getInstance().createRetrofitInstance(fields[5]);
        UserActivityController.getInstance().getDeactivateUser(dialog, fields[4], Utils.getDeviceUUid(this));
    }

    @Override
    public void onSuccessOS(GetOSDetailsResponse osDetailsResponse) {
    }

    @Override
    public void onFailOS(String osDetailsResponse) {
        Logger.debug(TAG, osDetailsResponse);
    }

    @Override
    public void onFaceSettingReceived(String response) {
    }

    @Override
    public void onFaceSettingFail(String s) {
        Logger.debug(TAG, s);
    }

    @Override
    public void onSuccessDeactivate() {
        // Removes the token, company and devices, then calls onAPIDeleteCallback.
        Utils.deleteAccountUserApi(deactivatingUserId);
    }

    @Override
    public void onFailDeactivate(String s) {
        Logger.toast(this, s);
    }

    @Override
    public void onDeleteCallback(Context context) {
        runOnUiThread(this::refreshAccounts);
    }

    @Override
    public void onAPIDeleteCallback(Context context) {
        runOnUiThread(this::refreshAccounts);
    }

    /**
     * A row: the company logo stored for the account (the default one when there is none), the
     * label's first field and the current code.
     */
    private class TokenAdapter extends ArrayAdapter<Token> {
        TokenAdapter() {
            super(UserActivity.this, R.layout.token);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null)
                view = getLayoutInflater().inflate(R.layout.token, parent, false);
            Token token = getItem(position);
            String[] fields = token.getLabel().split("\\|");
            List<CompanyData> company = fields.length > 4
                    ? DatabaseController.getInstance().findCompanyDeviceRecords(fields[4]) : new ArrayList<>();
            ImageView image = view.findViewById(R.id.image);
            if (company.isEmpty() || company.get(0).getCompanyImage() == null) {
                image.setImageResource(R.drawable.ic_defalt_icon);
            } else {
                byte[] logo = Base64.decode(company.get(0).getCompanyImage(), Base64.DEFAULT);
                image.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));
            }
            ((TextView) view.findViewById(R.id.label)).setText(fields[0]);
            ((TextView) view.findViewById(R.id.code)).setText(token.generateCodes().getCurrentCode());
            return view;
        }
    }
}
