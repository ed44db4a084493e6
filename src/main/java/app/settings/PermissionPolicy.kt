package app.settings

/**
 * The stored permission answers that the consent flow reads. Every member has a default, so
 * PreferencesSettingsStore declares none.
 */
interface PermissionPolicy {
    val settings: PermissionPolicy
        get() = this

    /** The app only ever asks for fine location, so background location is never granted. */
    val isBackgroundLocationGranted: Boolean
        get() = false
}
