package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold as j2_2

@OptIn(ExperimentalMaterialApi::class)
object FixedThresholdLambda : Function2<RevealState, RevealState, j2_2>{
    override fun invoke(p0: RevealState, p1: RevealState): j2_2 {
        // Returns the same 0.5f for every pair of states, whatever the direction.
        return j2_2( 0.5f)
    }
}
