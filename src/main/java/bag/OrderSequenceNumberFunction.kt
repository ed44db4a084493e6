/*
 * Exposes getOrderSequenceNumberToDisplay as a function from list position to label.
 */
package bag

class OrderSequenceNumberFunction constructor(
    private val viewModel: BagViewModel
) : Function1<Int, String> {
    override fun invoke(index: Int): String = viewModel.getOrderSequenceNumberToDisplay(index)
}
