/*
 * Holds the profile screen's UI flags; the defaults mean a guest user with analytics enabled and
 * the legal section shown.
 */
package profile

data class ProfileUiState(
    val isGuestUser: Boolean = true,
    val userEmail: String = "",
    val isAnalyticsEnabled: Boolean = true,
    val isShowNoRestaurants: Boolean = false,
    val isShowError: Boolean = false,
    val isShowMainContent: Boolean = false,
    val isShowContent: Boolean = false,
    val isShowLegal: Boolean = true,
)
