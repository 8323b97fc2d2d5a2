package com.pritedex.security.facedetector;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * The face viewfinder: the preview is dimmed but for a centred circle, where the face belongs.
 */
public class FocusViewCircle extends FocusView {

    public FocusViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addOpening(Path path, float x, float y, float halfSize) {
        path.addCircle(x, y, halfSize, Path.Direction.CW);
    }
}
