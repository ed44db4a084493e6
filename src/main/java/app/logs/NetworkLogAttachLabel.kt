/*
 * Builds the network log attach label with the selection count, then passes it through
 * formatLabel.
 */
package app.logs

import labels.formatLabel

object NetworkLogAttachLabel : (Int) -> String {
    override fun invoke(selectedItemCount: Int): String = formatLabel("Attach network logs" +
            " ($selectedItemCount selected)")
}
