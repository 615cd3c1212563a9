/*
 * Inflates one intro page that shows an optional drawable and a translated text picked by the
 * page's position, with the translator supplied through Koin.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.calvotor.lite.R
import com.calvotor.lite.shared.repository.ITranslateRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ImageFragment(
    private val imageResource: Int? = null,
    private val position: Int
) : Fragment(), KoinComponent {

    private val translateRepository by inject<ITranslateRepository>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragment = inflater.inflate(R.layout.fragment_image, container, false)

        // A null or non-positive resource skips the image step, so the image view keeps whatever
        // the layout gives it.
        imageResource?.let { res ->
            if (res > 0) {
                val drawable = ContextCompat.getDrawable(fragment.context, res)
                fragment.findViewById<ImageView>(R.id.image)?.setImageDrawable(drawable)
            }
        }

        fragment.findViewById<TextView>(R.id.text)?.also {
            // Keys are one-based, so position 0 looks up "intro_1" and position 2 looks up
            // "intro_3".
            it.text = translateRepository.translate("intro_${position + 1}")
        }

        return fragment
    }
}
