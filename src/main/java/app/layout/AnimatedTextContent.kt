/*
 * Draws a text given at call time with the same h5_2.b arguments as ButtonRow's unselected branch,
 * and ButtonRow wraps one instance for its selected branch.
 */
package app.layout

import app.button.ButtonDefaults
import app.button.ButtonSize
import b1.h_2
import m0.n_2
import z0.h5_2

class AnimatedTextContent(
    val fontSizeIndex: Int,
    val maxLines: Int,
    val styleHolder: ButtonSize,
    val contentFlags: Int,
    val colorIndex: Int,
) : (n_2, String, h_2, Int) -> Unit {
    override fun invoke(
        animatedScope: n_2,
        text: String,
        composer: h_2,
        changed: Int,
    ) {
        // The first flag word comes from changed, not from contentFlags as in ButtonRow: changed =
        // 0x18 gives 3 after shr 3, and and 0xe leaves 2.
        h5_2.b(
            text, null, 0L, 0L, null, null, null, 0L, null, x2.g_2(3), 0L,
            fontSizeIndex,
            false,
            maxLines,
            0,
            null,
            ButtonDefaults.contentColor(styleHolder, composer, contentFlags shr 12 and 0xe or 0x40),
            composer,
            changed shr 3 and 0xe,
            colorIndex shl 3 and 0x70 or (contentFlags shr 18 and 0x1c00),
            54782,
        )
    }
}
