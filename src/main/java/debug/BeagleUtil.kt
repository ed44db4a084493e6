package debug

import android.app.Application

/**
 * The debug menu. The debug-menu library it would attach is not served here, so on this build it
 * attaches nothing; the environment is chosen through DebugEnvironmentPrefs.
 */
class BeagleUtil {
    fun initialize(application: Application) = Unit
}
