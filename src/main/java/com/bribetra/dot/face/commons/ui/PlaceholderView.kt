/*
 * Draws a translucent overlay across the whole view with a circular hole, and a stroked ring
 * around that hole. setup stores the diameter-to-width ratio and builds the circle at the view
 * center, taking the view's size at that moment; every later step reads placeholderCircle, so
 * setup must run first. animateTo moves and scales the circle through three value animators, whose
 * listeners each swap in a new Circle, rebuild both paths and request a frame. The two style
 * methods switch the ring between its normal and candidate look.
 */
package com.bribetra.dot.face.commons.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.bribetra.dot.core.geometry.Circle
import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.ui.R

internal class PlaceholderView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    companion object {

        /**
         * The candidate ring is 1.33 times the normal stroke, e.g. 3 dp becomes 3.99 dp.
         */
        private const val candidateStrokeRatio = 1.33f

        private const val strokeWidthDp = 3f

        // --- Animation functions below ---

        private fun animateRadius(view: PlaceholderView, animation: ValueAnimator) {
            // Every listener rebuilds paths and posts a redraw, since the radius, x and y
            // updates of one frame may run in any order within the set.
            view.radius = animation.animatedValue as Float
            view.updatePaths()
            view.postInvalidateOnAnimation()
        }

        private fun animateX(view: PlaceholderView, animation: ValueAnimator) {
            view.centerX = animation.animatedValue as Float
            view.updatePaths()
            view.postInvalidateOnAnimation()
        }

