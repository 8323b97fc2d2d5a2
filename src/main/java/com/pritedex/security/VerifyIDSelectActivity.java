/*
 * A screen with two cards, and tapping either one opens IdScanActivityBlink and then closes this
 * screen.
 */
package com.pritedex.security;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class VerifyIDSelectActivity extends AppCompatActivity {
    private static final String TAG = VerifyIDSelectActivity.class.getSimpleName();
    private CardView scan_id_layout, scan_face_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, or findViewById finds no cards, and initView
        // must run before setClickListeners, which calls methods on the fields it fills.
        setContentView(R.layout.activity_photo_launcher);
        initView();
        setClickListeners();
    }

    private void initView() {
        scan_id_layout = findViewById(R.id.cardView_driver);
        scan_face_layout = findViewById(R.id.cardView_passport);
    }

    private void setClickListeners() {
        scan_id_layout.setOnClickListener(view -> {
            launchIdScanActivity();
        });

        scan_face_layout.setOnClickListener(view -> {
            launchIdScanActivity();
        });
    }

    private void launchIdScanActivity() {
        Intent intent = new Intent();
        intent.setClass(VerifyIDSelectActivity.this, IdScanActivityBlink.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back in the scan screen does
        // not return here.
        finish();
    }

}
