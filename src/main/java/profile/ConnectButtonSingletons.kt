/*
 * Holds one cached composable lambda that draws a row-scoped button label. When the change bits
 * and the composer allow skipping, it jumps to the group end. Otherwise it emits the connect label
 * in the primary text style with the transaction_regular colour.
 */
package profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.layout.asComposable
import app.layout.emit
import com.telvinor.delivered4all.R
import designtokens.getPrimaryTextStyle

internal object ConnectButtonSingletons {
    /**
     * The first argument is this lambda instance's key; the rowScope parameter is never read.
     */
    val `lambda-1`: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        -513315220,
        false,
        { rowScope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Same mask as the guest button: bit 4 alone among bits 0, 4 and 6, plus
                // composer.skipping.
                composer.skipToGroupEnd()
            } else composer.emit {
                val text = stringResource(R.string.restaurant_item_button_connect_label)
                val textStyle = getPrimaryTextStyle()
                Text(
                    text, color = colorResource(R.color.transaction_regular),
                    style = textStyle,
                )
            }
        },
    ).asComposable()
}
