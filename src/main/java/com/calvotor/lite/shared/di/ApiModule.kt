package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.AccountDeletionApi
import com.calvotor.lite.shared.network.api.AccountInfoApi
import com.calvotor.lite.shared.network.api.CurrentVersionApi
import com.calvotor.lite.shared.network.api.FileApi
import com.calvotor.lite.shared.network.api.FirebaseTokenApi
import com.calvotor.lite.shared.network.api.LocationApi
import com.calvotor.lite.shared.network.api.OnboardingApi
import com.calvotor.lite.shared.network.api.OrganizationsApi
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

import org.koin.dsl.module

/**
 * Holds the Koin module definitions. apiModule is internal, so only code in the same Kotlin module
 * can pass it to Koin.
 */
object AppComponentModules {
    // Network API interfaces, each registered as a factory in the root scope.
    internal val apiModule = module {
        // No type argument is passed to createServiceApi, so the interface it builds is inferred
        // from the type given to factory. Removing that type from any line leaves nothing to infer
        // the interface from. Because these are factories, every injection calls createServiceApi
        // again and looks up CalvotorApi again, so no API instance is cached here. Any sharing
        // depends on how CalvotorApi itself is registered. Definitions are resolved only when
        // requested, so the order of these lines does not matter. CalvotorApi may also be
        // declared in another module, as long as that module is loaded alongside this one.
        factory<EmployeePersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<AccountInfoApi> { get<CalvotorApi>().createServiceApi() }
        factory<FirebaseTokenApi> { get<CalvotorApi>().createServiceApi() }
        factory<SettingsApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeePersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeeSkillPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<OverviewPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<PositionsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<ShiftsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeCalendarEventAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeeAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<OverviewAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<FoulsApi> { get<CalvotorApi>().createServiceApi() }
        factory<PositionsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<ConfirmationsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeScheduleEventsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<ContoursAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<PapersAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<FileApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeAvailabilityEventPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeCalendarEmployeeRequestPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeCalendarEventPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeCalendarEventTypePersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeScheduleCancelRequestsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeScheduleEventEmployeeRequestPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeScheduleEventsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeePhotoPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeeSkillAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<ShiftsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeScheduleEventEmployeeRequestAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeAvailabilityEventAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<MessagesApi> { get<CalvotorApi>().createServiceApi() }
        factory<AccessPassReasonPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<ProjectsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeClockPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeSheetPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeeMarkPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<ConfirmationsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<IntervalsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<ProjectsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<AuditorsApi> { get<CalvotorApi>().createServiceApi() }
        factory<AccessPassReasonAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<PhotoIdentificationPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<LastIntervalsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<ControllersAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeePhotoAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeCalendarEmployeeRequestAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<TimeScheduleCancelRequestsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<AccessEventsReportAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<StatisticsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<FoulsAdministrativeApi> { get<CalvotorApi>().createServiceApi() }
        factory<RequestsApi> { get<CalvotorApi>().createServiceApi() }
        factory<AccountDeletionApi> { get<CalvotorApi>().createServiceApi() }
        factory<CurrentVersionApi> { get<CalvotorApi>().createServiceApi() }
        factory<EmployeeNotificationSettingsPersonalApi> { get<CalvotorApi>().createServiceApi() }
        factory<LocationApi> { get<CalvotorApi>().createServiceApi() }
        factory<ShiftsExchangeApi> { get<CalvotorApi>().createServiceApi() }
        factory<LocationCallApi> { get<CalvotorApi>().createServiceApi() }
        factory<DigitalCodeApi> { get<CalvotorApi>().createServiceApi() }
        factory<LabelsApi> { get<CalvotorApi>().createServiceApi() }
        factory<OrganizationsApi> { get<CalvotorApi>().createServiceApi() }
        factory<OnboardingApi> { get<CalvotorApi>().createServiceApi() }
    }
}
