package app.map

import app.commons.CybeToData

/**
 * Captures cybeToData when created, so the tap handler takes no arguments.
 */
class TapLambda(
    private val onCybeTo: (CybeToData) -> Unit,
    private val cybeToData: CybeToData,
) : (() -> Unit) {
    override operator fun invoke() {
        onCybeTo(cybeToData)
    }
}
