/*
 * Shows a not-connected title above a body text whose inserted value is drawn in the label span
 * style, both stacked in a top-padded column.
 */
package app.commons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.material.MaterialTheme
import com.telvinor.delivered4all.R
import designtokens.getLabelTextStyle as labelSpanStyle
import designtokens.getPrimaryTextStyle as primaryTextStyle
import designtokens.spacing
import designtokens.getTertiaryBoldTextStyle as tertiaryBoldTextStyle

@Composable
fun NotConnectedText(textToReplace: String = "") {
    val body = stringResource(
        id = R.string.not_connected_to_restaurant_body_text,
        textToReplace
    )

    // Build the annotated string with the inserted text in its own span style
    val annotatedText = buildAnnotatedString {
        // Append the first part
        append(body.substring(0, body.indexOf(textToReplace)))
        // Append the inserted text with the label style
        withStyle(labelSpanStyle()) {
            // The body is cut around the first occurrence of the value: for body "Not linked to
            // Cafe X yet" and value "Cafe X", the prefix "Not linked to " and the suffix " yet"
            // keep the plain style. With the default empty value indexOf gives 0, so the whole
            // body lands in the suffix. A value absent from the body gives -1 and substring
            // throws.
            append(textToReplace)
        }
        // Append the last part
        append(body.substring(body.indexOf(textToReplace) + textToReplace.length))
    }

    val layoutModifier =
        Modifier.padding(top = MaterialTheme.spacing.small)

    Column(modifier = layoutModifier) {
        Text(
            text = stringResource(R.string.not_connected_to_restaurant_title),
            style = tertiaryBoldTextStyle()
        )
        // The body sits large spacing below the title, and the label span overrides the primary
        // style only for the inserted value.
        Text(
            text = annotatedText,
            modifier = Modifier.padding(top = MaterialTheme.spacing.large),
            style = primaryTextStyle()
        )
    }
}
