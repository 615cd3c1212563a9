/*
 * Turns each emitted list of org-select items into a new adapter on the fragment's org list, or
 * hands the empty case to the fragment's no-organizations toggle. Each item's type index picks a
 * view type, which picks the layout to inflate. The binding's class then picks how the row is
 * filled. Expired organizations get error styling and a support link instead of a click-through.
 */
package com.calvotor.lite.view

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calvotor.lite.R
import com.calvotor.lite.databinding.ListItemOrgSelectBinding
import com.calvotor.lite.databinding.ListItemOrgSelectHeaderBinding
import com.calvotor.lite.databinding.ListItemOrgSelectInvitationBinding
import com.calvotor.lite.shared.model.items.OrgSelectListItem
import com.calvotor.lite.view.common.BindingListAdapterWithViewType
import androidx.viewbinding.ViewBinding
import com.calvotor.lite.view.common.setOnSafeClickListener
import kotlinx.coroutines.flow.FlowCollector

internal class OrgListCollector(
    private val fragment: OrgSelectFragment
) : FlowCollector<List<OrgSelectListItem>> {

    override suspend fun emit(value: List<OrgSelectListItem>) {
        val isEmpty = value.isEmpty()
        // This is called on every emission, with false for a non-empty list, so the fragment is
        // told in both directions.
        fragment.toggleNoOrganizations(isEmpty)
        if (isEmpty) {
            // An empty list leaves the previous adapter in place; only the toggle changes.
            return
        }
        // A fresh adapter replaces the old one on every non-empty emission rather than updating
        // items in place.
        fragment.binding.orgList.adapter = BindingListAdapterWithViewType<OrgSelectListItem, ViewBinding>(
            items = value,
            // View types: 0 - header, 1 - invitation, 2 - organization
            initBinding = { parent, viewType ->
                when (viewType) {
                    // The int comes from getItemViewType below (type.index), so an index outside 0
                    // to 2 throws when a row is created.
                    0 -> ListItemOrgSelectHeaderBinding.inflate(
                        fragment.layoutInflater,
                        parent,
                        false
                    )
                    1 -> ListItemOrgSelectInvitationBinding.inflate(
                        fragment.layoutInflater,
                        parent,
                        false
                    )
                    2 -> ListItemOrgSelectBinding.inflate(
                        fragment.layoutInflater,
                        parent,
                        false
                    )
                    else -> throw RuntimeException("Unknown view type, check all view types matches")
                }
            },
            doBind = { binding, item: OrgSelectListItem ->
                when (binding) {
                    is ListItemOrgSelectHeaderBinding -> {
                        // Header rows take only the text and get no click handling.
                        binding.headerTitle.text = item.text
                    }
                    is ListItemOrgSelectInvitationBinding -> {
                        binding.orgName.text = item.text
                        // On an invitation only the accept button reacts, and it calls the item's
                        // own onClick.
                        binding.accept.setOnSafeClickListener {
                            item.onClick()
                        }
                    }
                    is ListItemOrgSelectBinding -> {
                        binding.orgName.text = item.text
                        // The colour follows expiry, for example expired = true gives error_600
                        // and otherwise gray_900.
                        binding.orgName.setTextColor(
                            ContextCompat.getColor(
                                binding.orgName.context,
                                if (item.expired) R.color.error_600 else R.color.gray_900
                            )
                        )
                        binding.roleName.text = item.roleName
                        if (item.expired) {
                            // Clearing the listener removes any one set by an earlier bind of this
                            // view to an active item.
                            binding.root.setOnClickListener(null)
                        } else {
                            binding.root.setOnSafeClickListener {
                                item.onClick()
                            }
                        }
                        // Role name and icon show only for active organizations, and the expiry
                        // notice and support button only for expired ones. Every bind sets all
                        // four views.
                        binding.roleName.isVisible = !item.expired
                        binding.roleImage.isVisible = !item.expired
                        binding.subscriptionExpired.isVisible = item.expired
                        binding.contactSupport.isVisible = item.expired
                        // This listener is attached even when the button is hidden, and it opens
                        // the support page with an ACTION_VIEW intent.
                        binding.contactSupport.setOnSafeClickListener {
                            val intent = Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://helpdesk.example/servicedesk/customer/portal/1"))
                            fragment.startActivity(intent)
                        }
                        // The background follows the same expired flag as the text colour.
                        binding.root.setBackgroundResource(
                            if (item.expired) R.drawable.rounded_button_white_error else R.drawable.rounded_button_white
                        )
                    }
                }
            },
            getItemViewType = { it.type.index }
        )
    }
}
