/*
 * Singleton predicate returning true for every RevealState it receives.
 */
package ui.revealswipe

object AlwaysTrueLambda : (RevealState) -> Boolean {
    override fun invoke(it: RevealState): Boolean {
        return true
    }
}
