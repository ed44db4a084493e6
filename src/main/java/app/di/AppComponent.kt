/*
 * Builds and holds the app's shared objects by hand: lazy properties create each store, HTTP
 * client, repository and helper on first use and reuse it for the life of the component. Settings
 * flow from the preferences and the environment choice into the base URLs, the OkHttp and Apollo
 * clients, the Retrofit APIs and then the repositories. Screens get view models through a
 * ViewModelFactory over one class-keyed map, and activities, fragments and services get their
 * fields from dispatching injectors that createActivityInjector builds from a second map. inject
 * hands CourierApplication its injector and app-wide helpers.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.FirebaseAnalyticsTracker
import app.common.AndroidLogger
import app.common.BooleanFlag
import app.common.ConsentPolicy
import app.common.FlagHolder
import app.common.SharedPrefsConsentPolicy
import app.commons.CoroutineContextProvider
import app.commons.PreferencesManager
import app.commons.ViewModelFactory
import app.remoteconfig.AppConfig
import app.remoteconfig.RemoteConfigRepository
import app.session.SessionStore
import app.session.SharedPreferencesSessionStore
import app.signup.observe.BindableAction
import app.signup.observe.ObserveSubscription
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.commons.ApplicationObserver
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import debug.BeagleUtil
import javax.inject.Provider
import app.adapters.DateAdapter
import app.auth2.AuthClient
import app.courier2.BaseUrlProvider
import app.courier2.Environment
import app.courier2.LocalhostDns
import app.courier2.NetworkConnectivity
import app.cybeto.CybeToClient
import app.deeplink.DebugEnvironmentPrefs
import app.delivery.ClientConfig
import app.delivery.DeliveryApi
import app.delivery.OrderClient
import app.delivery.OrderDependencies
import app.delivery.OrderRepository
import app.logging.RemoteLogger
import app.maps.GoogleMapsApi
import app.network.auth.AuthApi
import app.network.auth.RequestInterceptor
import app.network.auth.TokenRefresher
import app.network2.AuthorizationInterceptor
import app.network2.GraphqlNetworkService
import app.notification.NotificationApi
import app.notification.NotificationClient
import app.notification.NotificationRepository
import app.services.RetrofitFactory
import app.tormelio.CybeToRepository
import auth.repository.AuthRepository
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import okhttp3.OkHttpClient
import ralmerix.RalmeRixApi
import ralmerix.RalmeRixClient
import ralmerix.RalmeRixRepository
import repository.LocationApi
import repository.LocationRepository


/**
 * The app's object graph, as Dagger would generate it: one instance of each store, repository and
 * client, the view models by class for ViewModelFactory, and the injector factories that the
 * app/di injectors are built from.
 */
class AppComponent(private val application: Application) {

    /**
     * A getter, not a stored field; the graph reaches its Android services, preferences and files
     * through the application.
     */
    private val context: Context get() = application

