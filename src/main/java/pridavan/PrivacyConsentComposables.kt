/*
 * Holds three composable lambdas for a privacy consent screen. consentScreen looks up a
 * ConsentViewModel from the current ViewModelStoreOwner and hands it to ConsentScreen, while
 * acceptButton and declineButton each draw a centred bold label for one of the two choices. Every
 * lambda checks its change flags and the composer's skipping state, then either emits its content
 * or calls skipToGroupEnd to keep what was composed before. The fields are var and marked
 * @JvmField, so they show up as public static Java fields.
 */
package pridavan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.layout.asComposable
import app.layout.emit
import com.telvinor.delivered4all.R
import consent.ConsentViewModel
import designtokens.getPrimaryBoldTextStyle
import designtokens.ColorPalette
import designtokens.textButton

object PrivacyConsentComposables {

    @JvmField
    var consentScreen: (Composer, Int) -> Unit =
        composableLambdaInstance(2084606560, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.skipping) composer.emit {
                // Resolve the view model from the current ViewModelStoreOwner
                // Without an owner there is nothing to scope the view model to, so composition
                // stops here with IllegalStateException.
                val owner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners that offer default creation extras pass them on so the view model factory
                // can use them; any other owner falls back to empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // The view model is stored by class in the owner's store, so recompositions under
                // the same owner get back the same instance instead of a new one.
                val privacyConsentViewModel =
                    viewModel(ConsentViewModel::class.java, owner, null, null, extras)
                ConsentScreen(privacyConsentViewModel)
            } else {
                // Taken only when nothing changed and the composer is skipping, so the earlier
                // consent screen content stays as it was.
                composer.skipToGroupEnd()
            }
        } as (Composer, Int) -> Unit

    // Skips when nothing changed and the composer allows skipping
    @JvmField
    var acceptButton: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(-1628720918, false) { scope: RowScope, composer: Composer, flags: Int ->
        if ((flags and 0x51) != 0x10 || !composer.skipping) composer.emit {
            // Same text setup as declineButton; only the string and the colour differ.
            Text(
                stringResource(R.string.data_privacy_consent_button_accept),
                textAlign = TextAlign.Center,
                style = getPrimaryBoldTextStyle(Color.White),
            )
        } else {
            // Leaves the accept label composed earlier in place.
            composer.skipToGroupEnd()
        }
    }.asComposable()

    /**
     * Same skip rule as acceptButton, checked against the changed flags.
     */
    @JvmField
    var declineButton: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(223816773, false) { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) != 0x10 || !composer.skipping) composer.emit {
                // Uses the palette's text-button colour, where the accept label uses white, so the
                // two choices look different.
                Text(
                    stringResource(R.string.data_privacy_consent_button_decline),
                    textAlign = TextAlign.Center,
                    style = getPrimaryBoldTextStyle(ColorPalette.textButton),
                )
            } else {
                // Leaves the decline label composed earlier in place.
                composer.skipToGroupEnd()
            }
        }.asComposable()
}
