/*
 * Backs the profile screen. It seeds a state flow from the session store and preferences, then
 * loads restaurant connections from the repository in coroutines launched on scope. Each load
 * result is written into LiveData holders and mapped to a ProfilePageState. That state goes both
 * to navigationState and, through updateUiState, to the flow's visibility flags. When the
 * init-time check passes, observers on the list and connect holders recompute a combined loading
 * flag, and any successful connect or ignore reloads the list. Click handlers mostly emit
 * SingleLiveEvent values or analytics events, and the getters at the end map these holders to the
 * exposed names.
 */
package com.telvinor.delivered4all.profile.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.delivered4all.R
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter.ComponentName2
import app.analytics2.TrackingParameter.ComponentType
import app.analytics2.TrackingParameter.LinkType
import app.analytics2.TrackingParameter.RestaurantId
import app.analytics2.TrackingParameter.ScreenName
import app.common.FlagHolder
import app.common.getErrorMessageRes
import app.common.toErrorState
import app.commons.CoroutineContextProvider
import app.commons.PreferencesManager
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.commons.UiMessage
import app.di.setLoading as setLoadingState
import app.session.SessionStore
import app.courier2.Result
import ralmerix.RalmeRixRepository
import profile.ProfileUiState
import profile.ProfileViewModel
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import restaurant.RestaurantConnection
import app.util.hasRestaurants as hasConnectedRestaurant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The preferences manager is used only to build the initial UI state; the other collaborators are
 * kept as fields for later calls.
 */
class ProfileViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val restaurantRepository: RalmeRixRepository,
    private val authLocalDataSource: SessionStore,
    private val analyticsManager: AnalyticsTracker,
    preferencesManager: PreferencesManager,
    private val deliveryStatusObserver: FlagHolder,
) : ProfileViewModel(coroutineContextProvider) {

    /**
     * Written only by the two init observers, from isAnyRestaurantLoading.
     */
    private val isLoading = MutableLiveData<Boolean>()
    private val navigationState = MutableLiveData<ProfilePageState>()
    /**
     * Holds the filtered list on Success, or on Failure the string resource id from
     * getErrorMessageRes.
     */
    private val restaurantsResult = MutableLiveData<Resource<List<RestaurantConnection>, Int>>()
    /**
     * Written by both connect and ignore; a Success here makes the init observer reload the list.
     */
    private val connectResult = MutableLiveData<Resource<Boolean, Int>>()
    /**
     * Set only by the init observer: true once restaurantsResult holds anything other than
     * Loading.
     */
    private val restaurantsNotLoading = MutableLiveData<Boolean>()

    private val selectedRestaurant = SingleLiveEvent<RestaurantConnection>()
    /**
     * Receives hasConnectedRestaurant computed on the unfiltered list, so connections with status
     * 5 still count here.
     */
    private val restaurantsList = MutableLiveData<Boolean>()
    private val openInfoEvent = SingleLiveEvent<Boolean>()
    private val showFallbackEvent = SingleLiveEvent<Boolean>()
    private val showMoreEvent = SingleLiveEvent<Boolean>()
    private val navigationEvent = SingleLiveEvent<ProfileEvent>()

    private val mutableUiState = MutableStateFlow(ProfileUiState())
    override val uiState: StateFlow<ProfileUiState> = mutableUiState.asStateFlow()

    init {
        // Positional arguments in the order guest flag, email, analytics preference, which must
        // match ProfileUiState's constructor order.
        mutableUiState.value = ProfileUiState(
            authLocalDataSource.isGuestUser(),
            authLocalDataSource.getUserEmail(),
            preferencesManager.isAnalyticsEnabled()
        )
        // isAnalyticsEnabled returns the session's guest flag, so these observers exist only for
        // non-guest sessions; otherwise isLoading and restaurantsNotLoading are never written and
        // nothing reloads after a connect.
        if (!isAnalyticsEnabled()) {
            restaurantsResult.observeForever { result ->
                isLoading.value = isAnyRestaurantLoading()
                restaurantsNotLoading.value = result !is Resource.Loading
            }
            connectResult.observeForever { result ->
                isLoading.value = isAnyRestaurantLoading()
                // Only Success triggers a reload; Loading and Failure just refresh the combined
                // flag.
                if (result is Resource.Success) {
                    loadRestaurants()
                }
            }
        }
    }

    // Hides connections whose status is 5
    private fun filterVisibleRestaurants(list: List<RestaurantConnection>): List<RestaurantConnection> {
        // Keeps the input order; an empty result is what callers turn into OfflineState.
        return list.filter {
            it.status != 5
        }
    }

    /**
     * True while either the list fetch or a connect holds Loading.
     */
    private fun isAnyRestaurantLoading(): Boolean {
        return restaurantsResult.value is Resource.Loading ||
            connectResult.value is Resource.Loading
    }

    override fun onPrivacyClick() {
        // setValue must run on the main thread, as in the other click handlers that set value
        // directly.
        navigationEvent.value = ProfileEvent.DeleteEvent
    }

    override fun onProductTutorialClick() {
        navigationEvent.value = ProfileEvent.ConfirmEvent
        // params spreads the array into the tracker's vararg; the navigation event is emitted
        // before tracking.
        analyticsManager.trackEvent(
            event = AnalyticsEvent.LinkViewEvent,
            params = *arrayOf(
                ScreenName("profile"),
                ComponentName2.ComponentNameProfile(),
                ComponentType.ComponentTypeLink(),
                LinkType.LinkTypeCourierAppOverviewPage()
            )
        )
    }

    override fun onTechnologyPreferencesClick() {
        navigationEvent.value = ProfileEvent.DismissEvent
    }

    override fun onEditClick() {
        // Only starts a fetch; navigationState changes when the fetch completes.
        loadRestaurants()
    }

    override fun onInvitationAccepted(invitationData: RestaurantInvitationData?) {
        // For a guest session no fetch runs. The page goes straight to ContentState, which shows
        // only the legal section, and invitationData is not used.
        if (isAnalyticsEnabled()) {
            navigationState.value = ProfilePageState.ContentState
            updateUiState(ProfilePageState.ContentState)
        } else {
            restaurantsResult.setLoadingState()
            scope.launch {
                // Same fetch and state mapping as loadRestaurants, plus the invitation step on a
                // non-empty list.
                when (val result = restaurantRepository.getRestaurants()) {
                    is Result.Success -> {
                        val allRestaurants = result.value
                        val filtered = filterVisibleRestaurants(allRestaurants)
                        restaurantsResult.postValue(Resource.Success(filtered))

                        // With OfflineState, updateUiState shows the no-restaurants and legal
                        // sections; with EmptyState, it shows the main content and legal sections.
                        if (filtered.isEmpty()) {
                            navigationState.postValue(ProfilePageState.OfflineState)
                            updateUiState(ProfilePageState.OfflineState)
                        } else {
                            navigationState.postValue(ProfilePageState.EmptyState)
                            updateUiState(ProfilePageState.EmptyState)

                            // Apply invitation decision after loading
                            invitationData?.let { data ->
                                if (data.accept) {
                                    // Searches the filtered list, so a match must have the invited
                                    // id and a status other than 5 or 3. If nothing matches, no
                                    // connect is attempted and nothing is reported.
                                    filtered.find {
                                        it.id == data.restaurantId &&
                                            it.status != 3
                                    }?.let { restaurant ->
                                        onRestaurantConnect(restaurant)
                                    }
                                } else {
                                    // Ignoring sends the id without checking the list. Either
                                    // decision is applied only when the filtered list is
                                    // non-empty.
                                    onRestaurantIgnore(data.restaurantId)
                                }
                            }
                        }
                        // Runs for empty and non-empty lists alike.
                        restaurantsList.postValue(allRestaurants.hasConnectedRestaurant())
                    }
                    is Result.Failure -> {
                        // On failure, the screen gets an error message, a Failure carrying the
                        // message resource, and ErrorState, which hides every section except the
                        // error, including legal.
                        messages.postValue(result.error.toErrorState())
                        val messageRes = result.error.getErrorMessageRes()
                        restaurantsResult.postValue(Resource.Failure(messageRes))
                        navigationState.postValue(ProfilePageState.ErrorState)
                        updateUiState(ProfilePageState.ErrorState)
                    }
                }
            }
        }
    }

    /**
     * Called from the edit click and from the connect observer. It maps results exactly like
     * onInvitationAccepted, without the invitation step.
     */
    private fun loadRestaurants() {
        restaurantsResult.setLoadingState()
        scope.launch {
            when (val result = restaurantRepository.getRestaurants()) {
                is Result.Success -> {
                    val allRestaurants = result.value
                    val filtered = filterVisibleRestaurants(allRestaurants)
                    restaurantsResult.postValue(Resource.Success(filtered))

                    if (filtered.isEmpty()) {
                        navigationState.postValue(ProfilePageState.OfflineState)
                        updateUiState(ProfilePageState.OfflineState)
                    } else {
                        navigationState.postValue(ProfilePageState.EmptyState)
                        updateUiState(ProfilePageState.EmptyState)
                    }
                    restaurantsList.postValue(allRestaurants.hasConnectedRestaurant())
                }
                is Result.Failure -> {
                    messages.postValue(result.error.toErrorState())
                    val messageRes = result.error.getErrorMessageRes()
                    restaurantsResult.postValue(Resource.Failure(messageRes))
                    navigationState.postValue(ProfilePageState.ErrorState)
                    updateUiState(ProfilePageState.ErrorState)
                }
            }
        }
    }

    /**
     * Derives the section visibility flags of the UI state from the page state.
     */
    private fun updateUiState(state: ProfilePageState) {
        // update rewrites all four flags on every call, atomically against other writers such as
        // setAnalyticsEnabled. Example: OfflineState gives isShowNoRestaurants true, isShowLegal
        // true and the other two false; a state not listed sets all four to false.
        mutableUiState.update { current ->
            current.copy(
                isShowNoRestaurants = state == ProfilePageState.OfflineState,
                isShowError = state == ProfilePageState.ErrorState,
                isShowMainContent = state == ProfilePageState.EmptyState,
                isShowLegal = state == ProfilePageState.ContentState ||
                    state == ProfilePageState.EmptyState ||
                    state == ProfilePageState.OfflineState
            )
        }
    }

    override fun onTrackScreen() {
        analyticsManager.trackScreen(AnalyticsScreen.PROFILE)
    }

    override fun onRestaurantConnect(restaurantConnection: RestaurantConnection) {
        connectResult.setLoadingState()
        scope.launch {
            // The repository is asked to connect by id, and the result carries the connected
            // restaurant.
            when (val result = restaurantRepository.connect(restaurantConnection.id)) {
                is Result.Success -> {
                    val connectedRestaurant = result.value

                    // Tracking uses the id and screen of the passed-in connection, while the
                    // notification below uses the name returned by the repository.
                    analyticsManager.trackEvent(
                        AnalyticsEvent.RestaurantConnectEvent,
                        RestaurantId(restaurantConnection.id),
                        ScreenName(restaurantConnection.appScreen.screenName)
                    )

                    // This Success(true) is what makes the init observer reload the list.
                    connectResult.postValue(Resource.Success(true))

                    messages.postValue(
                        UiMessage.StringResourceWithArgs(
                            resId = R.string.profile_notification_connected,
                            args = arrayOf(connectedRestaurant.name)
                        )
                    )
                }
                is Result.Failure -> {
                    // No reload follows a failure: connectResult gets the resource id and a
                    // message is posted.
                    val messageRes = result.error.getErrorMessageRes()
                    connectResult.postValue(Resource.Failure(messageRes))
                    messages.postValue(result.error.toErrorState())
                }
            }
        }
    }

    /**
     * Reuses connectResult, so a successful ignore also reloads the list through the init
     * observer. No loading state is set beforehand.
     */
    override fun onRestaurantIgnore(restaurantId: String) {
        scope.launch {
            when (val result = restaurantRepository.ignore(restaurantId)) {
                is Result.Success -> {
                    connectResult.postValue(Resource.Success(true))
                }
                is Result.Failure -> {
                    // Failures are reported as a message
                    messages.postValue(result.error.toErrorState())
                }
            }
        }
    }

    override fun onSaveClick() {
        // Only navigationState changes; the UI state flow keeps its previous visibility flags.
        navigationState.value = ProfilePageState.LoadingState
    }

    override fun isAnalyticsEnabled(): Boolean {
        // Reads the session's guest flag on every call, not the analytics preference held in the
        // UI state.
        return authLocalDataSource.isGuestUser()
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        // The tracker is switched first, so the consent event is sent only after enabling;
        // disabling sends no event.
        analyticsManager.setAnalyticsEnabled(enabled)
        if (enabled) {
            analyticsManager.trackEvent(
                event = AnalyticsEvent.ConsentTrackingStartEvent,
                params = *arrayOf(
                    ComponentName2.ComponentNameProfile(),
                    ComponentType.ComponentTypeConsent()
                )
            )
        }
        // Only the analytics flag in the UI state changes; the visibility flags are kept.
        mutableUiState.update { current ->
            current.copy(isAnalyticsEnabled = enabled)
        }
    }

    override fun onOpenBagClick() {
        navigationEvent.value = ProfileEvent.RefreshEvent
    }

    override fun onConnectButtonClick(restaurantConnection: RestaurantConnection) {
        // postValue, unlike the setValue calls in the other handlers, may be called off the main
        // thread and delivers later.
        selectedRestaurant.postValue(restaurantConnection)
    }

    override fun onDeleteAccountClick() {
        // The flag is read once, at click time. True emits showMoreEvent, exposed as showEmpty;
        // false emits showFallbackEvent, exposed as showLoading.
        val hasActiveDelivery = deliveryStatusObserver.getFlag()

        if (hasActiveDelivery) {
            showMoreEvent.value = true
        } else {
            showFallbackEvent.value = true
        }
    }

    override fun onFeedbackClick() {
        // The info event is emitted before the feedback event is tracked.
        openInfoEvent.value = true
        analyticsManager.trackEvent(
            event = AnalyticsEvent.EmailFeedbackEvent,
            params = *arrayOf(
                ComponentName2.ComponentNameCourierAppFeedback(),
                ComponentType.ComponentTypeProfile()
            )
        )
    }

    override fun onGuestRegisterClick() {
        navigationEvent.value = ProfileEvent.LogoutEvent
    }

    /**
     * Exposed names differ from the backing fields. For example, isLoadingState emits the event
     * set in onFeedbackClick, and showContent emits the combined loading flag.
     */
    override val isLoadingState: LiveData<Boolean> get() = openInfoEvent
    override val navigationEventState: LiveData<ProfileEvent> get() = navigationEvent
    /**
     * Also carries LoadingState from onSaveClick, which never reaches the UI state flow.
     */
    override val dialogEventState: LiveData<ProfilePageState> get() = navigationState
    override val restaurantsState: LiveData<Resource<List<RestaurantConnection>, Int>> get() = restaurantsResult
    override val selectedRestaurantState: LiveData<RestaurantConnection> get() = selectedRestaurant
    override val showLoading: LiveData<Boolean> get() = showFallbackEvent
    override val showEmpty: LiveData<Boolean> get() = showMoreEvent
    /**
     * Emits whether the unfiltered list has a connected restaurant.
     */
    override val showError: LiveData<Boolean> get() = restaurantsList
    override val showContent: LiveData<Boolean> get() = isLoading
    /**
     * Stays unset for guest sessions, because its only writer is an init observer.
     */
    override val showLegal: LiveData<Boolean> get() = restaurantsNotLoading
    /**
     * The same flow as uiState, under a second name.
     */
    val uiStateFlow: StateFlow<ProfileUiState> get() = uiState
}
