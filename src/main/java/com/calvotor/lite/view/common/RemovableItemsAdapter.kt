/*
 * Shows a mutable list of items, creating each holder with initBinding and filling it with doBind,
 * which receives the item and its position. When itemWidth is set, every created item root gets
 * that fixed width. removeAtPosition deletes from the supplied list itself and notifies the view.
 */
package com.calvotor.lite.view.common

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.ArrayList

class RemovableItemsAdapter<Model : Any, binding : ViewBinding>(
    private val items: ArrayList<Model>,
    private val initBinding: (ViewGroup) -> binding,
    private val doBind: binding.(Model, Int) -> Unit = { _, _ -> },
    private val itemWidth: Int? = null
) : RecyclerView.Adapter<RemovableItemsAdapter<Model, binding>.ViewHolder>() {

    inner class ViewHolder(val binding: binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemovableItemsAdapter<Model, binding>.ViewHolder {
        return ViewHolder(initBinding(parent).apply {
            // Only the width is replaced; the height and other layout params from the inflated
            // binding stay as they are.
            itemWidth?.let { width ->
                root.apply { layoutParams = layoutParams.apply { this.width =  width } }
            }
        })
    }

    override fun onBindViewHolder(holder: RemovableItemsAdapter<Model, binding>.ViewHolder, position: Int) {
        val binding = holder.binding
        val model = items[position]
        doBind(binding, model, position)
    }

    override fun getItemCount(): Int = items.size

    fun removeAtPosition(position: Int) {
        items.removeAt(position)
        // The range change rebinds the shifted items so doBind sees their new positions; for
        // example, removing index 1 of 4 rebinds from index 1 onward.
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size)
    }
}
