/*
 * Holds twelve Dp values as separate Compose snapshot states, so each one can be read and
 * reassigned on its own.
 */
package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

/**
 * All twelve floats get the same treatment: wrapped as Dp, then held in a mutable state with the
 * default policy.
 */
class FloatStates(first: Float ,
                  second: Float,
                  third: Float,
                  fourth: Float,
                  fifth: Float,
                  sixth: Float,
                  seventh: Float,
                  eighth: Float,
                  ninth: Float,
                  tenth: Float,
                  eleventh: Float,
                  twelfth: Float,
                  ) {

    /**
     * Inside the initializer, first names the constructor parameter, which shadows the property,
     * so Dp wraps the passed Float as is, with no unit conversion. Under the default policy,
     * writing a Dp equal to the current one does not count as a change.
     */
    val first: MutableState<Dp> = mutableStateOf(Dp(first))
    val second: MutableState<Dp> = mutableStateOf(Dp(second))
    val third: MutableState<Dp> = mutableStateOf(Dp(third))
    val fourth: MutableState<Dp> = mutableStateOf(Dp(fourth))
    val fifth: MutableState<Dp> = mutableStateOf(Dp(fifth))
    val sixth: MutableState<Dp> = mutableStateOf(Dp(sixth))
    val seventh: MutableState<Dp> = mutableStateOf(Dp(seventh))
    val eighth: MutableState<Dp> = mutableStateOf(Dp(eighth))
    val ninth: MutableState<Dp> = mutableStateOf(Dp(ninth))
    val tenth: MutableState<Dp> = mutableStateOf(Dp(tenth))
    val eleventh: MutableState<Dp> = mutableStateOf(Dp(eleventh))
    val twelfth: MutableState<Dp> = mutableStateOf(Dp(twelfth))
}
