/*
 * Runs in three RecyclerView passes: underlays before the items are drawn, per-item overlays after
 * them, and offsets while each item is laid out. Each list keeps the order in which
 * Decorator.Builder added its decors, so a later decor paints over an earlier one.
 */
package com.calvotor.lite.common.decorator

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One ItemDecoration that runs the decors of a Decorator.Builder. A drawer whose viewItemType is
 * UNDEFINE_VIEW_HOLDER applies to every item; otherwise only to items of that view type.
 */
class MasterDecorator(
    private val underlays: List<DecorDrawer<Decorator.RecyclerViewDecor>>,
    private val overlays: List<DecorDrawer<Decorator.ViewHolderDecor>>,
    private val offsets: List<DecorDrawer<Decorator.OffsetDecor>>,
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        underlays.forEach { it.drawer.draw(canvas, parent, state) }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so overlays are drawn just for items currently laid
        // out.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(view).itemViewType
            overlays.filter { it.appliesTo(viewType) }.forEach { it.drawer.draw(canvas, view, parent, state) }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewType = parent.getChildViewHolder(view).itemViewType
        // Every matching decor writes into the same outRect, so a later one can overwrite what an
        // earlier one set.
        offsets.filter { it.appliesTo(viewType) }.forEach { it.drawer.getItemOffsets(outRect, view, parent, state) }
    }

    private fun DecorDrawer<*>.appliesTo(viewType: Int) =
        viewItemType == UNDEFINE_VIEW_HOLDER || viewItemType == viewType
}
