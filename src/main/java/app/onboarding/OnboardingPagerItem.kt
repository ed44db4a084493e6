/*
 * One onboarding page: optional image, title and description resource ids, each null by default.
 */
package app.onboarding

data class OnboardingPagerItem(
    val imageResId: Int? = null,
    val titleId: Int? = null,
    val descriptionId: Int? = null
)
