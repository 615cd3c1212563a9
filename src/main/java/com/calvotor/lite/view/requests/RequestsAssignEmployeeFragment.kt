/*
 * Adapts the single-employee picker to request assignment: picking an employee asks the view model
 * for an assignment dialog. Non-null dialog and back events from the view model then show that
 * dialog or leave the screen.
 */
package com.calvotor.lite.view.requests

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.view.common.SelectEmployeesSingleFragment
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RequestsAssignEmployeeFragment: SelectEmployeesSingleFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogCallback
                .mapNotNull { it.value }
                .collect {
                    showDialog(it, { it.positiveAction.invoke() })
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.backCallback
                .mapNotNull { it.value }
                .collect {
                    // Pops twice, removing this screen and the back-stack entry beneath it.
                    popBackStack()
                    popBackStack()
                }
        }
    }

    override fun navigateOnEmployeesSelected() = viewModel.showAssignEmployeeDialog()
}
