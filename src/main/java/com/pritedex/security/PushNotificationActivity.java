package com.pritedex.security;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.controller.PushNotificationController;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

/**
 * Opens a push that FireBaseMessagingService handed over, its fields as extras. A login request
 * (pushType 6) shows who asks from where with approve and deny: approve first asks for the number
 * shown where the user signs in when the push carries numbers ("VisualPushCodes", comma-separated),
 * deny asks why. The answer goes to the push's host through MobileAuthStatus and the app returns to
 * UserActivity. A face login (5) or enrolment (2) goes on to face capture; any other push shows
 * its text.
 */
public class PushNotificationActivity extends AppCompatActivity implements PushNotificationController.pushCallbackListener {

    public static String TAG = PushNotificationActivity.class.getSimpleName();
    /**
     * The host of the push being answered; the face screens send their answers there too.
     */
    public static String hostName;

    private Intent push;
    private boolean approving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            push = getIntent();
            hostName = push.getStringExtra("hostName");
            String pushType = push.getStringExtra("pushType");
            if ("6".equals(pushType)) {
                showRequest();
            } else if ("2".equals(pushType) || "5".equals(pushType)) {
                openFaceCapture();
            } else {
                showMessage();
            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onCreate()", e.getMessage());
        }
    }

    private void showRequest() {
        setContentView(R.layout.push_notification);
        show(R.id.tv_company_name, push.getStringExtra("companyName"));
        show(R.id.tv_title, push.getStringExtra("messageTitle"));
        show(R.id.tv_message, push.getStringExtra("messageBody"));
        show(R.id.tv_user, push.getStringExtra("user"));
        show(R.id.tv_application, push.getStringExtra("applicationName"));
        show(R.id.tv_machine_name, push.getStringExtra("machineName"));
        show(R.id.tv_ip, push.getStringExtra("ip"));
        StringBuilder location = new StringBuilder();
        for (String part : new String[]{push.getStringExtra("city"), push.getStringExtra("state"), push.getStringExtra("country")}) {
            if (part != null && !part.trim().isEmpty())
                location.append(location.length() > 0 ? ", " : "").append(part);
        }
        show(R.id.tv_location, location.toString());
        Utils.setServerTime(push.getStringExtra("timeStamp"), findViewById(R.id.tv_date), findViewById(R.id.tv_time));
        findViewById(R.id.tv_yes).setOnClickListener(v -> approve());
        findViewById(R.id.tv_no).setOnClickListener(v -> askDenyReason());
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void approve() {
        String codes = push.getStringExtra("VisualPushCodes");
        if (codes == null || codes.trim().isEmpty()) {
            sendAnswer(true, 0, "");
            return;
        }
        Dialog dialog = dialog(R.layout.push_notification_visual_push);
        String[] numbers = codes.split(",");
        int[] choices = {R.id.tv_one_app, R.id.tv_two_app, R.id.tv_three_app};
        for (int i = 0; i < choices.length; i++) {
            TextView choice = dialog.findViewById(choices[i]);
            if (i < numbers.length) {
                String number = numbers[i].trim();
                choice.setText(number);
                choice.setOnClickListener(v -> {
                    dialog.dismiss();
                    sendAnswer(true, 0, number);
                });
            } else {
                choice.setVisibility(View.GONE);
            }
        }
        dialog.show();
    }

    /**
     * The reason goes as the denied type: 1 a mistake, 4 not recognised (2 is a deny from the
     * notification, 3 a timeout).
     */
    private void askDenyReason() {
        Dialog dialog = dialog(R.layout.denying_dialog);
        dialog.findViewById(R.id.tv_mistake).setOnClickListener(v -> {
            dialog.dismiss();
            sendAnswer(false, 1, "");
        });
        dialog.findViewById(R.id.tv_fraudulent).setOnClickListener(v -> {
            dialog.dismiss();
            sendAnswer(false, 4, "");
        });
        dialog.show();
    }

    private Dialog dialog(int layout) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }

    private void sendAnswer(boolean approve, int deniedType, String visualPushCode) {
        approving = approve;
        Dialog progress = Utils.ShowProgressDialog(this);
        progress.show();
        PushNotificationController.getInstance().init(this);
        PushNotificationController.getInstance().setCallbackListener(this);
        RetrofitInstance.getInstance().createRetrofitInstance(hostName);
        PushNotificationController.getInstance().getPushNotificationapi(progress, push.getStringExtra("requestId"), approve,
                push.getStringExtra("userId").split(":")[0], push.getStringExtra("pushType"), push.getStringExtra("correlationId"),
                deniedType, push.getStringExtra("applicationName"), push.getStringExtra("machineName"), visualPushCode,
                push.getStringExtra("authFactorSeqId"), push.getStringExtra("authFactorSeq"));
    }

    /**
     * The capture screen reads the push's fields under the same names, the settings version as
     * "version", and fetches the face settings from "domainValue", the push's host.
     */
    private void openFaceCapture() {
        Intent face = new Intent();
        face.putExtras(push);
        face.putExtra("type", "Face");
        face.putExtra("version", push.getStringExtra("Version"));
        face.putExtra("domainValue", hostName);
        face.setClass(this, DotFaceActivity.class);
        startActivity(face);
        finish();
    }

    private void showMessage() {
        setContentView(R.layout.dialog_alert);
        show(R.id.tv_title, push.getStringExtra("messageTitle"));
        show(R.id.tv_message, push.getStringExtra("messageBody"));
        findViewById(R.id.btn_ok).setOnClickListener(v -> backToAccounts());
    }

    private void backToAccounts() {
        startActivity(new Intent(this, UserActivity.class));
        finish();
    }

    @Override
    public void onSuccessPushApi(String requestId) {
        Logger.toast(this, getString(approving ? R.string.authenticated : R.string.authentication_denied));
        backToAccounts();
    }

    @Override
    public void onFailPushApi(String message) {
        Logger.toast(this, message);
        backToAccounts();
    }

    @Override
    public void onSuccessComapnyImageApi() {
    }

    @Override
    public void onFailCompanyImageApi() {
    }
}
