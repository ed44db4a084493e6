/*
 * Forwards each code-field change to viewModel.onFieldChanged, ignoring the new value.
 */
package app.resetpassword

internal class CodeFieldChangedAction(val viewModel: ResetPasswordViewModel2) : (String?) -> Unit {
    override fun invoke(value: String?) {
        viewModel.onFieldChanged()
    }
}
