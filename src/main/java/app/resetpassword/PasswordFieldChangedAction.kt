/*
 * Forwards each password-field change to viewModel.onFieldChanged, ignoring the new value.
 */
package app.resetpassword

internal class PasswordFieldChangedAction(val viewModel: ResetPasswordViewModel2) : (String?) -> Unit {
    override fun invoke(value: String?) {
        viewModel.onFieldChanged()
    }
}
