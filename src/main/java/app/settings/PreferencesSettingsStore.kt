/*
 * Implements PermissionPolicy with no members of its own, holding a PreferencesManager.
 */
package app.settings

import app.commons.PreferencesManager

class PreferencesSettingsStore(
    private val preferencesManager: PreferencesManager
) : PermissionPolicy
