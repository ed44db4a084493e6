/*
 * Transform one side of a Result and pass the other side through unchanged in a new instance.
 */
package app.courier2

fun <D,D1, E> Result<D,E>.map(f: (D) -> D1): Result<D1,E> =
    when(this){
        is Result.Success -> Result.Success(f(this.value))
        is Result.Failure -> Result.Failure(this.error)
    }

fun <D, E, E1> Result<D,E>.mapError(f: (E) -> E1): Result<D,E1> =
    when(this){
        is Result.Success -> Result.Success(this.value)
        is Result.Failure -> Result.Failure(f(this.error))
    }
