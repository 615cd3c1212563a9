/*
 * Gathers Android view helpers, mostly Kotlin extensions, that fill chip groups, linear layouts
 * and RecyclerViews from model lists, style status labels and shift rows, load images through
 * Glide and build dialogs. Most container fillers clear their children first and then inflate one
 * view binding per item straight into the container, while the list fillers hand their items to
 * BindingListAdapter together with an inflater object and a binder object. The location skill
 * lists keep their expanded and selected state in the response objects themselves, so a later
 * rebuild from the same list restores that state and may scroll the NestedScrollView to a row
 * after its next layout pass. The plain functions at the end take the receiver as their first
 * parameter and call the matching extension.
 */
package com.calvotor.lite.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.ChipGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils.parseColorSafely
import com.calvotor.lite.databinding.AlertDialogBinding
import com.calvotor.lite.databinding.DialogLocationProgressBinding
import com.calvotor.lite.databinding.FragmentCalendarBinding
import com.calvotor.lite.databinding.LabelsChipBinding
import com.calvotor.lite.databinding.LayoutAvailabilityBinding
import com.calvotor.lite.databinding.ListItemAddActionChipBinding
import com.calvotor.lite.databinding.ListItemAvailabilityInfoBinding
import com.calvotor.lite.databinding.ListItemAvailabilityNotSetBinding
import com.calvotor.lite.databinding.ListItemLocationSkillsEditBinding
import com.calvotor.lite.databinding.ListItemLocationSkillsInfoBinding
import com.calvotor.lite.databinding.ListItemScheduleAdminBinding
import com.calvotor.lite.databinding.ListItemSchedulePersonalBinding
import com.calvotor.lite.databinding.ListItemSkillEditBinding
import com.calvotor.lite.databinding.ListItemWfmSkillChipBinding
import com.calvotor.lite.databinding.ScheduleSkillBinding
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.model.accessEvent.AccessEventDirection
import com.calvotor.lite.shared.model.accessEvent.AccessEventType
import com.calvotor.lite.shared.model.items.AvailabilityItem
import com.calvotor.lite.shared.model.items.CalendarItem
import com.calvotor.lite.shared.model.items.ConfirmationItem
import com.calvotor.lite.shared.model.items.EmployeeInfoItem
import com.calvotor.lite.shared.model.items.EmployeeReportDaysItem
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.shared.network.dto.EmployeeToSkillLocationResponse
import com.calvotor.lite.shared.network.dto.EmployeeToSkillResponse
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.confirmations.Confirmation
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus
import com.calvotor.lite.shared.viewmodel.administration.reports.AccessEventReportItemViewModel
import com.calvotor.lite.view.common.AccountMenuListItem
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener

import java.util.ArrayList

object ViewUtils {

