/*
 * A generic paging adapter that creates a binding per holder with initBinding and fills it by
 * running doBind on that binding for each item. Item diffing uses the supplied callback, with
 * updates on the Main dispatcher and diff work on IO.
 */
package com.calvotor.lite.view.common

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.Dispatchers

class PageListAdapter<Model : Any, Binding : ViewBinding>(
    private val initBinding: (ViewGroup) -> Binding,
    diffCallback: DiffUtil.ItemCallback<Model>,
    private val doBind: Binding.(model: Model) -> Unit
) : PagingDataAdapter<Model, PageListAdapter<Model, Binding>.ViewHolder>(
    diffCallback,
    Dispatchers.Main,
    Dispatchers.IO
) {

    /**
     * Declared inner so it can use the adapter's Binding type parameter.
     */
    inner class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(initBinding(parent))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val model = getItem(position) as Model
        doBind(binding, model)
    }
}
