/*
 * Builds the app's data layer by hand in setUp and checks each repository against the local server
 * that AppFixture runs. Two OkHttp clients share LocalhostDns and RequestInterceptor. Only the
 * second, derived through newBuilder, adds TokenRefresher as its authenticator; it serves the
 * delivery, maps, restaurant and location APIs, while auth and notification use the first. GraphQL
 * goes through Apollo on a separate client with AuthorizationInterceptor. Every repository shares
 * one SharedPreferences-backed session store, so the session a login stores is the one the other
 * repositories read.
 */
package app.delivery

import android.app.Application
import app.auth.AuthError
import app.auth.RegisterSuccessInfo
import app.auth.VerificationError
import app.auth2.AuthFailure
import app.courier2.LocalhostDns
import app.courier2.Result
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.adapters.DateAdapter
import app.auth2.AuthClient
import app.commons.CoroutineContextProvider
import app.commons.PreferencesManager
import app.courier2.BaseUrlProvider
import app.courier2.Environment
import app.courier2.NetworkConnectivity
import app.cybeto.CybeToClient
import app.logging.RemoteLogger
import app.maps.GoogleMapsApi
import app.network.auth.AuthApi
import app.network.auth.RequestInterceptor
import app.network.auth.TokenRefresher
import app.network2.AuthorizationInterceptor
import app.network2.GraphqlNetworkService
import app.notification.NotificationApi
import app.notification.NotificationClient
import app.notification.NotificationRepository
import app.remoteconfig.RemoteConfigRepository
import app.session.SharedPreferencesSessionStore
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import java.util.UUID
import ralmerix.RalmeRixApi
import ralmerix.RalmeRixClient
import repository.LocationApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.order2.AssignmentFailure
import app.order2.DeliveryStatus
import app.tormelio.CybeToRepository
import auth.repository.AuthRepository
import com.google.gson.JsonParser
import com.telvinor.delivered4all.commons.network.NoNetworkException
import com.telvinor.delivered4all.model.auth.api.VehicleType
import com.telvinor.delivered4all.model.maps.domain.CourierWaypoint
import com.telvinor.delivered4all.model.maps.domain.LatLng
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralmerix.RalmeRixRepository
import repository.LocationRepository
import testsupport.AppFixture

