package app.commons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the app's view models: a scope tied to the view model that runs in the provider's
 * context, and the messages to show the user.
 */
abstract class BaseViewModel(coroutineContextProvider: CoroutineContextProvider) : ViewModel() {

    val scope: CoroutineScope = CoroutineScope(viewModelScope.coroutineContext + coroutineContextProvider.context)

    val messages = SingleLiveEvent<UiMessage>()
}
