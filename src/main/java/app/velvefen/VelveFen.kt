/*
 * Shows a location consent screen for fine location access and changes its wording depending on
 * whether a rationale must be shown. VelveFenScreen reads the permission status and derives one
 * rationale flag. It passes that flag to ConsentButton, which sends it back through its callback
 * to viewModel.setTracking. When the flag is set, a close icon also appears, and clicking it calls
 * viewModel.showPermissionRationale. No permission request is launched here, so clicks only reach
 * the view model.
 */
package app.velvefen

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.settings.PreferencesViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.telvinor.delivered4all.R
import designtokens.ColorPalette
import designtokens.getPrimaryBoldTextStyle
import designtokens.getSecondaryBoldTextStyle
import designtokens.getSecondaryTextStyle

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VelveFenScreen(viewModel: PreferencesViewModel) {
    // The permission state is remembered across recompositions, and a change in its status
    // recomposes this screen, so the rationale flag below is read again.
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
    )

    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        // Each of the three refs is linked only to edges of the parent, never to another child.
        val (content, button, icons) = createRefs()
        // shouldShowRationale is true only after the user has already denied the permission once.
        // This one flag switches the close button, the body text, the button label and the value
        // handed to setVelveFen.
        val showRationale: Boolean = permissionState.status.shouldShowRationale
        // The close button is only offered once a rationale has to be shown
        if (showRationale) {
            // The icon is pinned to the top-end corner at 24dp, and its click is handed straight
            // to the view model.
            closeIconComposable(
                Modifier
                    .constrainAs(icons) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .size(24.dp),
            ) {
                viewModel.showPermissionRationale()
            }
        }
        // Links to all four parent edges centre the column both horizontally and vertically.
        Column(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the picture as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.img_location_consent),
                contentDescription = null,
                modifier = Modifier.size(240.dp),
            )
            Text(
                text = stringResource(id = R.string.location_consent_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = getPrimaryBoldTextStyle(),
            )
            // The body copy follows the same flag as the button label, and the 22sp line height
            // overrides the one from the shared secondary style.
            Text(
                text = if (showRationale) stringResource(id = R.string.location_consent_rationalize_body)
                else stringResource(id = R.string.location_consent_body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = getSecondaryTextStyle().copy(lineHeight = 22.sp),
            )
        }
        // The callback receives the flag that ConsentButton captured: false on the first request
        // and true after one denial, and that value is passed unchanged to setTracking.
        ConsentButton(
            modifier = Modifier
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .height(64.dp)
                .padding(bottom = 8.dp),
            onClick = {
                viewModel.setTracking(it)
            },
            showRationale = showRationale,
        )
    }

}

/**
 * Builds a full-width button whose label and click value come from showRationale and whose colour
 * follows its own pressed state.
 */
@Composable
fun ConsentButton(
    modifier: Modifier,
    onClick: (checked: Boolean) -> Unit,
    showRationale: Boolean,
) {

    // Remembering the interaction source keeps one instance across recompositions, so the Button
    // and the pressed-state collector observe the same press events.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The pressed state is a Compose State, so pressing and releasing recompose the button and
    // swap between Error and Tertiary.
    val buttonColor: Color =
        if (isPressed) ColorPalette.Error else ColorPalette.Tertiary

    val buttonColors = ButtonDefaults.buttonColors(backgroundColor = buttonColor)

    // The lambda closes over the showRationale value of the current composition, so a click
    // reports whatever the flag was when the button was last composed.
    Button(
        onClick = { onClick(showRationale) },
        modifier = modifier,
        interactionSource = interactionSource,
        colors = buttonColors,
        content = {
            Text(
                text = if (showRationale) stringResource(R.string.location_consent_rationalize_button)
                else stringResource(R.string.location_consent_button),
                textAlign = TextAlign.Center,
                style = getSecondaryBoldTextStyle(),
            )
        },
    )
}

/**
 * Wraps a Close icon in an IconButton that forwards its click unchanged.
 */
@Composable
fun closeIconComposable(modifier: Modifier, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // With contentDescription null, the icon carries no spoken label of its own.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }
}
