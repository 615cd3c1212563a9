/*
 * Shows a list of TypedListItem objects in a RecyclerView, with a different layout for each item
 * kind. getItemViewType returns the item's type value, onCreateViewHolder maps that value to a
 * generated view binding, and onBindViewHolder picks the fill logic by checking the binding's
 * class. Every holder keeps two pieces of state across binds: the GoogleMap delivered to a map
 * row, so onViewRecycled can reset it, and the TextWatcher last attached to an edit row, so the
 * next bind can detach it. Clicks are passed back to the item's own callback lambdas and are not
 * handled here.
 */
package com.calvotor.lite.view.common

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ItemDifferentLocationBinding
import com.calvotor.lite.databinding.ItemDocumentBinding
import com.calvotor.lite.databinding.ItemHeaderBinding
import com.calvotor.lite.databinding.ItemHeaderSpreadBinding
import com.calvotor.lite.databinding.ItemImageBinding
import com.calvotor.lite.databinding.ItemLabelsBinding
import com.calvotor.lite.databinding.ItemLunchBinding
import com.calvotor.lite.databinding.ItemMapBinding
import com.calvotor.lite.databinding.ItemSkillsBinding
import com.calvotor.lite.databinding.ItemTextBinding
import com.calvotor.lite.databinding.ItemTextWithoutBottomPaddingBinding
import com.calvotor.lite.databinding.ItemTwoTextBinding
import com.calvotor.lite.databinding.ItemTwoTextBlackBinding
import com.calvotor.lite.databinding.ItemWithIconBinding
import com.calvotor.lite.databinding.ListItemAcceptDeclineBinding
import com.calvotor.lite.databinding.ListItemActionWithBlueTextBinding
import com.calvotor.lite.databinding.ListItemCalendarEventFilesListBinding
import com.calvotor.lite.databinding.ListItemEditTextBinding
import com.calvotor.lite.databinding.ListItemHeaderWithCounterBinding
import com.calvotor.lite.databinding.ListItemReadyToTakeShiftBinding
import com.calvotor.lite.shared.model.ListState
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.view.timeschedule.CalendarEventFilesAdapter

/**
 * Reads the items list it was given directly for count, view type and binding, so positions always
 * index into that same list.
 */
