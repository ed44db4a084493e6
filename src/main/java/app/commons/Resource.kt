package app.commons

/**
 * Being sealed, a when over these three cases needs no else branch.
 */
sealed class Resource<out D, out E> {
    /**
     * to call when initiating a call to wait for the response
     */
    class Loading<out D, out E> : Resource<D, E>()

    /**
     * to call when the call returns data successfully
     */
    class Success<out D, out E>(val data: D) : Resource<D, E>()

    /**
     * to call when the call returns from an error case
     */
    class Failure<out D, out E>(val error: E) : Resource<D, E>()
}
