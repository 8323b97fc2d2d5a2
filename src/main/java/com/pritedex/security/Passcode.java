/*
 * Shows a screen with a title and a back arrow that closes it. onCreate finds the views first,
 * then sets the title from the about string and attaches the back listener, because both later
 * steps use the views found in initView.
 */
package com.pritedex.security;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Passcode extends AppCompatActivity {
    private TextView tvTitle;
    private ImageView img_ic_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passcode);

        initView();
        updateUI();
        setClickListeners();
    }

    private void setClickListeners() {
        img_ic_back.setOnClickListener(view -> finish());
    }

    private void updateUI() {
        tvTitle.setText(getResources().getString(R.string.about));
    }


    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        img_ic_back = (ImageView) findViewById(R.id.img_ic_back);
    }


}
