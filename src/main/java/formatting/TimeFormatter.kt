package formatting

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Shows an ISO-8601 time with offset (as the server sends order times) as the local clock time.
 */
object TimeFormatter {
    private val clock = DateTimeFormatter.ofPattern("HH:mm")

    fun format(time: String): String? =
        try {
            OffsetDateTime.parse(time).atZoneSameInstant(ZoneId.systemDefault()).format(clock)
        } catch (e: DateTimeParseException) {
            null
        }
}
