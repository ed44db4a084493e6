/*
 * Ties a View to an autofill tree and the system AutofillManager. Construction throws
 * IllegalStateException when that service is unavailable, and it marks the view as important for
 * autofill.
 */
package app.autofill

import android.view.View
import android.view.View.IMPORTANT_FOR_AUTOFILL_YES
import android.view.autofill.AutofillManager

/**
 * Autofill support backed by a [View] and the system [AutofillManager].
 */
internal class AutofillContainer(
    val view: View,
    val autofillTree: AutofillTree,
) : AutofillNode {
    val autofillManager =
        view.context.getSystemService(AutofillManager::class.java)
            ?: error("Autofill service could not be located.")

    init {
        view.importantForAutofill = IMPORTANT_FOR_AUTOFILL_YES
    }
}
