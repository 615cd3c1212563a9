/*
 * Draws its image scaled to fill the view's height and pinned to the left edge, clipped to a
 * rounded rectangle with a 30 dp corner radius. Each onDraw recomputes the image matrix from the
 * current sizes, then clips the canvas before the base class draws.
 */
package com.calvotor.lite.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class LeftCropRoundedImageView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(ctx, attrs, defStyle) {

    private val path = Path()
    private val rect = RectF()
    private val matrix = Matrix()
    private val cornerRadius: Float = 30 * resources.displayMetrics.density

    init {
        // The MATRIX scale type makes the base class draw with the imageMatrix set in
        // adjustImageMatrix; other scale types would override it.
        scaleType = ScaleType.MATRIX
        setLayerType(LAYER_TYPE_SOFTWARE, null) // for rounded corners
    }

    override fun onDraw(canvas: Canvas) {
        adjustImageMatrix()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    private fun adjustImageMatrix() {
        val drawable = this.drawable ?: return
        val iw = drawable.intrinsicWidth.toFloat()
        val ih = drawable.intrinsicHeight.toFloat()
        val vw = width.toFloat()
        val vh = height.toFloat()
        // Skips until layout has given the view a size and the drawable reports one, which keeps
        // the division below away from zero.
        if (iw == 0f || ih == 0f || vw == 0f || vh == 0f) return

        // The scale depends only on height, so any extra width is cut off on the right: a 200x100
        // image in a 300x400 view scales by 4 to 800x400 and shows its left 300 px.
        val scale = vh / ih
        matrix.reset()
        matrix.setScale(scale, scale)
        imageMatrix = matrix
    }
}
