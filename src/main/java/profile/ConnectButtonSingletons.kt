package profile

import b1.h_2
import com.telvinor.delivered4all.R
import designsystem.AppTypography
import r0.a1_2
import z0.h5_2

internal object ConnectButtonSingletons {
    val `lambda-1`: (a1_2, h_2, Int) -> Unit = i1.c_2.b(
        -513315220,
        false,
        { rowScope: a1_2, composer: h_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.B()) {
                // Same mask as the guest button: bit 4 alone among bits 0, 4 and 6, plus
                // composer.B().
                composer.e()
            } else {
                val text = a2.c_2.s(R.string.restaurant_item_button_connect_label, composer, 0)
                val textStyle = AppTypography.primaryTextStyle(0L, composer, 0, 1)
                // The colour is resolved from R.color.transaction_regular through the composer on
                // every run.
                h5_2.b(
                    text, null, j2.b_2.a(R.color.transaction_regular, composer, 0), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530,
                )
            }
        },
    ) as (a1_2, h_2, Int) -> Unit
}
