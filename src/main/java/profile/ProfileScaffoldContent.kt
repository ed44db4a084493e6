package profile

import b1.h_2
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import designtokens.ThemeContainer

/** Lambda that sets up the profile screen content inside the theme. */
class ProfileScaffoldContent(
    private val fragment: ProfileFragment
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {
        // 0xb masks bits 0, 1 and 3; equal to 2 means bit 1 alone is set.
        if ((changed and 0xb) == 2 && composer.B()) {
            composer.e()
        } else {
            ThemeContainer.applyTheme(
                i1.c_2.a(composer, -159652222, true) { innerComposer: h_2, innerChanged: Int ->
                        if ((innerChanged and 0xb) == 2 && innerComposer.B()) {
                            innerComposer.e()
                        } else {
                            // profileViewModel is read from the fragment on each run, not captured
                            // at construction.
                            ProfileScreen(fragment.profileViewModel, innerComposer, 0)
                        }
                    } as (h_2, Int) -> Unit,
                composer,
                6,
            )
        }
    }
}
