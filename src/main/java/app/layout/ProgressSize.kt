/*
 * Size choices that CircularProgress maps to diameter and stroke width.
 */
package app.layout

enum class ProgressSize {
    NORMAL,
    SMALL,
    LARGE
}
