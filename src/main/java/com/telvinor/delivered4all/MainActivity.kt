/*
 * Hosts one navigation host with a toolbar and bottom navigation bar, and turns events from many
 * activity-scoped view models, the deeplink handler and the remote message source into navigation
 * actions, dialogs, badges and activity switches. onCreate first gets every view model from the
 * injected factory, then connects the NavController to the action bar and bottom bar, then
 * registers all observers. Only after that does it pass the launch intent to the deeplink handler;
 * onNewIntent does the same for later intents. Most moves go through navigateTo, or through
 * navigateUnlessShowing, which skips the move when the primary fragment already has the target
 * class.
 */
package com.telvinor.delivered4all

import pridavan.PridaVanToPrivacyAction
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import auth.AuthViewModel
import bag.ActionBagFragmentToOrderPagerFragment
import bag.BagEvent
import bag.BagViewModel
import app.claim.list.ClaimListViewModel
import app.obnonix.CybeToToDetailArgs
import app.obnonix.CybeToToProfileArgs
import app.obnonix.CybeToViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.telvinor.delivered4all.notification.Restaurant
import com.telvinor.delivered4all.onboarding.OnboardingActivity
import com.telvinor.delivered4all.order.ui.bag.BagFragment
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import com.telvinor.delivered4all.profile.ui.profile.ProfileEvent
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import app.common.ConsentPolicy
import app.commons.BaseAuthActivity
import app.commons.BaseFragment
import app.commons.UiMessage as NotificationType
import consent.ConsentViewModel
import app.deeplink.DeeplinkHandler
import app.delivery.OrderRepository
import invitation.InvitationState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import landing.LandingViewModel
import location.LocationViewModelBase
import logging.LogHolder
import app.di.AcceptInvitationAction
import app.di.ActionGlobalProfileFragment
import app.di.DeclineInvitationAction
import app.di.LogoutHandler
import app.di.MainDestinationListener
import app.di.MainViewModel
import app.di.RestaurantDeclineAction
import app.di.RestaurantInvitationAction
import navigation.executeOrHandleError
import observer.ActionObserver
import orderdetail.ActionCybeToDetailFragmentToOrderDetailMapFragment as CybeToDetailToMapDirections
import orderdetail.OrderDetailViewModel
import app.order.pager.ActionToOrderDetailMap as OrderPagerToMapDirections
import app.order.pager.OrderPagerViewModel
import app.preferences.NotificationPermissionViewModel
import profile.ActionProfileFragmentToPrivacyFragment as ProfileToPrivacyAction
import profile.ProfileViewModel
import delivery.notification.NotificationEvent
import delivery.notification.NotificationSource
import app.scanqr.ScanQrViewModel
import app.courier2.ErrorAwareAuthenticator
import app.tracking.TrackingViewModel

class MainActivity : BaseAuthActivity() {
    override fun getLayoutResId(): Int = R.layout.activity_main
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var orderRepository: OrderRepository
    @Inject
    lateinit var tokenRefresher: ErrorAwareAuthenticator
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler
    @Inject
    lateinit var remoteMessageHandler: NotificationSource
    @Inject
    lateinit var isOnboardingCompleted: ConsentPolicy
    private lateinit var cybeToViewModel: CybeToViewModel
    private lateinit var cybeToListViewModel: ClaimListViewModel
    private lateinit var cybeToDetailViewModel: OrderDetailViewModel
    private lateinit var authViewModel: AuthViewModel
    internal lateinit var locationViewModel: LocationViewModelBase
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var guestLandingViewModel: LandingViewModel
    private lateinit var orderPagerViewModel: OrderPagerViewModel
    internal lateinit var mainViewModel: MainViewModel
    private lateinit var scanQrViewModel: ScanQrViewModel
    private lateinit var pridaVanViewModel: ConsentViewModel
    private lateinit var notificationConsentViewModel: NotificationPermissionViewModel
    private lateinit var velveFenViewModel: TrackingViewModel
    private lateinit var bagViewModel: BagViewModel

    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    internal lateinit var bottomNavigation: BottomNavigationView
    /**
     * Reads the fragment that NavHostFragment marks as primary for the current destination. The
     * safe cast gives null when there is none or when it does not extend BaseFragment, and callers
     * treat null as "not the screen we are looking for".
     */
    internal val currentPrimaryFragment: BaseFragment?
        get() {
            return navHostFragment.childFragmentManager.primaryNavigationFragment as? BaseFragment
        }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must be the support action bar before setupActionBarWithNavController
        // further down, which updates this bar's title and up button on each destination change.
        setSupportActionBar(findViewById(R.id.toolbar))
        // Every lateinit view model is assigned before any observer is registered below. Reading
        // one earlier would throw UninitializedPropertyAccessException.
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        cybeToViewModel =
            ViewModelProvider(this, viewModelFactory).get(CybeToViewModel::class.java)
        cybeToListViewModel =
            ViewModelProvider(this, viewModelFactory).get(ClaimListViewModel::class.java)
        cybeToDetailViewModel =
            ViewModelProvider(this, viewModelFactory).get(OrderDetailViewModel::class.java)
        locationViewModel =
            ViewModelProvider(this, viewModelFactory).get(LocationViewModelBase::class.java)
        profileViewModel =
            ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
        guestLandingViewModel =
            ViewModelProvider(this, viewModelFactory).get(LandingViewModel::class.java)
        orderPagerViewModel =
            ViewModelProvider(this, viewModelFactory).get(OrderPagerViewModel::class.java)
        mainViewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        scanQrViewModel = ViewModelProvider(this, viewModelFactory).get(ScanQrViewModel::class.java)
        pridaVanViewModel =
            ViewModelProvider(this, viewModelFactory).get(ConsentViewModel::class.java)
        notificationConsentViewModel =
            ViewModelProvider(this, viewModelFactory).get(NotificationPermissionViewModel::class.java)
        velveFenViewModel =
            ViewModelProvider(this, viewModelFactory).get(TrackingViewModel::class.java)
        bagViewModel = ViewModelProvider(this, viewModelFactory).get(BagViewModel::class.java)

