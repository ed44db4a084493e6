/*
 * Starts the app the way Android launches it, with StubServer running, and checks that the first
 * screen is the analytics consent screen. The launcher activity is built and the main looper is
 * idled before the test reads the navigation destination. The first screen's texts are gathered
 * from both plain views and Compose semantics, printed, and drawn to a PNG. The server is stopped
 * in finally, so it is stopped even when an assertion fails.
 */
package com.telvinor.delivered4all

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File

/**
 * The app's start (J1), as Android does it: CourierApplication, then the launcher activity. Also the
 * README's start command: prints the first screen's texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class AppStartTest {

    @Test
    fun firstRunShowsTheAnalyticsConsentScreen() {
        // Started before the activity so that any request made during startup has a server to
        // reach.
        val server = StubServer.start(0)
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            // Runs the tasks that setup() posted to the main looper, so navigation has reached its
            // start destination before it is read.
            shadowOf(Looper.getMainLooper()).idle()

            val host = activity.supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment
            assertEquals(R.id.pridaVanFragment, host.navController.currentDestination?.id)

            val root = activity.window.decorView
            val texts = texts(root)
            // Prints the destination's label, or the fixed name when the destination has no label.
            println("First screen: ${host.navController.currentDestination?.label ?: "pridaVanFragment"}")
            texts.forEach { println("  $it") }
            assertTrue(texts.contains(activity.getString(R.string.data_privacy_consent_title)))
            screenshot(root)
        } finally {
            server.stop()
        }
    }

    /**
     * The ComposeView branch must come before the ViewGroup branch, because a ComposeView is also
     * a ViewGroup and would otherwise be walked as plain child views. Its texts come from the
     * unmerged semantics tree of its first child, if that child is a ViewRootForTest. A TextView's
     * text counts only when it is shown and not blank.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ComposeView -> (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::texts).orEmpty()
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first walk of the tree: a node's own Text values come before those of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun screenshot(root: View) {
        // Both sides are at least 1, because createBitmap rejects a zero width or height, for
        // example on a root that has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is resolved against the working directory. PNG is lossless, so the quality
        // value 100 has no effect.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
