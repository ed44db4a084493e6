package profile

import b1.h_2
import com.telvinor.delivered4all.R
import designsystem.AppTypography
import r0.a1_2
import z0.h5_2

internal object GuestRegisterButtonSingletons {
    val `lambda-1`: (a1_2, h_2, Int) -> Unit = i1.c_2.b(
        1341548241,
        false,
        { rowScope: a1_2, composer: h_2, changed: Int ->
            if ((changed and 0x51) == 16 && composer.B()) {
                // 0x51 masks bits 0, 4 and 6, so this runs only when bit 4 alone is set and
                // composer.B() returns true.
                composer.e()
            } else {
                val text = a2.c_2.s(R.string.guest_register_login_button_title, composer, 0)
                val textStyle = AppTypography.primaryBoldTextStyle(0L, composer, 0, 1)
                // This button passes s1.s_2.d as colour and x2.g_2(3), unlike the connect button.
                h5_2.b(
                    text, null, s1.s_2.d, 0L, null, null, null, 0L, null, x2.g_2(3), 0L, 0, false, 0, 0, null,
                    textStyle, composer, 384, 0, 65018,
                )
            }
        },
    ) as (a1_2, h_2, Int) -> Unit
}
