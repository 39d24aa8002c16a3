/*
 * Draws a draggable circular lens that shows an enlarged snapshot of the activity's content view.
 * Builder collects position, size, scale and alpha; build makes the view and startViewToRoot
 * places it on the decor view. The snapshot is taken on the first draw and on every touch-down,
 * not continuously. Because the lens sits on the decor view and not inside the content view, it
 * never appears in its own snapshot.
 */
package com.ralrotro.magnifier.tool

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 放大镜：加在界面根布局上的圆形镜片，放大显示其下方的内容，可拖动
 */
@SuppressLint("ViewConstructor")
class MagnifierView private constructor(private val builder: Builder) : View(builder.activity) {
    private val content: View = builder.activity.findViewById(android.R.id.content)
    private var bitmap: Bitmap? = null
    private val clipPath = Path()
    private val bgPaint = Paint().apply { color = Color.WHITE; alpha = builder.alpha }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.GRAY
        alpha = builder.alpha
    }
    private var downX = 0f
    private var downY = 0f

    fun startViewToRoot() {
        x = builder.left.toFloat()
        y = builder.top.toFloat()
        (builder.activity.window.decorView as ViewGroup).addView(this, ViewGroup.LayoutParams(builder.width, builder.height))
    }

    //截取内容区域
    private fun capture() {
        // Before layout there is nothing to draw into; bitmap stays null and onDraw draws nothing,
        // frame included.
        if (content.width <= 0 || content.height <= 0) return
        bitmap?.recycle()
        bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888).also {
            content.draw(Canvas(it))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        clipPath.reset()
        // Radius is half the shorter side, so a non-square view still gets a full circle centred
        // in it.
        clipPath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        if (bitmap == null) capture()
        val bmp = bitmap ?: return
        val cx = width / 2f
        val cy = height / 2f
        val self = IntArray(2)
        val root = IntArray(2)
        getLocationInWindow(self)
        content.getLocationInWindow(root)
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawPaint(bgPaint)
        canvas.scale(builder.scale, builder.scale, cx, cy)
        // The snapshot is offset by the content's window position minus the lens's, so content
        // pixels line up with the screen under the lens; scaling about the centre then enlarges
        // around that point. Example: lens at (100,200) and content at (0,50) give an offset of
        // (-100,-150), and with scale 2 a pixel 10 px from the centre shows 20 px away.
        canvas.drawBitmap(bmp, (root[0] - self[0]).toFloat(), (root[1] - self[1]).toFloat(), null)
        canvas.restore()
        // Half the stroke is taken off so the 6 px ring stays inside the view: a 300 px lens gets
        // radius 147.
        canvas.drawCircle(cx, cy, minOf(cx, cy) - framePaint.strokeWidth / 2, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the finger's offset inside the lens so dragging doesn't make the lens jump
                // to the finger.
                downX = event.rawX - x
                downY = event.rawY - y
                // Refreshing on each touch-down picks up content changes made since the last drag.
                capture()
            }
            MotionEvent.ACTION_MOVE -> {
                x = event.rawX - downX
                y = event.rawY - downY
                invalidate()
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bitmap?.recycle()
        bitmap = null
    }

    class Builder(val activity: Activity) {
        var left = 0
        var top = 0
        var width = 300
        var height = 300
        var scale = 2f
        var alpha = 255

        fun intiLT(left: Int, top: Int) = apply { this.left = left; this.top = top }
        fun viewWH(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun scale(scale: Float) = apply { this.scale = scale }
        fun alpha(alpha: Int) = apply { this.alpha = alpha }
        fun build() = MagnifierView(this)
    }
}
