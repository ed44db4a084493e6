/*
 * Defines an Apollo GraphQL mutation with no variables that asks the server to complete a pool.
 * The response is either an error with a reason code or a success that carries the mutation time.
 * serializeVariables writes nothing, and JSON parsing goes to CompletePoolAdapter, wrapped by
 * obj(). Equality depends only on the class, so every instance counts as the same operation.
 */
package app.pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation as x_2
import com.apollographql.apollo3.api.obj
import delivery.PoolErrorCode
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import pool.CompletePoolAdapter

class CompletePoolMutation : x_2<CompletePoolMutation.CompletePoolResult> {
    data class OnPoolMutationError(val reason: PoolErrorCode)

    data class OnPoolMutationSuccessResponse(val mutationTime: Date)

    /**
     * Both branches are nullable because each inline fragment in the document fills in only when
     * __typename matches its type.
     */
    data class CompletePoolData2(val __typename: String, val onPoolMutationError: OnPoolMutationError?, val onPoolMutationSuccessResponse: OnPoolMutationSuccessResponse?)

    data class CompletePoolResult(val completePool: CompletePoolData2?) : x_2.Data

    /**
     * Left empty because the operation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<CompletePoolResult> = CompletePoolAdapter.obj()

    // operation document
    override fun document(): String {
        val builder: StringBuilder = StringBuilder("mutation CompletePool { completePool { __typename ... on PoolMutationError { reason } ... on PoolMutationSuccessResponse { mutationTime } } }")
        return builder.toString()
    }

    /**
     * Equality holds for any two instances of this class, which is consistent with the operation
     * carrying no state.
     */
    override fun equals(other: Any?): Boolean = (javaClass == other?.javaClass)

    /**
     * Hashing the class object gives every instance the same hash, which keeps it in step with
     * equals.
     */
    override fun hashCode(): Int = CompletePoolMutation::class.hashCode()

    // operation id
    override fun id(): String = "b9133a56a001a7be575a3c431711722697f316414f32c4109017880ec49d1dd6"

    // operation name
    override fun name(): String = "CompletePool"

    /**
     * The root field is named "data" and typed as the schema's Mutation root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
