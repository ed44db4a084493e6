package app.commons

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The context that view models and repositories run their coroutines in; tests may hand in another.
 */
open class CoroutineContextProvider {
    open val context: CoroutineContext = Dispatchers.Main
}
