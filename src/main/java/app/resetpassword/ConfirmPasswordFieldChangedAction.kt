package app.resetpassword

internal class ConfirmPasswordFieldChangedAction(val viewModel: ResetPasswordViewModelImpl) : (String) -> Unit {
    /**
     * The confirmation value is ignored; edits only call onFieldChanged.
     */
    override fun invoke(value: String) {
        viewModel.onFieldChanged()
    }
}
