/*
 * Relays delete-account events to a single registered listener held by a lazily created singleton.
 * onDeleteAccount and onAPIDeleteCallback forward the given context to the matching listener
 * method, and do nothing when no listener is set.
 */
package com.pritedex.controller;

import android.app.Dialog;
import android.content.Context;

public class DeleteActivityController {
    private static  final String TAG = "DeleteActivityController";
    private static DeleteActivityController instance = null;
    private Context mContext;
    private DeleteCallbackListener listener=null;
    private Dialog mDialog;

    public static DeleteActivityController getInstance(){

        if(instance==null){
            instance = new DeleteActivityController();
        }

        return instance;
    }

    public void init(Context context){
        this.mContext = context;

    }

    public interface DeleteCallbackListener {
        void onDeleteCallback(Context context);
        void onAPIDeleteCallback(Context context);
    }

    /**
     * Replaces any earlier listener; only the last one registered receives events.
     */
    public void setCallbackListener(DeleteCallbackListener callbackListener){

        this.listener = callbackListener;

    }

    public void onDeleteAccount(Context context){
        if (listener!=null){
            listener.onDeleteCallback(context);
        }
    }

    public void onAPIDeleteCallback(Context context){
        if (listener!=null){
            listener.onAPIDeleteCallback(context);
        }
    }

}
