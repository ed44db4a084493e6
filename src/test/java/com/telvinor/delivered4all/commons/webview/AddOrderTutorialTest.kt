/*
 * Checks that a courier with no restaurant connection sees the add-order tutorial page on the main
 * screen. The server is reseeded with every invitation for the courier removed, and a session is
 * stored before MainActivity starts. The test waits for the tutorial fragment's view, then checks
 * the loaded URL and the JavaScript interface named "Android". Finally it calls onPageFinished
 * itself and checks the script that was evaluated.
 */
package com.telvinor.delivered4all.commons.webview

import android.webkit.WebView
import com.google.gson.JsonParser
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppFixture
import testsupport.pastFirstRun
import testsupport.awaitValue
import testsupport.find

/**
 * J31: the claim list of a courier whom no restaurant has connected shows the add-order tutorial page,
 * whose script reports a video play through the "Android" bridge.
 */
@RunWith(RobolectricTestRunner::class)
class AddOrderTutorialTest {

    /**
     * Created when the class is constructed. JUnit builds a new instance for each test, so each
     * test gets its own fixture.
     */
    private val fixture = AppFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun unconnectedClaimListShowsTheTutorialPageWithItsScriptBridge() {
        val app = RuntimeEnvironment.getApplication() as CourierApplication
        pastFirstRun()
        // The seed file is read relative to the working directory and edited before it is sent.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("invitations").removeAll { it.asJsonObject["courier"].asString == "courier@example.com" }
        // The edited seed is posted with reset set to true.
        seed.addProperty("reset", true)
        fixture.admin("/admin/seed", seed.toString())
        // The session is stored before MainActivity is built, so the activity starts signed in.
        runBlocking { app.appComponent.authRepository.authenticate("courier@example.com", "secret123") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Polls until the fragment is found and its view exists. requireView below depends on
        // both.
        val tutorial = awaitValue { main.supportFragmentManager.find(AddOrderTutorialWebViewFragment::class.java)?.takeIf { it.view != null } }
        val web = tutorial!!.requireView().findViewById<WebView>(R.id.webview)
        val page = shadowOf(web)
        // Only the prefix is checked; the kc_locale value is not.
        assertTrue(page.lastLoadedUrl!!.startsWith("https://courier.example/tutorial/add-orders?kc_locale="))
        assertNotNull(page.getJavascriptInterface("Android"))

        // Each loaded page gets the listener that forwards the video's play event to the bridge.
        page.webViewClient.onPageFinished(web, page.lastLoadedUrl)
        // The evaluated script must contain the call that passes "mobile-on-play" to the bridge.
        assertTrue(page.lastEvaluatedJavascript.contains("window.Android.onMessageReceived(\"mobile-on-play\")"))
    }
}
