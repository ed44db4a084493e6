package profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.layout.asComposable
import app.layout.emit
import com.telvinor.delivered4all.R
import designtokens.getPrimaryBoldTextStyle

internal object GuestRegisterButtonSingletons {
    val `lambda-1`: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        1341548241,
        false,
        { rowScope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // 0x51 masks bits 0, 4 and 6, so this runs only when bit 4 alone is set and
                // composer.skipping is true.
                composer.skipToGroupEnd()
            } else composer.emit {
                val text = stringResource(R.string.guest_register_login_button_title)
                val textStyle = getPrimaryBoldTextStyle()
                // This button passes white as colour and centres the text, unlike the connect button.
                Text(
                    text, color = Color.White, textAlign = TextAlign.Center,
                    style = textStyle,
                )
            }
        },
    ).asComposable()
}
