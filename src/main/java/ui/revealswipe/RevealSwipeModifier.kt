package ui.revealswipe

import androidx.compose.ui.platform.i1_2
import p0.g0_2
import z0.o4_2
import z0.r4_2
import z0.u2_2

class RevealSwipeModifier(private val directions: Set<SwipeDirection>, private val revealOffset: Float, private val swipeState: r4_2<RevealState>, private val startOffset: Float) : (n1.f_2, b1.h_2, Int) -> n1.f_2 {
    override fun invoke(modifier: n1.f_2, composer: b1.h_2, changed: Int): n1.f_2 {
        // This f call must stay matched by the F call before returning.
        composer.f(-2048374708)
        val offset: a3.d_2 = composer.I(i1_2.e_4)
        val endOffset: Float = offset.N(startOffset)
        val isRtl = composer.I(i1_2.k_3) == a3.m_2.Rtl
        // Default sits at offset 0. Only EndToStart adds an anchor, at -revealOffset, mapped to
        // FullyRevealedStart. FullyRevealedEnd never gets an anchor here.
        val anchored: MutableMap<Float, RevealState> = mutableMapOf(0.0f to RevealState.Default)
        if (directions.contains(SwipeDirection.EndToStart)) {
            anchored[-revealOffset] = RevealState.FullyRevealedStart
        }
        val thresholds = FixedThresholdLambda
        // This value is 10f when EndToStart is present and 20f otherwise. The next value depends
        // on StartToEnd instead.
        val velocityThreshold =
            if (directions.contains(SwipeDirection.EndToStart)) 10.0f else 20.0f
        val positionalThreshold = if (directions.contains(SwipeDirection.StartToEnd)) 10.0f else 20.0f
        val f_2 = o4_2.c(n1.f_2.a_2.e,
            swipeState,
            anchored,
            g0_2.Horizontal,
            true,
            isRtl,
            null,
            thresholds,
            u2_2(endOffset, velocityThreshold, positionalThreshold),
            0.0f,
            288)
        composer.F()
        return f_2
    }
}
