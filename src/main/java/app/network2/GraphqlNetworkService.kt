package app.network2

import com.apollographql.apollo3.api.Query as d0_2
import com.apollographql.apollo3.api.Mutation as x_2
import app.courier2.Result
import com.apollographql.apollo3.ApolloClient as b_2

/**
 * [GraphqlNetworkService] is a service class responsible for executing GraphQL queries and mutations
 * using the provided [b_2] instance. It interacts with the GraphQL backend and handles results
 * and errors.
 *
 * @param apolloClient The [b_2] instance used for making GraphQL calls.
 */
class GraphqlNetworkService(private val apolloClient: b_2) {

    /**
     * Executes a GraphQL mutation using the provided [x_2] and returns the result.
     *
     * @param mutation The GraphQL mutation to be executed.
     * @return A [Result] representing the success or failure of the mutation execution.
     */
    suspend fun <D : x_2.Data> suspendedMutation(
        mutation: x_2<D>
    ): Result<D, Throwable> = try {
        // Any exception from the call or from reading its result is returned as Failure, so
        // callers branch on the result instead of catching.
        apolloClient.mutation(mutation).execute().let {
            Result.Success(it.dataAssertNoErrors)
        }
    } catch (throwable: Throwable) {
        Result.Failure(throwable)
    }

    /**
     * Executes a GraphQL query using the provided [d0_2] and returns the result.
     *
     * @param query The GraphQL query to be executed.
     * @return A [Result] representing the success or failure of the query execution.
     */
    suspend fun <D : d0_2.Data> suspendedQuery(
        query: d0_2<D>
    ): Result<D, Throwable> = try {
        // This wraps results the same way as suspendedMutation, so queries and mutations report
        // failure alike.
        apolloClient.query(query).execute().let {
            Result.Success(it.dataAssertNoErrors)
        }
    } catch (throwable: Throwable) {
        Result.Failure(throwable)
    }
}
