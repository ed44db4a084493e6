/*
 * Builds the empty state of the order list: a bag icon, a title, a description and an add-order
 * button. Below that are a divider and a card that embeds a TutorialWebView. TutorialPanel stacks
 * EmptyOrderList and TutorialContent inside 16dp side margins. TutorialContent hands the web view
 * to AndroidView through two function objects: TutorialWebViewFactory creates the view with the
 * URL and the play callback, and TutorialUrlLoader loads the URL into it. Both objects are
 * remembered, so recompositions reuse them rather than building new ones.
 */
package app.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.button.ButtonSize
import app.layout.PrimaryButton
import app.theme.AppTheme
import com.telvinor.delivered4all.R
import designtokens.ColorTokens
import designtokens.videoCorner

/**
 * Empty order list, followed by a divider and the tutorial video panel.
 */
@Composable
fun TutorialPanel(
    tutorialUrl: String,
    onAddOrderButtonClick: () -> Unit,
    onTutorialVideoPlay: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        EmptyOrderList(addOrderButtonCallback = onAddOrderButtonClick)

        // The divider is drawn in the theme's background colour, 1dp thick, with 16dp above it to
        // separate the button from the tutorial section.
        Divider(
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.background(),
            thickness = 1.dp
        )

        TutorialContent(
            tutorialUrl = tutorialUrl,
            onTutorialVideoPlay = onTutorialVideoPlay
        )
    }
}

@Composable
fun TutorialContent(
    tutorialUrl: String,
    onTutorialVideoPlay: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            stringResource(R.string.order_list_empty_tutorial_title),
            color = AppTheme.colors.content(),
            style = AppTheme.typography.titleLarge
        )

        // The gap above the card uses the same token value as the card's corner radius.
        Spacer(modifier = Modifier.height(ColorTokens.videoCorner.radius))

        // The card has a fixed height of 200dp, so the embedded web view gets a bounded area to
        // fill at full width.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            shape = RoundedCornerShape(ColorTokens.videoCorner.radius)
        ) {
            // Web view that loads the tutorial URL
            AndroidView(
                factory = remember(tutorialUrl, onTutorialVideoPlay) {
                    // This factory is remembered with the URL and the play callback as keys, so a
                    // new factory object is built only when either of them changes.
                    TutorialWebViewFactory(
                        tutorialUrl = tutorialUrl,
                        onVideoPlay = onTutorialVideoPlay
                    )
                },
                modifier = Modifier.fillMaxSize(),
                update = remember(tutorialUrl) {
                    // The loader is remembered with only the URL as its key. AndroidView then
                    // keeps the same update instance across recompositions, so loadUrl runs again
                    // only when the URL changes.
                    TutorialUrlLoader(url = tutorialUrl)
                }
            )
        }
    }
}

/**
 * The column centres the icon, the title and the description horizontally. The add-order button
 * fills the full width.
 */
@Composable
fun EmptyOrderList(
    addOrderButtonCallback: () -> Unit
) {
    // The description is also centred line by line with TextAlign.Center, so text that wraps stays
    // centred under the title.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bag icon
        Image(
            painter = painterResource(R.drawable.ic_bag_no_orders),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp)
        )

        // Main title
        Text(
            stringResource(R.string.order_list_empty_title),
            modifier = Modifier.padding(top = 16.dp),
            style = AppTheme.typography.titleLarge,
            color = AppTheme.colors.content()
        )

        // Description
        Text(
            stringResource(R.string.order_list_empty_desc),
            modifier = Modifier.padding(top = 8.dp),
            style = AppTheme.typography.captionRegular,
            color = AppTheme.colors.content(),
            textAlign = TextAlign.Center
        )

        // Add Order button
        PrimaryButton(
            label = stringResource(R.string.add_an_order_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            buttonSize = ButtonSize.SMALL,
            enabled = true,
            textStyle = null,
            noClick = false,
            onClick = {
                addOrderButtonCallback()
            }
        )
    }
}
