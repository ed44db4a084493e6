/*
 * Adapts the view model's call-customer action into a () -> Unit click callback.
 */
package orderdetail

class CallCustomerButtonHandler(
    private val viewModel: OrderDetailViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onCallCustomerButtonClick()
    }
}
