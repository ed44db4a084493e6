/*
 * A suspending block that emits a prepared press interaction to its interaction source, so
 * collectors of that source receive the key press; the scope argument is unused.
 */
package app.ui.clickable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a key press interaction to its interaction source.
 */
class KeyPressAndClickCoroutine(
    private val keyPressSource: MutableInteractionSource,
    private val keyPressKey: PressInteraction.Press
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.keyPressSource.emit(this.keyPressKey)
    }
}
