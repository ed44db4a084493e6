/*
 * Declares the contract a profile view model must fulfil, built on BaseViewModel with its
 * coroutine context provider. Subclasses supply the screen state both as LiveData streams and as a
 * ProfileUiState StateFlow, and they implement each user action. The final one-line methods at the
 * end only forward to the abstract actions, so all behaviour lives in the subclass.
 */
package profile

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Resource as Status
import restaurant.RestaurantConnection
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import com.telvinor.delivered4all.profile.ui.profile.ProfileEvent
import com.telvinor.delivered4all.profile.ui.profile.ProfilePageState
import kotlinx.coroutines.flow.StateFlow

abstract class ProfileViewModel(coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel(coroutineContextProvider) {
    abstract fun onPrivacyClick()
    abstract fun onProductTutorialClick()
    abstract fun onTechnologyPreferencesClick()
    abstract fun onEditClick()
    abstract fun onInvitationAccepted(invitation: RestaurantInvitationData?)
    abstract fun onRestaurantConnect(restaurant: RestaurantConnection)
    abstract val isLoadingState: LiveData<Boolean>
    abstract val navigationEventState: LiveData<ProfileEvent>
    abstract val dialogEventState: LiveData<ProfilePageState>
    /**
     * On success, Status carries the restaurant list, with Int as its second type parameter;
     * ProfileScreen reads only the Success data.
     */
    abstract val restaurantsState: LiveData<Status<List<RestaurantConnection>, Int>>
    abstract val selectedRestaurantState: LiveData<RestaurantConnection>
    abstract val showLoading: LiveData<Boolean>
    abstract val showEmpty: LiveData<Boolean>
    abstract val showError: LiveData<Boolean>
    /**
     * ProfileScreen draws the restaurant list only while this is false.
     */
    abstract val showContent: LiveData<Boolean>
    abstract val showLegal: LiveData<Boolean>

    abstract val uiState: StateFlow<ProfileUiState>
    abstract fun onRestaurantIgnore(restaurantId: String)
    abstract fun onSaveClick()
    abstract fun isAnalyticsEnabled(): Boolean
    abstract fun setAnalyticsEnabled(enabled: Boolean)
    abstract fun onOpenBagClick()
    /**
     * ProfileScreen calls this with a copy of the tapped connection whose appScreen is PROFILE.
     */
    abstract fun onConnectButtonClick(restaurant: RestaurantConnection)
    abstract fun onDeleteAccountClick()
    abstract fun onFeedbackClick()
    abstract fun onGuestRegisterClick()
    abstract fun onTrackScreen()

    // The names the profile sections call, for the actions above.
    fun onFeedbackButtonClicked() = onFeedbackClick()
    fun onProductTutorialClicked() = onProductTutorialClick()
    fun onPrivacyButtonClicked() = onPrivacyClick()
    fun onTechnologyPreferencesButtonClicked() = onTechnologyPreferencesClick()
    /**
     * Passes the switch value through unchanged.
     */
    fun onAnalyticsSwitchToggle(enabled: Boolean) = setAnalyticsEnabled(enabled)
    fun onGuestRegisterButtonClick() = onGuestRegisterClick()
    fun onDeleteAccountClicked() = onDeleteAccountClick()
}
