/*
 * Shows short custom-layout toasts and tracks the one on screen, so a new toast either replaces it
 * or waits for it to end. toast compares the elapsed time with a 2000 ms span and the previous
 * toast's flag, then shows at once or posts a delayed show on the main-thread handler. hide drops
 * both the pending and the visible toast.
 */
package com.calvotor.lite.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.calvotor.lite.R
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ToastMessagesManager {
    internal var currentToast: Toast? = null
    internal val currentToastStartTime = AtomicLong(0L)
    /**
     * Flag of the previous toast, read to decide whether the next toast may interrupt it.
     */
    private var canBeCancelled = true

    /**
     * Delayed show still queued on handler, removed by hide and by any immediate show.
     */
    private var pendingShow: Runnable? = null

    var handler = Handler(Looper.getMainLooper())

    fun showToast(
        context: Context,
        message: String,
        canBeCancelled: Boolean = true,
        bottomNavigationPadding: Boolean = false,
    ) {
        toast(context, message, canBeCancelled, bottomNavigationPadding)
    }

    fun showToast(
        context: Context,
        message: Int,
        canBeCancelled: Boolean = true,
        bottomNavigationPadding: Boolean = false,
    ) {
        toast(
            context,
            context.getString(message),
            canBeCancelled,
            bottomNavigationPadding
        )
    }

    fun hide() {
        pendingShow?.let { handler.removeCallbacks(it) }
        currentToast?.cancel()
        currentToast = null
    }

    fun toast(
        context: Context,
        message: String,
        canBeCancelled: Boolean = true,
        bottomNavigationPadding: Boolean = false,
        layoutRes: Int = R.layout.custom_toast_layout,
        gravity: Int = Gravity.FILL_HORIZONTAL or Gravity.BOTTOM,
    ) {
        val layout: View = LayoutInflater.from(context).inflate(layoutRes, null)

        val textView = layout.findViewById<TextView>(R.id.text)!!
        textView.text = message

        val toast = Toast(context.applicationContext)
        toast.setGravity(
            gravity,
            0,
            if (bottomNavigationPadding) context.resources.getDimension(
                R.dimen.toolbar_height
            )
                .toInt() else 0
        )
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.setView(layout)

        // Example: a toast started 500 ms ago gives remainingTime 1500, so a non-cancellable
        // predecessor delays this show by 1500 ms.
        val toastDuration = 2000L
        val timePassed = System.currentTimeMillis() - currentToastStartTime.get()
        val remainingTime = toastDuration - timePassed

        // Also shows at once when the stored start time is ahead of the clock, making elapsed time
        // negative.
        if (this.canBeCancelled || remainingTime <= 0 || remainingTime > 2000L) {
            pendingShow?.let { handler.removeCallbacks(it) }
            currentToast?.cancel()
            toast.show()
            currentToastStartTime.set(System.currentTimeMillis())
        } else {
            // Previous toast must not be interrupted: show this one once it ends
            val show = Runnable {
                toast.show()
                currentToastStartTime.set(System.currentTimeMillis())
            }
            pendingShow = show
            handler.postDelayed(
                show,
                remainingTime
            )
        }
        // Stored after the decision above, so it governs the next call, not this one.
        this.canBeCancelled = canBeCancelled
        currentToast = toast

        // Checks 3000 ms later, posting back to the handler's thread before touching currentToast.
        ServiceSchedulers.IO.launch {
            delay(toastDuration + 1000L)
            handler.post {
                // Keeps the reference when another toast started within 2000 ms.
                if (System.currentTimeMillis() - currentToastStartTime.get() > 2000L) {
                    currentToast = null
                }
            }
        }
    }
}
