package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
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
        // The incoming flags are ignored. The captured flags are reused with bit 0 forced, and
        // changed1 is passed on unchanged.
        CustomerName(modifier, label, composer, updateChangedFlags(this.changed or 1), changed1)
    }
}
