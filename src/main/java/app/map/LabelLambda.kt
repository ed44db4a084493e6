package app.map

import androidx.compose.runtime.Composer
import app.layout.emit
import androidx.compose.ui.Modifier

class LabelLambda(
    private val modifier: Modifier,
    private val label: String,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming flags are ignored: the name is drawn again with the captured arguments.
        composer.emit { CustomerName(modifier, label) }
    }
}
