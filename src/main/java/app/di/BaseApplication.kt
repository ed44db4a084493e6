package app.di

import android.app.Application
import com.telvinor.delivered4all.CourierApplication

/**
 * Builds the app's object graph and injects the application before its onCreate goes on.
 */
abstract class BaseApplication : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
        appComponent.inject(this as CourierApplication)
    }
}
