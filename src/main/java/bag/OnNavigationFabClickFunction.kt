/*
 * Wraps onNavigationFABClick as a plain no-argument function value.
 */
package bag

class OnNavigationFabClickFunction constructor(
    private val viewModel: BagViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onNavigationFABClick()
    }
}
