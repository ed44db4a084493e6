/*
 * Full-screen error state with a centred illustration, a headline, an explanatory message and a
 * retry button. Its content is centred vertically inside 16dp of padding. The only input is the
 * retry callback, which defaults to the shared NoOpAction instance, so a caller that passes
 * nothing gets a button that does nothing when tapped.
 */
package app.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.ButtonSize
import app.layout.SecondaryButton
import app.theme.AppTheme
import com.telvinor.delivered4all.R

@Composable
fun GeneralError(
    onPrimaryButtonClick: () -> Unit = NoOpAction.instance
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it; its 22dp bottom padding separates it from the headline.
        Image(
            painter = painterResource(R.drawable.ic_general_error),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(bottom = 22.dp)
        )

        // The two padding calls add up: 24dp on each side plus 12dp below, which separates the
        // headline from the message.
        Text(
            text = stringResource(R.string.unknown_error_text),
            style = AppTheme.typography.headlineMedium,
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(horizontal = 24.dp)
                .padding(bottom = 12.dp),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.general_error_message),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center
        )

        // The click lambda reads the current callback when it is tapped, so whatever the caller
        // passed is invoked each time.
        SecondaryButton(
            label = stringResource(R.string.profile_try_again_button),
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(16.dp),
            buttonSize = ButtonSize.SMALL,
            onClick = { onPrimaryButtonClick() },
        )
    }
}
