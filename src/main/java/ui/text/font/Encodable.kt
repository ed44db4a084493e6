package ui.text.font

/** A font that is loaded in a coroutine. */
interface Encodable {
    suspend fun load()
}
