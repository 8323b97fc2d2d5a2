/*
 * Shows one device's status from the PushDeviceData passed as the deviceData extra: title, user,
 * IP, company, user type, state, server time and a location line built from city, state and
 * country. Back is ignored, so OK, which opens UserActivity and finishes, is the way out.
 */
package com.pritedex.security;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritedex.pojo.PushDeviceData;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

public class IdleActivity extends AppCompatActivity {

    public static String TAG = IdleActivity.class.getSimpleName();
    private TextView tvTitle;
    private TextView tvComName;
    private TextView tvUserType;
    private TextView tvUser;
    private TextView tvIp;
    private TextView tvAddress;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tv_device_name;
    private Button btn_ok;
    private TextView tv_Devicestate;

    /**
     * These start empty, but updateUI overwrites them with the device data's values, which may be
     * null.
     */
    private String city = "";
    private String state = "";
    private String country = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, and the screen stays partly filled. A throw
        // in updateUI also skips setClickListener, which leaves OK with no listener.
        try {
            setContentView(R.layout.idle_activity);
            initView();
            updateUI();
            setClickListener();
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onCreate()", e.getMessage());
        }
    }

    private void setClickListener() {
        btn_ok.setOnClickListener(view -> {
            startActivity(new Intent(IdleActivity.this ,UserActivity.class));
            finish();
        });
    }

    private void updateUI() {
        // A missing extra gives null here, and the getTitle call below then throws into onCreate's
        // catch.
        PushDeviceData deviceData = (PushDeviceData) getIntent().getSerializableExtra("deviceData");
        tvTitle.setText(getResources().getText(R.string.device_status_cap));

        // Null fields leave the layout's own text in place rather than clearing it.
        if (deviceData.getTitle() != null) {
            tv_device_name.setText(deviceData.getTitle());
        }
        if (deviceData.getUser() != null) {
            tvUser.setText(deviceData.getUser());
        }
        if (deviceData.getIp() != null) {
            tvIp.setText(deviceData.getIp());
        }
        if (deviceData.getCompanyName() != null) {
            tvComName.setText(deviceData.getCompanyName());
        }
        if (deviceData.getUserType() != null) {
            tvUserType.setText(deviceData.getUserType());
        }
        if (deviceData.getDeviceState() != null) {
            tv_Devicestate.setText(deviceData.getDeviceState());
        }
        // Utils.setServerTime takes the device data's timestamp and fills both the date and time
        // views from it.
        Utils.setServerTime(deviceData.getTimeStamp(), tvDate, tvTime);
        StringBuffer location = new StringBuffer();
        // These values are not checked for null. Depending on how the && conditions below
        // short-circuit, a null part can make a trim call throw into onCreate's catch, leaving the
        // address unset.
        city = deviceData.getCity();
        state = deviceData.getState();
        country = deviceData.getCountry();
        // With A, B and C set the address is "A, B, C". With an empty country it is "A, B", and
        // with an empty state it is "A, C"; otherwise it stays empty. Every branch trims,
        // so a part made only of spaces counts as empty.
        if (!city.trim().isEmpty() && !state.trim().isEmpty() && !country.trim().isEmpty()) {
            location.append(city).append(", ").append(state).append(", ").append(country);
        } else if (country.trim().isEmpty() && !city.trim().isEmpty() && !state.trim().isEmpty()) {
            location.append(city).append(", ").append(state);
        } else if (!country.trim().isEmpty() && !city.trim().isEmpty()) {
            location.append(city).append(", ").append(country);
        }
        // setText runs even for an empty location, so the address view's layout text is replaced,
        // unlike the null-guarded fields above.
        tvAddress.setText(location.toString());
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvComName = findViewById(R.id.tv_com_name);
        tvUserType = findViewById(R.id.tv_user_type);
        tvUser = findViewById(R.id.tv_user);
        tvIp = findViewById(R.id.tv_ip_address);
        tvAddress = findViewById(R.id.tv_address);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);
        tv_device_name = findViewById(R.id.tv_device_name);
        btn_ok = findViewById(R.id.btn_ok);
        tv_Devicestate =findViewById(R.id.tv_state);
    }

    /**
     * Back is ignored, so OK is the only control on this screen that leaves it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
