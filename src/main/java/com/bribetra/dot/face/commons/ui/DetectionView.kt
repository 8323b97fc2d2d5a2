package com.bribetra.dot.face.commons.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.bribetra.dot.core.geometry.Circle
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.ui.R

/**
 * View for display face detection.
 * The detection is represented by a circle centered in [Circle.centerPoint].
 * [View.invalidate] is invoked to initiate a redraw of the circle.
 * This view does not erase a shown detection.
 */
internal class DetectionView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    companion object {
        private const val strokeWidth = 1.5f
    }

    private val detectionColor: Int =
            ContextCompat.getColor(context, R.color.dot_detection_layer)

    /**
     * Converts 1.5 dp to pixels for the current density; at density 2.0 this gives 3 px.
     */
    private val strokeWidthPixels: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, resources.displayMetrics)

    private val path = Path()

    private val paint: Paint = createPaint()

    private fun createPaint(): Paint =
            Paint().apply {
                color = detectionColor
                style = Paint.Style.STROKE
                strokeWidth = strokeWidthPixels
                strokeCap = Paint.Cap.SQUARE
                flags = Paint.ANTI_ALIAS_FLAG
            }

    /**
     * Set only by showDetection; until then the path is empty, so onDraw draws nothing.
     */
    private lateinit var detectionCircle: Circle

    /**
     * Show new detection.
     * @param center defines detection position in [0.0, 1.0] range from top left corner.
     * @param detectionLayerToWidthRatio detection layer diameter to the width ratio.
     */
    fun showDetection(center: PointDouble, detectionLayerToWidthRatio: Double) {
        // Uses the current width and height, so before layout both are 0 and the circle collapses
        // to a zero-radius point at the origin.
        detectionCircle = createCircle(center, detectionLayerToWidthRatio)

        // The path is rebuilt before invalidate so the next onDraw sees the new circle.
        updatePath()

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    private fun updatePath() {
        path.reset()
        path.addCircle(detectionCircle.centerPoint.x, detectionCircle.centerPoint.y, detectionCircle.radius, Path.Direction.CW)
    }

    /**
     * The radius scales with width only. Example: center (0.5, 0.5) and ratio 0.4 on a 1000x800
     * view give center (500, 400) and radius 200.
     */
    private fun createCircle(detectionPosition: PointDouble, detectionLayerToWidthRatio: Double): Circle =
            Circle(
                    PointFloat(detectionPosition.x.toDImageCoordinateX(), detectionPosition.y.toDImageCoordinateY()),

                    (width * (detectionLayerToWidthRatio / 2)).toFloat()
            )

    private fun Double.toDImageCoordinateX(): Float = (this * width).toFloat()
    private fun Double.toDImageCoordinateY(): Float = (this * height).toFloat()
}
