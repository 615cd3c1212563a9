/*
 * Draws a horizontal divider under a RecyclerView item, using a paint built once from the gap's
 * color and height. Whether a line is drawn depends on the rule bits checked through Rules and on
 * whether the next adapter position holds an item of the same view type. Items of one view type in
 * a row form a group for this check.
 */
package com.calvotor.lite.common.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearDividerDrawer(private val gap: Gap) : Decorator.ViewHolderDecor {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = gap.color
        strokeWidth = gap.height.toFloat()
    }

    override fun draw(
        canvas: Canvas,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
    ) {
        val viewHolder = recyclerView.getChildViewHolder(view)
        val nextViewHolder =
            recyclerView.findViewHolderForAdapterPosition(viewHolder.bindingAdapterPosition + 1)
        val paddingStart = recyclerView.paddingLeft + gap.paddingStart.toFloat()
        // Adding translationY keeps the line attached to an item while it is animated or moved.
        val top = view.bottom + view.translationY
        val paddingEnd = recyclerView.width - recyclerView.paddingRight - gap.paddingEnd.toFloat()

        val isSameGroup = viewHolder.itemViewType == (nextViewHolder?.itemViewType ?: -1)
        // For example, with rule MIDDLE or END, items followed by the same type get a middle line
        // and each group's last item gets an end line, so every item gets a line.
        val drawMiddleRule = Rules.checkMiddleRule(gap.rule) && isSameGroup
        // The end divider goes under the last item of a group of equal view types
        val drawEndRule = Rules.checkEndRule(gap.rule) && !isSameGroup

        when {
            drawMiddleRule -> {
                canvas.drawLine(
                    paddingStart,
                    top,
                    paddingEnd,
                    top,
                    dividerPaint
                )
            }
            drawEndRule -> {
                canvas.drawLine(
                    paddingStart,
                    top,
                    paddingEnd,
                    top,
                    dividerPaint
                )
            }
        }
    }
}
