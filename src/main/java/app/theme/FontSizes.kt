package app.theme

import q7.a_2

/**
 * Line heights never fall as text size rises; Huge and Title share a_2.m(28).
 */
object FontSizes {

    val Small = FontSize(
        textSize = a_2.m(12),
        lineHeight = a_2.m(16),
    )

    val Medium = FontSize(
        textSize =a_2.m(14),
        lineHeight =  a_2.m(20),
    )

    val Large = FontSize(
        textSize =  a_2.m(16),
        lineHeight = a_2.m(24),
    )

    val Huge = FontSize(
        textSize =  a_2.m(19),
        lineHeight = a_2.m(28),
    )

    val Title = FontSize(
        textSize = a_2.m(20),
        lineHeight =  a_2.m(28),
    )

    val Headline = FontSize(
        textSize = a_2.m(24),
        lineHeight =  a_2.m(32),
    )


    val Subtitle = FontSize(
        textSize =  a_2.m(28),
        lineHeight =  a_2.m(36)
    )

    val Caption = FontSize(
        textSize = a_2.m(32),
        lineHeight =  a_2.m(40)
    )

    // Computed without being kept.
    init {
        // Runs once, on first access to FontSizes, after the properties declared above it.
        a_2.m(48)
        a_2.m(56)
    }
}
