package com.calvotor.lite.shared.viewmodel.timeschedule

import kotlinx.coroutines.flow.FlowCollector

// Reprocesses the attached file whenever an update signal arrives, whatever its value.
internal class CalendarEventAddViewModelSubscribeUpdateFileCollector(private val viewModel: CalendarEventAddViewModel) : FlowCollector<Boolean> {
	/**
	 * Runs inline, so the emitting flow waits until processNewFile returns.
	 */
	override suspend fun emit(value: Boolean) {
		viewModel.processNewFile()
	}
}