    /**
     * A null color leaves the current background tint list untouched; otherwise a single-color
     * state list replaces it, so every state of the view shows the same color.
     */
    fun View.setBackgroundTintColor(@ColorInt color: Int?) {
        color?.let {
            backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    /**
     * Clears the group, then inflates one skill chip per name straight into it with attachToParent
     * true; a null list leaves the group empty. maxWidth is set to Integer.MAX_VALUE so no maximum
     * width limits the chip text.
     */
    fun ChipGroup.applyAccountSkills(skills: List<String>?) {
        removeAllViews()
        skills?.forEach { positionName ->
            val skillText = ScheduleSkillBinding.inflate(LayoutInflater.from(context), this, true).skillText
            skillText.text = positionName
            skillText.maxWidth = Integer.MAX_VALUE
        }
    }

    /**
     * Posting defers the change to the view's message queue, so it runs after the current work on
     * the UI thread; a null flag counts as not loading.
     */
    fun SwipeRefreshLayout.setLoading(loading: Boolean?) {
        post {
            isRefreshing = loading ?: false
        }
    }

    /**
     * Unlike applyAccountSkills, this also sets vertical chip spacing from a dimension resource
     * and shows the chip icon when showStar is true. With the icon the start padding is 0, so the
     * text sits right against it; without it a small padding is used.
     */
    fun ChipGroup.applySkills(skills: List<String>?, showStar: Boolean = false) {
        removeAllViews()
        chipSpacingVertical = context.resources.getDimension(R.dimen.drawable_default_padding).toInt()
        skills?.forEach { positionName ->
            val skillText = ScheduleSkillBinding.inflate(LayoutInflater.from(context), this, true).skillText
            skillText.text = positionName
            skillText.isChipIconVisible = showStar
            skillText.textStartPadding = if (showStar) 0f else resources.getDimension(R.dimen.drawable_small_padding)
        }
    }

    /**
     * Clears the group and appends one label chip per entry through applyLabelsChip, sharing one
     * inflater; a null list leaves the group empty.
     */
    fun ChipGroup.applyLabels(labels: List<SharedLabel>?) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        labels?.forEach { label ->
            applyLabelsChip(label, inflater)
        }
    }

    /**
     * Rebuilds the layout with one collapsible row per location. The title shows the location name
     * or an empty string, the chips show each skill's nameWithPriority with the star icon, and the
     * collapsed flag stored on the entry picks the initial state. Clicking the title toggles that
     * flag through onLocationSkillsInfoClick.
     */
    fun LinearLayout.applySkills(skillsForLocations: List<EmployeeToSkillLocationResponse>, scrollView: NestedScrollView? = null) {
        this.removeAllViews()

        val inflater = LayoutInflater.from(context)
        skillsForLocations.forEach { skillsForLocation ->
            val skillForLocation = ListItemLocationSkillsInfoBinding.inflate(inflater, this, true)
            skillForLocation.location.text = skillsForLocation.location?.name.orEmpty()

            setLocationSkillsInfoCollapsed(skillsForLocation, skillForLocation, skillsForLocation.collapsed)

            skillForLocation.location.setOnClickListener {
                onLocationSkillsInfoClick(skillsForLocation, skillsForLocations, scrollView, skillForLocation, it)
            }

            val skills = skillsForLocation.skills.map { it.nameWithPriority() }
            skillForLocation.skillChips.applySkills(skills, showStar = true)

            // Only the last entry gets a white background; the check uses ==, so an entry that
            // equals the last one also matches.
            if (skillsForLocations.lastOrNull() == skillsForLocation) {
                skillForLocation.root.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Writes the new state back into the response object before touching the views, so a later
     * rebuild of the same list restores it. Collapsed hides the chips and shows the down arrow;
     * expanded shows the chips with the up arrow.
     */
    private fun setLocationSkillsInfoCollapsed(
        skillsForLocation: EmployeeToSkillLocationResponse,
        skillForLocationBinding: ListItemLocationSkillsInfoBinding,
        collapsed: Boolean
    ) {
        skillsForLocation.collapsed = collapsed
        skillForLocationBinding.skillChips.visibility = if (!collapsed) View.VISIBLE else View.GONE
        skillForLocationBinding.location.setDrawableEnd(if (collapsed) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
    }

    private fun onLocationSkillsInfoClick(
        skillsForLocation: EmployeeToSkillLocationResponse,
        skillsForLocations: List<EmployeeToSkillLocationResponse>,
        scrollView: NestedScrollView?,
        skillForLocationBinding: ListItemLocationSkillsInfoBinding,
        it: View
    ) {
        // Toggles from the flag stored on the model rather than from the views' visibility, which
        // keeps the model and the views in step.
        setLocationSkillsInfoCollapsed(skillsForLocation, skillForLocationBinding, !skillsForLocation.collapsed)
        // Scrolling only follows the last location that has any skills
        val lastWithSkills = skillsForLocations.findLast { it.skills.isNotEmpty() }

        // When no entry has skills, findLast gives null, so no row scrolls.
        if (lastWithSkills == skillsForLocation) {
            val viewToScroll = skillForLocationBinding.root
            scrollTo(scrollView, viewToScroll)
        }
    }

    /**
     * Edit version of the location list: each location row holds an add action, one editable row
     * per skill showing its name and priority with a delete action, and a title that toggles
     * expansion. The add and priority actions clear selected on all locations and then mark this
     * one selected and expanded, so the next rebuild expands it and scrolls to it.
     */
    fun LinearLayout.applySkillsForEdit(
        skillsForLocations: List<EmployeeToSkillLocationResponse>,
        scrollView: NestedScrollView,
        onPrioritySelect: (EmployeeToSkillResponse) -> Unit,
        onDelete: (EmployeeToSkillResponse) -> Unit,
        onAdd: (EmployeeToSkillLocationResponse) -> Unit
    ) {
        this.removeAllViews()

        val inflater = LayoutInflater.from(context)
        skillsForLocations.forEach { skillsForLocation ->
            val skillForLocation = ListItemLocationSkillsEditBinding.inflate(inflater, this, true)
            // The flags are set before onAdd runs, so a rebuild triggered from inside the callback
            // already sees the new selection.
            skillForLocation.add.setOnSafeClickListener {
                skillsForLocations.forEach { skillsForLocation ->
                    skillsForLocation.selected = false
                }
                skillsForLocation.collapsed = false
                skillsForLocation.selected = true
                onAdd.invoke(skillsForLocation)
            }

            if (skillsForLocations.lastOrNull() == skillsForLocation) {
                skillForLocation.root.setBackgroundColor(resources.getColor(R.color.primary_background, null))
            }

            skillsForLocation.skills.forEach { skill ->
                val skillRowBinding = ListItemSkillEditBinding.inflate(inflater, skillForLocation.skills, true)
                skillRowBinding.name.text = skill.name
                skillRowBinding.priority.text = skill.priority.toString()
                // Here the callback runs before the flags change, the reverse of the add action,
                // so a rebuild done synchronously inside onPrioritySelect still sees the previous
                // selection.
                skillRowBinding.priorityView.setOnSafeClickListener {
                    onPrioritySelect.invoke(skill)
                    skillsForLocations.forEach { skillsForLocation ->
                        skillsForLocation.selected = false
                    }
                    skillsForLocation.collapsed = false
                    skillsForLocation.selected = true
                }
                // Only the row view is removed here; the skill stays in skillsForLocation.skills
                // unless onDelete removes it, and a rebuild from that list would show it again.
                skillRowBinding.delete.setOnSafeClickListener {
                    val currentSkillsForLocationsBinding = skillForLocation
                    val currentSkillBinding = skillRowBinding
                    onDelete.invoke(skill)
                    currentSkillsForLocationsBinding.skills.removeView(currentSkillBinding.root)
                }
            }

            skillForLocation.location.text = skillsForLocation.location?.name.orEmpty()

            // Applied after the skill rows are inflated, so the visibility set here covers the
            // fresh rows.
            setLocationSkillsEditCollapsed(skillsForLocation, skillForLocation, skillsForLocation.collapsed)

            skillForLocation.location.setOnClickListener {
                setLocationSkillsEditCollapsed(skillsForLocation, skillForLocation, !skillsForLocation.collapsed)

                // Unlike the read-only list, the scroll target here is the last location, whether
                // or not it has skills.
                if (skillsForLocations.lastOrNull() == skillsForLocation) {
                    val viewToScroll = skillForLocation.root
                    scrollTo(scrollView, viewToScroll)
                }
            }

            // The selected flag set by the add or priority actions makes the rebuilt row scroll
            // into view; the flag is not cleared here, so each rebuild while it stays true scrolls
            // to that row again.
            if (skillsForLocation.selected) {
                val viewToScroll = skillForLocation.root
                scrollTo(scrollView, viewToScroll)
            }
        }
    }

    /**
     * Same as setLocationSkillsInfoCollapsed, but the add action is hidden and shown together with
     * the skill rows.
     */
    private fun setLocationSkillsEditCollapsed(
        skillsForLocation: EmployeeToSkillLocationResponse,
        skillForLocationBinding: ListItemLocationSkillsEditBinding,
        collapsed: Boolean
    ) {
        skillsForLocation.collapsed = collapsed
        skillForLocationBinding.add.visibility = if (!collapsed) View.VISIBLE else View.GONE
        skillForLocationBinding.skills.visibility = if (collapsed) View.GONE else View.VISIBLE
        skillForLocationBinding.location.setDrawableEnd(if (collapsed) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
    }

    // Waits for the next layout pass of the view, scrolls below it once and unregisters itself
    private fun scrollTo(
        scrollView: NestedScrollView?,
        viewToScroll: View
    ) {
        // Without a scroll view nothing is registered. The listener variable starts as null and is
        // filled afterwards, so the lambda can pass its own reference on for removal.
        scrollView?.let {
            var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                scrollToOnLayout(it, viewToScroll, globalLayoutListener)
            }
            viewToScroll.viewTreeObserver.addOnGlobalLayoutListener(
                globalLayoutListener
            )
        }
    }

    private fun scrollToOnLayout(
        scrollView: NestedScrollView,
        viewToScroll: View,
        globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener?
    ) {
        // The target is the row's bottom edge plus 180 dp at the current density: at density 2.0
        // that is 360 px, so a row whose bottom is at 400 px scrolls to y 760, leaving space
        // visible below the row.
        scrollView.smoothScrollTo(0, viewToScroll.bottom + viewToScroll.context.dpToPx(180))

        globalLayoutListener?.let {
            viewToScroll.viewTreeObserver.removeOnGlobalLayoutListener(
                globalLayoutListener
            )
        }
    }

    /**
     * applyDimension multiplies by the display density and toInt truncates: 180 dp at density 2.75
     * gives 495 px, and 3 dp at density 1.5 gives 4.5, which becomes 4.
     */
    private fun Context.dpToPx(dp: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    /**
     * A null status leaves text and colors unchanged; otherwise the status supplies the text and
     * two color strings, each passed through parseColorSafely.
     */
    fun TextView.setStatus(status: RequestStatus?) {
        status?.let {
            text = status.text
            backgroundTintList = ColorStateList.valueOf(status.backgroundColor.parseColorSafely())
            setTextColor(status.textColor.parseColorSafely())
        }
    }

    /**
     * Builds a horizontal list with one cell per schedule item. The width comes from
     * Resources.getSystem(), so it divides the whole display width rather than the RecyclerView's
     * own width: 1080 px / 7 gives 154 px per cell after integer division. Binding goes to
     * ViewUtilsApplyDaysOfWeek2, which receives the click callback, this list, the personal flag
     * and the items.
     */
    fun RecyclerView.applyDaysOfWeek(
        items: List<TimeScheduleItem>,
        isPersonal: Boolean = true,
        onRootClick: (Int) -> Unit
    ) {
        // reverseLayout false keeps the first item at the start edge.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each day takes a seventh of the screen width
        adapter = BindingListAdapter(
            items = items,
            initBinding = DayScheduleInflater(this),
            doBind = ViewUtilsApplyDaysOfWeek2(onRootClick, this, isPersonal, items),
            itemWidth = Resources.getSystem().displayMetrics.widthPixels / 7
        )
    }

    /**
     * Only ACCEPTED and DENIED get their own look; null and every other status show the pending
     * text in orange on the waiting tint.
     */
    fun TextView.applyCancelEventEmployeeStatus(status: TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus?) {
        when (status) {
            TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus.ACCEPTED -> {
                text = context.getString(R.string.can_take)
                setTextColor(context.getColor(R.color.secondary_green))
                setBackgroundTintColor(context.getColor(R.color.status_confirmed))
            }
            TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus.DENIED -> {
                text = context.getString(R.string.declined)
                setTextColor(context.getColor(R.color.secondary_red))
                setBackgroundTintColor(context.getColor(R.color.status_declined))
            }
            else -> {
                text = context.getString(R.string.pending)
                setTextColor(context.getColor(R.color.secondary_orange))
                setBackgroundTintColor(context.getColor(R.color.status_waiting))
            }
        }
    }

    /**
     * Uses the root view's window token, so any view in the window can close the keyboard. The
     * result is null when the service is not an InputMethodManager; otherwise it is the boolean
     * returned by the hide call.
     */
    fun View.hideKeyboard() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(rootView.windowToken, 0)

    /**
     * expandTemplate replaces the ^1 placeholder in the template with the spanned link text and
     * keeps its span: the template "Read ^1 first" with the link "terms" shows "Read terms first"
     * with only "terms" clickable. LinkMovementMethod is needed for the span to receive taps.
     */
    fun TextView.setClickableText(template: String, linkText: String, clickAction: () -> Unit) {
        val clickableSpan = ClickableTextSpan(clickAction, this)
        val clickablePart = SpannableString(linkText)
        clickablePart.setSpan(clickableSpan, 0, clickablePart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = TextUtils.expandTemplate(template, clickablePart)
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun RecyclerView.addDividers(drawableId: Int) {
        // Removes existing decorations from the highest index down, so a removal never shifts the
        // indices still to visit; only the new divider remains afterwards.
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
        val decorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(context.resources, drawableId, null)?.let(decorator::setDrawable)
        addItemDecoration(decorator)
    }

    /**
     * A null or empty list leaves any existing adapter in place rather than clearing the list.
     */
    fun RecyclerView.applyAccountMenuItems(types: List<AccountMenuItemType>?, onItemClick: (AccountMenuItemType, AccountMenuListItem) -> Unit) {
        types?.takeIf(List<AccountMenuItemType>::isNotEmpty)?.let { items ->
            adapter = BindingListAdapter(
                items = items,
                initBinding = AccountMenuInflater(LayoutInflater.from(context)),
                doBind = AccountMenuItemBinder(this, onItemClick)
            )
        }
    }

    /**
     * For a null or empty list the adapter gets a single null item, so exactly one placeholder row
     * is drawn with the given text resource instead of an empty list.
     */
    fun RecyclerView.applyEmployeeInfoList(
        employees: List<EmployeeInfoItem>?,
        @StringRes placeHolderTextId: Int = R.string.no_employees_for_this_foul
    ) {
        val inflater = LayoutInflater.from(context)
        if (employees.isNullOrEmpty()) {
            adapter = BindingListAdapter(
                items = listOf<Void?>(null),
                initBinding = ViewUtilsApplyEmployeeInfoList3(inflater),
                doBind = ViewUtilsApplyEmployeeInfoList4(this, placeHolderTextId)
            )
        } else {
            adapter = BindingListAdapter(
                items = employees,
                initBinding = ViewUtilsApplyEmployeeInfoList1(inflater),
                doBind = ViewUtilsApplyEmployeeInfoList2
            )
        }
    }

    /**
     * Null or empty input leaves the current adapter, so any rows already shown stay.
     */
    fun RecyclerView.applyEmployeeInfoWithDate(employees: List<EmployeeInfoItem>?) {
        val inflater = LayoutInflater.from(context)
        employees?.takeIf(List<EmployeeInfoItem>::isNotEmpty)?.let {
            adapter = BindingListAdapter(
                items = it,
                initBinding = ViewUtilsApplyEmployeeInfoWithDate1(inflater),
                doBind = ViewUtilsApplyEmployeeInfoWithDate2
            )
        }
    }

    /**
     * Tints all four relative compound drawables (start, top, end, bottom) and skips empty slots;
     * a null color and the value 0 both leave the drawables as they are.
     */
    fun TextView.setTextViewDrawableTint(@ColorInt color: Int?) {
        color?.let { int ->
            compoundDrawablesRelative.forEach { drawable ->
                if (int != 0) {
                    drawable?.setTintList(null)
                    drawable?.setTint(int)
                }
            }
        }
    }

    /**
     * Unlike the account menu list, an empty list still replaces the adapter, which removes the
     * rows; only null keeps the old adapter. canWrite and the menu callback go to
     * ConfirmationBinder.
     */
    fun RecyclerView.applyConfirmations(confirmations: List<ConfirmationItem>?, onMenuClick: (Confirmation) -> Unit, canWrite: Boolean) {
        if (confirmations != null) {
            adapter = BindingListAdapter(
                items = confirmations,
                initBinding = ConfirmationInflater(LayoutInflater.from(context)),
                doBind = ConfirmationBinder(canWrite, this, onMenuClick)
            )
        }
    }

    /**
     * Follows the same null rule as applyConfirmations; the callback here receives an Int
     * alongside the confirmation.
     */
    fun RecyclerView.applyPendingConfirmations(confirmations: List<ConfirmationItem>?, onMenuClick: (Int, Confirmation) -> Unit, canWrite: Boolean) {
        if (confirmations != null) {
            adapter = BindingListAdapter(
                items = confirmations,
                initBinding = ViewUtilsApplyPendingConfirmations1_1(LayoutInflater.from(context)),
                doBind = ViewUtilsApplyPendingConfirmations1_2(canWrite, this, onMenuClick)
            )
        }
    }

    /**
     * Appends one chip without clearing the group, so repeated calls add more chips. The click
     * goes through SkillChipClick, which also receives the group and the chip binding.
     */
    fun ChipGroup.applyChipWithText(text: String, clickAction: () -> Unit) {
        val root = ListItemWfmSkillChipBinding.inflate(LayoutInflater.from(context), this, true)
        root.chip.text = text
        root.root.setOnSafeClickListener(onSafeClick = SkillChipClick(clickAction, this, root))
    }

    /**
     * Appends one label chip. The border color is applied to both the outer border and the key's
     * border, and one text color from colorOrDefault is shared by the key and the value.
     */
    fun ChipGroup.applyLabelsChip(label: SharedLabel, inflater: LayoutInflater = LayoutInflater.from(context)) {
        val root = LabelsChipBinding.inflate(inflater, this, true)
        root.mainBorder.setBackgroundTintColor(label.borderColor().parseColorSafely())
        root.mainForeground.setBackgroundTintColor(label.foregroundColor().parseColorSafely())
        root.keyBorder.setBackgroundTintColor(label.borderColor().parseColorSafely())
        root.key.text = label.key
        root.value.text = label.value
        val color = label.colorOrDefault().parseColorSafely()
        root.key.setTextColor(color)
        root.value.setTextColor(color)
    }

    /**
     * Appends the add chip at the current end of the group, so it lands after any chips added
     * earlier.
     */
    fun ChipGroup.applyAddButton(clickAction: () -> Unit) {
        val root = ListItemAddActionChipBinding.inflate(LayoutInflater.from(context), this, true)
        root.root.setOnSafeClickListener(onSafeClick = AddButtonClick(clickAction))
    }

    /**
     * The other three relative drawable slots are cleared. An id of 0 clears the start slot as
     * well, which the shift binders use to drop the building icon.
     */
    fun TextView.setDrawableStart(@DrawableRes id: Int) { setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0) }

    fun TextView.setDrawableEnd(@DrawableRes id: Int) { setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, id, 0) }

    fun TextView.setDrawableEnd(drawable: Drawable) { setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null) }

    fun TextView.setTextColorWithCondition(condition: Boolean) {
        setTextColor(resources.getColor(if (condition) R.color.primary_black else R.color.primary_dark_grey, null))
    }

    /**
     * Glide ties the request to this view's context; CenterCrop fills the view and crops whatever
     * overflows.
     */
    fun ImageView.loadImage(uri: String?) {
        Glide.with(context)
            .load(uri)
            .fitCenter()
            .transform(CenterCrop())
            .into(this)
    }

    fun ImageView.loadImage(byteArray: ByteArray) {
        Glide.with(context)
            .load(byteArray)
            .fitCenter()
            .transform(CenterCrop())
            .into(this)
    }

    /**
     * Loads without CenterCrop, so the whole image fits inside the view through fitCenter and may
     * leave empty bands.
     */
    fun ImageView.loadImageNotCropped(uri: String?) {
        Glide.with(context)
            .load(uri)
            .fitCenter()
            .into(this)
    }

    fun ImageView.loadImageNotCropped(byteArray: ByteArray) {
        Glide.with(context)
            .load(byteArray)
            .fitCenter()
            .into(this)
    }

    /**
     * The corner radius comes from a dimension resource in pixels; CenterCrop comes before
     * RoundedCorners, so the corners are cut from the already cropped image.
     */
    fun ImageView.loadImageWithRoundedCorners(byteArray: ByteArray) {
        Glide.with(context)
            .load(byteArray)
            .fitCenter()
            .transform(CenterCrop(), RoundedCorners(
                context.resources.getDimension(R.dimen.normal_padding_vertical).toInt()))
            .into(this)
    }

    fun ImageView.setNightShiftIcon(condition: Boolean) {
        setImageResource(if (condition) R.drawable.ic_moon else R.drawable.ic_round_marker)
    }

    /**
     * Disabling also halves the alpha so the view looks inactive; enabling restores full opacity.
     */
    fun View.setAvailable(available: Boolean) {
        isEnabled = available
        alpha = if (available) 1f else 0.5f
    }

    /**
     * Shows at most two availability rows. With three or more, only the first is drawn, followed
     * by a row holding moreThenTwoAvailabilitiesText; with one or two, each is drawn. A null model
     * or an empty list shows the not-set row instead.
     */
    fun LinearLayout.applyAccountAvailabilities(model: AvailabilityItem?) {
        removeAllViews()
        val availabilities = model?.availabilities
        val inflater = LayoutInflater.from(context)
        if (model != null && !availabilities.isNullOrEmpty()) {
            if (availabilities.size > 2) {
                inflateAvailability(availabilities[0], model.dateMillis)
                val moreInfo = ListItemAvailabilityInfoBinding.inflate(inflater, this, true)
                moreInfo.text.text = model.moreThenTwoAvailabilitiesText
            } else {
                availabilities.forEach { inflateAvailability(it, model.dateMillis) }
            }
        } else {
            ListItemAvailabilityNotSetBinding.inflate(inflater, this, true)
        }
    }

    /**
     * PREFER_TO_WORK gets the can-work icon in green; every other type gets the can-not-work icon
     * in red. The text is the event's range as read for the given date.
     */
    private fun LinearLayout.inflateAvailability(
        availability: TimeAvailabilityEvent,
        date: Long
    ) {
        val view = LayoutAvailabilityBinding.inflate(LayoutInflater.from(context), this, true)
        val canWork = availability.type == EmployeeTimeAvailabilityType.PREFER_TO_WORK
        view.info.setDrawableStart(if (canWork) R.drawable.ic_can_work else R.drawable.ic_can_not_work)
        view.info.setTextColor(context.getColor(if (canWork) R.color.secondary_green else R.color.red_unavailable))
        view.info.text = availability.readableRangeForDate(date)
    }

    /**
     * Sets up a seven-column grid whose data is the week-day header cells followed by the calendar
     * items, so with seven names the first item starts on the second row. Clicks on the root go to
     * SetupHideCalendarAction, and the item binder receives the optional week-selection date, this
     * binding and onItemClick.
     */
    fun FragmentCalendarBinding.setup(
        items: List<CalendarItem>,
        dateForWeekSelection: Long? = null,
        onItemClick: (Long) -> Unit
    ) {
        val context = root.context
        list.layoutManager = GridLayoutManager(context, 7)

        root.setOnSafeClickListener(onSafeClick = SetupHideCalendarAction(this))

        // Week day names form the header row of the grid
        val week = context.resources.getStringArray(R.array.weekDays)
        // The array is sized to the number of names, and columns + items builds a new list,
        // leaving the caller's items unchanged.
        val columns = ArrayList<CalendarItem>(week.size)
        week.forEach {
            columns.add(CalendarItem(it))
        }

        list.adapter = BindingListAdapter(
            items = columns + items,
            initBinding = SetupCalendarItemInflater(context),
            doBind = SetupCalendarItemBinder(dateForWeekSelection, this, onItemClick),
        )
    }

    fun AccessEventReportItemViewModel.getStatusDrawable() =
        when {
            item.type == AccessEventType.DENIED -> R.drawable.ic_decline
            item.direction == AccessEventDirection.IN -> R.drawable.ic_enter_success
            else -> R.drawable.ic_exit_success
        }

    fun EmployeeReportDaysItem.getResId() =
        when {
            fouls -> R.drawable.ic_ellipse_red
            accounted -> R.drawable.ellipse_blue
            else -> 0
        }

    /**
     * Builds the dialog but does not show it, so the caller must call show. It cannot be cancelled
     * by the back key or an outside touch, so the action button, wired through
     * CreateLocationDialogCancelAction with onCancelClick, is the only way out the dialog itself
     * offers. The width is 85% of the screen, so a 1080 px display gives 918 px after truncation.
     */
    fun Context.createLocationDialog(onCancelClick: () -> Unit): Dialog {
        val binding = DialogLocationProgressBinding.inflate(LayoutInflater.from(this), null, false)

        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        // The transparent window background lets the inflated layout's own background show in
        // place of the default dialog frame.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.actionButton.setOnSafeClickListener(onSafeClick = CreateLocationDialogCancelAction(dialog, onCancelClick))
        return dialog
    }

    // Keeps parents from stealing the gesture until the finger is lifted
    fun View.interceptTouchEvents() {
        // Disallow is requested on every event, so a scrolling parent cannot take over in the
        // middle of a gesture.
        setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking drops the pointer-index bits of multi-touch actions; only the final lift
            // lets parents intercept again.
            if (
                (motionEvent.action and MotionEvent.ACTION_MASK)
                == MotionEvent.ACTION_UP
            ) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            false
        }
    }

    fun ImageView.setExpandArrow(expand: Boolean) {
        setImageResource(if (expand) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
    }

    /**
     * Applies the medium font to the button that is checked when the listener is attached; later
     * check changes only reach the listener.
     */
    fun MaterialButtonToggleGroup.addListener(listener: MaterialButtonToggleGroup.OnButtonCheckedListener) {
        addOnButtonCheckedListener(listener)
        setSelectedTypFace()
    }

    /**
     * With nothing checked the id is View.NO_ID, so findViewById gives null and the function
     * returns without change. It never resets the font on buttons that become unchecked.
     */
    fun MaterialButtonToggleGroup.setSelectedTypFace() {
        (findViewById<MaterialButton>(checkedButtonId) ?: return).typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
    }

    /**
     * Returns a scroller aimed at the given position that has not been started yet.
     */
    fun Context.smoothScroller(position: Int) = object : LinearSmoothScroller(this) {
        init {
            targetPosition = position
        }

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        // Ignores snapPreference and returns the offset that puts the view's center on the box's
        // center: a box of 0..1000 and a view of 100..300 give 500 − 200 = 300, so the start snap
        // from getVerticalSnapPreference has no effect on the final position.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        // Gives milliseconds per pixel: at 480 dpi, 3000/480 gives 6.25, so a 160 px scroll takes
        // about one second.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 3000 / displayMetrics.densityDpi.toFloat()
    }

    /**
     * Fills a custom alert layout from the callback and shows it immediately at 85% of the screen
     * width. The cancel button appears only when noButtonRequired is true. Both buttons go through
     * click objects that receive the dialog and the matching action.
     */
    fun Activity.showDialog(
        callback: DialogCallback,
        okAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
        cancellable: Boolean = true
    ) {
        val dialog = Dialog(this)
        val dialogBinding = AlertDialogBinding.inflate(layoutInflater)
        dialogBinding.title.text = callback.title
        dialogBinding.message.text = callback.message
        dialogBinding.okButton.setOnSafeClickListener(onSafeClick = ShowDialogOkClick(dialog, okAction))
        dialogBinding.cancelButton.visibility = if (callback.noButtonRequired) View.VISIBLE else View.GONE
        dialogBinding.cancelButton.setOnSafeClickListener(onSafeClick = ShowDialogCancelClick(dialog, cancelAction))
        dialogBinding.okButton.text = callback.okButtonText
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The back key or an outside touch, when cancellable allows it, dismisses the dialog and
        // runs cancelAction, the action also handed to the cancel button.
        dialog.setOnCancelListener {
            dialog.dismiss()
            cancelAction()
        }
        dialog.setCancelable(cancellable)
        dialog.show()
    }

    /**
     * Picks the moon icon for night shifts and the round marker otherwise, then tints every
     * compound drawable with the parsed color string.
     */
    fun TextView.applyShift(text: String, isNightShift: Boolean, color: String?) {
        this.text = text
        setDrawableStart(if (isNightShift) R.drawable.ic_moon else R.drawable.ic_round_marker)
        compoundDrawableTintList = ColorStateList.valueOf(color.parseColorSafely())
    }

    /**
     * Keeps the current left, top and right padding and replaces only the bottom.
     */
    fun View.setPaddingBottom(paddingBottom: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * A hidden view gets GONE and keeps whatever content it had, since the action is skipped.
     */
    fun TextView.applyIfVisible(visible: Boolean, action: (TextView) -> Unit) {
        visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) action(this)
    }

    fun ImageView.applyIfVisible(visible: Boolean, action: (ImageView) -> Unit) {
        visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) action(this)
    }

    fun LinearLayout.applyIfVisible(visible: Boolean, action: (LinearLayout) -> Unit) {
        visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) action(this)
    }

    fun ChipGroup.applyIfVisible(visible: Boolean, action: (ChipGroup) -> Unit) {
        visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) action(this)
    }

    /**
     * Binds one personal schedule row. A group shift takes the group icon tinted black, and this
     * wins over the night flag; other shifts use the moon or the marker tinted with the item's
     * color. The skill, request status, different-location and request-button parts are shown only
     * when the item calls for them and are filled by binder objects; the hand and description
     * icons only toggle visibility.
     */
    fun ListItemSchedulePersonalBinding.applyPersonalShift(item: TimeScheduleEventDataItem, requestOpenShift: () -> Unit, navigate: (Int) -> Unit) {
        topText.text = item.topText
        topText.setDrawableStart(when {
            item.isGroup -> R.drawable.ic_group
            item.isNightShift -> R.drawable.ic_moon
            else -> R.drawable.ic_round_marker
        })
        topText.compoundDrawableTintList = ColorStateList.valueOf(
            if (item.isGroup) {
                topText.resources.getColor(R.color.primary_black, null)
            } else {
                item.color.parseColorSafely()
            }
        )
        bottomText.text = item.bottomText
        // 0 clears the start drawable when no location icon is wanted.
        bottomText.setDrawableStart(if (item.showLocationIcon) R.drawable.ic_building else 0)
        val skillVisible = item.skill != null
        skill.applyIfVisible(skillVisible, ViewUtilsApplyPersonalShift3(item))
        status.applyIfVisible(item.requestStatus != null, ViewUtilsApplyPersonalShift4(item.requestStatus))
        hand.visibility = if (item.handIconRequired) View.VISIBLE else View.GONE
        // Here shiftNotAllowedToAccount drives the different-location view, while the admin row
        // uses shiftNotAllowedToEmployee; the binder also receives whether the skill line is
        // shown.
        differentLocation.applyIfVisible(item.shiftNotAllowedToAccount, ViewUtilsApplyPersonalShift5(skillVisible))
        requestButton.applyIfVisible(item.requestButtonRequired, ApplyPersonalShiftTextViewSetup(item, requestOpenShift))
        descriptionImage.visibility = if (item.descriptionExists()) View.VISIBLE else View.GONE
        root.setOnSafeClickListener(onSafeClick = ApplyPersonalShiftNavigate(item, navigate))
    }

    /**
     * Binds one admin schedule row. A grey background marks shifts where shiftNotAllowedToAccount
     * is set. For the top line, an unpublished shift shows the not-published icon untinted and
     * wins over the group icon, which is tinted black; any other shift goes through applyShift,
     * with an empty string when the text is missing.
     */
    fun ListItemScheduleAdminBinding.applyAdminShift(item: TimeScheduleEventDataItem, navigate: (Int) -> Unit) {
        root.setOnSafeClickListener(onSafeClick = AdminShiftClick(item, navigate))
        root.setBackgroundResource(if (item.shiftNotAllowedToAccount) {
            R.drawable.grey_with_separator
        } else {
            R.drawable.white_with_separator
        })
        topText.apply {
            if (item.publishVisible()) {
                setDrawableStart(R.drawable.ic_not_published)
                compoundDrawableTintList = null
                text = item.topText
            } else if (item.isGroup) {
                setDrawableStart(R.drawable.ic_group)
                compoundDrawableTintList = ColorStateList.valueOf(resources.getColor(R.color.primary_black))
                text = item.topText
            } else {
                applyShift(text = item.topText.orEmpty(), isNightShift = item.isNightShift, color = item.color)
            }
        }
        bottomText.text = item.bottomText
        bottomText.setDrawableStart(if (item.showLocationIcon) R.drawable.ic_building else 0)
        val skillVisible = item.skill != null
        skill.applyIfVisible(skillVisible, AdminShiftSkillBinder(item))
        differentLocation.applyIfVisible(item.shiftNotAllowedToEmployee, AdminShiftMarginBinder(item, skillVisible, this))
        shiftsExchange.visibility = if (item.shiftsExchange) View.VISIBLE else View.GONE
        // The status icon is shown only when seenVisible is true, and AdminShiftImageBinder fills
        // it.
        status.applyIfVisible(item.seenVisible(), AdminShiftImageBinder(item))
        openShift.visibility = if (item.openShift) View.VISIBLE else View.GONE
    }

    // Callers also reach the extensions above as ViewUtils.f(receiver, ...): these hand on to them.
    @JvmName("setLoadingOf") fun setLoading(view: SwipeRefreshLayout, loading: Boolean?) = view.setLoading(loading)
    /**
     * An extension with the same receiver and parameters compiles to the same JVM signature as its
     * wrapper, so each wrapper gets its own JvmName. The four overloads can share one name because
     * their parameter types differ, and a receiver lambda is accepted where a one-argument
     * function is expected.
     */
    @JvmName("applyIfVisibleOf") fun applyIfVisible(view: TextView, isVisible: Boolean, apply: TextView.() -> Unit) = view.applyIfVisible(isVisible, apply)
    @JvmName("applyIfVisibleOf") fun applyIfVisible(view: ImageView, isVisible: Boolean, apply: ImageView.() -> Unit) = view.applyIfVisible(isVisible, apply)
    @JvmName("applyIfVisibleOf") fun applyIfVisible(view: LinearLayout, isVisible: Boolean, apply: LinearLayout.() -> Unit) = view.applyIfVisible(isVisible, apply)
    @JvmName("applyIfVisibleOf") fun applyIfVisible(view: ChipGroup, isVisible: Boolean, apply: ChipGroup.() -> Unit) = view.applyIfVisible(isVisible, apply)
    @JvmName("setDrawableStartOf") fun setDrawableStart(view: TextView, @DrawableRes id: Int) = view.setDrawableStart(id)
    @JvmName("setDrawableEndOf") fun setDrawableEnd(view: TextView, @DrawableRes id: Int) = view.setDrawableEnd(id)
    @JvmName("setDrawableEndOf") fun setDrawableEnd(view: TextView, drawable: Drawable) = view.setDrawableEnd(drawable)
    @JvmName("setExpandArrowOf") fun setExpandArrow(view: ImageView, expand: Boolean) = view.setExpandArrow(expand)
    @JvmName("hideKeyboardOf") fun hideKeyboard(view: View) = view.hideKeyboard()
    /**
     * These two overloads share a JvmName; their different parameter types keep the JVM signatures
     * apart.
     */
    @JvmName("applySkillsOf") fun applySkills(chipGroup: ChipGroup, skills: List<String>?, showStar: Boolean = false) = chipGroup.applySkills(skills, showStar)
    @JvmName("applySkillsOf") fun applySkills(layout: LinearLayout, skillsForLocations: List<EmployeeToSkillLocationResponse>, scrollView: NestedScrollView? = null) =
        layout.applySkills(skillsForLocations, scrollView)
    @JvmName("applySkillsForEditOf") fun applySkillsForEdit(
        layout: LinearLayout,
        skillsForLocations: List<EmployeeToSkillLocationResponse>,
        scrollView: NestedScrollView,
        onPrioritySelect: (EmployeeToSkillResponse) -> Unit,
        onDelete: (EmployeeToSkillResponse) -> Unit,
        onAdd: (EmployeeToSkillLocationResponse) -> Unit
    ) = layout.applySkillsForEdit(skillsForLocations, scrollView, onPrioritySelect, onDelete, onAdd)
    @JvmName("setTextViewDrawableTintOf") fun setTextViewDrawableTint(view: TextView, @ColorInt color: Int?) = view.setTextViewDrawableTint(color)
    @JvmName("setTextColorWithConditionOf") fun setTextColorWithCondition(view: TextView, condition: Boolean) = view.setTextColorWithCondition(condition)
    @JvmName("setClickableTextOf") fun setClickableText(view: TextView, template: String, linkText: String, clickAction: () -> Unit) =
        view.setClickableText(template, linkText, clickAction)
    @JvmName("setBackgroundTintColorOf") fun setBackgroundTintColor(view: View, @ColorInt color: Int?) = view.setBackgroundTintColor(color)
    @JvmName("applyAddButtonOf") fun applyAddButton(chipGroup: ChipGroup, clickAction: () -> Unit) = chipGroup.applyAddButton(clickAction)
    @JvmName("addListenerOf") fun addListener(group: MaterialButtonToggleGroup, listener: MaterialButtonToggleGroup.OnButtonCheckedListener) = group.addListener(listener)
    @JvmName("setSelectedTypFaceOf") fun setSelectedTypFace(group: MaterialButtonToggleGroup) = group.setSelectedTypFace()
    @JvmName("setAvailableOf") fun setAvailable(view: View, available: Boolean) = view.setAvailable(available)
    @JvmName("applyShiftOf") fun applyShift(view: TextView, text: String, isNightShift: Boolean, color: String?) = view.applyShift(text, isNightShift, color)
    @JvmName("addDividersOf") fun addDividers(recyclerView: RecyclerView, drawableId: Int) = recyclerView.addDividers(drawableId)
    @JvmName("applyChipWithTextOf") fun applyChipWithText(chipGroup: ChipGroup, text: String, clickAction: () -> Unit) = chipGroup.applyChipWithText(text, clickAction)
    @JvmName("smoothScrollerOf") fun smoothScroller(context: Context, position: Int) = context.smoothScroller(position)
    /**
     * Default values apply only to Kotlin callers here; without JvmOverloads, Java callers must
     * pass every argument.
     */
    @JvmName("setupOf") fun setup(binding: FragmentCalendarBinding, items: List<CalendarItem>, dateForWeekSelection: Long? = null, onItemClick: (Long) -> Unit) =
        binding.setup(items, dateForWeekSelection, onItemClick)
    @JvmName("setPaddingBottomOf") fun setPaddingBottom(view: View, paddingBottom: Int) = view.setPaddingBottom(paddingBottom)
    @JvmName("loadImageOf") fun loadImage(view: ImageView, uri: String?) = view.loadImage(uri)
    @JvmName("loadImageOf") fun loadImage(view: ImageView, byteArray: ByteArray) = view.loadImage(byteArray)
    @JvmName("loadImageNotCroppedOf") fun loadImageNotCropped(view: ImageView, uri: String?) = view.loadImageNotCropped(uri)
    @JvmName("loadImageNotCroppedOf") fun loadImageNotCropped(view: ImageView, byteArray: ByteArray) = view.loadImageNotCropped(byteArray)
    @JvmName("loadImageWithRoundedCornersOf") fun loadImageWithRoundedCorners(view: ImageView, byteArray: ByteArray) = view.loadImageWithRoundedCorners(byteArray)
    @JvmName("createLocationDialogOf") fun createLocationDialog(context: Context, onCancelClick: () -> Unit): Dialog = context.createLocationDialog(onCancelClick)
    @JvmName("showDialogOf") fun showDialog(
        activity: Activity,
        callback: DialogCallback,
        okAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
        cancellable: Boolean = true
    ) = activity.showDialog(callback, okAction, cancelAction, cancellable)
    @JvmName("setStatusOf") fun setStatus(view: TextView, status: RequestStatus?) = view.setStatus(status)
    @JvmName("interceptTouchEventsOf") fun interceptTouchEvents(view: View) = view.interceptTouchEvents()
    @JvmName("getStatusDrawableOf") fun getStatusDrawable(item: AccessEventReportItemViewModel) = item.getStatusDrawable()
    @JvmName("getResIdOf") fun getResId(item: EmployeeReportDaysItem) = item.getResId()
    @JvmName("applyPersonalShiftOf") fun applyPersonalShift(binding: ListItemSchedulePersonalBinding, item: TimeScheduleEventDataItem, requestOpenShift: () -> Unit, navigate: (Int) -> Unit) =
        binding.applyPersonalShift(item, requestOpenShift, navigate)
    @JvmName("applyAdminShiftOf") fun applyAdminShift(binding: ListItemScheduleAdminBinding, item: TimeScheduleEventDataItem, onClickListener: (Int) -> Unit) =
        binding.applyAdminShift(item, onClickListener)
    @JvmName("applyLabelsOf") fun applyLabels(chipGroup: ChipGroup, labels: List<SharedLabel>?) = chipGroup.applyLabels(labels)
    @JvmName("applyCancelEventEmployeeStatusOf") fun applyCancelEventEmployeeStatus(view: TextView, status: TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus?) =
        view.applyCancelEventEmployeeStatus(status)
    @JvmName("applyAccountSkillsOf") fun applyAccountSkills(chipGroup: ChipGroup, skills: List<String>?) = chipGroup.applyAccountSkills(skills)
    @JvmName("applyAccountAvailabilitiesOf") fun applyAccountAvailabilities(layout: LinearLayout, model: AvailabilityItem?) = layout.applyAccountAvailabilities(model)
}
