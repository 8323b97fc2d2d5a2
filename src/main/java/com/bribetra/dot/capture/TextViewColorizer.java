/*
 * Recolors a TextView's text and background from color resource ids, and keeps an IntDebouncer
 * reachable through the config field.
 */
package com.bribetra.dot.capture;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bribetra.dot.animation.IntDebounceFilter;
import com.bribetra.dot.animation.IntDebouncer;

public final class TextViewColorizer {

    public final Context context;

    public final TextView textView;

    public final IntDebounceFilter config;

    public TextViewColorizer(Context context, TextView textView) {
        IntDebouncer debouncer = new IntDebouncer();
        this.context = context;
        this.textView = textView;
        this.config = debouncer;
    }

    // Both arguments are color resource ids; the background must be a GradientDrawable.
    public final void setColors(int textColor, int backgroundColor) {
        // ContextCompat turns the resource id into an ARGB int, using the context's theme where
        // the platform supports it.
        int intTextColor = ContextCompat.getColor(context, textColor);
        textView.setTextColor(intTextColor);

        int intBackgroundColor = ContextCompat.getColor(context, backgroundColor);
        final GradientDrawable background = (GradientDrawable) textView.getBackground();
        // mutate() gives this view its own drawable state, so setColor does not recolor other
        // views that share the same drawable resource.
        background.mutate();
        background.setColor(intBackgroundColor);
    }

}
