package app.text

import androidx.emoji2.text.EmojiCompat
import observable.ObservableState
import sharedstate.SharedStates

/**
 * Provides a singleton access to [EmojiStatusSource]. The ready state is only cached
 * once [EmojiCompat] is configured.
 */
object EmojiStatusHolder : EmojiStatusSource {

    var source: EmojiStatusSource = EmojiStatusChecker()

    override fun getReadyState(): ObservableState<Boolean> {
        // Other sources are delegated to directly; only an EmojiStatusChecker caches its state.
        val checker = source as? EmojiStatusChecker ?: return source.getReadyState()
        // While EmojiCompat is unconfigured, false is returned without caching, so a later call
        // can still cache.
        return checker.readyState ?: when (EmojiCompat.isConfigured()) {
            true -> checker.getReadyState().also { checker.readyState = it }
            else -> SharedStates.FALSE_STATE
        }
    }
}
