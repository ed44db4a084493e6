/*
 * Cross-fades over 400 ms between two views: the main content alone, or alternate content held to
 * the main content's width. Measuring and placing are delegated to SubcomposeContent.
 */
package app.layout

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.animation.core.LinearOutSlowInEasing

@Composable
fun AnimatedAlternateContent(
    mainContent: @Composable () -> Unit,
    alternateContent: @Composable () -> Unit,
    shouldShowAlternate: () -> Boolean
) {
    Crossfade(
        targetState = shouldShowAlternate(),
        animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing),
        label = "MinWidthAlternateAnimatedContent"
    ) { showAltContent ->
        val contentScope =
            remember(showAltContent, mainContent, alternateContent) {
                // Rebuilt only when the shown state or either content lambda changes, so
                // recompositions otherwise reuse the same measure policy.
                SubcomposeContent(mainContent, showAltContent, alternateContent)
            }
        SubcomposeLayout(measurePolicy = contentScope)
    }
}

enum class ContentState {
    MainContent,
    Alternate
}
