/*
 * Contract for turning an Apollo request into a flow of responses, given the chain the request
 * passes through.
 */
package interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain as Chain
import kotlinx.coroutines.flow.Flow

interface Interceptor2 {
    fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: Chain): Flow<ApolloResponse<D>>
}
