/*
 * Shows a list of priorities from the view model, marking the checked one and drawing up to five
 * stars per row. Tapping a row selects that priority and leaves the screen. Collection of
 * prioritiesLoaded is launched before load is called, and each non-null emission replaces the
 * list's adapter with a new one.
 */
package com.calvotor.lite.view.account

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemPriorityBinding
import com.calvotor.lite.shared.viewmodel.account.EmployeeEditPriorityViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch

class EmployeeEditSkillPriorityFragment : MainMenuTitleFragment() {

    override val title = R.string.priority

    override val binding by viewBinding(FragmentLoadListBinding::inflate)

    private val viewModel by viewModels<EmployeeEditPriorityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle, so it ends when the view is destroyed and
        // binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.prioritiesLoaded.collect {
                // Emissions with a null value are skipped, so the previous adapter stays in place.
                it.value?.let {
                    binding.list.adapter = BindingListAdapter(
                        it,
                        { ListItemPriorityBinding.inflate(layoutInflater, it, false) },
                        { b, m ->
                            b.root.setOnSafeClickListener {
                                // The selection is passed to the view model before the fragment
                                // pops itself off the back stack.
                                viewModel.select(m)
                                popBackStack()
                            }
                            b.check.visibility = if (m.checked) VISIBLE else GONE
                            b.name.text = m.value.name
                            // Each star shows when starCount reaches its position: a count of 3
                            // shows the first three stars and hides the fourth and fifth, and zero
                            // hides all five.
                            b.first.visibility = if (m.value.starCount >= 1) VISIBLE else GONE
                            b.second.visibility = if (m.value.starCount >= 2) VISIBLE else GONE
                            b.third.visibility = if (m.value.starCount >= 3) VISIBLE else GONE
                            b.fourth.visibility = if (m.value.starCount >= 4) VISIBLE else GONE
                            b.fifth.visibility = if (m.value.starCount >= 5) VISIBLE else GONE
                            // Only a starCount of exactly 1 gets the primary background; every
                            // other count, including 0 and counts above 5, uses the plain bottom
                            // border.
                            b.root.setBackgroundResource(when (m.value.starCount) {
                                1 -> R.drawable.border_bottom_top_list_item_primary_bg
                                else -> R.drawable.border_bottom_list_item
                            })
                        }
                    )
                }
            }
        }
        // This runs after collection has been launched above.
        viewModel.load()
    }
}
