/*
 * Zero-argument action that forwards each call to refresh() on the fragment's view model.
 */
package app.order3

class RefreshOrderAction(val fragment: OrderFragment) : Function0<Unit> {
    override fun invoke() = fragment.orderViewModel.refresh()
}
