/*
 * Builds the crash log attach label with the selection count, then passes it through formatLabel.
 */
package app.logs

import labels.formatLabel

object CrashLogAttachLabel : (Int) -> String {
    override fun invoke(selectedItemCount: Int): String = formatLabel("Attach crash logs" +
            " ($selectedItemCount selected)")
}
