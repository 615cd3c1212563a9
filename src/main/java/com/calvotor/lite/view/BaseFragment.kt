/*
 * Gives fragments a shared base that inflates their view from a subclass-supplied ViewBinding and
 * adds common UI helpers: navigation through a NavController found by view id, Material date
 * pickers for a single day or a range, a confirmation dialog, a custom hours-and-minutes dialog,
 * permission checks and color lookup. The time dialog is the most involved part. Its two EditText
 * fields are prefilled from the callback, then TextWatchers keep each field at two digits, clamp
 * overflow and move focus between the fields. The accept button reports integers through
 * TimePickerCallback. Most helpers go through activity or context and do nothing while the
 * fragment is detached.
 */
package com.calvotor.lite.view

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.calvotor.lite.R
import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.DialogTimePickerBinding
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.view.common.DateRangeDatePickerCallback
import com.calvotor.lite.view.common.setOnSafeClickListener
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date
import java.util.TimeZone

/**
 * Subclasses must have binding ready before onCreateView runs, since its root is returned directly
 * as the fragment view.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Доступ к объекту [ViewBinding] фрагмента
     */
    abstract val binding: ViewBinding

    //region OVERRIDE DEFAULT METHODS
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root
    //endregion

    //region DEFAULT ACTIONS
    /**
     * Навигация на предыдущий фрагмент
     */
    fun popBackStack(navViewId: Int = R.id.main_menu_navigation) {
        // The NavController is looked up on the activity by the navigation host view id; when the
        // fragment is detached, activity is null and nothing happens.
        activity?.findNavController(navViewId)?.popBackStack()
    }

    /**
     * Вывод календаря для выбора конкретной даты
     */
    fun showSingleSelectDatePicker(callback: SingleSelectDatePickerCallback) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTheme(callback.themeId)
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        builder.setPositiveButtonText(R.string.select)
        builder.setNegativeButtonText(R.string.cancel)
        builder.setSelection(callback.selection)
        // Constraints are applied only when the callback provides them; otherwise the builder
        // keeps its defaults.
        callback.calendarConstraints?.let { builder.setCalendarConstraints(it) }

        val datePicker = builder.build()
        datePicker.addOnPositiveButtonClickListener {
            // Material date picker selections are midnight UTC in milliseconds. Taking the start
            // of that date in the default zone gives local midnight instead, e.g. at UTC+3 the value
            // 00:00 UTC becomes 21:00 UTC of the previous day, which is 00:00 local.
            val localMidnight = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            callback.positiveClick(localMidnight)
        }
        datePicker.show(childFragmentManager, "SingleSelectPicker")
    }

    /**
     * Вывод календаря для выбора периода
     */
    protected fun showDateRangeDatePicker(callback: DateRangeDatePickerCallback) {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        // Unlike the single-date picker, this one uses a fixed theme instead of one from the
        // callback.
        builder.setTheme(R.style.MaterialCalendarTheme)
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        builder.setPositiveButtonText(R.string.select)
        builder.setNegativeButtonText(R.string.cancel)
        builder.setSelection(callback.selection)
        callback.calendarConstraints?.let { builder.setCalendarConstraints(it) }

        val datePicker = builder.build()
        // The selection is passed on unchanged, without the conversion to local midnight that the
        // single-date picker does.
        datePicker.addOnPositiveButtonClickListener { callback.positiveClick(it) }
        datePicker.show(childFragmentManager, "RangeDatePicker")
    }

    internal fun navigate(to: Int, nav: Int = R.id.main_menu_navigation) {
        activity?.findNavController(nav)?.navigate(to)
    }

    internal fun showDialog(
        callback: DialogCallback,
        okAction: () -> Unit = {},
        cancelAction: () -> Unit = {},
        cancellable: Boolean = true
    ) = activity?.let {
        // Returns null when the fragment has no activity, otherwise whatever ViewUtils.showDialog
        // returns.
        ViewUtils.showDialog(it, callback, okAction, cancelAction, cancellable)
    }

    /**
     * Окно выбора времени ЧЧ:мм
     */
    fun showTimePicker(callback: TimePickerCallback) {
        activity?.let { activity ->
            val dialog = Dialog(activity)
            val dialogView = DialogTimePickerBinding.inflate(layoutInflater)

            // Заполнение начальными значениямии
            callback.currentMillis?.let {
                // A full timestamp is split into local hour and minute in the device zone, e.g.
                // 14:05 local fills hours from 14 and minutes from 5.
                Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).apply {
                    dialogView.minutes.setText(TargUtils.format(minute))
                    dialogView.hours.setText(TargUtils.format(hour))
                }
            }
            // Explicit hours and minutes are applied after the timestamp, so they take precedence
            // when both are set.
            callback.currentHours?.let { dialogView.hours.setText(TargUtils.format(it)) }
            callback.currentMinutes?.let { dialogView.minutes.setText(TargUtils.format(it)) }

            // Редактирование однозначных цифр
            dialogView.hours.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) dialogView.hours.setCursorToEnd()
            }
            dialogView.minutes.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) dialogView.minutes.setCursorToEnd()
            }

            // Установка курсара в конец при нажатии в поле ввода
            dialogView.minutes.setOnTouchListener { view, event ->
                view.onTouchEvent(event)
                // The event first goes to the view so focus and keyboard still work; moving the
                // cursor afterwards overrides where the tap placed it, and returning true marks
                // the touch as handled.
                dialogView.minutes.setCursorToEnd()
                return@setOnTouchListener true
            }
            // Установка курсара в конец при нажатии в поле ввода
            dialogView.hours.setOnTouchListener { view, event ->
                view.onTouchEvent(event)
                dialogView.hours.setCursorToEnd()
                return@setOnTouchListener true
            }

            // При вводе минут
            val minutesTextWatcher = (object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The watcher is detached while it calls setText, otherwise its own change
                    // would re-enter afterTextChanged; it is reattached at the end.
                    dialogView.minutes.removeTextChangedListener(this)
                    s?.let {
                        val text = it.toString()
                        when {
                            // Deleting a digit leaves one or zero characters, which resets the
                            // field to "00" and sends focus to hours.
                            text.isEmpty() || text.length == 1 -> {
                                dialogView.minutes.setText("00")
                                dialogView.hours.requestFocus()
                            }
                            // Example: "06" plus a typed 7 gives "067", which is 67 and above 59,
                            // so only the new digit is kept as "07".
                            text.toInt() > 59               -> {
                                dialogView.minutes.setText("0${text.last()}")
                            }
                            // Example: "00" plus a typed 4 gives "004", and dropping the first
                            // zero yields "04"; typing 5 next gives "045" and then "45".
                            text.length > 2                 -> {
                                dialogView.minutes.setText(text.replaceFirst("0", ""))
                            }
                            else                            -> {}
                        }
                    }
                    dialogView.minutes.setCursorToEnd()
                    dialogView.minutes.addTextChangedListener(this)
                }
            })

            // При вводе часов
            val hoursTextWatcher = (object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Counts edits since the last reset, so focus can move to minutes once two digits
                // have been typed.
                var inputCounter = 0

                override fun afterTextChanged(s: Editable?) {
                    dialogView.hours.removeTextChangedListener(this)

                    inputCounter++

                    s?.let {
                        val text = it.toString()
                        when {
                            // A deletion resets the field to "00" and restarts the digit count
                            // without moving focus.
                            text.isEmpty() || text.length == 1 -> {
                                dialogView.hours.setText("00")
                                inputCounter = 0
                            }
                            // Example: after "03", typing 7 gives "037", which is 37 and above 23,
                            // so the field becomes "07".
                            text.toInt() > 23           -> {
                                dialogView.hours.setText("0${text.last()}")
                            }
                            // Example: from "00", typing 1 gives "001" and then "01", and typing 5
                            // gives "015" and then "15"; that second edit brings inputCounter to
                            // 2.
                            text.length > 2             -> {
                                dialogView.hours.setText(text.replaceFirst("0", ""))
                            }
                        }
                    }
                    dialogView.hours.setCursorToEnd()

                    // Если было введено число в два приема
                    if (inputCounter == 2) {
                        // After two counted edits, focus jumps to minutes and the count starts
                        // again.
                        dialogView.minutes.requestFocus()
                        inputCounter = 0
                    }
                    dialogView.hours.addTextChangedListener(this)
                }
            })

            dialogView.close.setOnSafeClickListener { dialog.dismiss() }

            // The watchers are attached only after the prefill, so the initial setText calls are
            // neither reformatted nor counted.
            dialogView.minutes.addTextChangedListener(minutesTextWatcher)
            dialogView.hours.addTextChangedListener(hoursTextWatcher)

            // Действие при нажатии кнопки подтверждения выбора времени
            dialogView.accept.setOnSafeClickListener {
                val hours = dialogView.hours.text.toString()
                val minutes = dialogView.minutes.text.toString()
                // An empty field reports 0; otherwise its text is parsed as an integer.
                callback.timeSelected(
                    if (hours.isEmpty()) 0 else hours.toInt(),
                    if (minutes.isEmpty()) 0 else minutes.toInt()
                )
                dialog.dismiss()
            }

            dialog.setContentView(dialogView.root)
            // The window's default background is replaced with a transparent color, so only the
            // inflated layout draws the visible dialog.
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)

            dialog.show()
        }
    }

    /**
     * Moves the cursor to position 2, the end of a two-digit field; any exception from
     * setSelection, such as when the text is shorter than that position, is ignored and the cursor
     * stays put.
     */
    fun EditText.setCursorToEnd(endPosition: Int = 2) {
        try {
            setSelection(endPosition)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Проверяет, выданы ли разрешения на использование определенных функций телефона
     */
    fun checkPermissions(permissions: List<String>): Boolean {
        // Returns false at the first permission not granted; an empty list, or a fragment without
        // context, yields true.
        context?.let { context ->
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) return false
            }
        }
        return true
    }

    /**
     * A hidden view becomes GONE and gets no new listener, so any listener set earlier stays
     * attached.
     */
    fun View.safeClickListenerIfVisible(visible: Boolean, onSafeClick: (View) -> Unit) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) { this.setOnSafeClickListener(onSafeClick = onSafeClick) }
    }

    protected fun getColor(colorRes: Int): Int {
        // With a null theme, the color is resolved from the fragment's resources without theme
        // attributes.
        return ResourcesCompat.getColor(resources, colorRes, null)
    }
    //endregion
}
