/*
 * Pairs a text view with a new IntDebouncer, created for each holder, which serves as its
 * IntDebounceFilter presenter.
 */
package com.bribetra.dot.capture;

import android.widget.TextView;

import com.bribetra.dot.animation.IntDebounceFilter;
import com.bribetra.dot.animation.IntDebouncer;

public final class TextViewHolder {
    public final TextView textView;
    public final IntDebounceFilter presenter;

    public TextViewHolder(TextView textView) {
        IntDebouncer intDebouncer = new IntDebouncer();

        this.textView = textView;
        this.presenter = intDebouncer;
    }
}
