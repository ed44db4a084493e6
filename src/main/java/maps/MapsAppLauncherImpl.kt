/*
 * Holds the Android context and remote config for MapsAppLauncher users.
 */
package maps

import android.content.Context
import app.remoteconfig.AppConfig

class MapsAppLauncherImpl(
    val context: Context,
    val appConfig: AppConfig
) : MapsAppLauncher
