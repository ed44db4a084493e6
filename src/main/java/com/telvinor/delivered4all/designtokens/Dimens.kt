package com.telvinor.delivered4all.designtokens

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing of the order detail card and the tutorial panel.
 */
class Dimens(
    val itemSpacing: Dp = 8.dp,
    val verticalPadding: Dp = 12.dp,
    val sectionSpacing: Dp = 16.dp,
    val iconPadding: Dp = 8.dp,
    val cornerRadius: Dp = 8.dp,
)

private val defaultDimens = Dimens()

/** The spacing of the current theme. */
val MaterialTheme.dimens: Dimens
    get() = defaultDimens
