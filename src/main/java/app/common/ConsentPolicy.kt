package app.common

/**
 * Decides whether consent is due; markConsentShown records that it was displayed.
 */
interface ConsentPolicy {
    fun shouldShowConsent(): Boolean

    fun markConsentShown()

    /**
     * The callers' names for shouldShowConsent: LoginActivity's isConsentRequired, and
     * ConsentViewModelImpl's isConsentGiven, which starts the flow at the consent screen when true.
     */
    val isConsentRequired: Boolean
        get() = shouldShowConsent()

    val isConsentGiven: Boolean
        get() = shouldShowConsent()

    /** The callers' name for markConsentShown, called once analytics is accepted or declined. */
    fun saveConsent() = markConsentShown()
}
