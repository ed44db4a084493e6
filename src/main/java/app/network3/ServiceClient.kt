/*
 * Holds the transports, interceptors and request defaults that OperationCall reads when it
 * executes an operation. At construction it picks a dispatcher and builds one ExecutionContext
 * with a scope on that dispatcher. It also builds a NetworkTransportInterceptor over the HTTP and
 * subscription transports on the same dispatcher. close tears these down by cancelling the scope
 * and disposing both transports.
 */
package app.network3

import api.CustomScalarAdapters
import api.EmptyRequestContext
import api.RequestContext
import dispatch.defaultDispatcher
import extension.Extension
import interceptor.Interceptor2
import interceptor.NetworkTransportInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import plugin.Plugin
import app.network.ResultSource
import java.io.Closeable

/**
 * Client holding the transports, interceptors and defaults used to execute operations.
 */
class ServiceClient(
    val httpTransport: ResultSource,
    val store: CustomScalarAdapters,
    val subscriptionTransport: ResultSource,
    val interceptors: List<Interceptor2>,
    val defaultContext: RequestContext,
    dispatcher:CoroutineDispatcher?,
    val retryCount :Int,
    val plugins: List<Plugin>,
    val autoPersistQueries: Boolean?,
    val sendQueryDocument: Boolean?,
    val enableBatching: Boolean?,
    extraOption: Boolean?,
    builder: ClientBuilder,
) : Closeable {

    val executionContext: ExecutionContext
    val interceptorChain: NetworkTransportInterceptor

    init {
        // A null dispatcher falls back to defaultDispatcher; this local name hides the constructor
        // parameter.
        val dispatcher = dispatcher ?: defaultDispatcher

        // The scope runs on the same dispatcher, and close cancels it.
        executionContext = ExecutionContext(
            dispatcher = dispatcher,
            coroutineScope = CoroutineScope(dispatcher)
        )
        // OperationCall appends this interceptor after the client's own, so it always runs last.
        interceptorChain = NetworkTransportInterceptor(
            networkTransport = httpTransport,
            subscriptionNetworkTransport = subscriptionTransport,
            dispatcher = executionContext.dispatcher
        )
    }


    /**
     *  Settings collected for a [ServiceClient].
     */
        class ClientBuilder {
            var serverUrl: String? = null
            val storeBuilder = CustomScalarAdapters.Builder()
            val interceptors = mutableListOf<Interceptor2>()
            val extensions = mutableListOf<Extension>()
            /**
             * Starts as EmptyRequestContext, like OperationCall's per-call context.
             */
            var defaultContext: RequestContext = EmptyRequestContext
        }


    /**
     * Cancels the shared scope first, then disposes the HTTP and subscription transports.
     */
    override fun close() {
        executionContext.coroutineScope.cancel()
        httpTransport.dispose()
        subscriptionTransport.dispose()
    }
}
