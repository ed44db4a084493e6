/*
 * Enumerates two content states: MainContent with ordinal 0 and Alternate with ordinal 1.
 */
package app.layout

enum class ContentState {
    MainContent,
    Alternate,
}
