package com.calvotor.lite.common.decorator

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The kinds of decoration a MasterDecorator combines, and the builder that puts them together.
 */
object Decorator {

    /** Draws over the whole list at once. */
    interface RecyclerViewDecor {
        fun draw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State)
    }

    /** Draws for one item view at a time. */
    interface ViewHolderDecor {
        fun draw(canvas: Canvas, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
    }

    /** Sets the offsets of one item view. */
    interface OffsetDecor {
        fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
    }

    /**
     * Underlays are drawn below the items, overlays above them; each applies to every view type.
     */
    class Builder {
        private val underlays = mutableListOf<DecorDrawer<RecyclerViewDecor>>()
        private val overlays = mutableListOf<DecorDrawer<ViewHolderDecor>>()
        private val offsets = mutableListOf<DecorDrawer<OffsetDecor>>()

        fun underlay(decor: RecyclerViewDecor) = apply { underlays.add(DecorDrawer(UNDEFINE_VIEW_HOLDER, decor)) }

        fun overlay(decor: ViewHolderDecor) = apply { overlays.add(DecorDrawer(UNDEFINE_VIEW_HOLDER, decor)) }

        fun offset(decor: OffsetDecor) = apply { offsets.add(DecorDrawer(UNDEFINE_VIEW_HOLDER, decor)) }

        fun build() = MasterDecorator(underlays.toList(), overlays.toList(), offsets.toList())
    }
}
