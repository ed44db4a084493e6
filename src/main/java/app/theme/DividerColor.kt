package app.theme

import androidx.compose.ui.graphics.Color

/** Colour of the thin lines that divide sections. */
val DividerColor = Color(0xFFD7D7D7)
