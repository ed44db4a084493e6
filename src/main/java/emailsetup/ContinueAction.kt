/*
 * Calls emitEmail on the fragment's view model whenever this action is invoked.
 */
package emailsetup

import com.telvinor.delivered4all.auth.ui.registration.emailsetup.EmailSetupFragment

internal class ContinueAction(private val fragment: EmailSetupFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.emitEmail()
    }
}
