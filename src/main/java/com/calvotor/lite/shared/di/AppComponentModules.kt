/*
 * Registers the shared layer's objects with Koin in three modules: one for JSON and HTTP, one for
 * services and repositories, and one for network API classes. A list bundles the three so they can
 * be loaded together. Services and repositories are singles, created on first request and then
 * reused; API classes are factories, rebuilt on every injection. Every service, repository and Api
 * constructor here takes no arguments, so the lambdas pass no dependencies and Koin does not see
 * what a class needs until that class is resolved. Loading the modules creates nothing; each
 * object is built only when something first asks Koin for its type.
 */
package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.AccountDeletionApi
import com.calvotor.lite.shared.network.api.AccountInfoApi
import com.calvotor.lite.shared.network.api.CurrentVersionApi
import com.calvotor.lite.shared.network.api.FileApi
import com.calvotor.lite.shared.network.api.FirebaseTokenApi
import com.calvotor.lite.shared.network.api.LocationApi
import com.calvotor.lite.shared.network.api.OnboardingApi
import com.calvotor.lite.shared.network.api.OrganizationsApi
import com.calvotor.lite.shared.network.api.RegisterOrganizationApi
import com.calvotor.lite.shared.network.api.ResetPasswordApi
import com.calvotor.lite.shared.network.api.RestorePasswordApi
import com.calvotor.lite.shared.network.api.SettingsApi
import com.calvotor.lite.shared.network.api.administration.AccessEventsReportAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.AccessPassReasonAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.AuditorsApi
import com.calvotor.lite.shared.network.api.administration.ConfirmationsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ContoursAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ControllersAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.EmployeePhotoAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.EmployeeSkillAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.FoulsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.FoulsApi
import com.calvotor.lite.shared.network.api.administration.IntervalsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.LabelsApi
import com.calvotor.lite.shared.network.api.administration.LocationCallApi
import com.calvotor.lite.shared.network.api.administration.OverviewAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PapersAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PositionsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ProjectsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.RequestsApi
import com.calvotor.lite.shared.network.api.administration.ShiftsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ShiftsExchangeApi
import com.calvotor.lite.shared.network.api.administration.StatisticsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TagsApi
import com.calvotor.lite.shared.network.api.administration.TimeAvailabilityEventAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeCalendarEmployeeRequestAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeCalendarEventAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleCancelRequestsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventEmployeeRequestAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventsAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.AccessPassReasonPersonalApi
import com.calvotor.lite.shared.network.api.personal.ConfirmationsPersonalApi
import com.calvotor.lite.shared.network.api.personal.DigitalCodeApi
import com.calvotor.lite.shared.network.api.personal.EmployeeMarkPersonalApi
import com.calvotor.lite.shared.network.api.personal.EmployeeNotificationSettingsPersonalApi
import com.calvotor.lite.shared.network.api.personal.EmployeePersonalApi
import com.calvotor.lite.shared.network.api.personal.EmployeePhotoPersonalApi
import com.calvotor.lite.shared.network.api.personal.EmployeeSkillPersonalApi
import com.calvotor.lite.shared.network.api.personal.LastIntervalsPersonalApi
import com.calvotor.lite.shared.network.api.personal.MessagesApi
import com.calvotor.lite.shared.network.api.personal.OverviewPersonalApi
import com.calvotor.lite.shared.network.api.personal.PhotoIdentificationPersonalApi
import com.calvotor.lite.shared.network.api.personal.PositionsPersonalApi
import com.calvotor.lite.shared.network.api.personal.ProjectsPersonalApi
import com.calvotor.lite.shared.network.api.personal.ShiftsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeAvailabilityEventPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEmployeeRequestPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEventPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEventTypePersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeClockPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleCancelRequestsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventEmployeeRequestPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeSheetPersonalApi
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
import com.calvotor.lite.shared.service.RegistrationService
import com.calvotor.lite.shared.service.ResetPasswordService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.RedirectService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.SettingsService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.ShiftService
import com.calvotor.lite.shared.service.SignOutService
import com.calvotor.lite.shared.service.SkillsService
import com.calvotor.lite.shared.service.SyncService
import com.calvotor.lite.shared.service.TagsService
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
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/**
 * Holds the Koin module definitions for the shared layer, so services and repositories come from
 * one container instead of being built at each call site.
 *
 * apiModule is internal, so only code in the same Kotlin module can pass it to Koin.
 */
