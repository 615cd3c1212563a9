/*
 * AccountViewModel holds the state of the account screen. It reads the employee, name, email and
 * location access from securityService once, when the view model is built. It exposes the menu,
 * photo, QR code and loading flag as state flows of CallbackEvent. load() builds the menu on the
 * calling thread, sets loading to true, then collects the photo and QR code together on
 * Dispatchers.Default. stopLoad, clearData, resetOrgId and itemToOpen are separate actions that
 * the screen calls.
 */
package com.calvotor.lite.shared.viewmodel.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.ClickActionService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.personal.DigitalCodeService
import com.calvotor.lite.shared.service.personal.EmployeePersonalService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/*
class – предоставляет доступные действия с аккаунтом
 */
class AccountViewModel : ViewModel(), KoinComponent {

    private val selectService: SelectService by inject()

    private val settingsReposition: ISettingsRepository by inject()

    private val securityService: SecurityService by inject()

    private val employeePersonalService: EmployeePersonalService by inject()

    private val digitalCodeService: DigitalCodeService by inject()

    /**
     * Computed once when the object is created, so it does not change if the user later signs in
     * or out.
     */
    val employeeAvailable = securityService.getEmployee() != null

    /**
     * Starts as false. load() sets it to true; it returns to false through stopLoad() or when a
     * null QR code arrives.
     */
    val loading = MutableStateFlow(CallbackEvent(false))

    //  ФИО
    val fullName = securityService.getEmployeeFullName() ?: ""

    //  Почта пользователя
    val email = securityService.getEmail()

    //  Фотография пользователя
    val profilePhoto = MutableStateFlow(CallbackEvent<ByteArray?>(null))

    //  Список доступных действий
    val menuItems = MutableStateFlow(CallbackEvent<List<AccountMenuItemType>>(emptyList()))

    //  Доступ к местоположению
    private val locationVisibility = securityService.loggedIn() && securityService.checkRole(PermissionAccess.CHECK_IN)

    //  QR-код пользователя
    val qrCallback = MutableStateFlow(CallbackEvent<String?>(null))

    private val clickActionService: ClickActionService by inject()

    //  Подготовить список доступных действий
    private fun prepareMenuItems() {
        // The list keeps the order in which the checks below run. For example, a user with only
        // MESSAGES and DEVICES, and without CHECK_IN, gets MESSAGES, CONTROLLERS, ABOUT_APP,
        // SIGN_OUT.
        val items = mutableListOf<AccountMenuItemType>()
        //  Проверить доступ к ЛК
        val availablePersonalReport =
            securityService.personalAccount() && securityService.checkRole(PermissionAccess.PERSONAL_PAGE) && (
                    securityService.checkRole(PermissionAccess.TIMESHEET) || securityService.checkRole(PermissionAccess.MARKS) || securityService.checkRole(
                        PermissionAccess.CONFIRMATIONS
                    )
                    )
        //  Проверить доступ к блоку графиков работы и доступности
        val availableAccessibilityBlock =
            (securityService.checkRole(PermissionAccess.PERSONAL_AVAILABILITY)
                    && securityService.getEmployeeId() != null)
                    || securityService.checkRole(PermissionAccess.TIME_SCHEDULE_WRITE)
        //  Проверить доступ к блоку сотрудников
        if (securityService.checkRole(PermissionAccess.EMPLOYEE_READ))
            items.add(AccountMenuItemType.EMPLOYEES)
        //  Проверить доступ к блоку сообщений
        if (securityService.checkRole(PermissionAccess.MESSAGES))
            items.add(AccountMenuItemType.MESSAGES)

        // Shown either with PERSONAL_AVAILABILITY plus a known employee id, or with
        // TIME_SCHEDULE_WRITE alone.
        if (availableAccessibilityBlock)
            items.add(AccountMenuItemType.ACCESSIBILITY)

        //  Проверить доступ к блоку отчётов
        if (securityService.checkRole(PermissionAccess.STATISTICS_READ))
            items.add(AccountMenuItemType.REPORTS)

        // Needs a personal account, PERSONAL_PAGE, and at least one of TIMESHEET, MARKS or
        // CONFIRMATIONS.
        if (availablePersonalReport)
            items.add(AccountMenuItemType.PERSONAL_REPORT)


        if (securityService.checkRole(PermissionAccess.DEVICES))
            items.add(AccountMenuItemType.CONTROLLERS)

        // Uses the value computed at construction (logged in and CHECK_IN), not a fresh check.
        if (locationVisibility)
            items.add(AccountMenuItemType.SETTINGS)

        // These two items are added whatever the roles, so the list is never empty.
        items.addAll(
            listOf(
                AccountMenuItemType.ABOUT_APP,
                AccountMenuItemType.SIGN_OUT
            )
        )
        // Replaces the whole list with a new event, so calling load() again rebuilds the menu
        // instead of appending to it.
        menuItems.value = CallbackEvent(items)
    }

    //  Загрузить данные
    fun load() {
        // The menu is ready before any background loading starts.
        prepareMenuItems()
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            val profilePhotoFlow = employeePersonalService.loadPhoto()

            val qrCodeFlow = digitalCodeService.loadQrCode()

            // zip pairs the n-th photo with the n-th QR code. It ends when either flow completes,
            // and any extra emissions from the longer flow are dropped.
            val combinationFlows = profilePhotoFlow.zip(qrCodeFlow) { profilePhoto, qrCode ->
                profilePhoto to qrCode
            }
            combinationFlows.collect { value ->
                profilePhoto.value = CallbackEvent(value.first)
                qrCallback.value = CallbackEvent(value.second)
                // Only a null QR code clears loading here. After a non-null code, loading stays
                // true until stopLoad() is called.
                if (value.second == null)
                    loading.value = CallbackEvent(false)

            }
        }
    }

    //  Остановить загрузку
    fun stopLoad() {
        // Outside load(), this is the only place that ends the loading state.
        loading.value = CallbackEvent(false)
    }

    //  Проверить тип случая при открытии страницы
    fun itemToOpen() = clickActionService.getAccountItemId()

    //  Очистить сервис фильтров
    fun clearData() = selectService.clearAll()

    //  Обнулить идентификатор организации
    fun resetOrgId() {
        // Clears the stored organization id through the settings repository.
        settingsReposition.orgId = null
    }
}
