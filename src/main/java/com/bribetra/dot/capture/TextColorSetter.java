/*
 * Sets a text view's text color and the fill color of its background shape from color resource
 * IDs, resolved with ContextCompat against the stored context.
 */
package com.bribetra.dot.capture;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bribetra.dot.animation.IntDebounceFilter;
import com.bribetra.dot.animation.IntDebouncer;

public final class TextColorSetter {
    public final Context context;
    public final TextView view;
    public final IntDebounceFilter debouncer;

    public TextColorSetter(Context context, TextView view) {
        IntDebouncer intDebouncer = new IntDebouncer();
        this.context = context;
        this.view = view;
        this.debouncer = intDebouncer;
    }

    public final void applyColors(int textColor, int backgroundColor) {
        view.setTextColor(ContextCompat.getColor(this.context, textColor));
        int resolvedBackgroundColor = ContextCompat.getColor(this.context, backgroundColor);
        // The background must be a GradientDrawable or the cast fails; mutate keeps the color
        // change from reaching other views that share the same drawable state.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.mutate();
        gradientDrawable.setColor(resolvedBackgroundColor);
    }
}
