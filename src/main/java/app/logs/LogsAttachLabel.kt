/*
 * Builds the logs attach label, naming the package only when one is given.
 */
package app.logs

import labels.formatLabel

object LogsAttachLabel : (String?, Int) -> String {
    override fun invoke(packageName: String?, selectedItemCount: Int): String {
        // For example "a.b" and 3 give "Attach logs: a.b (3 selected)", while null gives "Attach
        // logs (3 selected)", before formatLabel.
        val prefix = if (packageName != null) "Attach logs: $packageName" else "Attach logs"
        return formatLabel("$prefix ($selectedItemCount selected)")
    }
}
