package interceptor

import a6.a0_2
import a6.d0_2
import a6.e_2
import a6.f_2
import a6.x_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class NetworkTransportInterceptor(val networkTransport: j6.a_2, val subscriptionNetworkTransport: j6.a_2, val dispatcher: CoroutineDispatcher) : Interceptor2 {
    /**
     * Only d0_2 and x_2 requests are sent, both through networkTransport; any other kind throws
     * IllegalStateException. The transport flow runs on dispatcher.
     */
    override fun <D : a0_2.a_2> intercept(request: e_2<D>, chain: Chain): Flow<f_2<D>> = when(request.a) {
        is d0_2<*> -> networkTransport.a(request)
        is x_2<*> -> networkTransport.a(request)
        else -> error("")
    }.flowOn(dispatcher)
}
