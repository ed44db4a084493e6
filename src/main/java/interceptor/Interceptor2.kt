package interceptor

import a6.a0_2
import a6.e_2
import a6.f_2
import kotlinx.coroutines.flow.Flow

interface Interceptor2 {
    /**
     * Handles one request and returns a flow of responses typed by the same D.
     */
    fun <D : a0_2.a_2> intercept(request: e_2<D>, chain: Chain): Flow<f_2<D>>
}
