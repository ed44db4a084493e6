package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs source-level composable content at the current place of a composer that the caller holds
 * explicitly, as the app's compiled-output lambdas do; the content always runs (changed = 1).
 */
@Suppress("UNCHECKED_CAST")
fun Composer.emit(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit).invoke(this, 1)

/**
 * Hands a composable lambda (a ComposableLambda) on as the function type it is used as. A plain `as` to a function type
 * checks the arity of the first Function interface the object implements, which for every
 * ComposableLambda is 2, so it fails for composables that take a scope.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asComposable(): T = this as T
