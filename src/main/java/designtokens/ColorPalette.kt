/*
 * Holds fixed Compose colors as ARGB longs in one object, so each value is created once and
 * shared. ThemeContainer reads Primary, OnPrimary and Secondary from it to build its dark color
 * set.
 */
package designtokens

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val Primary = Color(0xFFFF8000)
    val PrimaryLight = Color(0xFFFF8C1A)
    val OnPrimary = Color(0xFFE67300)
    val OnSecondary = Color(0xFF1574F5)
    val AccentBlue = Color(0xFF3B89F7)
    val AccentBlueDark = Color(0xFF0961DC)
    val Secondary = Color(0xFF0A3847)
    val Highlight = Color(0xFFD7D7D7)
    val Error = Color(0xFF0953BD)
    /**
     * The top byte here is 0x22, not FF as in the others, so this color draws partly transparent.
     */
    val OnError = Color(0x220A3847)


    val Tertiary = Color(0xFFE4EFFF)
    val Background = Color(0xFF262626)
    val Surface2 = Color(0xFF125FCA)
    val OnBackground = Color(0xFFF36805)
    val OnSurface = Color(0xFF0CA74F)
    val Outline = Color(0xFF3C4C4F)
    val Scrim = Color(0xFFF5F3F1)
    val Shadow = Color(0xFFDBD9D7)
}
