package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs source-level composable content at the current place of a composer that the caller holds
 * explicitly, as the app's compiled-output lambdas do; the content always runs (changed = 1).
 */
@Suppress("UNCHECKED_CAST")
fun Composer.emit(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit).invoke(this, 1)
