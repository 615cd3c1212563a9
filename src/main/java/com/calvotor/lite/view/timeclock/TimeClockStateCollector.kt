/*
 * Renders each TimeClockViewState onto the current-event fragment's binding. A started interval
 * fills in the note, the finish and switch buttons, the counting indicator, the interval list with
 * its timeline decoration, and a fixed map of the location. Otherwise only the start-work view is
 * updated. The fragment keeps the current decorator, which every started-state emission replaces.
 */
package com.calvotor.lite.view.timeclock

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.common.decorator.Decorator
import com.calvotor.lite.common.decorator.EventTimelineDecor
import com.calvotor.lite.databinding.ListItemIntervalBinding
import com.calvotor.lite.shared.service.TimeClockViewState
import com.calvotor.lite.view.common.BindingListAdapter
import kotlinx.coroutines.flow.FlowCollector

// region updateTimeClockCurrentEventState
internal class TimeClockStateCollector(
    private val fragment: TimeClockCurrentEventFragment,
) : FlowCollector<TimeClockViewState> {
    override suspend fun emit(state: TimeClockViewState) {
        fragment.binding.apply {
            // The start-work panel shows only while no interval runs; the two branches below fill
            // the matching part of the screen.
            startWorkView.root.isVisible = !state.intervalStarted
            if (state.intervalStarted) {
                // A missing note clears the field, so text from an earlier state does not linger.
                noteEditText.setText(state.note?.note ?: "")

                finishEvent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // With the switch button visible, the finish button's end margin shrinks to
                    // the small padding; without it the full horizontal margin is used.
                    marginEnd = finishEvent.resources.getDimension(if (state.switchEventAvailable) R.dimen.small_padding_vertical else R.dimen.activity_horizontal_margin).toInt()
                }
                finishEvent.isEnabled = true

                switchEvent.isVisible = state.switchEventAvailable

                timeInfo.apply {
                    state.accounted.let { working ->
                        with(ViewUtils) {
                            // accounted picks both the play or pause icon and the text saying
                            // whether work time counts now.
                            setDrawableStart(if (working) R.drawable.ic_play else R.drawable.ic_pause)
                        }
                        setText(if (working) R.string.work_time_counting_now else R.string.working_time_not_counting_now)
                    }
                }

                // A new adapter is built on every emission, so the list is rebound from
                // state.intervals each time.
                eventsList.adapter = BindingListAdapter(
                    state.intervals,
                    { ListItemIntervalBinding.inflate(fragment.layoutInflater, it, false) },
                    { itemBinding, model ->
                        itemBinding.intervalName.text = model.timeClockIntervalName
                        itemBinding.intervalStart.text = model.timeClockIntervalStart
                    }
                )
                // The old decorator is removed first; otherwise each emission would stack another
                // timeline and divider onto the list.
                fragment.decorator?.let { eventsList.removeItemDecoration(it) }
                val newDecor = EventTimelineDecor(fragment.binding.root.context, state.intervals, true)
                // EventTimelineDecor supplies both the underlay and the item offsets, while the
                // 2dp divider is drawn on top.
                fragment.decorator = Decorator.Builder()
                    .overlay(fragment.dividerDrawer2Dp)
                    .underlay(newDecor)
                    .offset(newDecor)
                    .build()
                    .also {
                        eventsList.addItemDecoration(it)
                    }

                // The map is hidden when the state has no location and is updated only when it has
                // one.
                mapLayout.isVisible = state.location != null
                state.location?.let { location ->
                    fragment.childFragmentManager.findFragmentById(R.id.map_fragment)?.let { mapFragment ->
                        (mapFragment as? SupportMapFragment)?.getMapAsync { googleMap ->
                            googleMap.uiSettings.apply {
                                // Scroll and zoom gestures are off, so the map stays fixed on the
                                // marker.
                                isScrollGesturesEnabled = false
                                isZoomGesturesEnabled = false
                            }
                            // Clearing first leaves a single marker even after several states
                            // reach the same map.
                            googleMap.clear()
                            googleMap.addMarker(
                                MarkerOptions()
                                    .position(LatLng(location.latitude, location.longitude))
                                    .title(fragment.getString(R.string.your_location))
                            )
                            googleMap.moveCamera(
                                CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.Builder()
                                        .target(LatLng(location.latitude, location.longitude))
                                        .zoom(17f)
                                        .build()
                                )
                            )
                        }
                    }
                }
            } else {
                startWorkView.apply {
                    // When work cannot start, the button is disabled and dimmed to 0.7 alpha,
                    // futureIntervalsText is shown as the error and the time info is hidden.
                    startEndWorkBtn.isEnabled = state.canStartWork
                    startEndWorkBtn.alpha = if (state.canStartWork) 1f else 0.7f
                    errorMessage.isVisible = !state.canStartWork
                    errorMessage.text = state.futureIntervalsText
                    timeInfo.isVisible = state.canStartWork
                }
            }
        }
    }
}
// endregion
