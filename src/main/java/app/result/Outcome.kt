package app.result

/** What a request ended with: RequestResult and RequestOutcome carry the request that was sent. */
interface Outcome