class TypedListAdapter(val items: List<TypedListItem>) :
    RecyclerView.Adapter<TypedListAdapter.ViewHolder>() {

    /**
     * The binding is held as the base ViewBinding type, so every bind branch must check the
     * concrete class and cast before it can reach any child view.
     */
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the getMapAsync callback for a map row has run, because it is only
         * assigned inside that callback.
         */
        var map: GoogleMap? = null
        /**
         * Holds the watcher added on the previous bind, so it can be removed before this holder is
         * filled with a different item.
         */
        var textWatcher: TextWatcher? = null
    }

    /**
     * Only map rows whose map has already arrived are reset. Their markers are cleared and the
     * type is set to MAP_TYPE_NONE, so a reused holder does not show the old location; binding
     * sets MAP_TYPE_NORMAL again. If the async callback has not fired yet, map is null and nothing
     * is reset.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val mMap = holder.map
        if (holder.binding is ItemMapBinding && mMap != null) {
            mMap.clear()
            mMap.mapType = GoogleMap.MAP_TYPE_NONE
        }
    }

    /**
     * The viewType comparisons are tried from top to bottom, and the first equal ItemType value
     * wins. For example, ItemType.MAP.value inflates ItemMapBinding. Any value not listed falls to
     * the else branch and gets ItemLunchBinding. Every layout is inflated with attachToRoot false
     * because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = when {
            viewType == ItemType.HEADER.value ->
                ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.HEADER_SPREAD.value ->
                ItemHeaderSpreadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.TWO_TEXT.value ->
                ItemTwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.DOCUMENT.value ->
                ItemDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.SINGLE_TEXT.value ->
                ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.TEXT_WITH_ICON.value ->
                ItemWithIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.IMAGE.value ->
                ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.MAP.value ->
                ItemMapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.ACCEPT_DECLINE.value ->
                ListItemAcceptDeclineBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.EDIT_TEXT.value ->
                ListItemEditTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.BLUE_TEXT_WITH_ACTION.value ->
                ListItemActionWithBlueTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.READY_TO_TAKE_SHIFT.value ->
                ListItemReadyToTakeShiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.TEXT_WITHOUT_BOTTOM_PADDING.value ->
                ItemTextWithoutBottomPaddingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.HEADER_WITH_COUNTER.value ->
                ListItemHeaderWithCounterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.CALENDAR_EVENT_FILES_LIST.value ->
                ListItemCalendarEventFilesListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.TWO_TEXT_BLACK.value ->
                ItemTwoTextBlackBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            viewType == ItemType.SKILLS.value ->
                ItemSkillsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewType == ItemType.DIFFERENT_LOCATION.value -> ItemDifferentLocationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            viewType == ItemType.LABELS.value -> ItemLabelsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            else ->
                ItemLunchBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        }
        return ViewHolder(binding)
    }

    /**
     * Produces the viewType that onCreateViewHolder matches, so an item's type decides which
     * binding its holder gets.
     */
    override fun getItemViewType(position: Int) = items[position].type.value

    override fun getItemCount() = items.size

    /**
     * Builds the key text first, then fills only the views of the matched binding. Holders are
     * reused, so any view a branch does not set keeps whatever the previous bind left on it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Plain key followed by its bold part
        val span = SpannableStringBuilder(item.key)
        // The span's start is recorded before keyBold is appended, so the bold style covers only
        // keyBold. For example, key "Shift: " (7 chars) plus keyBold "Early" puts the span on
        // 7..12.
        val bold = StyleSpan(android.graphics.Typeface.BOLD)
        val boldStart = span.length
        span.append(item.keyBold)
        // SPAN_INCLUSIVE_EXCLUSIVE extends the bold to text inserted at its start but not at its
        // end. An empty keyBold yields a zero-length span.
        span.setSpan(bold, boldStart, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Each branch tests against a different generated binding class, so at most one branch
        // runs and their order does not change the result.
        when {
            holder.binding is ItemTwoTextBinding -> {
                (holder.binding as ItemTwoTextBinding).key.text = span
                (holder.binding as ItemTwoTextBinding).value.text = item.value
            }
            holder.binding is ItemLunchBinding -> {
                (holder.binding as ItemLunchBinding).key.text = span
                (holder.binding as ItemLunchBinding).value.text = item.value
            }
            holder.binding is ItemHeaderBinding -> {
                (holder.binding as ItemHeaderBinding).key.text = span
                (holder.binding as ItemHeaderBinding).value.text = item.value
            }
            holder.binding is ItemWithIconBinding -> {
                (holder.binding as ItemWithIconBinding).key.text = span
                // The icon is only replaced when the item names one. The string is resolved to a
                // drawable with the row's context.
                item.icon?.let {
                    (holder.binding as ItemWithIconBinding).image.setImageDrawable(
                        ResourceUtils.resourceDrawableByString(
                            (holder.binding as ItemWithIconBinding).root.context, it
                        )
                    )
                }
            }

            // Availability comes from actionAvailable through ViewUtils.setAvailable, and a click
            // on the whole row calls actionClick when it is set.
            holder.binding is ListItemActionWithBlueTextBinding -> {
                (holder.binding as ListItemActionWithBlueTextBinding).textValue.text = span
                ViewUtils.setAvailable((holder.binding as ListItemActionWithBlueTextBinding).root, item.actionAvailable)
                (holder.binding as ListItemActionWithBlueTextBinding).root.setOnSafeClickListener {
                    item.actionClick?.invoke()
                }
            }

            // Uses the plain key without the bold part, and hands the skills collection to
            // ViewUtils to fill the container.
            holder.binding is ItemSkillsBinding -> {
                (holder.binding as ItemSkillsBinding).key.text = item.key
                ViewUtils.applySkills((holder.binding as ItemSkillsBinding).skills, item.skills)
            }

            // The counter text and the expand arrow are both shown or hidden by
            // positiveButtonVisibility. The arrow's direction follows whether listState is
            // EXPANDED. Tapping the arrow only calls actionClick; nothing here changes listState.
            holder.binding is ListItemHeaderWithCounterBinding -> {
                (holder.binding as ListItemHeaderWithCounterBinding).key.text = span
                (holder.binding as ListItemHeaderWithCounterBinding).value.text = item.value
                (holder.binding as ListItemHeaderWithCounterBinding).expandArrow.isVisible = item.positiveButtonVisibility
                (holder.binding as ListItemHeaderWithCounterBinding).value.isVisible = item.positiveButtonVisibility
                ViewUtils.setExpandArrow(
                    (holder.binding as ListItemHeaderWithCounterBinding).expandArrow,
                    item.listState == ListState.EXPANDED
                )
                (holder.binding as ListItemHeaderWithCounterBinding).expandArrow.setOnSafeClickListener {
                    item.actionClick?.invoke()
                }
            }

            // The status text is colored from the item's textColor string through
            // parseColorSafely. The accept button's enabled state and visibility are set
            // separately, from actionAvailable and positiveButtonVisibility.
            holder.binding is ListItemReadyToTakeShiftBinding -> {
                (holder.binding as ListItemReadyToTakeShiftBinding).status.text =
                    item.value
                (holder.binding as ListItemReadyToTakeShiftBinding).name.text =
                    span
                ViewUtils.setAvailable((holder.binding as ListItemReadyToTakeShiftBinding).accept, item.actionAvailable)
                (holder.binding as ListItemReadyToTakeShiftBinding).accept.isVisible =
                    item.positiveButtonVisibility
                (holder.binding as ListItemReadyToTakeShiftBinding).status.setTextColor(
                    ResourceUtils.parseColorSafely(
                        item.textColor
                    )
                )
                (holder.binding as ListItemReadyToTakeShiftBinding).accept.setOnSafeClickListener {
                    item.actionClick?.invoke()
                }
            }

            // The value's start drawable is cleared before the optional icon is applied, so a
            // reused holder does not keep an icon from an earlier item that had one.
            holder.binding is ItemHeaderSpreadBinding -> {
                (holder.binding as ItemHeaderSpreadBinding).key.text = span
                (holder.binding as ItemHeaderSpreadBinding).value.text = item.value
                (holder.binding as ItemHeaderSpreadBinding).value
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                item.icon?.let {
                    (holder.binding as ItemHeaderSpreadBinding).value
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourceUtils.resourceDrawableByString((holder.binding as ItemHeaderSpreadBinding).root.context, it),
                            null,
                            null,
                            null
                        )
                }
            }

            // A tap on the row calls positiveButtonClick, not actionClick as the other action rows
            // do.
            holder.binding is ItemDocumentBinding -> {
                (holder.binding as ItemDocumentBinding).fileName.text = span
                (holder.binding as ItemDocumentBinding).root.setOnSafeClickListener {
                    item.positiveButtonClick?.invoke()
                }
            }

            // A background resource of 0 removes the background, so the bottom separator appears
            // only while borderBottomRequired is true, including when holders are reused.
            holder.binding is ItemTextBinding -> {
                (holder.binding as ItemTextBinding).text.text = span
                (holder.binding as ItemTextBinding).text.setTextColor(
                    ResourceUtils.parseColorSafely(
                        item.textColor
                    )
                )
                (holder.binding as ItemTextBinding).text.setBackgroundResource(if (item.borderBottomRequired) R.drawable.bottom_separator else 0)
            }

            holder.binding is ItemTextWithoutBottomPaddingBinding -> {
                (holder.binding as ItemTextWithoutBottomPaddingBinding).text.text = span
            }

            // The hint shows the plain key. The field is filled from value, and edits are written
            // back into the item's toLabelValueContainer.
            holder.binding is ListItemEditTextBinding -> {
                (holder.binding as ListItemEditTextBinding).comment.let {
                    ViewUtils.interceptTouchEvents(it)
                    it.hint = item.key
                    // Detaching the old watcher before setText stops the text change from running
                    // the previous item's watcher, which would write this item's value into the
                    // wrong container. It also stops watchers from piling up on the field.
                    holder.textWatcher?.let { w -> it.removeTextChangedListener(w) }
                    // The text is set before the new watcher is added, so loading the initial
                    // value does not trigger a write-back.
                    it.setText(item.value)
                    val valueListener = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // Each edit stores the whole current text, not a delta. Nothing is
                            // stored when the container is null.
                            item.toLabelValueContainer?.value = s.toString()
                        }
                    }
                    it.addTextChangedListener(valueListener)
                    // Kept on the holder so the next bind at this holder can remove exactly this
                    // watcher.
                    holder.textWatcher = valueListener
                }
            }

            // The header uses the plain key. INVISIBLE, not GONE, keeps the accept button's space
            // so the layout does not shift. Both buttons share actionAvailable, and decline calls
            // negativeButtonClick.
            holder.binding is ListItemAcceptDeclineBinding -> {
                (holder.binding as ListItemAcceptDeclineBinding).header.text = item.key
                (holder.binding as ListItemAcceptDeclineBinding).accept.visibility = if (!item.positiveButtonVisibility) View.INVISIBLE else View.VISIBLE
                ViewUtils.setAvailable((holder.binding as ListItemAcceptDeclineBinding).accept, item.actionAvailable)
                ViewUtils.setAvailable((holder.binding as ListItemAcceptDeclineBinding).decline, item.actionAvailable)
                (holder.binding as ListItemAcceptDeclineBinding).accept.setOnSafeClickListener {
                    item.actionClick?.invoke()
                }
                (holder.binding as ListItemAcceptDeclineBinding).decline.setOnSafeClickListener {
                    item.negativeButtonClick?.invoke()
                }
            }

            // The root itself is the target image view. Glide fits the picture inside it and
            // rounds its corners by a 5-pixel radius.
            holder.binding is ItemImageBinding -> {
                (holder.binding as ItemImageBinding).root.apply {
                    Glide.with(context)
                        .load(item.image)
                        .fitCenter()
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                        .into(this)
                }
            }

            // Nothing happens when location is null, so a recycled map row keeps the cleared state
            // from onViewRecycled. The map is returned later through getMapAsync, and only then
            // are the marker, camera and holder.map set.
            holder.binding is ItemMapBinding -> {
                item.location?.let { location ->
                    (holder.binding as ItemMapBinding).root.apply {
                        // Forwards the create lifecycle call to the MapView with no saved state;
                        // getMapAsync needs it.
                        onCreate(null)
                        getMapAsync { googleMap ->
                            MapsInitializer.initialize(context)
                            // Removes any marker left from an earlier bind before adding this
                            // item's marker.
                            googleMap.clear()
                            googleMap.addMarker(
                                MarkerOptions()
                                    .position(LatLng(location.latitude, location.longitude))
                                    .title(location.markerName)
                            )

                            // Zoom 17 frames the marker closely, and the camera is animated rather
                            // than jumped.
                            googleMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.Builder()
                                        .target(LatLng(location.latitude, location.longitude))
                                        .zoom(17f)
                                        .build()
                                )
                            )
                            // Restores the normal map type after onViewRecycled set MAP_TYPE_NONE.
                            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                            // Stored so onViewRecycled can clear this map when the holder is
                            // reused.
                            holder.map = googleMap
                        }
                    }
                }
            }
            // A new nested adapter is created on every bind, given the row's inflater, the list
            // view and the item's files; a null file list becomes an empty list.
            holder.binding is ListItemCalendarEventFilesListBinding -> {
                (holder.binding as ListItemCalendarEventFilesListBinding).filesList.adapter =
                    CalendarEventFilesAdapter(
                        LayoutInflater.from((holder.binding as ListItemCalendarEventFilesListBinding).root.context),
                        (holder.binding as ListItemCalendarEventFilesListBinding).filesList,
                        item.calendarEventFiles ?: emptyList(),
                    )
            }

            holder.binding is ItemTwoTextBlackBinding -> {
                (holder.binding as ItemTwoTextBlackBinding).key.text = span
                (holder.binding as ItemTwoTextBlackBinding).value.text = item.value
            }

            // Key, value and the different-location text are set as plain strings with no bold
            // span.
            holder.binding is ItemDifferentLocationBinding -> {
                (holder.binding as ItemDifferentLocationBinding).key.text = item.key
                (holder.binding as ItemDifferentLocationBinding).value.text = item.value
                (holder.binding as ItemDifferentLocationBinding).differentLocation.text = item.differentLocationText
            }
            // Uses the plain key and hands the labels to ViewUtils to fill the labels container.
            holder.binding is ItemLabelsBinding -> {
                (holder.binding as ItemLabelsBinding).key.text = item.key
                ViewUtils.applyLabels((holder.binding as ItemLabelsBinding).labels, item.labels)
            }

            else -> {
            }
        }
    }
}
