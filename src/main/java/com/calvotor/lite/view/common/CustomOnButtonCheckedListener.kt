/*
 * Base listener for Material toggle groups that switches the toggled button's font and forwards
 * only check events to subclasses through onChecked.
 */
package com.calvotor.lite.view.common

import android.app.Application
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.calvotor.lite.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class CustomOnButtonCheckedListener :
    MaterialButtonToggleGroup.OnButtonCheckedListener,
    KoinComponent {
    /**
     * Application is resolved lazily through Koin on first use, so Koin must provide an
     * Application before any button is toggled.
     */
    private val app: Application by inject()
    override fun onButtonChecked(
        group: MaterialButtonToggleGroup?,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // Checked buttons use the medium font, unchecked ones the regular font
        group?.findViewById<MaterialButton>(checkedId)?.typeface =
            ResourcesCompat.getFont(
                app,
                if (isChecked) R.font.roboto_medium else R.font.roboto
            )

        // An uncheck only changes the font, so onChecked never sees those events.
        if (isChecked) {
            onChecked(checkedId)
        }
    }

    abstract fun onChecked(checkedId: Int)
}
