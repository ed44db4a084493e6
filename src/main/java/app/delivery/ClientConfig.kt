/*
 * Bundles an Android Context with an AppConfig store, passed around together.
 */
package app.delivery

import android.content.Context
import app.remoteconfig.AppConfig

class ClientConfig(
    val context: Context,
    val preferenceStore: AppConfig
)