        private fun animateY(view: PlaceholderView, animation: ValueAnimator) {
            view.centerY = animation.animatedValue as Float
            view.updatePaths()
            view.postInvalidateOnAnimation()
        }
    }

    /**
     * Null until setup; the !! in createPlaceholderCircle throws NullPointerException if the
     * circle is built before that.
     */
    private var placeholderRatio: Double? = null

    /**
     * Reassigned as a whole by resetPlaceholder and the radius and center setters; reading it
     * before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var placeholderCircle: Circle

    private val placeholderColor: Int =
            ContextCompat.getColor(context, R.color.dot_placeholder)

    private val candidateColor: Int =
            ContextCompat.getColor(context, R.color.dot_placeholder_candidate_selection)

    /**
     * Converted from dp to pixels with the display density, e.g. 3 dp at density 2.0 gives 6 px.
     */
    private val strokeWidth: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, resources.displayMetrics)

    private val candidateStrokeWidth = strokeWidth * candidateStrokeRatio

    private val placeholderPath = Path()

    private val placeholderPaint = createPlaceholderPaint()

    private val overlayPath = Path()

    private val overlayPaint = createOverlayPaint()

    /**
     * Centers the circle in the view with radius width × ratio / 2, e.g. 1080×1920 with ratio 0.6
     * gives center (540, 960) and radius 324.
     */
    private fun createPlaceholderCircle(viewWidth: Int, viewHeight: Int): Circle {
        return Circle(
                PointFloat(viewWidth / 2f, viewHeight / 2f),
                (viewWidth * (placeholderRatio!! / 2)).toFloat()
        )
    }

    private fun createPlaceholderPaint(): Paint =
            Paint().apply {
                color = placeholderColor
                style = Paint.Style.STROKE
                strokeWidth = this@PlaceholderView.strokeWidth
                strokeCap = Paint.Cap.SQUARE
                flags = Paint.ANTI_ALIAS_FLAG
            }

    private fun createOverlayPaint(): Paint =
            Paint().apply {
                color = ContextCompat.getColor(context, R.color.dot_placeholder_overlay)
            }

    private fun addOverlayRect() {
        overlayPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
    }

    /**
     * Both paths are rebuilt from the same circle, so the ring and the overlay hole stay aligned.
     */
    private fun updatePaths() {
        rebuildPlaceholderPath(placeholderCircle)
        rebuildOverlay(placeholderCircle)
    }

    fun applyPlaceholderStyle() {
        placeholderPaint.color = placeholderColor
        placeholderPaint.strokeWidth = strokeWidth
        invalidate()
    }

    /**
     * Animates from the current circle, e.g. radius 100 with targetScale 1.5 grows to 150, and a
     * translation of (20, -40) shifts the center by those pixels; scale is relative to the current
     * radius, not the one from setup.
     */
    fun animateTo(targetScale: Float, translationX: Float, translationY: Float, durationMilliseconds: Long) {
        val animationSet = AnimatorSet()

        val radiusAnimation = ValueAnimator
                .ofFloat(placeholderCircle.radius, placeholderCircle.radius * targetScale)
                .apply { addUpdateListener { animation -> animateRadius(this@PlaceholderView, animation) } }

        animationSet.playTogether(radiusAnimation)

        val moveXAnimation = ValueAnimator
                .ofFloat(placeholderCircle.centerPoint.x, placeholderCircle.centerPoint.x + translationX)
                .apply { addUpdateListener { animation -> animateX(this@PlaceholderView, animation) } }

        animationSet.playTogether(moveXAnimation)

        val moveYAnimation = ValueAnimator
                .ofFloat(placeholderCircle.centerPoint.y, placeholderCircle.centerPoint.y + translationY)
                .apply { addUpdateListener { animation -> animateY(this@PlaceholderView, animation) } }

        animationSet.playTogether(moveYAnimation)

        // The set's duration is applied to each child, so all three animations finish together.
        animationSet.duration = durationMilliseconds
        animationSet.start()
    }

    /**
     * Rebuilds the paths from the current width and height without calling invalidate, so the
     * change appears on the next draw.
     */
    fun resetPlaceholder() {
        placeholderCircle = createPlaceholderCircle(width, height)
        updatePaths()
    }

    /**
     * The overlay is drawn first so that the ring paints over its edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(overlayPath, overlayPaint)
        canvas.drawPath(placeholderPath, placeholderPaint)
    }

    fun setup(placeholderToWidthRatio: Double) {
        placeholderRatio = placeholderToWidthRatio
        resetPlaceholder()
    }

    /**
     * Reset comes first because the add calls append to the path; without it, earlier rectangles
     * and circles would pile up.
     */
    private fun rebuildOverlay(placeholderPixels: Circle) {
        overlayPath.reset()
        addOverlayRect()
        addOverlayCircle(placeholderPixels)
    }

    private fun rebuildPlaceholderPath(placeholderPixels: Circle) {
        placeholderPath.reset()
        placeholderPath.addCircle(placeholderPixels.centerPoint.x, placeholderPixels.centerPoint.y, placeholderPixels.radius, Path.Direction.CW)
    }

    /**
     * Each of these setters swaps in a new Circle with one value changed; the animation listeners
     * drive them frame by frame.
     */
    private var radius: Float
        get() = placeholderCircle.radius
        set(radius) {
            placeholderCircle = Circle(placeholderCircle.centerPoint, radius)
        }

    // Counter-clockwise circle cuts a hole into the overlay rectangle
    private fun addOverlayCircle(placeholderPixels: Circle) {
        overlayPath.addCircle(placeholderPixels.centerPoint.x, placeholderPixels.centerPoint.y, placeholderPixels.radius, Path.Direction.CCW)
    }

    private var centerY: Float
        get() = placeholderCircle.centerPoint.y
        set(coordinateY) {
            placeholderCircle = Circle(
                    PointFloat(placeholderCircle.centerPoint.x, coordinateY),
                    placeholderCircle.radius
            )
        }

    /**
     * Stays in effect across animations and resets until applyPlaceholderStyle restores the normal
     * color and width.
     */
    fun applyCandidateStyle() {
        placeholderPaint.color = candidateColor
        placeholderPaint.strokeWidth = candidateStrokeWidth
        invalidate()
    }

    private var centerX: Float
        get() = placeholderCircle.centerPoint.x
        set(coordinateX) {
            placeholderCircle = Circle(
                    PointFloat(coordinateX, placeholderCircle.centerPoint.y),
                    placeholderCircle.radius
            )
        }
}