object AppComponentModules {
    /**
     * Every entry is a single: Koin builds the instance the first time its type is requested, not
     * when the module loads, and hands that same object to every later get or inject in this Koin
     * application. Each class is bound only under its own concrete type, so asking Koin for a
     * supertype or interface of one of them finds no definition unless a bind is added.
     */
    internal val serviceModule = module {
        // The lambdas call no-argument constructors and pass nothing from the scope, so this
        // module records no dependency between the services. If a class needs other definitions,
        // they are looked up only when that class asks Koin for them.
        single { ClickActionService() }
        single { FirebaseTokenService() }
        single { LoginService() }
        single { SyncService() }
        single { SettingsService() }
        single { MessageService() }
        // MessageService and MessagesService are separate types with separate definitions. Koin
        // keys definitions by type, so the near-identical names do not clash, but an injection
        // site must name the exact class it wants.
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
        single { AccessPassReasonPersonalService() }
        single { ProjectService() }
        // Repositories sit in this module beside the services and have the same single lifetime,
        // so every caller that asks Koin for a repository type receives the same object.
        single { ProjectRepository() }
        single { AccessEventRepository() }
        single { AccessEventService() }
        single { NoteService() }
        single { AccessEventNoteRepository() }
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
        single { SecurityService() }
        single { RegistrationService() }
        single { ResetPasswordService() }
        // Each type appears once in this module. A second definition for a type already listed
        // would either replace the earlier one or fail at start, depending on Koin's override
        // setting.
        single { TagsService() }
    }

    /**
     * The JSON format and the one HTTP client every Api shares. HttpTimeout is installed because
     * the requests set their own timeouts; status codes are checked by hand, so none is thrown on.
     */
    internal val netModule = module {
        // Declared with an explicit Json type so it is looked up as Json; one configured instance
        // is shared by every consumer that gets Json from Koin.
        single<Json> {
            Json {
                // Fields in a payload that the target class does not declare are skipped instead
                // of throwing; decoding {"id":1,"extra":2} into a class with only id gives id = 1.
                ignoreUnknownKeys = true
                // Properties still equal to their default value are written out when encoding, so
                // request bodies carry defaulted fields instead of omitting them.
                encodeDefaults = true
                // Lenient parsing accepts input that strict JSON rejects, such as unquoted keys
                // and unquoted string values.
                isLenient = true
                // A null for a non-nullable property, or an enum name the class lacks, is replaced
                // by the property's default: {"count":null} decoded into val count: Int = 0 yields
                // 0. If the property has no default, decoding still fails.
                coerceInputValues = true
            }
        }
        // Because this is a single, one client, and with it one OkHttp engine and its connection
        // pool, serves the whole application.
        single<HttpClient> {
            HttpClient(OkHttp) {
                install(HttpTimeout)
                // With expectSuccess off, a 4xx or 5xx reply comes back as an ordinary response
                // and does not raise ClientRequestException or ServerResponseException. A 404, for
                // example, arrives as a response whose status is 404, and the caller must branch
                // on it.
                expectSuccess = false
            }
        }
    }

