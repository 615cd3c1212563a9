/*
 * A clickable span whose taps run clickAction and whose text is drawn in the app's primary blue
 * with no underline.
 */
package com.calvotor.lite.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvotor.lite.R

class ClickableTextSpan(
    private val clickAction: () -> Unit,
    private val thisSetClickableText: TextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Cancels input events already queued for the widget, such as a pending long press, so
        // they don't also fire on top of the span's click.
        widget.cancelPendingInputEvents()
        clickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color comes from the TextView's context; if that is null, the link color set by
        // super stays.
        thisSetClickableText.context?.let { context ->
            ds.color = ContextCompat.getColor(context, R.color.primary_blue)
        }
        // Must come after super, which turns the underline on.
        ds.isUnderlineText = false
    }
}
