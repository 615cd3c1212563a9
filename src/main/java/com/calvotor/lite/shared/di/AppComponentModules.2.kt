package com.calvotor.lite.shared.di

import com.calvotor.lite.shared.network.api.AccountInfoApi
import com.calvotor.lite.shared.network.api.FileApi
import com.calvotor.lite.shared.network.api.administration.ConfirmationsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ContoursAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.FoulsApi
import com.calvotor.lite.shared.network.api.administration.OverviewAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PapersAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PositionsAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeCalendarEventAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.TimeScheduleEventsAdministrativeApi
import com.calvotor.lite.shared.network.api.personal.EmployeePersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeAvailabilityEventPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEmployeeRequestPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEventPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeCalendarEventTypePersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleCancelRequestsPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventEmployeeRequestPersonalApi
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import io.ktor.client.HttpClient
import org.koin.dsl.module

object AppComponentModules {
    private val netModule = module {
        // The client is created lazily on first injection and then shared. The print therefore
        // marks the first time it is built in each Koin container. Its token service and use cases
        // are resolved at that moment, not when the module loads.
        single<HttpClient> {
            println("BUILD HTTP CLIENT")
            buildHttpClient(
                engineFactory = PlatformHttp.engineFactory,
                tokenService = get(),
                refreshAccessTokenUseCase = get(),
                logoutUseCase = get()
            )
        }
    }

    /**
     * Every repository is a lazily created singleton with a no-argument constructor, shared by all
     * consumers for the container's lifetime.
     */
    private val repositoryModule = module {
        single<ITimeAvailabilityEventPersonalRepository> { TimeAvailabilityEventPersonalRepository() }
        single<ITimeCalendarEmployeeRequestPersonalRepository> { TimeCalendarEmployeeRequestPersonalRepository() }
        single<ITimeScheduleEventEmployeeRequestPersonalRepository> { TimeScheduleEventEmployeeRequestPersonalRepository() }
        single<ITimeScheduleEventsAdministrativeRepository> { TimeScheduleEventsAdministrativeRepository() }
        single<IEmployeeAdministrativeRepository> { EmployeeAdministrativeRepository() }
        single<IFileRepository> { FileRepository() }
        single<IOverviewAdministrativeRepository> { OverviewAdministrativeRepository() }
        single<IFoulsRepository> { FoulsRepository() }
        single<IPositionsAdministrativeRepository> { PositionsAdministrativeRepository() }
        single<IConfirmationsAdministrativeRepository> { ConfirmationsAdministrativeRepository() }
        single<IContoursAdministrativeRepository> { ContoursAdministrativeRepository() }
        single<IPapersAdministrativeRepository> { PapersAdministrativeRepository() }
        single<IAccountInfoRepository> { AccountInfoRepository() }
        single<ITimeScheduleEventsPersonalRepository> { TimeScheduleEventsPersonalRepository() }
        single<IEmployeePersonalRepository> { EmployeePersonalRepository() }
        single<ITimeScheduleCancelRequestsPersonalRepository> { TimeScheduleCancelRequestsPersonalRepository() }
        single<ITimeCalendarEventAdministrativeRepository> { TimeCalendarEventAdministrativeRepository() }
        single<ITimeCalendarEventPersonalRepository> { TimeCalendarEventPersonalRepository() }
        single<ITimeCalendarEventTypePersonalRepository> { TimeCalendarEventTypePersonalRepository() }
        single<ILocationAdministrativeRepository> { LocationAdministrativeRepository() }
    }

    private val securityModule = module {
        single<TokenService> { provideTokenService() }
        single<SessionSignOutHandler> { PlatformSessionSignOutHandler(get()) }
        // Both arguments are resolved by type from the container on first use.
        single<SessionCoordinator> { createSessionCoordinator(get(), get()) }
        single<RemoteLogger> { PlatformRemoteLoggerFactory.create() }
    }

    private val serviceModule = module {
        single { AccountInfoService(get()) }
        // Each injection builds a new instance, so the caller must pass the ScreenModel as a
        // parameter. The second argument resolves to null, instead of failing, when no matching
        // definition is registered.
        factory { (screenModel: ScreenModel) ->
            AccountInfoDialogService(screenModel, getOrNull())
        }
    }

    /**
     * Factories give each consumer a fresh API object. Only the repositories and the HTTP client
     * above are held as single instances.
     */
    private val apiModule = module {
        factory { EmployeePersonalApi() }
        factory { AccountInfoApi() }
        factory { TimeCalendarEventAdministrativeApi() }
        factory { EmployeeAdministrativeApi() }
        factory { OverviewAdministrativeApi() }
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
    }

    /**
     * Koin resolves get() calls across these modules only when an instance is first requested, so
     * this list order is not a dependency order.
     */
    val commonModules = listOf(
        netModule,
        repositoryModule,
        securityModule,
        serviceModule,
        apiModule,
    )
}
