/*
 * OkHttp authenticator that also exposes its failures as observable events.
 */
package app.courier2

import androidx.lifecycle.LiveData
import okhttp3.Authenticator
import app.commons.Event

interface ErrorAwareAuthenticator : Authenticator {
    val errors: LiveData<Event<Throwable>>
}
