/*
 * Decides whether the consent screen is due from two preference entries: a shown flag and the time
 * consent was last shown. markConsentShown writes both entries, and shouldShowConsent reads them
 * back to compare the elapsed whole days with the threshold.
 */
package app.common

import app.commons.PreferencesManager
import java.util.concurrent.TimeUnit

private const val KEY_CONSENT_SHOWN = "KEY_CONSENT_SHOWN"
private const val KEY_CONSENT_SHOWN_TIMESTAMP = "KEY_CONSENT_SHOWN_TIMESTAMP"

class SharedPrefsConsentPolicy(private val storage: PreferencesManager) :
    ConsentPolicy {
    // Consent is shown again once 180 days have passed since it was last shown.
    override fun shouldShowConsent(): Boolean =
        if (storage.prefs.getBoolean(KEY_CONSENT_SHOWN, false)) {
            // Elapsed milliseconds are truncated to whole days, so 179.9 days gives 179 and the
            // result is false. If the timestamp is missing, it defaults to Long.MAX_VALUE, which
            // makes the difference negative and the result false.
            TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - storage.prefs.getLong(KEY_CONSENT_SHOWN_TIMESTAMP, Long.MAX_VALUE),
            ) >= 180
        } else {
            // Consent has never been recorded, so it is always due.
            true
        }

    override fun markConsentShown() {
        storage.prefs.edit().putBoolean(KEY_CONSENT_SHOWN, true).apply()
        storage.prefs
            .edit()
            .putLong(KEY_CONSENT_SHOWN_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }
}
