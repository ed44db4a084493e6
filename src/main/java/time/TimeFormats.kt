/*
 * Holds a lazily built, locale-independent millisecond time-of-day formatter.
 */
package time

import java.text.SimpleDateFormat
import java.util.Locale

public object TimeFormats {

    internal val timeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
    }

}
