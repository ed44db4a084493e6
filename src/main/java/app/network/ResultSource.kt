/*
 * Declares a source that turns an Apollo request into a flow of responses, with a hook to release
 * it.
 */
package app.network

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow

interface ResultSource {
    fun <D : Operation.Data> observe(request: ApolloRequest<D>): Flow<ApolloResponse<D>>

    fun dispose()
}
