/*
 * Builds the analytics-consent screen in Compose: a ConstraintLayout holds a logo, a centred
 * column (illustration, title, body, privacy-terms line) and two full-width buttons stacked at the
 * bottom. Every user action goes straight to ConsentViewModel: the accept button calls
 * acceptAnalytics, the lower button calls declineAnalytics, and the terms text calls
 * showNotificationPrompt. The only state kept here is each button's press tracking. Both button
 * composables use the same pattern, where a remembered interaction source feeds a pressed flag
 * that swaps the background colour while the button is held.
 */
package pridavan

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telvinor.delivered4all.R
import consent.ConsentViewModel
import designtokens.ColorPalette
import designtokens.getSecondaryTextStyle
import designtokens.getTitleTextStyle

/**
 * The opt-in is required because testTagsAsResourceId, set on both buttons, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConsentScreen(viewModel: ConsentViewModel) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Each of the four references is bound by a constrainAs call below; essentialsButton is
        // read by the accept button's constraints before its own constrainAs block.
        val (logo, content, acceptButton, essentialsButton) = createRefs()

        // Linking both start and end to the parent centres the logo horizontally, and with no
        // bottom link it stays pinned to the top.
        Image(
            painter = painterResource(id = R.drawable.ic_courier_logo_orange), contentDescription = null, modifier = Modifier
                .size(180.dp)
                .constrainAs(logo) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // Linking all four edges to the parent centres the column on the whole layout, not on the
        // space between the logo and the buttons.
        Column(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_analytics_consent),
                contentDescription = null,
                modifier = Modifier.size(240.dp)
            )
            Text(
                text = stringResource(id = R.string.data_privacy_consent_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = getTitleTextStyle()
            )

            Text(
                text = stringResource(id = R.string.data_privacy_consent_body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = getSecondaryTextStyle().copy(lineHeight = 22.sp)
            )

            // The tapped character offset passed in by PrivacyTermsText is ignored, so a tap
            // anywhere on the text triggers the prompt.
            PrivacyTermsText { viewModel.showNotificationPrompt() }
        }

        // testTagsAsResourceId exposes the test tag as a view resource id, so UI automation
        // outside Compose test APIs can find the button.
        AcceptTextButton(
            modifier = Modifier
                .semantics {
                    testTag = "usageAnalyticsPage_acceptAllButton"
                    testTagsAsResourceId = true
                }
                .constrainAs(acceptButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Anchoring to the essentials button's top stacks this button directly above
                    // it, whatever that button's height.
                    bottom.linkTo(essentialsButton.top)
                }
                .fillMaxWidth()
                .height(64.dp)
                .padding(bottom = 8.dp),
            onClick = { viewModel.acceptAnalytics() }
        )

        ToggleTextButton(
            modifier = Modifier
                .semantics {
                    testTag = "usageAnalyticsPage_onlyEssentialsLink"
                    testTagsAsResourceId = true
                }
                .constrainAs(essentialsButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Only this button is tied to the parent bottom, so it anchors the stack above
                    // it.
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .height(64.dp)
                .padding(bottom = 8.dp),
            onClick = { viewModel.declineAnalytics() }
        )
    }
}

@Composable
fun AcceptTextButton(modifier: Modifier, onClick: () -> Unit) {
    // The source is remembered so it survives recomposition, and collectIsPressedAsState triggers
    // recomposition when a press starts or ends.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    val backgroundColor = if (isPressed) ColorPalette.Tertiary else ColorPalette.Primary

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource,
        colors = buttonColors
    ) {
        Text(text = stringResource(id = R.string.data_privacy_consent_accept_all))
    }
}

@Composable
fun ToggleTextButton(modifier: Modifier, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    // At rest the background is transparent, so the button reads as a link; it turns
    // Error-coloured only while held.
    val backgroundColor = if (isPressed) ColorPalette.Error else Color.Transparent

    // Only the background is overridden; content colour keeps the ButtonDefaults value.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )

    TextButton(
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource,
        colors = buttonColors
    ) {
        Text(text = stringResource(id = R.string.data_privacy_consent_only_essentials))
    }
}

@Composable
fun PrivacyTermsText(onClick: (Int) -> Unit) {
    // The style range runs from 0 to the string's length, so every character is underlined and
    // tinted: a 20-character string gets a span covering 0 to 20.
    val text = buildAnnotatedString {
        val baseText = stringResource(id = R.string.data_privacy_consent_privacy_terms)
        append(baseText)
        addStyle(
            style = SpanStyle(color = ColorPalette.Primary, textDecoration = TextDecoration.Underline),
            start = 0,
            end = baseText.length
        )
    }
    // ClickableText reports the character offset of the tap, and that offset is forwarded
    // unchanged to the caller.
    ClickableText(
        text = text,
        modifier = Modifier
            .padding(top = 8.dp)
            .wrapContentHeight(),
        style = getSecondaryTextStyle(),
        onClick = { onClick(it) }
    )
}
