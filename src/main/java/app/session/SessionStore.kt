/*
 * Declares the operations for saving, reading and clearing the current user's login state and
 * stored credentials, plus a persistent device ID. The email and the password each have a
 * dedicated clear call.
 */
package app.session

import app.auth.dto.LoginResponseBody
import app.auth.dto.RefreshTokenResponseBody

/**
 * Stores information of current user session
 */
interface SessionStore {
    fun getUserEmail(): String
    fun setUserEmail(email: String?)
    fun clearUserEmail()

    fun saveAccessToken(refreshTokenResponseBody: RefreshTokenResponseBody)
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun getUserId(): String
    fun saveLogin(loginResponseBody: LoginResponseBody, isGuestUser: Boolean)
    fun isGuestUser(): Boolean
    fun getOrCreateDeviceId(): String
    fun clearSession()
    fun setUserPassword(password: String?)
    fun getUserPassword(): String
    fun clearUserPassword()
}
