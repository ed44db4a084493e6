package app.logs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Text content that can be passed in a [android.os.Parcel].
 */
sealed class ReportText : Parcelable {
    /**
     * @param charSequence the wrapped text.
     */
    @Parcelize
    data class CharSequence(val charSequence: kotlin.CharSequence): ReportText()
}
