/*
 * Static wrappers over Android's Log and Toast: errors with their throwable, debug text, and short
 * toasts.
 */
package com.pritedex.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The app's log and toast calls in one place.
 */
public class Logger {

    public static void trackError(Throwable error, String tag, String method, String message) {
        // Logged as method, colon, message, such as "processFrame(): null" when the exception had
        // no message.
        Log.e(tag, method + ": " + message, error);
    }

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into "null" before it reaches Log.d.
        Log.d(tag, String.valueOf(message));
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
