/*
 * Each test builds a fresh fixture, logs in through the auth repository, creates view models
 * through the component's factory and records their LiveData emissions into lists. It then drives
 * the main looper until the expected value appears, so the network calls complete before the
 * assertions.
 */
package app.claim

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsScreen
import app.claim.list.ClaimListViewModel
import app.claim.list.ListItem
import app.commons.CybeToData
import app.commons.UiMessage
import app.di.AppComponent
import app.obnonix.CybeToViewModel
import com.telvinor.delivered4all.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppFixture
import testsupport.awaitValue

/**
 * Claim answers that the screens hand on (J15, J16) through the view models as AppComponent builds
 * them, against the stand-in server: an order taken by another courier leaves the list, an expired
 * claim leads to the bag. The jobs themselves run through the screens in ClaimScreenTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClaimOrdersTest {

    /**
     * Both are recreated before each test and the fixture is stopped after it, so no session or
     * server state carries over from one test to the next.
     */
    private lateinit var fixture: AppFixture
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        fixture = AppFixture()
        component = fixture.component
    }

    @After
    fun tearDown() = fixture.stop()

    /**
     * Blocks until authentication finishes; the first test calls it a second time with another
     * email to act as a second courier.
     */
    private fun login(email: String = "courier@example.com") =
        runBlocking { component.authRepository.authenticate(email, "secret123") }

    /**
     * Creates the view model through the component's factory, so it shares the repositories that
     * the test uses directly.
     */
    private fun <T : ViewModel> viewModel(type: Class<T>): T = component.debugLocalDataProvider.get().create(type)

    /** Runs the main looper, its clock too, until the condition holds (the calls go over the network). */
    private fun <T : Any> await(condition: () -> T?): T =
        awaitValue(Duration.ofMillis(100), condition) ?: throw AssertionError("condition not met")

    /**
     * Observes forever and appends every emitted value, so the returned list keeps growing while
     * await polls it.
     */
    private fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list.add(it) } }

    /**
     * Waits until the newest message has this string resource; older messages do not satisfy it.
     */
    private fun List<UiMessage>.awaitMessage(resId: Int) = await { lastOrNull()?.takeIf { it.resId == resId } }

    /**
     * Builds the claim input from a listed order, with the screen defaulting to the add-order
     * list.
     */
    private fun claimData(order: ListItem.OrderItem, screen: AnalyticsScreen = AnalyticsScreen.ADD_ORDER_LIST) =
        CybeToData(order.order.reference, order.order.orderHash, null, order.order.restaurantId, screen)

    private fun firstListedOrder(): ListItem.OrderItem {
        val list = viewModel(ClaimListViewModel::class.java)
        // onScreenShown starts the load, and await waits for the first non-null list of items.
        list.onScreenShown()
        val items = await { list.orderItems.value }
        // The list begins with a restaurant header, so the first order sits at index 1.
        val header = items.first() as ListItem.HeaderItem
        assertEquals("Pizzeria Sole", header.restaurant.name)
        return items[1] as ListItem.OrderItem
    }

    @Test
    fun anOrderClaimedByAnotherCourierIsReportedAndDroppedFromTheList() {
        login()
        val order = firstListedOrder()
        // The first courier takes the order, so the second courier's later claim meets an order
        // that is already assigned.
        runBlocking { component.cybeToRepository.assignOrder(order.order.orderHash) }
        login("other@example.com")
        val claim = viewModel(CybeToViewModel::class.java)
        val messages = claim.messages.values()
        // Collects the references of orders that the list should drop.
        val removed = claim.getMessage().values()

        claim.addItem(claimData(order))

        messages.awaitMessage(R.string.add_order_notification_already_claimed)
        // Exactly one removal is expected, and it must name this order's reference.
        assertEquals(order.order.reference, removed.single().getContentIfNotHandled())
        assertFalse(claim.validateNote(order.order.orderHash))
    }

    @Test
    fun anExpiredClaimOffersTheBag() {
        login()
        val claim = viewModel(CybeToViewModel::class.java)
        val expiredScreens = claim.getSubmitEvent().values()

        // Order 1003 is claimed from the QR screen; the test expects this claim to come back as
        // expired.
        claim.addItem(CybeToData("1003", "h1003", screen = AnalyticsScreen.ADD_ORDER_QR))
        // Submits the first screen that the submit event offers, once it has arrived.
        claim.submit(await { expiredScreens.lastOrNull() })
        // Submitting that screen makes the detail visible.
        assertEquals(true, claim.isDetailVisible().value)
    }
}
