/*
 * Asks the server whether a user's device is still active and acts on the reply. init stores a
 * context and setCallbackListener stores a listener; checkUserActiveApi then sends the unique user
 * id and the host name through Retrofit asynchronously. A reply with code 1 and subcode 127 calls
 * Utils.deleteAccountUserApi for that user. Any other code, an empty body or a network failure
 * reports a generic error to the listener, if one is set.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.request.CheckUserActiveRequest;
import com.pritedex.api.response.CheckUserActiveResponse;
import com.pritedex.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUserActiveController {

    private static final String TAG = "CheckUserActiveController";
    private static CheckUserActiveController instance;
    private Context mContext;
    private Dialog mDialog;
    private SettingCallbackListener listener = null;
    private SharedPreferences sharedPreferences;
    private String hostID;


    /**
     * Shared instance created on the first call, so the context and listener persist across calls.
     */
    public static CheckUserActiveController getInstance() {
        if (instance == null) {
            instance = new CheckUserActiveController();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setCallbackListener(SettingCallbackListener listener) {
        this.listener = listener;
    }


    /**
     * hostID takes the part after the first hyphen: "PC-42-X" splits into PC, 42 and X, giving
     * "42". A host name with no hyphen leaves hostID at its previous value.
     */
    public void checkUserActiveApi(String uniqueUserId, String hostName) {
        CheckUserActiveRequest checkUserActiveRequest = new CheckUserActiveRequest();
        String[] hostNameValue = hostName.split("-");
        if (hostNameValue.length > 1) hostID = hostNameValue[1];
        checkUserActiveRequest.hostName = hostName;
        checkUserActiveRequest.uniqueId = uniqueUserId;

        // enqueue sends the call off the caller's thread; on Android, Retrofit delivers onResponse
        // and onFailure on the main thread.
        RetrofitInstance.getInstance().getApiInterface().checkUserActive(checkUserActiveRequest).enqueue(new Callback<CheckUserActiveResponse>() {
            @Override
            public void onResponse(Call<CheckUserActiveResponse> call, Response<CheckUserActiveResponse> response) {
                // A null body, as with a non-2xx HTTP status, is handled the same way as a
                // failure.
                if (response != null && response.body() != null) {
                    CheckUserActiveResponse body = response.body();
                    // Under code 1, 127 is the only subcode handled; no subcode, 127 included,
                    // notifies the listener.
                    if (body.responseCode == 1) {
                        switch (body.responseSubCode) {
                            case 127: {
                                Utils.deleteAccountUserApi(uniqueUserId);
                                break;
                            }


                        }
                    } else {
                        if (listener != null) {
                            listener.onFailUserActive("Something went wrong");
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onFailUserActive("Something went wrong");
                    }
                }

            }

            @Override
            public void onFailure(Call<CheckUserActiveResponse> call, Throwable t) {
                // Network errors and failures to build the request or read the response both
                // arrive here, with the same generic message.
                if (listener != null) {
                    listener.onFailUserActive("Something went wrong");
                }

            }
        });

    }

    public interface SettingCallbackListener {
        void onSuccessUserActive();

        void onFailUserActive(String error);

    }
}
