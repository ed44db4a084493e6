package emailsetup

import android.view.View
import com.telvinor.delivered4all.auth.ui.registration.emailsetup.EmailSetupFragment

/**
 * Next on the email step checks whether the typed email is still free.
 */
internal class NextButtonHandler(private val fragment: EmailSetupFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.checkAvailability()
    }
}
