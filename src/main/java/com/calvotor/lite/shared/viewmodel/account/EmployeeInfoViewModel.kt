/*
 * Loads one employee's details and reports loading state, the result, messages and network state
 * through state flows of CallbackEvent values. Role checks are read once at construction, and a
 * selected employee narrows the service's employee list to just that one. load raises the loading
 * flag, then calls the employee service on a background dispatcher, whose three callbacks fill
 * these flows.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.EmployeeInfo
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeInfoViewModel : ViewModel(), KoinComponent
{
	private val securityService by inject<SecurityService>()
	private val employeeService by inject<EmployeeService>()
	private val selectService by inject<SelectService>()
	
	val loading = MutableStateFlow(CallbackEvent(false))
	val employeeLoaded = MutableStateFlow(CallbackEvent<EmployeeInfo>(null))
	val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
	val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))
	val canWriteMessages = securityService.checkRole(PermissionAccess.MESSAGES_WRITE)
	// Read once here, but as a var it can be changed later.
	var editEmployeeAvailable: Boolean = securityService.checkRole(PermissionAccess.EMPLOYEE_WRITE)
	
	init
	{
		// With no selected employee, the list is left as it was.
		selectService.selectedEmployee?.also { selectService.employees = arrayListOf(it) }
	}
	
	fun load()
	{
		loading.value = CallbackEvent(true)
		viewModelScope.launch(Dispatchers.Default) {
			employeeService.loadEmployeeInfo(true, selectService.selectedEmployee, {
				// A success resets the network state to NONE before the employee is published.
				networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
				employeeLoaded.value = CallbackEvent(it)
			}, { message, throwable ->
				messageCallback.value = CallbackEvent(message)
				networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
			}, {
				// This third callback clears the loading flag.
				loading.value = CallbackEvent(false)
			})
		}
	}
}
