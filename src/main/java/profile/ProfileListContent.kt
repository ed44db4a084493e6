package profile

import androidx.compose.foundation.lazy.LazyListScope

/** Adds the profile sections for this state to the list. */
internal fun LazyListScope.profileLazyColumnContent(state: ProfileUiState, viewModel: ProfileViewModel) =
    ProfileLazyColumnContent(state, viewModel, 0).invoke(this)
