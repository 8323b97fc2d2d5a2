package com.pritedex.security.facedetector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A viewfinder over the camera preview: the preview is dimmed but for a centred square, where the
 * subject belongs.
 */
public class FocusView extends View {
    /**
     * How far the opening reaches from the centre, in parts of the view's shorter side.
     */
    static final float OPENING = 0.35f;
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(Color.argb(153, 0, 0, 0));
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        addOpening(path, getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) * OPENING);
        canvas.drawPath(path, dim);
    }

    /**
     * The part left clear, around the centre (x, y), reaching half the given size from it.
     */
    protected void addOpening(Path path, float x, float y, float halfSize) {
        path.addRect(x - halfSize, y - halfSize, x + halfSize, y + halfSize, Path.Direction.CW);
    }
}
