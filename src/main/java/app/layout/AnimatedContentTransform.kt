/*
 * Supplies a cross-fade: incoming content fades in while outgoing content fades out at the same
 * time.
 */
package app.layout

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * Builds the enter and exit transitions, each with a 600 ms animation spec.
 */
object AnimatedContentTransform : (AnimatedContentTransitionScope<String>) -> Any {
    override fun invoke(scope: AnimatedContentTransitionScope<String>): Any {
        // Both tweens share 600 ms, zero delay and this easing, so the two fades stay equally far
        // along.
        val easing = LinearOutSlowInEasing
        return (
            fadeIn(tween(600, 0, easing)) togetherWith
            fadeOut(tween(600, 0, easing))
        )
    }
}
