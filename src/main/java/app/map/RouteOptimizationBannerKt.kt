/*
 * Draws a route optimization banner anchored to the bottom of its area. It is a rounded card
 * holding an info icon with explanatory text and a right-aligned button that calls onClick. The
 * elevation parameter lifts the card above the bottom edge. The click handler is wrapped in an
 * ActionThunk that is remembered per onClick, so the Button receives the same object across
 * recompositions until onClick changes.
 */
package app.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import com.telvinor.delivered4all.R
import designtokens.ColorPalette
import designtokens.spacing
import app.theme.AppTheme

@Composable
fun RouteOptimizationBanner(elevation: Float, onClick: () -> Unit = {}) {
    // The same value is used both as the card's side inset and as its corner radius.
    val padding = 12.dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = padding, end = padding, bottom = (elevation + 8).dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Surface(shape = RoundedCornerShape(padding)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.Background)
                    .padding(AppTheme.spacing.medium)
            ) {
                Row {
                    val painter = painterResource(R.drawable.ic_info)
                    // A null description makes accessibility services treat the icon as
                    // decorative; the text beside it carries the message.
                    val contentDescription = null
                    Icon(painter = painter,
                        contentDescription = contentDescription,
                        modifier = Modifier.size(AppTheme.spacing.large),
                        tint = ColorPalette.OnSurface
                    )
                    Spacer(modifier = Modifier.width(AppTheme.spacing.small))
                    val text = stringResource(R.string.route_optimization_banner_text)
                    Text(text = text, color = ColorPalette.OnBackground, style = AppTheme.typography.bodyMedium)
                }
                Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
                Button(
                    onClick = remember(onClick) { ActionThunk(onClick) },
                    modifier = Modifier.align(Alignment.End),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = LocalColors.current.primary)
                ) {
                    Text(text = stringResource(R.string.route_optimization_banner_button))
                }
            }
        }
    }
}
