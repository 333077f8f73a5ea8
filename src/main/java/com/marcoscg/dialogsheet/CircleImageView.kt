/*
 * Image view that clips its content to a circle centred in the view and draws a white stroked ring
 * on top. onMeasure recomputes the centre, radius and clip path only when the centre changes.
 * onDraw clips only while the image itself is drawn, then paints the border unclipped.
 */
package com.marcoscg.dialogsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    // Paint.
    private var borderPaint: Paint? = null


    // Globals.
    private var borderWidth: Float = 0.toFloat()
    private var radius: Float = 0.toFloat()

    private var circlePath: Path? = null

    private var centerX: Int = 0
    private var centerY: Int = 0

    protected override fun onDraw(canvas: Canvas) {
        // The clip is undone with restoreToCount before the border is drawn, so the ring is not
        // cut by the clip path.
        val save = canvas.save()
        if (circlePath != null) canvas.clipPath(circlePath!!)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        if (borderPaint != null) canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, borderPaint!!)
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputation is skipped when half the measured size equals the stored centre, so a
        // repeat measure at 200x200 keeps centre 100,100 and the existing path.
        if (measuredWidth / 2 == centerX && measuredHeight / 2 == centerY) {
            return
        }

        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
        // The radius is the smaller half-dimension minus half the stroke, so the stroke, which is
        // centred on the circle, stays inside the view. At 200x300 with borderWidth 8, the radius
        // is 100 - 4 = 96.
        radius = centerX.coerceAtMost(centerY).toFloat() - borderWidth / 2
        if (circlePath != null) circlePath!!.reset()
        if (circlePath != null) circlePath!!.addCircle(centerX.toFloat(), centerY.toFloat(), radius, Path.Direction.CW)
        if (circlePath != null) circlePath!!.close()
    }

    /**
     * borderWidth converts 3dp to pixels and adds 0.5 but is never truncated. At density 2 it
     * stays 6.5.
     */
    init {

        // Border width, hardcoded to 3dp.
        borderWidth = resources.displayMetrics.density * 3 + 0.5f

        // Paint.
        borderPaint = Paint()
        if (borderPaint != null) borderPaint!!.setAntiAlias(true)
        if (borderPaint != null) borderPaint!!.setColor(Color.WHITE)
        if (borderPaint != null) borderPaint!!.setStyle(Paint.Style.STROKE)
        if (borderPaint != null) borderPaint!!.setStrokeWidth(borderWidth)

        circlePath = Path()

    }
}
