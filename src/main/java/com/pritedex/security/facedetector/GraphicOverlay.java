package com.pritedex.security.facedetector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the camera preview where the frame processors show what they find, as child
 * views; clear() takes them away.
 */
public class GraphicOverlay extends FrameLayout {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        removeAllViews();
    }
}
