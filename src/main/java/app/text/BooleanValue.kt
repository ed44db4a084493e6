/*
 * Immutable Compose State that always holds the Boolean given at construction.
 */
package app.text

import androidx.compose.runtime.State

internal class BooleanValue(override val value: Boolean) : State<Boolean>
