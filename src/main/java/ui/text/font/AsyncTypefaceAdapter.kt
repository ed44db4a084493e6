package ui.text.font

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the typeface cache and the coroutine scope that typefaces are loaded in.
 */
internal class AsyncTypefaceAdapter(
    val asyncTypefaceCache: AsyncTypefaceCache = AsyncTypefaceCache(),
    injectedContext: CoroutineContext = EmptyCoroutineContext
) {
    /**
     * The SupervisorJob is a child of any Job in the injected context, so cancelling that parent
     * cancels this scope, while one failed load leaves the other loads running.
     */
    var scope = CoroutineScope(
        // The default handler comes first, so a handler in the injected context replaces it.
        DefaultExceptionHandler + injectedContext + SupervisorJob(
            injectedContext[Job.Key]
        )
    )

    companion object {
        // Without this handler, an uncaught exception in a launched load would go to the global
        // handler.
        val DefaultExceptionHandler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Uncaught exceptions are swallowed.
            }
        }
    }
}
