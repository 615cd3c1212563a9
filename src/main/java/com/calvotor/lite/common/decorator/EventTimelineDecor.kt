/*
 * Draws a timeline to the left of a RecyclerView's items. A left inset reserves room for it. Each
 * draw pass pairs every attached child with the item at the same index in points and places a dot
 * beside the child's vertical centre. It then draws the connecting lines, and then the dots on top
 * of them.
 */
package com.calvotor.lite.common.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.shared.model.items.PersonalIntervalItem

class EventTimelineDecor(
    context: Context,
    private val points: List<PersonalIntervalItem>,
    private val highlightLast: Boolean = false,
) : Decorator.RecyclerViewDecor, Decorator.OffsetDecor {

    /** варианты всех точек для отображения */
    private val innerPoints = mutableListOf<Pair<PersonalIntervalItem, PointF>>()
    /**
     * Left inset; dot centres sit bigDotRadius plus drawableTextPadding to the left of each child.
     */
    private val startOffset = 44.px
    private val drawableTextPadding = 7.px
    private val drawableVerticalPadding = 4.px
    private val backgroundColor =
        ResourcesCompat.getColor(context.resources, R.color.primary_background, null)
    private val dividerColor =
        ResourcesCompat.getColor(context.resources, R.color.primary_light_grey, null)
    private val bigDotRadius = 13.px.toFloat()
    private val smallDotRadius = 11.px.toFloat()
    private val tinyDotRadius = 8.px.toFloat()

    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1.px.toFloat()
    }

    /** отступ слева для дочерних view */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = startOffset
    }

    /** отрисовка фона, линий и точек декоратора **/
    override fun draw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        canvas.drawColor(backgroundColor) //отрисовка фона
        // Rebuilt each frame so positions of scrolled-away children are not reused.
        innerPoints.clear()
        // Children are matched to points by their position among attached views, so points needs
        // at least that many items.
        recyclerView.children.forEachIndexed { i, child ->
            innerPoints.add(
                Pair(
                    points[i],//(получаем по индексу, поэтому points - лист)
                    PointF(
                        child.left - (bigDotRadius + drawableTextPadding), //таким образом опредляем координаты центров точек
                        (child.bottom - child.height / 2).toFloat() //таким образом опредляем координаты центров точек
                    )
                )
            )
        }

        // Lines are drawn first so the dots paint over their ends.
        drawLine(canvas)
        drawCircle(canvas)
    }

    private fun drawCircle(canvas: Canvas) {
        innerPoints.forEachIndexed { i, (value, point) ->
            val (x, y) = point.x to point.y
            val color = ResourceUtils.parseColorSafely(value.color, "#55D653")

            // The highlighted last point becomes a ring: a big circle in its color, hollowed by a
            // smaller background-colored circle, with the tiny dot drawn inside.
            if (highlightLast && i == innerPoints.lastIndex) {
                paint.color = color
                canvas.drawCircle(x, y, bigDotRadius, paint)
                paint.color = backgroundColor
                canvas.drawCircle(x, y, smallDotRadius, paint)
            }

            paint.color = color
            canvas.drawCircle(x, y, tinyDotRadius, paint)
        }
    }

    private fun drawLine(canvas: Canvas) {
        paint.color = dividerColor

        // With nothing to connect, stop here, because first() below would throw on an empty list.
        if (innerPoints.isEmpty()) return

        innerPoints.drop(1).fold(innerPoints.first()) { acc, next ->
            val isLast = highlightLast && innerPoints.indexOf(next) == innerPoints.lastIndex

            // Each segment leaves a gap of tinyDotRadius plus drawableVerticalPadding below the
            // previous centre and above the next one, using bigDotRadius before a highlighted ring
            // so the line stops at its edge.
            canvas.drawLine(
                acc.second.x,
                acc.second.y + (tinyDotRadius + drawableVerticalPadding),
                next.second.x,
                next.second.y - ((if (isLast) bigDotRadius else tinyDotRadius) + drawableVerticalPadding),
                paint
            )
            next
        }
    }
}
