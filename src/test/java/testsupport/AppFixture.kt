package testsupport

import app.common.AndroidLogger
import app.courier2.LocalhostDns
import app.di.AppComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import consent.ConsentViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The stand-in server started and seeded, the app pointed at it (courier.local.url), and the app graph. */
class AppFixture {

    val server: StubServer = StubServer.start(0)

    init {
        System.setProperty("courier.local.url", "http://courier.localhost:${server.port()}/")
        admin("/admin/seed", File("stubs/server/seed.json").readText())
        logging.LogHolder.logger = AndroidLogger()
    }

    /**
     * The graph as the app builds it. The remote config stand-in reads the default FirebaseApp; its start-up
     * fails part way under Robolectric (firebase-sessions), after the app is registered, which is all that is needed.
     */
    val component: AppComponent by lazy {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            runCatching { FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("courier").setApiKey("local").build()) }
        }
        AppComponent(app)
    }

    fun admin(path: String, json: String = "{}") {
        OkHttpClient.Builder().dns(LocalhostDns).build().newCall(
            Request.Builder().url(System.getProperty("courier.local.url") + path.removePrefix("/"))
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    /** What an admin list route of the stand-in (pushes, locations) holds now. */
    fun adminList(path: String): JsonArray = OkHttpClient.Builder().dns(LocalhostDns).build().newCall(
        Request.Builder().url(System.getProperty("courier.local.url") + path.removePrefix("/")).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }

    /** The last code the stand-in server mailed to the address for the purpose. */
    fun mailedCode(email: String, purpose: String): String =
        adminList("admin/codes?email=$email").map { it.asJsonObject }.last { it.get("purpose").asString == purpose }.get("code").asString

    fun stop() {
        // Lets the last snackbar time out: Material's SnackbarManager outlives the test and would hold the next test's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        server.stop()
        System.clearProperty("courier.local.url")
    }
}

/** Past the app's first-run steps: analytics consent answered, the notification screen seen, location and notifications granted. */
fun pastFirstRun(vararg morePermissions: String) {
    val app = RuntimeEnvironment.getApplication() as CourierApplication
    app.appComponent.debugLocalDataProvider.get().create(ConsentViewModel::class.java).declineAnalytics()
    app.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE).edit()
        .putBoolean("KEY_NOTIFICATION_SCREEN_SHOWN", true).commit()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS, *morePermissions)
}

/**
 * Runs the main looper (its clock moved on by [step] each turn), with pauses for the app's network calls, until
 * [condition] gives a value; null if none comes within 1500 turns and a minute (a loaded machine is slow).
 */
fun <T : Any> awaitValue(step: Duration = Duration.ZERO, condition: () -> T?): T? {
    val end = System.nanoTime() + 60_000_000_000L
    var turns = 0
    do {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        condition()?.let { return it }
        Thread.sleep(10)
    } while (++turns < 1500 || System.nanoTime() < end)
    return null
}

/** [awaitValue] for a condition: false if it does not come to hold. */
fun settle(step: Duration = Duration.ZERO, until: () -> Boolean): Boolean = awaitValue(step) { until().takeIf { it } } != null

/** The first fragment of the type held here or in a fragment below. */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

/** The screen the main navigation graph shows now. */
fun MainActivity.shownScreen() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/**
 * The Compose semantics nodes shown in the view and below it, unmerged. Compose lays out on a frame's draw, and
 * Robolectric draws none outside its native graphics mode: a lazy list's rows come with the layout, so it is
 * done first, as a frame would.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(view: View): List<SemanticsNode> = composeRoots(view).flatMap {
    it.apply { if (hasPendingMeasureOrLayout) measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode.withChildren()
}

/** The Compose roots shown in the view and below it. */
fun composeRoots(view: View): List<ViewRootForTest> = when {
    !view.isShown -> emptyList()
    view is ViewRootForTest -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.withChildren(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withChildren() }
