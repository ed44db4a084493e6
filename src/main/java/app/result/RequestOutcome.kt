/*
 * An Outcome that wraps an Apollo request whose data type is bounded by Operation.Data.
 */
package app.result

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class RequestOutcome<D : Operation.Data>(val request: ApolloRequest<D>) : Outcome
