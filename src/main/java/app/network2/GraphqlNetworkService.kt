package app.network2

import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Mutation
import app.courier2.Result
import com.apollographql.apollo3.ApolloClient

/**
 * [GraphqlNetworkService] is a service class responsible for executing GraphQL queries and mutations
 * using the provided [ApolloClient] instance. It interacts with the GraphQL backend and handles results
 * and errors.
 *
 * @param apolloClient The [ApolloClient] instance used for making GraphQL calls.
 */
class GraphqlNetworkService(private val apolloClient: ApolloClient) {

    /**
     * Executes a GraphQL mutation using the provided [Mutation] and returns the result.
     *
     * @param mutation The GraphQL mutation to be executed.
     * @return A [Result] representing the success or failure of the mutation execution.
     */
    suspend fun <D : Mutation.Data> suspendedMutation(
        mutation: Mutation<D>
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
     * Executes a GraphQL query using the provided [Query] and returns the result.
     *
     * @param query The GraphQL query to be executed.
     * @return A [Result] representing the success or failure of the query execution.
     */
    suspend fun <D : Query.Data> suspendedQuery(
        query: Query<D>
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
