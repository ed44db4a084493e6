package app.result

import a6.a0_2
import a6.e_2

/**
 * The bound ties the request's data type D to a0_2.a_2.
 */
class RequestResult<D : a0_2.a_2>(val request: e_2<D>) : Outcome
