/*
 * Builds a swipe-to-reveal card from two stacked layers: a background row holding the hidden start
 * and end content, and a foreground box that the swipe state moves sideways. The swipe state, the
 * coroutine scope and the reveal distance in pixels are shared by the background click, the
 * content click and the swipe modifier, so any of them can animate the card.
 */
package ui.revealswipe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.layout.asComposable
import kotlinx.coroutines.launch

/**
 * A card whose content slides sideways in the given directions to reveal the background card
 * behind it, with hiddenContentStart and hiddenContentEnd at its two ends. A click on the revealed
 * background runs onBackgroundCardStartClick, which closes the reveal when it returns true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RevealSwipe(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    resistance: Boolean = true,
    closeOnContentClick: Boolean = true,
    directions: Set<SwipeDirection> = setOf(SwipeDirection.StartToEnd, SwipeDirection.EndToStart),
    maxRevealDp: Dp = 75.dp,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundCardStartColor: Color = Color.Transparent,
    onBackgroundCardStartClick: () -> Boolean = { true },
    backgroundStartActionLabel: String? = null,
    hiddenContentStart: @Composable RowScope.() -> Unit = RevealSwipeSingletons.lambda.asComposable(),
    hiddenContentEnd: @Composable RowScope.() -> Unit = RevealSwipeSingletons.lambda.asComposable(),
    dismissContent: @Composable () -> Unit,
) {
    // Remembered across recompositions and starts closed, in Default.
    val state = rememberSwipeableState(RevealState.Default, confirmStateChange = AlwaysTrueLambda)
    val scope = rememberCoroutineScope()
    // The reveal distance in pixels at the current density; for example, 75.dp at density 2 gives
    // 150 px.
    val revealOffset = with(LocalDensity.current) { maxRevealDp.toPx() }
    // The caller's handler runs first, and only a true result launches backgroundEndClick on the
    // swipe state in the remembered scope.
    val backgroundClick = { if (onBackgroundCardStartClick()) scope.launch { backgroundEndClick(state) } }
    // Marks the whole card as selected for accessibility when selected is true.
    Box(modifier.semantics { this.selected = selected }) {
        // The background fills the card's size and shape, so its click and its accessibility
        // action cover the area the content slides away from.
        Row(
            Modifier.matchParentSize().background(backgroundCardStartColor, shape).clickable { backgroundClick() }
                .semantics(properties = SemanticsLambda(backgroundStartActionLabel) { backgroundClick(); true }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            hiddenContentStart()
            // The weighted spacer takes the free width, pushing hiddenContentStart to the start
            // edge and hiddenContentEnd to the end edge.
            Spacer(Modifier.weight(1f))
            hiddenContentEnd()
        }
        // Built from the swipe state, a launch of closeOnContentClick on that state and an empty
        // action; it is attached to the content only when closeOnContentClick is true.
        val contentClick = ConditionalAction(state, { scope.launch { closeOnContentClick(state) } }, {})
        // The resistance basis (dp): without resistance the content barely passes its anchors. A basis
        // of 0 would make the swipe's offset 0/0 (NaN).
        Box(
            Modifier.offset(OffsetLambda(state))
                .composed(factory = RevealSwipeModifier(directions, revealOffset, state, if (resistance) maxRevealDp.value else 1f) as @Composable Modifier.() -> Modifier)
                .then(if (closeOnContentClick) Modifier.clickable(onClick = contentClick) else Modifier)
        ) {
            // Drawn last inside the outer Box, so the content sits above the background row and
            // hides it until swiped.
            dismissContent()
        }
    }
}
