package emailsetup

import android.view.View
import app.commons.BaseFragment
import app.commons.WebViewFragment

/**
 * Click listener of a fragment's button; kind 2 is the web page's "try again", which loads the
 * current page again.
 */
class ClickListener(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            val viewModel = (fragment as WebViewFragment<*>).viewModel
            viewModel.url?.let { viewModel.updatePage(it, null) }
        }
    }
}