    // Network API interfaces, each registered as a factory in the root scope.
    internal val apiModule = module {
        // Each Api class has a no-argument constructor and takes its client, json and
        // repositories from Koin itself. Because these are factories, every injection builds a
        // new instance, so no API instance is cached here. Definitions are resolved only when
        // requested, so the order of these lines does not matter.
        factory { EmployeePersonalApi() }
        // Koin keeps no reference to a factory object once it is handed out. An Api obtained by a
        // single-scoped service is therefore held only by that service and in practice lives as
        // long as the service does.
        factory { AccountInfoApi() }
        factory { FirebaseTokenApi() }
        factory { SettingsApi() }
        factory { EmployeeSkillPersonalApi() }
        factory { OverviewPersonalApi() }
        factory { PositionsPersonalApi() }
        factory { ShiftsPersonalApi() }
        factory { TimeCalendarEventAdministrativeApi() }
        factory { EmployeeAdministrativeApi() }
        factory { OverviewAdministrativeApi() }
        // FoulsApi and FoulsAdministrativeApi are distinct types, each with its own factory, so
        // injecting one never yields the other.
        factory { FoulsApi() }
        factory { PositionsAdministrativeApi() }
        factory { ConfirmationsAdministrativeApi() }
        factory { TimeScheduleEventsAdministrativeApi() }
        factory { ContoursAdministrativeApi() }
        factory { PapersAdministrativeApi() }
        factory { FileApi() }
        factory { TimeAvailabilityEventPersonalApi() }
        factory { TimeCalendarEmployeeRequestPersonalApi() }
        factory { TimeCalendarEventPersonalApi() }
        factory { TimeCalendarEventTypePersonalApi() }
        factory { TimeScheduleCancelRequestsPersonalApi() }
        factory { TimeScheduleEventEmployeeRequestPersonalApi() }
        factory { TimeScheduleEventsPersonalApi() }
        factory { EmployeePhotoPersonalApi() }
        factory { EmployeeSkillAdministrativeApi() }
        factory { ShiftsAdministrativeApi() }
        factory { TimeScheduleEventEmployeeRequestAdministrativeApi() }
        factory { TimeAvailabilityEventAdministrativeApi() }
        factory { MessagesApi() }
        factory { AccessPassReasonPersonalApi() }
        factory { ProjectsPersonalApi() }
        factory { TimeClockPersonalApi() }
        factory { TimeSheetPersonalApi() }
        factory { EmployeeMarkPersonalApi() }
        factory { ConfirmationsPersonalApi() }
        factory { IntervalsAdministrativeApi() }
        factory { ProjectsAdministrativeApi() }
        factory { AuditorsApi() }
        factory { AccessPassReasonAdministrativeApi() }
        factory { PhotoIdentificationPersonalApi() }
        factory { LastIntervalsPersonalApi() }
        factory { ControllersAdministrativeApi() }
        factory { EmployeePhotoAdministrativeApi() }
        factory { TimeCalendarEmployeeRequestAdministrativeApi() }
        factory { TimeScheduleCancelRequestsAdministrativeApi() }
        factory { AccessEventsReportAdministrativeApi() }
        factory { StatisticsAdministrativeApi() }
        factory { FoulsAdministrativeApi() }
        factory { RequestsApi() }
        factory { AccountDeletionApi() }
        factory { CurrentVersionApi() }
        factory { EmployeeNotificationSettingsPersonalApi() }
        factory { LocationApi() }
        factory { ShiftsExchangeApi() }
        factory { LocationCallApi() }
        factory { DigitalCodeApi() }
        factory { LabelsApi() }
        factory { OrganizationsApi() }
        factory { OnboardingApi() }
        factory { RegisterOrganizationApi() }
        factory { ResetPasswordApi() }
        factory { RestorePasswordApi() }
        // A new Api class needs its own line here. Koin finds only types declared in a loaded
        // module, and a missing one fails with a no-definition error when it is first resolved,
        // not when the application starts.
        factory { TagsApi() }
    }

    /**
     * Bundles the three internal modules in a public list, so code that starts Koin can load the
     * whole shared layer in one call. No type is declared in more than one of these modules, so
     * the order of the list does not change which definition wins.
     */
    val commonModules = listOf(
        netModule,
        serviceModule,
        apiModule,
    )
}
