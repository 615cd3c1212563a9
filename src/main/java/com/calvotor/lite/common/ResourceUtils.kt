package com.calvotor.lite.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.calvotor.lite.R

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/**
 * Resources looked up by their name at run time, in the app's own package.
 */
object ResourceUtils {

    private const val DEFAULT_COLOR = "#000000"

    /**
     * The string resource of that name; a name with no resource comes back as it is.
     */
    fun resourceStringByString(context: Context, name: String): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) name else context.getString(id)
    }

    /**
     * The string resource of that name formatted with the arguments in order (%1\$s, %2\$s, …).
     */
    fun format(context: Context, name: String, arguments: List<String>): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) name else context.getString(id, *arguments.toTypedArray())
    }

    /**
     * The drawable resource of that name, or null when there is none.
     */
    fun resourceDrawableByString(context: Context, name: String): Drawable? {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }

    /**
     * A colour string such as "#55D653"; null or unparseable input gives defaultColor.
     */
    fun parseColorSafely(color: String?, defaultColor: String = DEFAULT_COLOR): Int {
        return try {
            Color.parseColor(color ?: defaultColor)
        } catch (e: RuntimeException) {
            Color.parseColor(defaultColor)
        }
    }

    fun String?.parseColorSafely(): Int = parseColorSafely(this, DEFAULT_COLOR)

    /**
     * The week background of a calendar day: the Monday-to-Sunday week that holds
     * dateForWeekSelection is marked, with its own ends; days outside it get none (0).
     */
    fun getCalendarBackground(dateForWeekSelection: Long, dateMillis: Long): Int {
        val timeZone = TimeZone.currentSystemDefault()
        val selected = Instant.fromEpochMilliseconds(dateForWeekSelection).toLocalDateTime(timeZone).date
        val day = Instant.fromEpochMilliseconds(dateMillis).toLocalDateTime(timeZone).date
        val weekStart = selected.minus(selected.dayOfWeek.isoDayNumber - 1, DateTimeUnit.DAY)
        return when (weekStart.daysUntil(day)) {
            0 -> R.drawable.calendar_first_day_of_week
            6 -> R.drawable.calendar_last_day_of_week
            in 1..5 -> R.drawable.calendar_day
            else -> 0
        }
    }
}
