package com.pritedex.security;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.controller.QRUrlScanController;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

import org.json.JSONObject;

import java.util.List;

/**
 * Adds the account of a scanned activation QR code (extra "Url", from LivePreviewActivity's
 * Barcode scan). The code holds the activation call's address relative to the app's server:
 * {host name}/ActivateMobile?Id={activation code}, e.g. acme/ActivateMobile?Id=7Q2K9X. The host name
 * is the company's, which the app reaches at EndPoints.prod_host + host name (as every host name
 * the server gives), and it is kept in the account's label. The controller activates the code
 * there: the otpauth URI it returns becomes a stored token, "IsVerify" (the user must prove their
 * identity first) leads to the ID check, and a failure shows as the controller words it. The
 * screen then closes.
 */
public class QRUrlScanResults extends AppCompatActivity implements QRUrlScanController.QRCallbackListener {
    private static final String TAG = QRUrlScanResults.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri url = Uri.parse(getIntent().getStringExtra("Url"));
        List<String> path = url.getPathSegments();
        String domainValue = path.size() > 1 ? path.get(0) : "";
        // A text that is no address (WIFI:..., mailto:...) has no Id, like any other non-activation text.
        String encodeKey = url.isHierarchical() ? url.getQueryParameter("Id") : null;

        QRUrlScanController.getInstance().init(this);
        QRUrlScanController.getInstance().setCallbackListener(this);
        Dialog dialog = Utils.ShowProgressDialog(this);
        dialog.show();
        RetrofitInstance.getInstance().createRetrofitInstance(domainValue);
        QRUrlScanController.getInstance().getActivateMobileapi(dialog, encodeKey, domainValue);
    }

    @Override
    public void onSuccessQRCodeApi(String data) {
        if (data.equals("IsVerify")) {
            startActivity(new Intent(this, VerifyIDSelectActivity.class));
        } else {
            try {
                TokenPersistence.saveAsync(this, new Token(data));
                Logger.toast(this, getString(R.string.account_added));
            } catch (Token.TokenUriInvalidException e) {
                Logger.trackError(e, TAG, "onSuccessQRCodeApi()", e.getMessage());
                Logger.toast(this, getString(R.string.account_failed));
            }
        }
        finish();
    }

    @Override
    public void onFailQRCodeApi(String errorMsg) {
        Logger.toast(this, errorMsg);
        finish();
    }

    @Override
    public void onSuccessActivateApi(JSONObject jsonObject, String data) {
        // The controller reports activation through onSuccessQRCodeApi only.
    }

    @Override
    public void onFailActivateApi(String errorMsg) {
        onFailQRCodeApi(errorMsg);
    }
}
