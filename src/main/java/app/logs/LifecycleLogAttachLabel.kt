/*
 * Builds the lifecycle log attach label with the selection count, then passes it through
 * formatLabel.
 */
package app.logs

import labels.formatLabel

object LifecycleLogAttachLabel : (Int) -> String {
    override fun invoke(selectedItemCount: Int): String = formatLabel("Attach lifecycle logs" +
            " ($selectedItemCount selected)")
}
