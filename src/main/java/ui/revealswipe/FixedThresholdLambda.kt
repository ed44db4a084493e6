/*
 * Threshold function that ignores both states it receives and returns a fractional threshold of
 * 0.5 for every pair.
 */
package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
object FixedThresholdLambda : Function2<RevealState, RevealState, FractionalThreshold>{
    override fun invoke(p0: RevealState, p1: RevealState): FractionalThreshold {
        return FractionalThreshold( 0.5f)
    }
}
