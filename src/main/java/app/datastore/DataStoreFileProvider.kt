package app.datastore

import android.content.Context
import java.io.File

/**
 * Resolves the preferences file of a [DataStoreDelegate] inside the app's files directory.
 */
class DataStoreFileProvider(
    private val applicationContext: Context,
    private val delegate: DataStoreDelegate
) : () -> File {

    override fun invoke(): File {
        // For example, the name "settings" resolves to filesDir/datastore/settings.preferences_pb.
        return File(this.applicationContext.applicationContext.filesDir, "datastore/" + (this.delegate.name + ".preferences_pb"))
    }
}
