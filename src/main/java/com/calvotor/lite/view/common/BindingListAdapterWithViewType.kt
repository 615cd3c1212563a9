/*
 * RecyclerView adapter that supports several row layouts driven by lambdas. getItemViewType maps
 * each model to an int, RecyclerView passes that int to onCreateViewHolder, initBinding picks the
 * binding for it, and doBind later fills that binding with the model.
 */
package com.calvotor.lite.view.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingListAdapterWithViewType<Model, Binding : ViewBinding>(
    private val items: List<Model>,
    private val initBinding: (parent: ViewGroup, viewType: Int) -> Binding,
    private val doBind: (binding: Binding, item: Model) -> Unit = { _, _ -> },
    private val itemWidth: Int? = null,
    private val getItemViewType: (item: Model) -> Int
) : RecyclerView.Adapter<BindingListAdapterWithViewType<Model, Binding>.ViewHolder>() {
    inner class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    // The viewType here is the value the getItemViewType lambda returned for some model, so
    // initBinding must handle every value that lambda can produce.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        initBinding(parent, viewType)
            .also { binding ->
                itemWidth?.let { width ->
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        this.width = width
                    }
                }
            }
            .run(::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        doBind(holder.binding, items[position])

    override fun getItemCount(): Int = items.size

    // The constructor lambda has the same name as this method, and invoke() calls the lambda
    // property rather than this override, so the method does not recurse.
    override fun getItemViewType(position: Int): Int =
        getItemViewType.invoke(items[position])
}
