/*
 * Supplies an observable flag that becomes true once EmojiCompat has loaded. getReadyState returns
 * a fixed true state if loading already succeeded, otherwise a mutable false state that an init
 * callback flips. The callback also replaces readyState with a fixed final state, so later readers
 * skip the mutable one.
 */
package app.text

import androidx.emoji2.text.EmojiCompat
import observable.ObservableState
import sharedstate.SharedStates
import statefactory.mutableObservableStateOf

/**
 * Tracks whether [EmojiCompat] has finished loading. The state is only created
 * when [EmojiCompat] is configured.
 */
internal class EmojiStatusChecker : EmojiStatusSource {
    /**
     * Evaluated at construction; if EmojiCompat is not configured yet it stays null and
     * getReadyState is not called.
     */
    internal var readyState: ObservableState<Boolean>? =
        if (EmojiCompat.isConfigured()) getReadyState() else null

    override fun getReadyState(): ObservableState<Boolean> {
        val instance = EmojiCompat.get()
        val readyState: ObservableState<Boolean> =
            if (instance.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                BooleanValue(true)
            } else {
                // Callers already holding this delegate see completion through its value, while
                // readyState is swapped for later readers.
                val delegate = mutableObservableStateOf(false)
                instance.registerInitCallback(
                    object : EmojiCompat.InitCallback() {
                        override fun onInitialized() {
                            delegate.value = true
                            this@EmojiStatusChecker.readyState = BooleanValue(true)
                        }

                        // On failure the delegate handed out earlier stays false; only readyState
                        // changes.
                        override fun onFailed(throwable: Throwable?) {
                            this@EmojiStatusChecker.readyState = SharedStates.FALSE_STATE
                        }
                    }
                )
                delegate
            }
        return readyState
    }
}
