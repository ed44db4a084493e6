/*
 * Runs one operation through the client's interceptors and returns its single response. execute
 * merges the client's contexts with this call's own context. It builds an OperationRequest with a
 * fresh random id and the client's settings, then hands it to the first interceptor together with
 * a chain over the rest.
 */
package app.network3

import api.EmptyRequestContext
import api.Operation
import api.OperationRequest
import api.RequestContext
import api.Response
import interceptor.RealChain
import kotlinx.coroutines.flow.single
import java.util.UUID

class OperationCall<D : Operation.Data>(
    val client: ServiceClient,
    val operation: Operation<D>,
) {
    /**
     * Per-call context, empty by default; assign it before execute so it joins the request's
     * context.
     */
    var executionContext: RequestContext = EmptyRequestContext

    suspend fun execute(): Response<D> {
        val requestContext =
            client.executionContext +
                    client.store +
                    client.defaultContext +
                    executionContext

        val request = OperationRequest(
            operation,
            UUID.randomUUID(),
            client.executionContext + client.store + requestContext + executionContext,
            client.retryCount,
            client.plugins,
            client.autoPersistQueries,
            client.sendQueryDocument,
            client.enableBatching,
            null,
        )

        // The client's own interceptors run first, the network interceptor last.
        val interceptors = client.interceptors + client.interceptorChain
        check(interceptors.size > 0)

        // The chain gets the full list and index 1, the position just after the interceptor called
        // here.
        val flow = interceptors[0].intercept(request, RealChain(interceptors, 1))

        // single suspends until the flow completes and throws unless exactly one response was
        // emitted.
        return flow.single()
    }
}