/**
 * The data layer wired as AppComponent wires it (repository -> client -> Retrofit/Apollo -> OkHttp with
 * the app's interceptor and authenticator), against the stand-in server in the LOCAL environment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    /**
     * Started first in setUp, before any client is built, and stopped after each test.
     */
    private lateinit var fixture: AppFixture
    private lateinit var authRepository: AuthRepository
    private lateinit var cybeToRepository: CybeToRepository
    private lateinit var orderRepository: OrderRepository
    private lateinit var ralmeRixRepository: RalmeRixRepository
    private lateinit var locationRepository: LocationRepository

    @Before
    fun setUp() {
        fixture = AppFixture()

        // Wired as AppComponent wires the data layer
        val context: Context = RuntimeEnvironment.getApplication()
        // The same preferences back both PreferencesManager and the session store.
        val prefs = context.getSharedPreferences("courier", Context.MODE_PRIVATE)
        // A random file name gives each test its own DataStore, since only one active DataStore is
        // allowed per file.
        val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }
        val preferencesManager = PreferencesManager(prefs, dataStore)
        val sessionStore = SharedPreferencesSessionStore(prefs, preferencesManager)
        val urls = BaseUrlProvider(Environment.LOCAL)
        // Builds a Retrofit service with Gson over the given client; baseUrl defaults to the
        // environment's URL, and the routes API overrides it.
        fun <T> api(client: OkHttpClient, type: Class<T>, baseUrl: String = urls.getBaseUrl()): T =
            Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(type)
        // This client has no authenticator. TokenRefresher needs authRepository, which is built on
        // this client, so the auth and notification calls are never retried through it.
        val authHttp = OkHttpClient.Builder().dns(LocalhostDns)
            .addInterceptor(RequestInterceptor(NetworkConnectivity(context), sessionStore)).build()
        authRepository = AuthRepository(AuthClient(api(authHttp, AuthApi::class.java)), sessionStore)
        val notificationRepository =
            NotificationRepository(NotificationClient(api(authHttp, NotificationApi::class.java)), CoroutineContextProvider())
        // newBuilder keeps the DNS and the interceptor and adds the authenticator, which OkHttp
        // calls on a 401 response to get a request to retry.
        val http = authHttp.newBuilder()
            .authenticator(TokenRefresher(RemoteLogger(), authRepository, notificationRepository)).build()
        // Apollo gets its own OkHttp client without RequestInterceptor or TokenRefresher;
        // AuthorizationInterceptor adds the token instead.
        val apollo = ApolloClient.Builder()
            .serverUrl(urls.getBaseUrl() + "graphql")
            .okHttpClient(OkHttpClient.Builder().dns(LocalhostDns).build())
            .addHttpInterceptor(AuthorizationInterceptor(authRepository))
            .addCustomScalarAdapter(delivery.Date.type, DateAdapter)
            .build()
        // One DeliveryApi instance is shared by the claim client and the order client.
        val deliveryApi = api(http, DeliveryApi::class.java)
        cybeToRepository = CybeToRepository(sessionStore, CybeToClient(deliveryApi), preferencesManager)
        orderRepository = OrderRepository(
            sessionStore,
            preferencesManager,
            OrderDependencies(
                OrderClient(deliveryApi, api(http, GoogleMapsApi::class.java, urls.getRoutesUrl())),
                app.network2.SessionStore(GraphqlNetworkService(apollo))
            ),
            ClientConfig(context, RemoteConfigRepository()),
            RemoteConfigRepository()
        )
        ralmeRixRepository = RalmeRixRepository(RalmeRixClient(api(http, RalmeRixApi::class.java)), sessionStore)
        locationRepository = LocationRepository(api(http, LocationApi::class.java), sessionStore)
    }

    @After
    fun tearDown() = fixture.stop()

    /** The last code the stand-in server mailed to the address for the purpose. */
    private fun mailedCode(email: String, purpose: String): String =
        OkHttpClient.Builder().dns(LocalhostDns).build().newCall(
            Request.Builder().url(System.getProperty("courier.local.url") + "admin/codes?email=$email").build()
        ).execute().use { response ->
            JsonParser.parseString(response.body!!.string()).asJsonArray.map { it.asJsonObject }
                .last { it["purpose"].asString == purpose }["code"].asString
        }

    /**
     * Returns the Result; most tests discard it and rely on the stored session.
     */
    private fun login(email: String = "courier@example.com") = runBlocking {
        authRepository.authenticate(email, "secret123")
    }

    @Test
    fun loginStoresTheSessionAndMapsAccountErrors() {
        assertTrue(login() is Result.Success)
        assertTrue(authRepository.isLoggedIn())
        assertEquals("u1", authRepository.getUserId())

        val unverified = login("unverified@example.com")
        // A refused login leaves no session behind.
        assertTrue((unverified as Result.Failure).error is AuthFailure.AccountNotVerified)
        assertTrue(!authRepository.isLoggedIn())
        val deactivated = login("blocked@example.com") as Result.Failure
        assertEquals("support@example.com", (deactivated.error as AuthFailure.AccountDeactivated).detail)
        val wrong = runBlocking { authRepository.authenticate("courier@example.com", "nope") }
        assertTrue((wrong as Result.Failure).error is AuthFailure.WrongCredentials)

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // With no active network on the ConnectivityManager shadow, the failure carries
        // NoNetworkException as its cause.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = login() as Result.Failure
        assertTrue(offline.error.cause is NoNetworkException)
    }

    @Test
    fun claimPutsTheOrderInTheBagAndReportsOrdersTakenByOthers() = runBlocking {
        login()
        val unassigned = cybeToRepository.getUnassignedOrders() as Result.Success
        // The first unassigned order is claimed, and its hash is reused for the pool check and the
        // second courier.
        val hash = unassigned.value.orders.first().orderHash
        val claimed = cybeToRepository.assignOrder(hash) as Result.Success
        assertEquals(DeliveryStatus.ASSIGNED, claimed.value.status)

        val pools = orderRepository.getPools() as Result.Success
        // The claimed order is the only one in the current pool, and it has items.
        assertEquals(listOf(hash), pools.value.currentPool.map { it.orderHash })
        assertTrue(pools.value.currentPool.first().items.isNotEmpty())

        // Logging in as another courier replaces the stored session, so the same repository now
        // acts for that courier.
        login("other@example.com")
        val taken = cybeToRepository.assignOrder(hash) as Result.Failure
        assertTrue(taken.error is AssignmentFailure.AssignedToOtherCourier)
    }

    @Test
    fun completePoolFailsWithTheServerReasonBeforeDelivery() = runBlocking {
        login()
        // Nothing is in the pool yet, so the server's reason code comes back as the error message.
        val result = orderRepository.completePool() as Result.Failure
        assertEquals("NO_ORDER_IN_POOL", result.error.message)
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        login()
        val before = authRepository.getAccessToken()
        // After the server expires the tokens, the next call gets a 401. TokenRefresher obtains a
        // new token and the call is repeated, so it succeeds and the stored token changes.
        fixture.admin("/admin/expire-tokens")
        assertTrue(cybeToRepository.getUnassignedOrders() is Result.Success)
        assertTrue(before != authRepository.getAccessToken())
        // Repeated for the order repository, which goes through the same authenticating client.
        fixture.admin("/admin/expire-tokens")
        assertTrue(orderRepository.getPools() is Result.Success)
    }

    @Test
    fun restaurantConnectionsAreListedAndConnected() = runBlocking {
        login()
        val restaurants = (ralmeRixRepository.getRestaurants() as Result.Success).value
        // The first restaurant with status 1 is connected, and the answer has to carry status 3.
        val pending = restaurants.first { it.status == 1 }
        val connected = ralmeRixRepository.connect(pending.id) as Result.Success
        assertEquals(3, connected.value.status)
    }

    @Test
    fun locationUploadAndRouteReachTheServer() = runBlocking {
        login()
        val location = android.location.Location("gps").apply { latitude = 52.37; longitude = 4.89 }
        assertTrue(locationRepository.upload(location) is Result.Success)
        val route = orderRepository.computePoolRoute(
            CourierWaypoint(LatLng(52.37, 4.89), LatLng(52.38, 4.90), listOf(LatLng(52.375, 4.895)))
        )
        // A non-empty encoded polyline shows that the route call reached the server through the
        // routes base URL.
        assertTrue((route as Result.Success).value.polyline.encodedPolyline.isNotEmpty())
    }

    @Test
    fun registrationIsConfirmedAndPasswordResetWithTheMailedCodes() = runBlocking {
        val email = "new@example.com"
        val registered = authRepository.register("Nia", "New", email, "secret123", VehicleType.BIKE, true, "en", "NL", "")
        assertEquals(RegisterSuccessInfo.AccountConfirmationMethod.EMAIL, (registered as Result.Success).value.confirmationMethod)
        // "x" is never a valid code; the real one is read from the server's admin endpoint through
        // mailedCode.
        val wrongCode = authRepository.confirmAccount(email, "x") as Result.Failure
        assertTrue(wrongCode.error is AuthError.InvalidVerificationCodeError)
        assertTrue(authRepository.confirmAccount(email, mailedCode(email, "CONFIRM_ACCOUNT")) is Result.Success)
        // Once the account is confirmed, even a wrong code gets the already-verified error.
        val again = authRepository.confirmAccount(email, "x") as Result.Failure
        assertTrue(again.error is AuthError.AccountAlreadyVerifiedError)

        assertTrue(authRepository.forgotPassword(email) is Result.Success)
        val badReset = authRepository.resetPassword(email, "changed123", "x") as Result.Failure
        assertTrue(badReset.error is VerificationError.InvalidVerificationCodeFailure)
        // The password changes only with the mailed RESET_PASSWORD code; logging in with the new
        // password proves the change.
        assertTrue(authRepository.resetPassword(email, "changed123", mailedCode(email, "RESET_PASSWORD")) is Result.Success)
        assertTrue(authRepository.authenticate(email, "changed123") is Result.Success)
    }

    @Test
    fun guestLoginStartsAGuestSession() = runBlocking {
        assertTrue(authRepository.authenticateAsGuest("en", "NL") is Result.Success)
        assertTrue(authRepository.isLoggedIn() && authRepository.isGuestUser())
    }

    @Test
    fun startedPoolIsDeliveredAndCompleted() = runBlocking {
        login()
        val hash = (cybeToRepository.getUnassignedOrders() as Result.Success).value.orders.first().orderHash
        cybeToRepository.assignOrder(hash)
        // Starting the pool moves the single claimed order to IN_DELIVERY.
        val started = orderRepository.startPooling() as Result.Success
        assertEquals(listOf(DeliveryStatus.IN_DELIVERY), started.value.map { it.status })
        // Once delivery has started, the order can no longer be unclaimed.
        val unclaim = cybeToRepository.removeOrder(hash) as Result.Failure
        assertTrue(unclaim.error is AssignmentFailure.DeliveryAlreadyStarted)
        assertTrue(orderRepository.completeDelivery(hash) is Result.Success)
        assertTrue(orderRepository.completePool() is Result.Success)
        // Delivering the order and completing the pool leaves no pools.
        assertTrue((orderRepository.getPools() as Result.Success).value.isEmpty())
    }
}
