package app.network

import com.apollographql.apollo3.api.Operation as a0_2
import com.apollographql.apollo3.api.ApolloRequest as e_2
import com.apollographql.apollo3.api.ApolloResponse as f_2
import kotlinx.coroutines.flow.Flow

interface ResultSource {
    /**
     * Each emission carries a result typed by the request's own D parameter.
     */
    fun <D : a0_2.Data> observe(request: e_2<D>): Flow<f_2<D>>

    fun dispose()
}
