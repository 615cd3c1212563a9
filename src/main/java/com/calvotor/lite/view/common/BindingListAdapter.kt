/*
 * RecyclerView adapter over a list of models that hands view creation to initBinding and filling
 * to doBind. Each created ViewHolder keeps its binding, so binding only pairs it with the model at
 * that position.
 */
package com.calvotor.lite.view.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingListAdapter<Model, Binding : ViewBinding>(
    items: List<Model>,
    private val initBinding: (parent: ViewGroup) -> Binding,
    private val doBind: (binding: Binding, item: Model) -> Unit = { _, _ -> },
    private val itemWidth: Int? = null
) : RecyclerView.Adapter<BindingListAdapter<Model, Binding>.ViewHolder>() {
    // Reassigning this list does not redraw anything by itself, while getItemCount and
    // onBindViewHolder read the current list on every call.
    var items: List<Model> = items

    inner class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        initBinding(parent)
            .also { binding ->
                itemWidth?.let { width ->
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        // Only the width (in pixels) of the inflated root's existing layout params
                        // is overwritten, so those params must be non-null.
                        this.width = width
                    }
                }
            }
            .run(::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        doBind(holder.binding, items[position])

    override fun getItemCount(): Int = items.size
}
