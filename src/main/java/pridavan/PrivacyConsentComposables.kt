package pridavan

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import b1.h_2
import com.telvinor.delivered4all.R
import consent.ConsentViewModel
import designtokens.AppTypography
import designtokens.ColorPalette
import r0.a1_2
import z0.h5_2

object PrivacyConsentComposables {

    @JvmField
    var consentScreen: (h_2, Int) -> Unit =
        i1.c_2.b(2084606560, false) { composer: h_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.B()) {
                // Resolve the view model from the current ViewModelStoreOwner
                composer.f(1729797275)
                // Without an owner there is nothing to scope the view model to, so composition
                // stops here with IllegalStateException.
                val owner = b5.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners with a default factory supply their own creation extras; any other owner
                // gets the fallback extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    a5.a_2.a_3.b
                }
                // The view model is resolved here, so ConsentScreen is always handed one and
                // callers never supply it.
                val privacyConsentViewModel =
                    b5.b_2.a(ConsentViewModel::class.java, owner, null, null, extras, composer, 0)
                composer.F()
                ConsentScreen(privacyConsentViewModel, composer, 0)
            } else {
                composer.e()
            }
        } as (h_2, Int) -> Unit

    // Skips when nothing changed and the composer allows skipping
    @JvmField
    var acceptButton: (a1_2, h_2, Int) -> Unit = i1.c_2.b(-1628720918, false) { scope: a1_2, composer: h_2, flags: Int ->
        if ((flags and 0x51) != 0x10 || !composer.B()) {
            // Same text setup as declineButton; only the string, the colour and the flag passed
            // with it differ.
            h5_2.b(
                a2.c_2.s(R.string.data_privacy_consent_button_accept, composer, 0),
                null, 0L, 0L, null, null, null, 0L, null, x2.g_2(3), 0L, 0, false, 0, 0, null,
                AppTypography.getPrimaryBoldTextStyle(s1.s_2.d, composer, 6, 0),
                composer, 0, 0, 65022,
            )
        } else {
            composer.e()
        }
    } as (a1_2, h_2, Int) -> Unit

    /**
     * Mirrors acceptButton except for string and colour, so keep both aligned when restyling.
     */
    @JvmField
    var declineButton: (a1_2, h_2, Int) -> Unit =
        i1.c_2.b(223816773, false) { scope: a1_2, composer: h_2, changed: Int ->
            if ((changed and 0x51) != 0x10 || !composer.B()) {
                h5_2.b(
                    a2.c_2.s(R.string.data_privacy_consent_button_decline, composer, 0),
                    null, 0L, 0L, null, null, null, 0L, null, x2.g_2(3), 0L, 0, false, 0, 0, null,
                    AppTypography.getPrimaryBoldTextStyle(ColorPalette.textButton, composer, 0, 0),
                    composer, 0, 0, 65022,
                )
            } else {
                composer.e()
            }
        } as (a1_2, h_2, Int) -> Unit
}