        // Runs before the observers on pridaVanViewModel are registered, so whatever this call
        // emits is delivered once those observers start.
        pridaVanViewModel.setConsentRequired(true)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        bottomNavigation = findViewById(R.id.bottom_navigation)
        navController = navHostFragment.navController

        // Built from the whole graph, so only the graph's start destination counts as top level.
        // Other destinations get an up arrow, which arrives as android.R.id.home in
        // onOptionsItemSelected.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Selecting an item navigates to the destination with the same id. That is why the badges
        // use destination ids such as R.id.bagFragment and R.id.profileFragment as item ids.
        bottomNavigation.setupWithNavController(navHostFragment.navController)
        bottomNavigation.setOnItemReselectedListener(object: NavigationBarView.OnItemReselectedListener {
            override fun onNavigationItemReselected(item: MenuItem) {
                // Intentionally empty, prevents reloading of the top level in BottomNavigationView
            }
        })

        navController.addOnDestinationChangedListener(MainDestinationListener(this))

        // A false login state does not log out at once. LogoutHandler runs only through
        // mainViewModel.runAfterConfirmation, the same path as token errors.
        authViewModel.loggedIn.observe(this, Observer {
            if (!it) {
                mainViewModel.runAfterConfirmation(LogoutHandler(this))
            }
        })
        // Tracking is stopped and the notified-order marks are cleared before LoginActivity starts
        // with the delete-account flag. finish then removes this activity, so back cannot return
        // to it.
        authViewModel.accountDeleted.observe(this, Observer {
            if (it) {
                locationViewModel.setTracking(false)
                orderRepository.clearOrderNotified()
                val intent = Intent(
                    this,
                    LoginActivity::class.java
                ).putExtra("KEY_EXTRA_DELETE_ACCOUNT", true)
                startActivity(intent)
                finish()
            }
        })
        tokenRefresher.errors.observe(this, Observer {
            if (it.getContentIfNotHandled() != null) {
                mainViewModel.runAfterConfirmation(LogoutHandler(this))
            }
        })
        // Uses navigateUnlessShowing, so repeated signals while the profile is already primary do
        // not stack more profile screens.
        cybeToViewModel.isProgressVisible().observe(this, ActionObserver {
            navigateUnlessShowing(
                action = CybeToToProfileArgs(null),
                fragmentClass = ProfileFragment::class.java
            )
        })
        // The two bag actions below have different source destinations. An action id only resolves
        // when the current destination defines it, so the one that does not match is handed to
        // executeOrHandleError with NavigationErrorLogger.
        cybeToViewModel.isNoteEnabled().observe(this, Observer {
            if (it) {
                navigateTo(action = ActionOnlyNavDirections(R.id.action_cybeToDetailFragment_to_bagFragment))
            }
        })
        cybeToViewModel.isDetailVisible().observe(this, Observer {
            if (it) {
                navigateTo(action = ActionOnlyNavDirections(R.id.action_cybeToFragment_to_bagFragment))
            }
        })
        // This badge is also driven by profileViewModel.showError, so whichever source emits last
        // decides whether it shows.
        cybeToViewModel.isSubmitEnabled().observe(this, Observer {
            setProfileBadgeVisible(it)
        })
        cybeToViewModel.getOrder().observe(this, Observer {
            navigateTo(action = CybeToToDetailArgs(it))
        })
        scanQrViewModel.order.observe(this, Observer {
            navigateTo(action = CybeToToDetailArgs(it!!))
        })
        cybeToListViewModel.tutorialVisible.observe(this, Observer {
            if (it) {
                openLogin()
            }
        })
        cybeToDetailViewModel.orderDetailMap.observe(this, Observer {
            navigateTo(action = CybeToDetailToMapDirections(it!!))
        })
        profileViewModel.showError.observe(this, Observer {
            setProfileBadgeVisible(it)
        })
        // Each ProfileEvent is compared by equality in turn. Values that match none of the five
        // branches cause no navigation.
        profileViewModel.navigationEventState.observe(this, Observer {
            if (it == ProfileEvent.DeleteEvent)
                navigateTo(action = ProfileToPrivacyAction(false))
            else if (it == ProfileEvent.ConfirmEvent)
                navigateTo(action = ActionOnlyNavDirections(R.id.action_profileFragment_to_productTutorialFragment))
            else if (it == ProfileEvent.DismissEvent)
                navigateTo(action = ActionOnlyNavDirections(R.id.action_profileFragment_to_technologyFragment))
            else if (it == ProfileEvent.LogoutEvent)
                openLogin()
            else if (it == ProfileEvent.RefreshEvent)
                navigateTo(action = ActionOnlyNavDirections(R.id.action_profileFragment_to_bagFragment))
        })
        // flowWithLifecycle collects poolCount only while the activity is at least RESUMED and
        // restarts when it resumes. collectLatest drops an unfinished update when a newer count
        // arrives. For a count of 3 the bag badge shows 3; for 0 it is hidden.
        CoroutineScope(Dispatchers.Main).launch{
            mainViewModel.poolCount.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                bottomNavigation.getOrCreateBadge(R.id.bagFragment).apply {
                    verticalOffset = resources.getDimensionPixelSize(R.dimen.bottom_navigation_badge_vertical_offset)
                    isVisible = it > 0
                    number = it
                }
            }
        }
        bagViewModel.setShowOptimizerBanner(false)
        // Only three BagEvent kinds act here. CloseScreen pops the current destination, and any
        // other kind is ignored.
        bagViewModel.uiEvents.observe(this, Observer {
            when (it) {
                is BagEvent.CloseScreen -> navController.popBackStack()
                is BagEvent.ToOrderPagerScreen -> navigateTo(action = ActionBagFragmentToOrderPagerFragment(it.showOrderScreenEvent))
                is BagEvent.LastOrderDelivered -> navigateTo(action = ActionOnlyNavDirections(R.id.action_bagFragment_to_guestLandingFragment))
                else -> {}
            }
        })
        // Location tracking is also switched by cybeToViewModel.isRefreshing, so the most recent
        // emission from either source wins.
        bagViewModel.resetSwipeState.observe(this, Observer {
            locationViewModel.setTracking(it)
        })
        orderPagerViewModel.getOrderDetailMap().observe(this, Observer {
            navigateTo(action = OrderPagerToMapDirections(it))
        })
        cybeToViewModel.isRefreshing().observe(this, Observer {
            locationViewModel.setTracking(it)
        })
        orderPagerViewModel.getEmptyState().observe(this, Observer {
            if (it) {
                navigateTo(action = ActionOnlyNavDirections(R.id.action_bagFragment_to_guestLandingFragment))
            }
        })
        // The permission event is consumed once through getContentIfNotHandled. The toast shows
        // only for true, and resetPermission runs right after it.
        locationViewModel.permissionState.observe(this, Observer {
            it.getContentIfNotHandled()?.let {
                if (it) {
                    showNotification(NotificationType.ResourceMessage(R.string.you_are_now_sharing_your_location))
                    locationViewModel.resetPermission()
                }
            }
        })
        guestLandingViewModel.loginLoading.observe(this, ActionObserver {
            openLogin()
        })
        // Taken together, these observers chain the consent screens: the pridaVan screen leads to
        // privacy, velveFen or notification consent; notification consent leads to velveFen; and
        // the pridaVan consent prompt or velveFen pause ends in openCybeTo.
        pridaVanViewModel.notificationPrompt.observe(this, Observer {
            if (it) {
                navigateTo(action = PridaVanToPrivacyAction(true))
            }
        })
        pridaVanViewModel.backgroundPrompt.observe(this, Observer {
            // Passes this activity so the view model can check the permission state against it.
            pridaVanViewModel.evaluatePermissionState(this)
        })
        pridaVanViewModel.locationDeniedState.observe(this, Observer {
            navigateTo(action = ActionOnlyNavDirections(R.id.action_pridaVanFragment_to_velveFenFragment))
        })
        pridaVanViewModel.postNotificationsPrompt.observe(this, Observer {
            navigateTo(action = ActionOnlyNavDirections(R.id.action_pridaVanFragment_to_notificationConsentFragment))
        })
        pridaVanViewModel.consentPrompt.observe(this, Observer {
            openCybeTo()
        })
        notificationConsentViewModel.isPaused().observe(this, Observer {
            navigateTo(action = ActionOnlyNavDirections(R.id.action_notificationConsentFragment_to_velveFenFragment))
        })
        notificationConsentViewModel.hasActiveOrder().observe(this, Observer {
            navigateTo(action = ActionOnlyNavDirections(R.id.action_notificationConsentFragment_to_velveFenFragment))
        })
        velveFenViewModel.isPaused().observe(this, Observer {
            openCybeTo()
        })

        // Any emission opens the app page for the fixed package id given here, whatever value was
        // emitted.
        baseViewModel.appPageRequested.observe(this, Observer {
            openAppPage("com.telvinor.delivered4all")
        })
        // Invitations from deeplinks and from mainViewModel states both go through
        // showRestaurantInvitation. That method decides between updating an open profile screen
        // and navigating to it.
        deeplinkHandler.getInvitationData().observe(this, Observer {
            showRestaurantInvitation(it)
        })
        mainViewModel.states.observe(this, Observer {
            when (it) {
                is InvitationState.InvitationReceived -> showRestaurantInvitation(it.invitation)
                is InvitationState.PoolCompleted -> {
                    // onStart runs on the bag view model before the bag screen is shown. The
                    // screen is shown only if it is not already primary.
                    bagViewModel.onStart()
                    navigateUnlessShowing(
                        ActionOnlyNavDirections(R.id.action_global_bagFragment),
                        BagFragment::class.java
                    )
                }
                else -> {}
            }
        })
        mainViewModel.messages.observe(this, Observer {
            showNotification(it)
        })
        deeplinkHandler.getRestaurantData().observe(this, Observer {
            showConnectRestaurantDialog(it)
        })
        // Remote notification events other than the restaurant invitation and complete-pool cases
        // are ignored.
        remoteMessageHandler.events.observe(
            this,
            Observer { event ->
                when (event) {
                    is NotificationEvent.RestaurantInvitationEvent -> showConnectRestaurantDialog(
                        event.restaurant
                    )
                    is NotificationEvent.CompletePoolEvent -> {
                        event.payload.apply {
                            // The complete-pool dialog appears only when the payload has both a
                            // title and a message. If either is null, nothing happens, including
                            // trackInvitationReceived.
                            title?.let { title ->
                                message?.let { message ->
                                    mainViewModel.trackInvitationReceived(this)
                                    // Both actions get this activity and the payload, so the
                                    // button handlers act on the same invitation that was tracked.
                                    val onAccept =
                                        AcceptInvitationAction(
                                            this@MainActivity,
                                            this
                                        )
                                    val onDecline =
                                        DeclineInvitationAction(
                                            this@MainActivity,
                                            this
                                        )
                                    val positiveButtonLabel = this@MainActivity.getString(R.string.complete_pool_dialog_positive_button)
                                    val negativeButtonLabel = this@MainActivity.getString(R.string.complete_pool_dialog_negative_button)
                                    AlertDialog.Builder(this@MainActivity).apply {
                                        setTitle(title)
                                        setMessage(message)
                                        setPositiveButton(positiveButtonLabel) { _, _ -> onAccept() }
                                        setNegativeButton(negativeButtonLabel) { _, _ -> onDecline() }
                                        // setCancelable(false) blocks back and outside-touch
                                        // dismissal. This listener maps any other cancel of the
                                        // dialog to a decline.
                                        setOnCancelListener { onDecline() }
                                        setCancelable(false)
                                    }.show()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        )

        // Important: call this after adding observer!
        deeplinkHandler.handleIntent(intent)
    }

    /**
     * getOrCreateBadge reuses the existing badge for the profile item. Only its offset and
     * visibility are set here, without a number, unlike the bag badge.
     */
    private fun setProfileBadgeVisible(visible: Boolean) {
        bottomNavigation
            .getOrCreateBadge(R.id.profileFragment)
            .apply {
                verticalOffset = resources
                    .getDimensionPixelSize(R.dimen.bottom_navigation_badge_vertical_offset)
                isVisible = visible
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * The primary fragment gets the key first. Only when it returns false, or no BaseFragment is
     * primary, does the default activity handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = currentPrimaryFragment
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The new intent goes both to NavController for deep links declared in the graph and to
     * deeplinkHandler, whose LiveData streams are already observed from onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navController.handleDeepLink(intent)
        deeplinkHandler.handleIntent(intent)
    }


    /**
     * Up in the toolbar is sent to onBackPressedDispatcher, so it behaves like system back,
     * including any enabled callbacks.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        // Opens OnboardingActivity but still returns the superclass result instead of true.
        R.id.announcement -> {
            startActivity(Intent(this, OnboardingActivity::class.java))
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Every screen change in this activity except back-stack pops goes through here. Failures are
     * passed to NavigationErrorLogger instead of surfacing to the caller.
     */
    fun navigateTo(action: NavDirections) {
        navController.executeOrHandleError(action, NavigationErrorLogger)
    }

    /**
     * Compares exact class names, so a subclass of fragmentClass does not count as showing. A null
     * primary fragment never matches, so the move happens, for example on a screen that does not
     * extend BaseFragment.
     */
    private fun navigateUnlessShowing(action: NavDirections, fragmentClass: Class<out Fragment>) {
        val currentFragment = currentPrimaryFragment
        if (currentFragment?.javaClass?.name != fragmentClass.name)
            navigateTo(action)
    }

    /**
     * If the profile screen is already primary, the data goes to its view model so the open screen
     * handles the invitation. Otherwise the global profile action carries the data as an argument.
     */
    private fun showRestaurantInvitation(data: RestaurantInvitationData) {
        when (currentPrimaryFragment) {
            is ProfileFragment -> profileViewModel.onInvitationAccepted(data)
            else -> navigateUnlessShowing(
                ActionGlobalProfileFragment(data),
                ProfileFragment::class.java
            )
        }
    }

    /**
     * Starts LoginActivity with the guest-to-login flag without calling finish, so this activity
     * stays below it, unlike the account-deleted path.
     */
    private fun openLogin() = startActivity(
        Intent(
            this,
            LoginActivity::class.java
        ).putExtra("KEY_EXTRA_GUEST_TO_LOGIN", true)
    )

    /**
     * setGraph replaces the graph and resets the back stack to its start destination. The global
     * action then moves to the cybeTo screen from that fresh state.
     */
    private fun openCybeTo() {
        navController.setGraph(R.navigation.nav_graph_main)
        navigateTo(action = ActionOnlyNavDirections(R.id.action_global_cybeToFragment))
    }

    companion object {
        private const val NO_REQUEST_CODE = 0
    }

    /**
     * Passed as the error handler in navigateTo. When LogHolder.logger is null, it prints a
     * warning to standard output and the safe call logs nothing, so a failed navigation never
     * throws from here.
     */
    private object NavigationErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            if (LogHolder.logger == null) {
                println("LogPlugin is not initialized!")
            }
            LogHolder.logger?.logWtf("MainActivity", "Navigation to the destination fragment failed", error)
        }
    }

    /**
     * The title inserts the restaurant name into a string resource. The dialog cannot be
     * cancelled, so the user must pick connect or ignore, and each choice runs an action built
     * from this activity and the restaurant.
     */
    private fun showConnectRestaurantDialog(restaurant: Restaurant){
        val title = restaurant.name
        val onAccept = RestaurantInvitationAction(
            this,
            restaurant
        )
        val onDecline = RestaurantDeclineAction(
            this,
            restaurant
        )
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.connect_restaurant_dialog_header, title))
            setMessage(R.string.connect_restaurant_dialog_body_text)
            setPositiveButton(R.string.connect_restaurant_button_connect_label) { _, _ -> onAccept() }
            setNegativeButton(R.string.connect_restaurant_button_ignore_label) { _, _ -> onDecline() }
            setCancelable(false)
        }.show()
    }

    /**
     * Created enabled with an empty body. While it is registered with onBackPressedDispatcher and
     * enabled, back presses, including toolbar up, are consumed and do nothing.
     */
    internal val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
}
