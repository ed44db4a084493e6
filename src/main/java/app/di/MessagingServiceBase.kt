package app.di

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection

/**
 * A FirebaseMessagingService whose @Inject fields are set from the application's injector before
 * any message or token arrives.
 */
abstract class MessagingServiceBase : FirebaseMessagingService() {

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
