package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.repository.AccessEventFileRepository
import com.calvotor.lite.shared.repository.AccessEventNoteRepository
import com.calvotor.lite.shared.repository.AccessEventRepository
import com.calvotor.lite.shared.repository.AccessTaskReasonRepository
import com.calvotor.lite.shared.repository.EmployeeLastIntervalsDataRepository
import com.calvotor.lite.shared.repository.ProjectRepository
import com.calvotor.lite.shared.service.AccountDeletionService
import com.calvotor.lite.shared.service.AccountInfoShowDataService
import com.calvotor.lite.shared.service.BufferSelector
import com.calvotor.lite.shared.service.CalendarEventSelectService
import com.calvotor.lite.shared.service.CheckUpdatesService
import com.calvotor.lite.shared.service.ClickActionService
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.FileService
import com.calvotor.lite.shared.service.FirebaseTokenService
import com.calvotor.lite.shared.service.LabelsService
import com.calvotor.lite.shared.service.LocationApiService
import com.calvotor.lite.shared.service.LocationService
import com.calvotor.lite.shared.service.LoginService
import com.calvotor.lite.shared.service.MessageService
import com.calvotor.lite.shared.service.OnboardingService
import com.calvotor.lite.shared.service.OrganizationsService
import com.calvotor.lite.shared.service.PositionService
import com.calvotor.lite.shared.service.RedirectService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.SettingsService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.ShiftService
import com.calvotor.lite.shared.service.SignOutService
import com.calvotor.lite.shared.service.SkillsService
import com.calvotor.lite.shared.service.SyncService
import com.calvotor.lite.shared.service.TimeClockService
import com.calvotor.lite.shared.service.administration.AccessEventReportDataBaseService
import com.calvotor.lite.shared.service.administration.AccessPassReasonsAdministrativeService
import com.calvotor.lite.shared.service.administration.AdministrationOverviewService
import com.calvotor.lite.shared.service.administration.CalendarEventAdministrativeService
import com.calvotor.lite.shared.service.administration.ControllersService
import com.calvotor.lite.shared.service.administration.EmployeeReportService
import com.calvotor.lite.shared.service.administration.LocationCallService
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.service.administration.TimeAvailabilityService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.shared.service.administration.TimeTrackingIntervalsService
import com.calvotor.lite.shared.service.personal.AccessEventFileService
import com.calvotor.lite.shared.service.personal.AccessEventService
import com.calvotor.lite.shared.service.personal.AccessPassReasonPersonalService
import com.calvotor.lite.shared.service.personal.CalendarEventRequestService
import com.calvotor.lite.shared.service.personal.DigitalCodeService
import com.calvotor.lite.shared.service.personal.EmployeeLastIntervalsDataService
import com.calvotor.lite.shared.service.personal.EmployeeNotificationSettingsService
import com.calvotor.lite.shared.service.personal.EmployeePersonalService
import com.calvotor.lite.shared.service.personal.MarksService
import com.calvotor.lite.shared.service.personal.MessagesService
import com.calvotor.lite.shared.service.personal.NoteService
import com.calvotor.lite.shared.service.personal.PersonalOverviewService
import com.calvotor.lite.shared.service.personal.ProjectService
import com.calvotor.lite.shared.service.personal.TimeSchedulePersonalService
import com.calvotor.lite.shared.service.personal.TimeSheetService

import org.koin.dsl.module

/**
 * Holds the Koin module definitions for the shared layer, so services and repositories come from
 * one container instead of being built at each call site.
 */
object AppComponentModules {
    /**
     * Internal, so only this compilation module can load it into Koin. Every entry is `single`:
     * once the module is loaded, each `get()` for a type returns the same instance for the life of
     * that Koin container. Any per-user state a service holds therefore survives until the
     * container is stopped.
     */
    internal val serviceModule = module {
        // Every constructor here takes no arguments and never calls `get()`, so the order of
        // entries does not affect construction. A service that needs another one has to get it
        // some other way than constructor injection. If a constructor gains a parameter, resolve
        // it with `get()` in the lambda and make sure that type is registered in a loaded module.
        single { ClickActionService() }
        single { FirebaseTokenService() }
        single { LoginService() }
        single { SyncService() }
        single { SettingsService() }
        single { MessageService() }
        single { MessagesService() }
        single { RequestsService() }
        single { PersonalOverviewService() }
        single { AdministrationOverviewService() }
        single { TimeTrackingConfirmationService() }
        single { PapersService() }
        single { FileService() }
        single { TimeSchedulePersonalService() }
        single { DateService() }
        single { CalendarEventRequestService() }
        single { EmployeeService() }
        single { EmployeePersonalService() }
        single { TimeScheduleAdministrativeService() }
        single { SelectService() }
        single { PositionService() }
        single { LocationApiService() }
        single { LocationService() }
        single { SkillsService() }
        single { ShiftSelectService() }
        single { SignOutService() }
        single { ShiftService() }
        single { TimeAvailabilityService() }
        single { BufferSelector() }
        single { EmployeeLastIntervalsDataService() }
        single { PersonalOverviewService() }
        single { AccessPassReasonPersonalService() }
        single { ProjectService() }
        // Repositories are registered in the same module as services, so loading `serviceModule`
        // alone is enough for any `get()` of these repository types.
        single { ProjectRepository() }
        single { AccessEventRepository() }
        single { AccessEventService() }
        single { NoteService() }
        single { AccessEventNoteRepository() }
        single { LocationApiService() }
        single { TimeClockService() }
        single { EmployeeLastIntervalsDataRepository() }
        single { AccessTaskReasonRepository() }
        single { TimeSheetService() }
        single { MarksService() }
        single { TimeTrackingIntervalsService() }
        single { ContoursService() }
        single { AccessPassReasonsAdministrativeService() }
        single { ControllersService() }
        single { AccessEventReportDataBaseService() }
        single { AccessEventFileService() }
        single { AccessEventFileRepository() }
        single { EmployeeReportService() }
        single { RedirectService() }
        single { AccountDeletionService() }
        single { CalendarEventAdministrativeService() }
        single { CalendarEventSelectService() }
        single { AccountInfoShowDataService() }
        single { CheckUpdatesService() }
        single { EmployeeNotificationSettingsService() }
        single { LocationCallService() }
        single { DigitalCodeService() }
        single { LabelsService() }
        single { OrganizationsService() }
        single { OnboardingService() }
    }
}
