package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ShowLambda(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming flags are ignored. The captured flags are replayed with bit 0 set, which
        // forces AlcoholWarning to recompose.
        AlcoholWarning(composer, updateChangedFlags(this.changed or 1))
    }
}
