package app.result

import a6.a0_2
import a6.e_2

/**
 * Same field and bound as RequestResult; both implement Outcome.
 */
class RequestOutcome<D : a0_2.a_2>(val request: e_2<D>) : Outcome