    // Stores and settings
    private val coroutineContextProvider by lazy { CoroutineContextProvider() }
    /**
     * One PreferencesManager backs the session store, consent policy, analytics tracker, review
     * helper, debug environment setting, claim and order repositories and several view models; it
     * pairs the courier_preferences SharedPreferences with a Preferences DataStore file.
     */
    private val preferencesManager by lazy {
        PreferencesManager(
            context.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE),
            // One store per component (the app makes one): a process-wide delegate would outlive each test's app.
            PreferenceDataStoreFactory.create { File(context.filesDir, "datastore/courier_preferences.preferences_pb") }
        )
    }
    /**
     * Built over preferencesManager.prefs and the manager itself; RequestInterceptor and the
     * order, claim, RalmeRix and location repositories take this same instance.
     */
    private val sessionStore: SessionStore by lazy {
        SharedPreferencesSessionStore(preferencesManager.prefs, preferencesManager)
    }
    /**
     * The one AppConfig goes to the order repository, location uploader, review helper, the claim
     * experiment and many view models, and out through remoteConfigInitializer.
     */
    private val appConfig: AppConfig by lazy { RemoteConfigRepository() }
    /**
     * Given to the consent view model and handed out through locationSupplierProvider.
     */
    private val consentPolicy: ConsentPolicy by lazy { SharedPrefsConsentPolicy(preferencesManager) }
    /**
     * One flag holder instance is shared by the claim, profile, bag, order pager and order view
     * models.
     */
    private val deliveryFlag: FlagHolder by lazy { BooleanFlag() }
    /**
     * Firebase-backed tracker shared app-wide; it is also set on CourierApplication in inject and
     * wrapped, per view model, in AnalyticsHelper and OrderAnalyticsTracker.
     */
    private val analyticsTracker: AnalyticsTracker by lazy {
        FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context), preferencesManager, context)
    }
    /**
     * The same observer goes to PushNotificationHandler and to CourierApplication in inject.
     */
    private val applicationObserver by lazy { ApplicationObserver() }

    // Network and data layer: REST through OkHttp (RequestInterceptor; TokenRefresher on 401) and
    // GraphQL through Apollo (AuthorizationInterceptor). The auth and push APIs use the client
    // without the authenticator, which itself calls them. LOCAL (the stand-in server) is chosen by
    // the debug environment setting or by the courier.local.url system property.
    private val environment by lazy {
        // A stored debug environment wins; Environment.valueOf throws IllegalArgumentException if
        // the stored text names no constant. With nothing stored, a set courier.local.url property
        // gives LOCAL and its absence PROD. Being lazy, the choice is made once per component, so
        // a later change to the setting is not seen by this graph.
        DebugEnvironmentPrefs(preferencesManager.prefs).getDebugEnvironment()?.let { Environment.valueOf(it) }
            ?: if (System.getProperty("courier.local.url") != null) Environment.LOCAL else Environment.PROD
    }
    /**
     * The Retrofit APIs other than GoogleMapsApi, and the Apollo client, take their base URL from
     * here.
     */
    private val baseUrlProvider by lazy { BaseUrlProvider(environment) }
    /**
     * One Gson converts JSON for every Retrofit API built through api().
     */
    private val gson by lazy { Gson() }
    private val retrofitFactory by lazy { RetrofitFactory() }
    /**
     * Base REST client: LocalhostDns lets LOCAL's .localhost hosts resolve, and OkHttp runs
     * application interceptors in the order added, so RequestInterceptor sees each call before the
     * MOCK interceptor does.
     */
    private val authHttpClient by lazy {
        retrofitFactory.createHttpClientBuilder().dns(LocalhostDns)
            .addInterceptor(RequestInterceptor(NetworkConnectivity(context), sessionStore))
            // MOCK: REST calls are answered from the response_table resource, without a server.
            .apply { if (environment == Environment.MOCK) addInterceptor(app.courier2.MockResponseInterceptor(context)) }
            .build()
    }
    /**
     * Also handed out as an ErrorAwareAuthenticator through tokenRefresherProvider and passed to
     * LocationViewModel.
     */
    val tokenRefresher by lazy { TokenRefresher(RemoteLogger(), authRepository, notificationRepository) }
    /**
     * newBuilder copies authHttpClient's DNS and interceptors (MOCK one included) and shares its
     * connection pool; only the authenticator is added, which OkHttp consults when a response is
     * 401.
     */
    private val httpClient by lazy { authHttpClient.newBuilder().authenticator(tokenRefresher).build() }
    /**
     * Creates a Retrofit API of the given interface on the given client; the base URL defaults to
     * the environment's, and only GoogleMapsApi passes the routes URL instead.
     */
    private fun <T> api(client: OkHttpClient, type: Class<T>, baseUrl: String = baseUrlProvider.getBaseUrl()): T =
        retrofitFactory.createApi(client, type, baseUrl, gson)
    /**
     * One DeliveryApi instance serves both OrderClient and CybeToClient.
     */
    private val deliveryApi by lazy { api(httpClient, DeliveryApi::class.java) }
    /**
     * The server URL is the base URL with graphql appended with no separator. Its OkHttp client is
     * a fresh one, not authHttpClient, so RequestInterceptor, the MOCK interceptor and the
     * authenticator do not apply to GraphQL; the only interceptor added is
     * AuthorizationInterceptor over authRepository. DateAdapter handles the delivery.Date scalar.
     */
    private val apolloClient by lazy {
        ApolloClient.Builder()
            .serverUrl(baseUrlProvider.getBaseUrl() + "graphql")
            .okHttpClient(OkHttpClient.Builder().dns(LocalhostDns).build())
            .addHttpInterceptor(AuthorizationInterceptor(authRepository))
            .addCustomScalarAdapter(delivery.Date.type, DateAdapter)
            .build()
    }
    /**
     * AuthClient wraps AuthApi and the repository is built over sessionStore; it is also read by
     * AuthorizationInterceptor, the token refresher, the sign-in view models, the claim view model
     * and provideRouteDataSource.
     */
    val authRepository by lazy { AuthRepository(AuthClient(api(authHttpClient, AuthApi::class.java)), sessionStore) }
    /**
     * Runs on the shared coroutine context provider; also reached through provideCourierDataSource
     * and the main view model.
     */
    val notificationRepository by lazy {
        NotificationRepository(NotificationClient(api(authHttpClient, NotificationApi::class.java)), coroutineContextProvider)
    }
    /**
     * Its client combines the REST delivery calls, GoogleMapsApi on the routes URL and the GraphQL
     * session store over apolloClient; this one instance serves the bag, pager and order view
     * models, NotificationHelper and orderRepositoryProvider.
     */
    val orderRepository by lazy {
        OrderRepository(
            sessionStore,
            preferencesManager,
            OrderDependencies(
                OrderClient(deliveryApi, api(httpClient, GoogleMapsApi::class.java, baseUrlProvider.getRoutesUrl())),
                app.network2.SessionStore(GraphqlNetworkService(apolloClient))
            ),
            ClientConfig(context, appConfig),
            appConfig
        )
    }
    /**
     * Shares deliveryApi with the order client; used by the claim home, claim list and QR scan
     * view models.
     */
    val cybeToRepository by lazy { CybeToRepository(sessionStore, CybeToClient(deliveryApi), preferencesManager) }
    /**
     * RalmeRixApi and LocationApi go through httpClient, so their 401 responses reach the token
     * refresher.
     */
    val ralmeRixRepository by lazy { RalmeRixRepository(RalmeRixClient(api(httpClient, RalmeRixApi::class.java)), sessionStore) }
    /**
     * The same instance feeds LocationUploader.
     */
    val locationRepository by lazy { LocationRepository(api(httpClient, LocationApi::class.java), sessionStore) }

    // Push, notifications and location tracking
    private val notificationTracker by lazy { delivery.notification.NotificationTracker(analyticsTracker) }
    /**
     * LocationModule fills the LocationServiceHandler role; the same handler goes to the uploader
     * and LocationViewModel.
     */
    private val locationServiceHandler: location.LocationServiceHandler by lazy { app.services.LocationModule(context) }
    /**
     * One fused location provider is shared by the uploader, the bag, location and order-map view
     * models, and locationProviderProvider.
     */
    private val locationProvider: location.LocationProvider by lazy { location.FusedLocationProvider(context) }
    /**
     * Built from the location provider, repository, service handler and remote config; handed out
     * through locationUploaderProvider.
     */
    private val locationUploader by lazy {
        location.LocationUploader(coroutineContextProvider, locationProvider, locationRepository, locationServiceHandler, appConfig)
    }
    /**
     * Sends local broadcasts through the application context; shared by PushNotificationHandler
     * and localBroadcastManagerProvider.
     */
    private val broadcastManager by lazy { app.commons.BroadcastManager(context) }
    private val deeplinkHandler by lazy { app.deeplink.DeeplinkHandler() }
    private val deliveryTracker by lazy { tracking.DeliveryTracker(analyticsTracker) }
    /**
     * Gets the order repository and notification tracker; the same instance is set on
     * CourierApplication, exposed by notificationManagerProvider and wrapped by
     * PushNotificationHandler.
     */
    private val notificationHelper by lazy {
        delivery.notification.NotificationHelper(context, app.deeplink.DeeplinkIntents(context), orderRepository, notificationTracker)
    }
    /**
     * Handed out as a NotificationSource by notificationManagerHolder.
     */
    private val pushNotificationHandler by lazy {
        delivery.notification.PushNotificationHandler(notificationHelper, applicationObserver, broadcastManager)
    }

    // Bag and delivery
    private val reviewManager: app.review.ReviewAction by lazy { app.review.ReviewHelper(context, preferencesManager, appConfig, analyticsTracker) }

    /**
     * Each get returns the one lazy ReviewHelper, which the bag view model also receives directly.
     */
    @JvmField
    val reviewManagerProvider: Provider<app.review.ReviewAction> = Provider { reviewManager }

    // View models, by the class that screens ask ViewModelProvider for
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> by lazy {
        // Each entry's Provider builds a new view model on every get. The key and the built class
        // often differ, for example TrackingViewModel gives LocationPermissionViewModel.
        // Repositories, stores and the tracker come from the lazy fields above, but
        // AnalyticsHelper, OrderAnalyticsTracker, UrlProvider and the maps launchers are made anew
        // for each view model.
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            // Sign-in and registration
            auth.AuthViewModel::class.java to Provider { auth.AuthViewModelImpl(coroutineContextProvider, authRepository, notificationRepository, analyticsTracker) },
            app.listeners.LoginViewModel::class.java to Provider { app.listeners.LoginViewModel2(coroutineContextProvider, authRepository, notificationRepository, analyticsTracker) },
            emailsetup.EmailSetupViewModel::class.java to Provider { emailsetup.EmailSetupViewModelImpl(coroutineContextProvider, authRepository, analyticsTracker) },
            app.click.ForgotPasswordViewModel::class.java to Provider { app.click.ForgotPasswordViewModelImpl(coroutineContextProvider, authRepository, analyticsTracker) },
            app.resetpassword.ResetPasswordViewModel::class.java to Provider { app.resetpassword.ResetPasswordViewModel2(coroutineContextProvider, authRepository, analyticsTracker) },
            verifyaccount.VerifyAccountViewModel::class.java to Provider { verifyaccount.VerifyAccountViewModelImpl(coroutineContextProvider, authRepository, analyticsTracker) },
            app.signup.password.PasswordViewModel::class.java to Provider { app.signup.password.SignupPasswordViewModel(coroutineContextProvider, analyticsTracker) },
            app.auth.namesetup.NameSetupViewModelBase::class.java to Provider { app.auth.namesetup.NameSetupViewModel(coroutineContextProvider, analyticsTracker) },
            // First-run consent and permissions, tutorials, guest landing and web pages
            consent.ConsentViewModel::class.java to Provider { consent.ConsentViewModelImpl(analyticsTracker, consentPolicy, preferencesManager, app.settings.PreferencesSettingsStore(preferencesManager)) },
            app.preferences.NotificationPermissionViewModel::class.java to Provider { app.preferences.NotificationPermissionViewModel(preferencesManager, analyticsTracker) },
            app.tracking.TrackingViewModel::class.java to Provider { app.settings.LocationPermissionViewModel(preferencesManager, analyticsTracker) },
            app.onboarding.OnboardingViewModel::class.java to Provider { app.onboarding.OnboardingViewModel() },
            landing.LandingViewModel::class.java to Provider { landing.DefaultLandingViewModel(analyticsTracker) },
            app.tutorial.AddOrderTrackingViewModel::class.java to Provider { app.tutorial.AddOrderTrackingViewModel(appConfig, analyticsTracker, coroutineContextProvider) },
            viewmodel.PrivacyViewModel::class.java to Provider { viewmodel.PrivacyViewModel(coroutineContextProvider, viewmodel.UrlProvider(appConfig)) },
            viewmodel.ProductTutorialViewModel::class.java to Provider { viewmodel.ProductTutorialViewModel(coroutineContextProvider, viewmodel.UrlProvider(appConfig)) },
            viewmodel.TechnologyPreferenceViewModel::class.java to Provider { viewmodel.TechnologyPreferenceViewModel(coroutineContextProvider, viewmodel.UrlProvider(appConfig)) },
            // Claiming orders: home, inbox list, QR scan and the claim detail
            app.obnonix.CybeToViewModel::class.java to Provider { app.cybeto.CybeToViewModelImpl(coroutineContextProvider, cybeToRepository, ralmeRixRepository, authRepository, deliveryFlag, AnalyticsHelper(analyticsTracker, ExperimentEnvironment(appConfig)), appConfig) },
            app.claim.list.ClaimListViewModel::class.java to Provider { app.claim.list.ClaimListViewModelImpl(coroutineContextProvider, cybeToRepository, analyticsTracker) },
            app.scanqr.ScanQrViewModel::class.java to Provider { app.scanqr.ScanQrViewModelImpl(coroutineContextProvider, cybeToRepository, AnalyticsHelper(analyticsTracker, ExperimentEnvironment(appConfig)), appConfig) },
            app.orderdetail.OrderDetailViewModelBase::class.java to Provider { app.orderdetail.OrderDetailViewModel() },
            orderdetail.OrderDetailViewModel::class.java to Provider { orderdetail.OrderDetailViewModelImpl(coroutineContextProvider, landing.OrderAnalyticsTracker(analyticsTracker, appConfig), appConfig, app.maps.MapsLauncherImpl(context, appConfig)) },
            // Profile, main screen and location tracking
            profile.ProfileViewModel::class.java to Provider { com.telvinor.delivered4all.profile.ui.profile.ProfileViewModelImpl(coroutineContextProvider, ralmeRixRepository, sessionStore, analyticsTracker, preferencesManager, deliveryFlag) },
            MainViewModel::class.java to Provider { DefaultMainViewModel(coroutineContextProvider, preferencesManager, notificationRepository, notificationTracker) },
            location.LocationViewModelBase::class.java to Provider { location.LocationViewModel(coroutineContextProvider, locationServiceHandler, locationProvider, tokenRefresher) },
            // Bag and delivery
            bag.BagViewModel::class.java to Provider { bag.BagViewModelImpl(coroutineContextProvider, orderRepository, landing.OrderAnalyticsTracker(analyticsTracker, appConfig), locationProvider, appConfig, reviewManager, deliveryFlag, maps.MapsAppLauncherImpl(context, appConfig)) },
            app.order.pager.OrderPagerViewModel::class.java to Provider { app.order.pager.OrderPagerViewModelImpl(coroutineContextProvider, orderRepository, deliveryFlag, preferencesManager, analyticsTracker) },
            app.order3.OrderViewModel::class.java to Provider { app.order3.OrderViewModelImpl(coroutineContextProvider, orderRepository, landing.OrderAnalyticsTracker(analyticsTracker, appConfig), deliveryFlag, app.maps.MapsLauncherImpl(context, appConfig)) },
            ordermap.OrderDetailMapViewModel::class.java to Provider { ordermap.OrderDetailMapViewModel(coroutineContextProvider, locationProvider, app.maps.MapsLauncherImpl(context, appConfig)) },
        )
    }

    /**
     * Each get makes a new ViewModelFactory, but all of them read the same lazily built viewModels
     * map.
     */
    @JvmField
    val debugLocalDataProvider: Provider<ViewModelProvider.Factory> = Provider { ViewModelFactory(viewModels) }

    /**
     * Hands out the component's single AppConfig.
     */
    @JvmField
    val remoteConfigInitializer: Provider<AppConfig> = Provider { appConfig }

    /**
     * Hands out consentPolicy under this name.
     */
    @JvmField
    val locationSupplierProvider: Provider<ConsentPolicy> = Provider { consentPolicy }

    // Push, notifications and location tracking: what MainActivity's and the services' injectors read
    @JvmField
    val orderRepositoryProvider: Provider<OrderRepository> = Provider { orderRepository }

    /**
     * The TokenRefresher is returned as an ErrorAwareAuthenticator, which it must implement for
     * this to compile.
     */
    @JvmField
    val tokenRefresherProvider: Provider<app.courier2.ErrorAwareAuthenticator> = Provider { tokenRefresher }

    /**
     * Supplies the single DeeplinkHandler.
     */
    @JvmField
    val broadcastManagerProvider: Provider<app.deeplink.DeeplinkHandler> = Provider { deeplinkHandler }

    /**
     * Supplies the single DeliveryTracker.
     */
    @JvmField
    val broadcastManagerHolder: Provider<tracking.DeliveryTracker> = Provider { deliveryTracker }

    /**
     * Supplies the BroadcastManager shared with PushNotificationHandler.
     */
    @JvmField
    val localBroadcastManagerProvider: Provider<app.commons.BroadcastManager> = Provider { broadcastManager }

    /**
     * Supplies the single LocationUploader.
     */
    @JvmField
    val locationUploaderProvider: Provider<location.LocationUploader> = Provider { locationUploader }

    /**
     * Supplies the shared fused location provider.
     */
    @JvmField
    val locationProviderProvider: Provider<location.LocationProvider> = Provider { locationProvider }

    /**
     * Supplies the NotificationHelper also set on CourierApplication.
     */
    @JvmField
    val notificationManagerProvider: Provider<delivery.notification.NotificationHelper> = Provider { notificationHelper }

    /**
     * Supplies PushNotificationHandler as a NotificationSource.
     */
    @JvmField
    val notificationManagerHolder: Provider<delivery.notification.NotificationSource> = Provider { pushNotificationHandler }

    /**
     * Static accessors, callable from Java with the component passed in, that return the
     * component's lazily built instances.
     */
    companion object {
        @JvmStatic
        fun provideRouteDataSource(component: AppComponent): AuthRepository = component.authRepository

        @JvmStatic
        fun provideCourierDataSource(component: AppComponent): NotificationRepository = component.notificationRepository

        @JvmStatic
        fun provideAppRestarterHolder(component: AppComponent): delivery.notification.NotificationTracker =
            component.notificationTracker
    }

    // Injector factories for each injected activity, fragment and service
    private val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> by lazy {
        // Keyed by the exact class of each activity, fragment and service; each Provider makes a
        // new factory on every get. Entries are subcomponent factories or inline
        // AndroidInjector.Factory lambdas that build a members injector or set fields directly.
        mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            // Main screen, push and location services
            com.telvinor.delivered4all.MainActivity::class.java to Provider { MainActivitySubcomponentFactory(this) },
            com.telvinor.delivered4all.profile.ui.profile.ProfileFragment::class.java to Provider { ProfileFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.CourierAppMessagingService::class.java to Provider { CourierAppMessagingServiceSubcomponentFactory(this) },
            com.telvinor.delivered4all.notification.NotificationOrderDeliveryService::class.java to Provider { NotificationOrderDeliveryServiceSubcomponentFactory(this) },
            com.telvinor.delivered4all.location.LocationTrackingService::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.location.LocationTrackingService> { LocationTrackingServiceMembersInjector(this, it) } },
            // Sign-in
            com.telvinor.delivered4all.LoginActivity::class.java to Provider { LoginActivitySubcomponentFactory(this) },
            com.telvinor.delivered4all.auth.ui.LoginFragment::class.java to Provider { LoginFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment> { ForgotPasswordFragmentMembersInjector(this, it) } },
            com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment::class.java to Provider { ResetPasswordFragmentSubcomponentFactory(this) },
            // Registration and account verification
            com.telvinor.delivered4all.auth.ui.registration.emailsetup.EmailSetupFragment::class.java to Provider { EmailSetupFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordSetupFragment::class.java to Provider { PasswordSetupFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment::class.java to Provider { NameSetupFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment> { VerifyAccountCodeFragmentMembersInjector(this, it) } },
            // First-run consent and permissions, tutorials, guest landing and web pages
            com.telvinor.delivered4all.SplashFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.SplashFragment> { SplashFragmentMembersInjector(this, it) } },
            com.telvinor.delivered4all.commons.permissions.pridavan.ui.PridaVanFragment::class.java to Provider { PridaVanFragmentSubcomponentFactory(this, null) },
            com.telvinor.delivered4all.commons.permissions.notificationconsent.ui.NotificationConsentFragment::class.java to Provider { NotificationConsentFragmentSubcomponentFactory(this, null) },
            com.telvinor.delivered4all.commons.permissions.velvefen.ui.VelveFenFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.commons.permissions.velvefen.ui.VelveFenFragment> { VelveFenFragmentMembersInjector(this, it) } },
            com.telvinor.delivered4all.profile.PrivacyFragment::class.java to Provider { PrivacyFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.profile.ProductTutorialFragment::class.java to Provider { ProductTutorialFragmentSubcomponentFactory(this) },
            com.telvinor.delivered4all.profile.TechnologyPreferenceFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.profile.TechnologyPreferenceFragment> { TechnologyPreferenceFragmentMembersInjector(this, it) } },
            com.telvinor.delivered4all.commons.webview.AddOrderTutorialWebViewFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.commons.webview.AddOrderTutorialWebViewFragment> { AddOrderTutorialWebViewFragmentMembersInjector(this, it) } },
            // Claiming orders
            com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment::class.java to Provider { CybeToFragmentSubcomponentFactory(this, null) },
            app.claim.list.CybeToListFragment::class.java to Provider { ScreenSubcomponentFactory(this, null) },
            app.scanqr.ScanQrFragment::class.java to Provider { ViewSubcomponentFactory(this, null) },
            com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment::class.java to Provider { CybeToDetailFragmentSubcomponentFactory(this, null) },
            // Tutorials and guest landing
            com.telvinor.delivered4all.onboarding.OnboardingActivity::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.onboarding.OnboardingActivity> { OnboardingActivityMembersInjector(this, it) } },
            com.telvinor.delivered4all.order.ui.GuestLandingFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.order.ui.GuestLandingFragment> { GuestLandingFragmentMembersInjector(this, it) } },
            // Order map
            com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment::class.java to Provider { AndroidInjector.Factory<com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment> { AndroidInjector<com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment> { f -> f.viewModelFactory = debugLocalDataProvider.get() } } },
            // Bag and delivery
            com.telvinor.delivered4all.order.ui.bag.BagFragment::class.java to Provider { BagFragmentSubcomponentFactory(this, null) },
            com.telvinor.delivered4all.order.ui.OrderPagerFragment::class.java to Provider { OrderPagerFragmentSubcomponentFactory(this, null) },
            app.order3.OrderFragment::class.java to Provider { AndroidInjector.Factory<app.order3.OrderFragment> { AndroidInjector<app.order3.OrderFragment> { f -> f.viewModelFactory = debugLocalDataProvider.get(); f.navigationHelper = prompt.PromptPreferences(preferencesManager.prefs) } } },
        )
    }

    /**
     * Builds a new DispatchingAndroidInjector over injectorFactories with no string-keyed
     * factories. It looks a factory up by the instance's class, so for a class missing from the
     * map maybeInject (BaseFragment's path) injects nothing and inject throws. Each call, such as
     * in inject below or AddOrderTutorialWebViewFragmentMembersInjector, gets its own injector.
     */
    fun createActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())

    /**
     * Sets CourierApplication's fields from the graph: its injector comes from
     * createActivityInjector, and the observer, tracker and notification helper are the same
     * instances the push handler and view models use; the logger and Beagle helper are made new
     * here.
     */
    fun inject(app: CourierApplication) {
        app.dispatchingAndroidInjector = createActivityInjector()
        app.logPlugin = AndroidLogger()
        app.beagleUtil = BeagleUtil()
        app.featureToggleManager = ObserveSubscription(appConfig) as BindableAction
        app.applicationObserver = applicationObserver
        app.analyticsManager = analyticsTracker
        app.notificationManager = notificationHelper
    }
}
