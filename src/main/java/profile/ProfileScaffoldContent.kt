/*
 * Renders profileScreen inside ThemeContainer's themed content, using the fragment's profile view
 * model, unless the composer can skip.
 */
package profile

import androidx.compose.runtime.Composer
import app.layout.emit
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import designtokens.ThemeContainer

/** Lambda that sets up the profile screen content inside the theme. */
class ProfileScaffoldContent(
    private val fragment: ProfileFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // 0xb masks bits 0, 1 and 3, so skipping needs bit 1 alone plus composer.skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else composer.emit {
            ThemeContainer.ThemedContent {
                profileScreen(fragment.profileViewModel)
            }
        }
    }
}
