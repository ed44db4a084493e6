/*
 * Simply calls load on the given encodable inside a suspend function.
 */
package ui.text.font

internal suspend fun ResolveTypefaceCoroutine(encodable: Encodable) {
    encodable.load()
}
