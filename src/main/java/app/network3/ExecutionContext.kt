package app.network3

import com.apollographql.apollo3.api.ExecutionContext as RequestContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Context element carrying the dispatcher and the scope the client runs its work in.
 */
class ExecutionContext(val dispatcher: CoroutineDispatcher, val coroutineScope: CoroutineScope): RequestContext.Element {
    /**
     * The companion is the lookup key, so all ExecutionContext instances share one key.
     */
    companion object Key: RequestContext.Key<ExecutionContext>
    /**
     * Returns the shared companion key.
     */
    override val key: RequestContext.Key<*>
        get() = ExecutionContext.Key
}
