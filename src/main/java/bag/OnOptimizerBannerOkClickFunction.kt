/*
 * Wraps onOptimizerBannerOkClick as a plain no-argument function value.
 */
package bag

class OnOptimizerBannerOkClickFunction constructor(
    private val viewModel: BagViewModel
) : Function0<Unit> {
    override fun invoke() = viewModel.onOptimizerBannerOkClick()
}
