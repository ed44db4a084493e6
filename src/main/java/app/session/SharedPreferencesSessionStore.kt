/*
 * Keeps session values as string and boolean entries in SharedPreferences; a read of an absent key
 * falls back to an empty string, null or false. saveLogin writes the tokens, user ID and guest
 * flag in one editor, and saveAccessToken later replaces only the access token, leaving the
 * refresh token as it is. clearSession removes those four keys and the selected vehicle, but
 * through sessionCache.prefs rather than the preferences field. Email, password and device ID sit
 * under their own keys and are not touched by clearSession.
 */
package app.session

import android.content.SharedPreferences
import app.auth.dto.LoginResponseBody
import app.auth.dto.RefreshTokenResponseBody
import app.commons.PreferencesManager
import java.util.UUID

/**
 * Stores information of current user session to [SharedPreferences]
 */
class SharedPreferencesSessionStore constructor(
    private val preferences: SharedPreferences,
    private val sessionCache: PreferencesManager,
) : SessionStore {

    override fun getUserEmail(): String {
        return preferences.getString("KEY_USER_EMAIL", null) ?: ""
    }

    /**
     * Passing null to putString removes the key, so getUserEmail then returns an empty string.
     */
    override fun setUserEmail(email: String?) {
        val editor = preferences.edit()
        editor.putString("KEY_USER_EMAIL", email)
        editor.apply()
    }

    override fun clearUserEmail() {
        val editor = preferences.edit()
        editor.remove("KEY_USER_EMAIL")
        editor.apply()
    }

    override fun saveAccessToken(refreshTokenResponseBody: RefreshTokenResponseBody) {
        val editor = preferences.edit()
        editor.putString("KEY_ACCESS_TOKEN", refreshTokenResponseBody.accessToken)
        editor.apply()
    }

    override fun clearSession() {
        // Remove all session data except for the device ID
        val editor = sessionCache.prefs.edit()
        listOf(
            "KEY_ACCESS_TOKEN",
            "KEY_REFRESH_TOKEN",
            "KEY_USER_ID",
            "KEY_GUEST_USER"
        ).forEach { editor.remove(it) }
        editor.remove("KEY_SELECTED_VEHICLE")
        editor.apply()
    }

    override fun saveLogin(loginResponseBody: LoginResponseBody, isGuestUser: Boolean) {
        val editor = preferences.edit()
        editor.putString("KEY_ACCESS_TOKEN", loginResponseBody.accessToken)
        editor.putString("KEY_REFRESH_TOKEN", loginResponseBody.refreshToken)
        editor.putString("KEY_USER_ID", loginResponseBody.userId)
        editor.putBoolean("KEY_GUEST_USER", isGuestUser)
        // apply makes the four values visible together in memory and writes them to disk
        // asynchronously.
        editor.apply()
    }

    override fun isGuestUser(): Boolean {
        return preferences.getBoolean("KEY_GUEST_USER", false)
    }

    /**
     * The first call generates a random UUID and stores it. apply updates the in-memory values at
     * once, so later calls return the same ID.
     */
    override fun getOrCreateDeviceId(): String {
        val preferenceVal: String? = preferences.getString("KEY_DEVICE_ID", null)
        if (null != preferenceVal) {
            return preferenceVal
        } else {
            val uuid = UUID.randomUUID().toString()
            preferences.edit().putString("KEY_DEVICE_ID", uuid).apply()
            return uuid
        }
    }

    override fun getAccessToken(): String? = preferences.getString("KEY_ACCESS_TOKEN", null)
    override fun getRefreshToken(): String? = preferences.getString("KEY_REFRESH_TOKEN", null)
    override fun getUserId(): String = preferences.getString("KEY_USER_ID", null) ?: ""

    /**
     * Store the user password.
     * */
    override fun setUserPassword(password: String?) {
        preferences.edit().putString("KEY_USER_PASSWORD", password).apply()
    }

    override fun getUserPassword(): String = preferences.getString("KEY_USER_PASSWORD", null) ?: ""

    override fun clearUserPassword() {
        preferences.edit().remove("KEY_USER_PASSWORD").apply()
    }



}
