/*
 * Declares a preferences DataStore named courier_app as a member extension on Context, reachable
 * only with a CourierDataStore in scope; its work runs on an IO-dispatcher scope with a
 * SupervisorJob.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CourierDataStore(private val context: Context) {

    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "courier_app",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )
}
