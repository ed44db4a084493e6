package app.courier2

import android.content.Context
import app.di.AppComponent
import com.telvinor.delivered4all.CourierApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J42: the debug environment setting MOCK puts MockResponseInterceptor into the app's REST client, which
 * answers from the response_table resource; no server runs.
 */
@RunWith(RobolectricTestRunner::class)
class MockEnvironmentTest {

    @Test
    fun mockEnvironmentAnswersFromTheResponseTable() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as CourierApplication
        app.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE).edit()
            .putString("DEBUG_ENVIRONMENT_KEY", "MOCK").commit()
        // The setting takes effect when the app next builds its graph, at its next start.
        val component = AppComponent(app)

        assertTrue(component.authRepository.authenticate("courier@example.com", "secret123") is Result.Success)
        assertEquals("mock-courier", component.authRepository.getUserId())
        // A claim is answered by error_add_order.json, a 422.
        assertTrue(component.cybeToRepository.assignOrder("h1001") is Result.Failure)
    }
}
