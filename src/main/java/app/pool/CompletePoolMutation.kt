package app.pool

import a6.b_2
import a6.o_2
import a6.x_2
import delivery.PoolErrorCode
import e6.g_2
import java.util.Date
import pool.CompletePoolAdapter

class CompletePoolMutation : x_2<CompletePoolMutation.Data> {
    data class OnPoolMutationError(val reason: PoolErrorCode)

    data class OnPoolMutationSuccessResponse(val mutationTime: Date)

    data class CompletePool(val __typename: String, val onPoolMutationError: OnPoolMutationError?, val onPoolMutationSuccessResponse: OnPoolMutationSuccessResponse?)

    data class Data(val completePool: CompletePool?) : x_2.a_2

    /**
     * The mutation takes no variables, so nothing is written.
     */
    override fun a(writer: g_2, customScalarAdapters: o_2) {
    }

    override fun c(): b_2<Data> = a6.d_2.d(CompletePoolAdapter, false, 1)

    // operation document
    override fun e(): String {
        // Selects reason or mutationTime depending on which type __typename reports.
        val builder: StringBuilder = StringBuilder("mutation CompletePool { completePool { __typename ... on PoolMutationError { reason } ... on PoolMutationSuccessResponse { mutationTime } } }")
        return builder.toString()
    }

    /**
     * With no fields, every instance is equal; hashCode stays consistent by using the class.
     */
    override fun equals(other: Any?): Boolean = (javaClass == other?.javaClass)

    override fun hashCode(): Int = CompletePoolMutation::class.hashCode()

    // operation id
    override fun d(): String = "b9133a56a001a7be575a3c431711722697f316414f32c4109017880ec49d1dd6"

    // operation name
    override fun b(): String = "CompletePool"
}
