package app.views

import android.view.View

/** Visibility helper of the order screen's callbacks: shown when true, gone when false. */
object ViewBindings {
    @JvmStatic
    fun setVisibility(visible: Boolean, name: String, view: View) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
