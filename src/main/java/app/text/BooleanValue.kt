package app.text

import observable.ObservableState

/**
 * Fixed state whose value never changes after construction.
 */
internal class BooleanValue(override val value: Boolean) : ObservableState<Boolean>
