/*
 * Builds two pill-shaped button composables on top of one private Button, which configures the
 * Material Button and hands its inner content to ButtonContent. PrimaryButton and SecondaryButton
 * pass different ButtonType values, and PrimaryButton also installs ButtonRippleTheme for its
 * subtree. Minimum size, padding and colors come from ButtonDefaults lookups keyed by ButtonSize.
 * noClick passes through every layer: it replaces onClick with an empty lambda, and it is given to
 * AnimatedAlternateContent along with a label row and a progress spinner.
 */
package app.layout

import app.button.ButtonDefaults
import app.button.ButtonRippleTheme
import app.button.ButtonSize
import app.button.ButtonType
import app.button.buttonColors
import app.button.IconSlot
import app.theme.AppTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag

// Content drawn inside Button; not meant to be used on its own.
@Composable
private fun ButtonContent(
    label: String,
    textStyle: Painter?,
    iconSlot: IconSlot,
    containerColor: Color,
    size: ButtonSize,
    buttonType: ButtonType,
    enabled: Boolean,
    noClick: Boolean,
    noRipple: Boolean,
    iconSize: Int,
    iconPadding: Int,
) {
    // AnimatedAlternateContent receives the label row, the spinner, and a lambda that reports
    // noClick. Because remember is keyed on noClick, the same lambda instance is kept until
    // noClick changes.
    AnimatedAlternateContent(
        {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            )
            {
                // The icon goes before the label only when iconSlot is LEADING. Every other slot
                // falls through to the check after the Text, so a non-null painter is drawn
                // exactly once and a null painter is not drawn at all.
                if (textStyle != null && iconSlot == IconSlot.LEADING)
                {
                    Icon(
                        textStyle,
                        contentDescription = null,
                        tint = containerColor,
                    )
                }
                // iconSize and iconPadding become maxLines and minLines. With the defaults of
                // Int.MAX_VALUE and 1 the label wraps freely, while iconSize = 2 caps it at two
                // lines.
                Text(
                    text = label,
                    color = containerColor,
                    maxLines = iconSize,
                    minLines = iconPadding,
                )
                if (textStyle != null && iconSlot != IconSlot.LEADING)
                {
                    Icon(
                        textStyle,
                        contentDescription = null,
                        tint = containerColor,
                    )
                }
            }
        },
        {
            // The spinner color is worked out again from size, buttonType and enabled instead of
            // being taken from containerColor. A containerColor passed by the caller therefore
            // recolors the label and icon but not the spinner.
            CircularProgressIndicator(
                color =
                ButtonDefaults.buttonColors(size = size, buttonType = buttonType)
                    .contentColor(enabled = enabled)
                    .value,
            )
        },
        remember(noClick) { { noClick } },
    )
}

/**
 * The containerColor default is computed from the buttonSize and enabled arguments, so passing
 * enabled = false gives the disabled content color of the SECONDARY palette. No ripple theme is
 * provided here, so whichever one is already in scope applies.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    buttonSize: ButtonSize,
    modifier: Modifier =
    Modifier,
    label: String = "",
    enabled: Boolean = true,
    textStyle: Painter? =
    null,
    iconSlot: IconSlot = IconSlot.LEADING,
    containerColor: Color =
    ButtonDefaults.buttonColors(size = buttonSize, buttonType = ButtonType.SECONDARY)
        .contentColor(enabled)
        .value,
    noClick: Boolean = false,
    noRipple: Boolean =
    false,
    iconSize: Int = Int.MAX_VALUE,
    iconPadding: Int =
    1,
) =
    Button(
        // Clicks are ignored while noClick is set.
        if (noClick) { {} } else onClick,
        modifier,
        label,
        enabled,
        buttonSize,
        ButtonType.SECONDARY,
        textStyle,
        iconSlot,
        containerColor,
        noClick,
        noRipple,
        iconSize,
        iconPadding,
    )

/**
 * Placing Button inside this provider makes the Material Button's ripple use ButtonRippleTheme for
 * this button and its content.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    buttonSize: ButtonSize,
    modifier: Modifier =
    Modifier,
    label: String = "",
    enabled: Boolean = true,
    textStyle: Painter? =
    null,
    iconSlot: IconSlot = IconSlot.LEADING,
    containerColor: Color =
    ButtonDefaults.buttonColors(size = buttonSize, buttonType = ButtonType.PRIMARY)
        .contentColor(enabled)
        .value,
    noClick: Boolean = false,
    noRipple: Boolean =
    false,
    iconSize: Int = Int.MAX_VALUE,
    iconPadding: Int =
    1,
) =
    CompositionLocalProvider(LocalRippleTheme provides ButtonRippleTheme)
    {
        // onClick is passed on unchanged because the private Button replaces it with an empty
        // lambda itself whenever noClick is true.
        Button(
            onClick,
            modifier,
            label,
            enabled,
            buttonSize,
            ButtonType.PRIMARY,
            textStyle,
            iconSlot,
            containerColor,
            noClick,
            noRipple,
            iconSize,
            iconPadding,
        )
    }

// Shared implementation behind PrimaryButton and SecondaryButton.
@Composable
private fun Button(
    onClick: () -> Unit,
    modifier: Modifier =
    Modifier,
    label: String = "",
    enabled: Boolean = true,
    size: ButtonSize,
    buttonType: ButtonType,
    textStyle: Painter?,
    iconSlot: IconSlot = IconSlot.LEADING,
    containerColor: Color =
    ButtonDefaults.buttonColors(size = size, buttonType = buttonType)
        .contentColor(enabled)
        .value,
    noClick: Boolean,
    noRipple: Boolean,
    iconSize: Int,
    iconPadding: Int,
) =
    androidx.compose.material.Button(
        // Clicks are ignored while noClick is set.
        onClick = if (noClick) { {} } else onClick,
        modifier =
        modifier
            .defaultMinSize(
                minWidth = ButtonDefaults.minWidths[size]!!,
                minHeight = ButtonDefaults.heights[size]!!,
            )
            .testTag("button"),
        enabled = enabled,
        shape =
        AppTheme.radii.full,
        colors =
        ButtonDefaults.buttonColors(
            size = size,
            buttonType = buttonType,
        ),
        elevation =
        null,
        contentPadding =
        ButtonDefaults.contentPaddings[size]!!,
        content =
        {
            ButtonContent(
                label,
                textStyle,
                iconSlot,
                containerColor,
                size,
                buttonType,
                enabled,
                noClick,
                noRipple,
                iconSize,
                iconPadding,
            )
        },
    )
