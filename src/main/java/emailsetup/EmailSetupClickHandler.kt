package emailsetup

import android.view.View
import app.commons.BaseFragment
import com.telvinor.delivered4all.order.ui.GuestLandingFragment

/**
 * Click listener of a fragment's button; kind 4 is the guest landing's close button, which goes on
 * as a guest.
 */
class EmailSetupClickHandler(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 4) {
            (fragment as GuestLandingFragment).viewModel.onGuestClicked()
        }
    }
}
