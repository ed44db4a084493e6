package profile

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import com.telvinor.delivered4all.commons.Status
import com.telvinor.delivered4all.model.ralmerix.domain.RestaurantConnection
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import com.telvinor.delivered4all.profile.ui.profile.ProfileEvent
import com.telvinor.delivered4all.profile.ui.profile.ProfilePageState
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract the profile screen drives; implementations own the state behind both the LiveData
 * getters and the uiState StateFlow.
 */
abstract class ProfileViewModel(coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel(coroutineContextProvider) {
    abstract fun onRefreshClick()
    abstract fun onRetryClick()
    abstract fun onAddClick()
    abstract fun onEditClick()
    abstract fun onInvitationAccepted(invitation: RestaurantInvitationData)
    abstract fun onRestaurantDisconnect(restaurant: RestaurantConnection)
    abstract fun getIsLoading(): LiveData<Boolean>
    abstract fun getNavigationEvent(): LiveData<ProfileEvent>
    abstract fun getDialogEvent(): LiveData<ProfilePageState>
    abstract fun getRestaurants(): LiveData<Status<List<RestaurantConnection>, Int>>
    abstract fun getSelectedRestaurant(): LiveData<RestaurantConnection>
    abstract fun getShowLoading(): LiveData<Boolean>
    abstract fun getShowEmpty(): LiveData<Boolean>
    abstract fun getShowError(): LiveData<Boolean>
    abstract fun getShowContent(): LiveData<Boolean>
    abstract fun getShowLegal(): LiveData<Boolean>

    /**
     * A second state model beside the LiveData getters; ProfileScreen reads only getRestaurants
     * and getShowContent, never this flow.
     */
    abstract val uiState: StateFlow<ProfileUiState>
    abstract fun onEmailChanged(email: String)
    abstract fun onSaveClick()
    abstract fun isAnalyticsEnabled(): Boolean
    abstract fun setAnalyticsEnabled(enabled: Boolean)
    abstract fun onLegalClick()
    /**
     * Receives the item that RestaurantList rebuilt with appScreen set to PROFILE, not the
     * original list entry.
     */
    abstract fun onConnectButtonClick(restaurant: RestaurantConnection)
    abstract fun onLogoutClick()
    abstract fun onDeleteAccountClick()
    abstract fun onLoadRestaurants()
}
