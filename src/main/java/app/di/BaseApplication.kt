package app.di

import android.app.Application
import com.google.firebase.FirebaseApp
import com.telvinor.delivered4all.CourierApplication

/**
 * Starts Firebase (from the google_services values), builds the app's object graph and injects
 * the application before its onCreate goes on.
 */
abstract class BaseApplication : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        appComponent = AppComponent(this)
        appComponent.inject(this as CourierApplication)
    }
}
