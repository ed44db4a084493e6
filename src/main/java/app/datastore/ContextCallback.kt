/*
 * Matches DataStoreDelegate's produceMigrations parameter; the empty list means a new store starts
 * without importing older data.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/**
 * Supplies no migrations for any context.
 */
object ContextCallback : (Context) -> List<DataMigration<Preferences>> {

    override fun invoke(context: Context): List<DataMigration<Preferences>> {
        return emptyList()
    }
}
