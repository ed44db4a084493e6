package app.map

import androidx.compose.runtime.Composer
import app.layout.emit

class ShowLambda(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming flags are ignored: AlcoholWarning is always drawn again.
        composer.emit { AlcoholWarning() }
    }
}
