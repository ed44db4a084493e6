package app.network

import a6.a0_2
import a6.e_2
import a6.f_2
import kotlinx.coroutines.flow.Flow

interface ResultSource {
    /**
     * Each emission carries a result typed by the request's own D parameter.
     */
    fun <D : a0_2.a_2> observe(request: e_2<D>): Flow<f_2<D>>

    fun dispose()
}
