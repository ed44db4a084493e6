/*
 * Holds either a success value of type D or an error of type E.
 */
package app.courier2

sealed class Result<out D, out E>{
    class Success<out D, out E>(val value: D): Result<D,E>()
    class Failure<out D, out E>(val error: E): Result<D,E>()
}
