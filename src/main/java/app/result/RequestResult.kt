package app.result

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

/**
 * The bound ties the request's data type D to Operation.Data.
 */
class RequestResult<D : Operation.Data>(val request: ApolloRequest<D>) : Outcome
