/*
 * Declares the authentication HTTP endpoints under /v1/auth as suspend Retrofit calls, and
 * Retrofit generates the implementation that serializes each request DTO and parses the response
 * DTO. The paths start with a slash, so Retrofit resolves them against the host root rather than
 * any path in the base URL. Most of these path strings also appear in RequestInterceptor and
 * TokenRefresher, which match on them to strip or skip the bearer token, so renaming an endpoint
 * here means updating those lists too.
 */
package app.network.auth

import app.auth.dto.CheckAvailabilityResponseBody
import app.auth.dto.ConfirmAccountRequestBody
import app.auth.dto.ForgotPasswordRequestBody
import app.auth.dto.ForgotPasswordResponseBody
import app.auth.dto.GuestLoginRequestBody
import app.auth.dto.LoginRequestBody
import app.auth.dto.LoginResponseBody
import app.auth.dto.RefreshTokenRequestBody
import app.auth.dto.RefreshTokenResponseBody
import app.auth.dto.RegisterRequestBody
import app.auth.dto.RegisterResponseBody
import app.auth.dto.ResendConfirmationRequestBody
import app.auth.dto.ResendConfirmationResponseBody
import app.auth.dto.ResetPasswordRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {

    /**
     * No return type, so callers learn only success or failure, the latter thrown as an exception.
     */
    @POST("/v1/auth/confirm-account")
    suspend fun confirmAccount(@Body body: ConfirmAccountRequestBody)

    @POST("/v1/auth/register")
    suspend fun register(@Body body: RegisterRequestBody): RegisterResponseBody

    @POST("/v1/auth/login")
    suspend fun login(@Body body: LoginRequestBody): LoginResponseBody

    @POST("/v1/auth/refresh-token")
    suspend fun refreshToken(@Body body: RefreshTokenRequestBody): RefreshTokenResponseBody

    /**
     * Retrofit URL-encodes the email into the query string, leaving the encoded path unchanged for
     * the interceptor's exact path match.
     */
    @GET("/v1/auth/check-availability")
    suspend fun checkEmailAvailability(@Query("email") email: String): CheckAvailabilityResponseBody

    @POST("/v1/auth/forgot-password")
    suspend fun forgotPassword(@Body forgotPasswordRequestBody: ForgotPasswordRequestBody): ForgotPasswordResponseBody

    @PUT("/v1/auth/confirm-forgot-password")
    suspend fun confirmForgotPassword(@Body passwordResetRequestBody: ResetPasswordRequestBody)

    @POST("/v1/auth/resend-confirmation")
    suspend fun resendConfirmation(@Body resendConfirmationRequestBody: ResendConfirmationRequestBody): ResendConfirmationResponseBody

    /**
     * Not in the interceptor's no-auth list, so it is sent with the stored bearer token when one
     * exists.
     */
    @POST("/v1/auth/guest")
    suspend fun createGuest(@Body body: GuestLoginRequestBody): LoginResponseBody

    /**
     * Retrofit URL-encodes userId into the path segment by default.
     */
    @DELETE("/v1/auth/users/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String)
}
