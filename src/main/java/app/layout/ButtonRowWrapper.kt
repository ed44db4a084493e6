/*
 * Keeps every argument of one ButtonContent call, so invoking it with a composer repeats that call
 * with the same values.
 */
package app.layout

import app.button.ButtonSize
import app.button.ButtonType
import app.button.IconPlacement
import b1.h_2
import ui.style.TextStyle

/**
 * Calls [ButtonContent] again with the captured arguments and updated change flags.
 */
class ButtonRowWrapper(
    val text: String,
    val styleHolder: TextStyle?,
    val placement: IconPlacement,
    val iconFlags: Long,
    val buttonStyle: ButtonSize,
    val iconType: ButtonType,
    val selected: Boolean,
    val enabled: Boolean,
    val loading: Boolean,
    val fontSizeIndex: Int,
    val maxLines: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // changedFlags or 1 always sets the lowest bit before a2.c_2.u, so changedFlags = 6 passes
        // 7; defaultFlags reaches a2.c_2.u as it is.
        ButtonContent(
            text,
            styleHolder,
            placement,
            iconFlags,
            buttonStyle,
            iconType,
            selected,
            enabled,
            loading,
            fontSizeIndex,
            maxLines,
            composer,
            a2.c_2.u(changedFlags or 1),
            a2.c_2.u(defaultFlags)
        )
    }
}
