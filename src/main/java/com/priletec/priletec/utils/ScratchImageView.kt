/*
 * Draws a base picture, then a stroke layer that finger strokes paint with a shader of the reveal
 * picture, so each stroke shows the reveal picture's pixels at the same spot. Both pictures map
 * through fitMatrix for the current size. onSizeChanged therefore rebuilds the layer and the
 * shader together. Touches are ignored while no layer exists.
 */
package com.priletec.priletec.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows one picture (set by init) and lets a finger paint a second one (set by setImageBitmap) over it.
 * Strokes of setStrokeWidth's width are kept on a layer of the view's size; onsizeChange starts a fresh
 * layer. Both pictures are fitted to the view the same way, so they line up. The view takes its parent's size
 * shrunk to the shape of the picture set by init (ZoomLayout measures its child unconstrained), so it shows no empty bands.
 */
class ScratchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var baseBitmap: Bitmap? = null
    private var revealBitmap: Bitmap? = null
    private var strokeLayer: Bitmap? = null
    private val path = Path()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /** Sets the picture shown beneath the strokes and redraws the view. */
    fun init(bitmap: Bitmap?, view: View, constraintLayout: ConstraintLayout) {
        // Layout and redraw are requested on the passed view; the new aspect reaches onMeasure
        // only once a layout pass covers this view.
        baseBitmap = bitmap
        view.requestLayout()
        view.invalidate()
    }

    /** Sets the picture that a stroke reveals. */
    override fun setImageBitmap(bm: Bitmap?) {
        revealBitmap = bm
        updateShader()
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width.toFloat()
    }

    /** Starts a fresh, empty stroke layer of the view's size. */
    fun onsizeChange() {
        path.reset()
        // A zero-sized view gets no layer, which makes onTouchEvent decline events.
        strokeLayer = if (width > 0 && height > 0) Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) else null
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val box = parent as View
        // Uses the parent's measured size and ignores the specs, so the parent must be a View
        // measured before this child. With no base picture the view copies that size.
        var w = box.measuredWidth
        var h = box.measuredHeight
        // Longs keep the aspect comparison from overflowing. Example: parent 320x400 and picture
        // 80x60 give 80*400 = 32000 > 60*320 = 19200, so h = 320*60/80 = 240 and the view is
        // 320x240.
        baseBitmap?.let { if (it.width.toLong() * h > it.height.toLong() * w) h = w * it.height / it.width else w = h * it.width / it.height }
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onsizeChange()
        updateShader()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without a layer lets the event go to other handlers.
        val layer = strokeLayer ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return true
        }
        // The whole path since ACTION_DOWN is drawn again on every move; with no reveal picture
        // the path still grows but nothing is painted.
        if (revealBitmap != null) Canvas(layer).drawPath(path, strokePaint)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is skipped, and setImageBitmap never hands its bitmap to ImageView, so only
        // these two layers appear.
        baseBitmap?.let { canvas.drawBitmap(it, fitMatrix(it), null) }
        strokeLayer?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    private fun updateShader() {
        strokePaint.shader = revealBitmap?.let {
            BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(fitMatrix(it)) }
        }
    }

    /** Maps a picture into the view, centred and scaled to fit whole. */
    private fun fitMatrix(bitmap: Bitmap): Matrix = Matrix().apply {
        // CENTER scales uniformly and centres: an 80x60 picture in a 320x400 view scales by 4 to
        // 320x240 and shifts down by 80.
        setRectToRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
        )
    }
}
