/*
 * Sends requests to a network transport and never calls the chain, so no interceptor after it
 * runs.
 */
package interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain as Chain
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * The when is evaluated before flowOn is applied, so an unsupported operation throws as soon as
 * intercept is called, not when the flow is collected. flowOn moves only the upstream transport
 * work onto dispatcher; collectors still receive responses in their own context.
 */
class NetworkTransportInterceptor(val networkTransport: NetworkTransport, val subscriptionNetworkTransport: NetworkTransport, val dispatcher: CoroutineDispatcher) : Interceptor2 {
    /**
     * Only Query and Mutation requests are sent, both through networkTransport; any other kind throws
     * IllegalStateException. The transport flow runs on dispatcher.
     */
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: Chain): Flow<ApolloResponse<D>> = when(request.operation) {
        is Query<*> -> networkTransport.execute(request)
        is Mutation<*> -> networkTransport.execute(request)
        else -> error("")
    }.flowOn(dispatcher)
}
