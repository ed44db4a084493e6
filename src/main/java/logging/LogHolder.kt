package logging

import app.common.Logger

/**
 * Where the app's logger is kept once CourierApplication has set it; null before that.
 */
object LogHolder {
    @JvmStatic
    var logger: Logger? = null
}
