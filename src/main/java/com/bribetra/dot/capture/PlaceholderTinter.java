/*
 * Updates two ImageViews from a CaptureState. During close-up candidate selection without a
 * result, it tints the placeholder drawable. Once a result exists, it hides both views and
 * restores the normal placeholder tint. Both tint colors are resolved from resources once, in the
 * constructor.
 */
package com.bribetra.dot.capture;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bribetra.dot.facecapture.CapturePhase;
import com.bribetra.dot.facecapture.CaptureState;
import com.bribetra.dot.ui.R;

public final class PlaceholderTinter {

    @NonNull
    public final ImageView faceView;

    @NonNull
    public final ImageView placeholderView;

    @ColorInt
    public final int placeholderColor;

    @ColorInt
    public final int candidateSelectionColor;

    public PlaceholderTinter(@NonNull Context context, @NonNull ImageView faceView, @NonNull ImageView placeholderView) {
        this.faceView = faceView;
        this.placeholderView = placeholderView;
        this.placeholderColor = ContextCompat.getColor(context, R.color.dot_placeholder);
        this.candidateSelectionColor = ContextCompat.getColor(context, R.color.dot_placeholder_candidate_selection);

    }

    /**
     * A state that matches neither branch changes nothing, so the candidate tint stays until a
     * result arrives. Once a result is present, the phase is ignored.
     */
    public void applyState(@NonNull CaptureState state) {

        if (state.getResult() == null && state.getPhase() == CapturePhase.CLOSE_UP_CANDIDATE_SELECTION) {
            placeholderView.getDrawable().setTint(candidateSelectionColor);
        } else if (state.getResult() != null) {
            faceView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            placeholderView.getDrawable().setTint(placeholderColor);
        }
    }
}
