/*
 * Shows the order detail tutorial, anchored to the complete-delivery button layout, only while a
 * preference flag is unset, and sets the flag right after showing it.
 */
package app.order3

import app.orderdetail.OrderDetailTutorial

suspend fun OrderFragment.displayShowcaseCoroutine() {
    // When the fragment has no activity, nothing runs and the flag stays unset, so a later call
    // can still show the tutorial.
    activity?.let {
        with(showcaseHelper) {
            val parent = binding.completeDeliveryButtonLayout
            val showcase = OrderDetailTutorial(it)
            // The tutorial is shown once, then remembered in the preferences
            val hasBeenDisplayed =
                preferences.getBoolean(b1.j_2.b(2), false)
            if (!hasBeenDisplayed) {
                showcase.show(this@displayShowcaseCoroutine, parent)
                // The flag is written only after show() returns, and apply() stores it
                // asynchronously.
                preferences.edit().putBoolean(b1.j_2.b(2), true)
                    .apply()
            }
        }
    }
}
