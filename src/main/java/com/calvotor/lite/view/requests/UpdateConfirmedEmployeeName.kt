/*
 * Callback that sets the given TextView's text to the employee's full name; a null employee sets
 * the text to null.
 */
package com.calvotor.lite.view.requests

import android.widget.TextView

import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeEmployeeResponse

internal class UpdateConfirmedEmployeeName(private val employee: ShiftsExchangeEmployeeResponse?) : Function1<TextView, Unit> {

    override fun invoke(textView: TextView) {
        textView.text = employee?.fullName()
    }

}
