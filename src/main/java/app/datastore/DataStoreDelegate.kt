/*
 * Property delegate that builds one preferences DataStore per delegate instance the first time it
 * is read from a Context, then keeps returning that same store. The file lives at
 * filesDir/datastore/<name>.preferences_pb, so the name "settings" gives
 * datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazily creates a single preferences [DataStore] on first access.
 */
class DataStoreDelegate(
    val name: String,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile lets the unlocked fast path see a store that another thread has published.
     */
    @Volatile
    private var INSTANCE: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        val instance = this.INSTANCE
        if (instance != null) {
            return instance
        }
        // Checks again under the lock, so two threads that both pass the first check still create
        // only one store.
        return synchronized(this.lock) {
            if (this.INSTANCE == null) {
                // Migrations and the file use the application context, so the store holds no
                // reference to the calling Context.
                val applicationContext = thisRef.applicationContext
                val migrations = this.produceMigrations(applicationContext)
                val dataStoreFileProvider = DataStoreFileProvider(applicationContext, this)
                this.INSTANCE = PreferenceDataStoreFactory.create(
                    migrations = migrations,
                    scope = this.scope,
                    produceFile = dataStoreFileProvider
                )
            }
            this.INSTANCE!!
        }
    }
}
