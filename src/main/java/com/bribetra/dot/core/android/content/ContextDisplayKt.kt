/*
 * Returns a context's display: its own display on Android 11 and later, otherwise the window
 * service's default display.
 */
package com.bribetra.dot.core.android.content

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager

internal fun Context.getDisplayCompat(): Display {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Context.getDisplay throws for a context not tied to a display, such as the application
        // context.
        display
    } else {
        @Suppress("DEPRECATION")
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }
}
