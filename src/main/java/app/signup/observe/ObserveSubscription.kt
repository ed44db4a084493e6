/*
 * Attaches a no-op observer to AppConfig's availabilityState forever, keeping that LiveData
 * active.
 */
package app.signup.observe

import app.remoteconfig.AppConfig

class ObserveSubscription(private val model: AppConfig) : BindableAction {
    override fun observe() {
        model.availabilityState.observeForever { }
    }
}
