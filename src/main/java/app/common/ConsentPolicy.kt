package app.common

/**
 * Decides whether consent is due; markConsentShown records that it was displayed.
 */
interface ConsentPolicy {
    fun shouldShowConsent(): Boolean

    fun markConsentShown()
}
