package app.di

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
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

private val Context.dataStore by preferencesDataStore(name = "courier_preferences")

/**
 * The app's object graph, as Dagger would generate it: one instance of each store, repository and
 * client, the view models by class for ViewModelFactory, and the injector factories that the
 * app/di injectors are built from.
 */
class AppComponent(private val application: Application) {

    private val context: Context get() = application

    // Stores and settings
    private val coroutineContextProvider by lazy { CoroutineContextProvider() }
    private val preferencesManager by lazy {
        PreferencesManager(context.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE), context.dataStore)
    }
    private val sessionStore: SessionStore by lazy {
        SharedPreferencesSessionStore(context.getSharedPreferences("courier_session", Context.MODE_PRIVATE), preferencesManager)
    }
    private val appConfig: AppConfig by lazy { RemoteConfigRepository() }
    private val consentPolicy: ConsentPolicy by lazy { SharedPrefsConsentPolicy(preferencesManager) }
    private val deliveryFlag: FlagHolder by lazy { BooleanFlag() }
    private val analyticsTracker: AnalyticsTracker by lazy {
        FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context), preferencesManager, context)
    }
    private val applicationObserver by lazy { ApplicationObserver() }

    // View models, by the class that screens ask ViewModelProvider for
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> by lazy {
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(
        )
    }

    @JvmField
    val debugLocalDataProvider: Provider<ViewModelProvider.Factory> = Provider { ViewModelFactory(viewModels) }

    @JvmField
    val remoteConfigInitializer: Provider<AppConfig> = Provider { appConfig }

    @JvmField
    val locationSupplierProvider: Provider<ConsentPolicy> = Provider { consentPolicy }

    // Injector factories for each injected activity, fragment and service
    private val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> by lazy {
        mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        )
    }

    fun createActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())

    fun inject(app: CourierApplication) {
        app.dispatchingAndroidInjector = createActivityInjector()
        app.logPlugin = AndroidLogger()
        app.beagleUtil = BeagleUtil()
        app.featureToggleManager = ObserveSubscription(appConfig) as BindableAction
        app.applicationObserver = applicationObserver
        app.analyticsManager = analyticsTracker
    }
}
