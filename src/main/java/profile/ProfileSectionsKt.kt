/*
 * Composable building blocks for a profile screen: an email display, feedback, legal links with an
 * analytics toggle, account deletion, a tutorial link, a filled action button and a not-connected
 * message. Four of the sections are a bold heading followed by menuItem rows, each of which is a
 * clickable single-line label with an optional trailing arrow. profileScreen collects the view
 * model's uiState and hosts a LazyColumn whose items come from profileLazyColumnContent. Every
 * click is forwarded to a callback passed in by the caller, and all spacing comes from the theme's
 * spacing tokens.
 */
package profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.material.MaterialTheme as TakeawayTheme
import com.telvinor.delivered4all.R
import designtokens.getLabelTextStyle as labelSpanStyle
import designtokens.getPrimaryBoldTextStyle as primaryBoldTextStyle
import designtokens.getPrimaryTextStyle as primaryTextStyle
import designtokens.spacing
import designtokens.getTitleTextStyle as titleTextStyle

@Composable
internal fun emailSection(email: String = "") {
    Column(
        Modifier
            .padding(top = TakeawayTheme.spacing.small)
            .padding(horizontal = TakeawayTheme.spacing.medium)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.profile_your_email),
            style = primaryBoldTextStyle()
        )
        // The fixed xxl height with vertically centred content matches the height of menuItem and
        // analyticsSwitch rows, so the email lines up with the other sections.
        Box(
            modifier = Modifier
                .padding(top = TakeawayTheme.spacing.large)
                .fillMaxWidth()
                .height(TakeawayTheme.spacing.xxl),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = email,
                style = primaryTextStyle()
            )
        }
    }
}

@Composable
internal fun feedbackSection(onClick: () -> Unit = {}) {
    Column {
        Text(
            text = stringResource(R.string.profile_feedback_title),
            modifier = Modifier.padding(horizontal = TakeawayTheme.spacing.medium),
            style = primaryBoldTextStyle()
        )
        // This row keeps menuItem's default showArrow of true.
        menuItem(stringResource(R.string.profile_feedback_button), onClick)
    }
}

@Composable
internal fun legalSection(
    isAnalyticsEnabled: Boolean = true,
    onPrivacyPolicyClick: () -> Unit = {},
    onTechPreferenceClick: () -> Unit = {},
    onAnalyticsChanged: (Boolean) -> Unit = {},
) {
    // remember has no key, so isAnalyticsEnabled is read only on first composition; a later change
    // to the argument does not reset checked while this section stays in composition.
    var checked by remember { mutableStateOf(isAnalyticsEnabled) }

    Column(Modifier.padding(top = TakeawayTheme.spacing.medium)) {
        Text(
            modifier = Modifier.padding(horizontal = TakeawayTheme.spacing.medium),
            text = stringResource(R.string.profile_legal_title),
            style = primaryBoldTextStyle()
        )
        menuItem(stringResource(R.string.privacy_policy_button), onClick = onPrivacyPolicyClick)
        menuItem(stringResource(R.string.profile_technology_preference_button), onClick = onTechPreferenceClick)
        // The local state is updated before the callback, so the switch flips at once without
        // waiting for the caller to pass a new isAnalyticsEnabled.
        analyticsSwitch(checked, {
            checked = it
            onAnalyticsChanged(it)
        })
    }
}

@Composable
internal fun actionButton(
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.profile_logout_button)) },
) {
    // Full width with xxl height and a corner radius from the xl token gives a pill-shaped button;
    // with no content argument it shows the logout label.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(TakeawayTheme.spacing.medium)
            .height(TakeawayTheme.spacing.xxl),
        shape = RoundedCornerShape(TakeawayTheme.spacing.xl),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.transaction_regular)
        ),
        content = content
    )
}

@Composable
internal fun deleteAccountSection(onDeleteClick: () -> Unit = {}) {
    Column(Modifier.padding(top = TakeawayTheme.spacing.medium)) {
        Text(
            text = stringResource(R.string.profile_my_account_title),
            modifier = Modifier.padding(horizontal = TakeawayTheme.spacing.medium),
            style = primaryBoldTextStyle()
        )
        menuItem(stringResource(R.string.profile_delete_account_desc), onClick = onDeleteClick)
        // This spacer adds large spacing below the delete row, which is the last item in the
        // section.
        Spacer(Modifier.padding(bottom = TakeawayTheme.spacing.large))
    }
}

@Composable
internal fun notConnectedMessage(restaurantName: String = "") {
    // The restaurant name is formatted into the body string, so the name must appear verbatim in
    // the result for the highlighting below to find it.
    val body = stringResource(R.string.not_connected_to_restaurant_body_text, restaurantName)
    // Highlights the restaurant name inside the body text.
    val bodyMessage = with(AnnotatedString.Builder()) {
        // Only the first occurrence is styled. For a body of "Ask Foo to add you" and a name of
        // "Foo", indexOf gives 4, so the prefix is "Ask ", "Foo" gets the label style, and the
        // suffix starts at 4 + 3 = 7, giving " to add you". With the default empty name, indexOf
        // returns 0, so the prefix and styled part are empty and the whole body is appended as the
        // suffix.
        append(body.substring(0, body.indexOf(restaurantName)))
        withStyle(style = labelSpanStyle()) { append(restaurantName) }
        append(body.substring(body.indexOf(restaurantName) + restaurantName.length))
        toAnnotatedString()
    }
    Column(Modifier.padding(top = TakeawayTheme.spacing.small)) {
        Text(
            text = stringResource(R.string.not_connected_to_restaurant_title),
            modifier = Modifier.padding(horizontal = TakeawayTheme.spacing.medium),
            style = titleTextStyle()
        )
        Text(
            text = bodyMessage,
            modifier = Modifier.padding(TakeawayTheme.spacing.medium),
            style = primaryTextStyle()
        )
    }
}

@Composable
internal fun analyticsSwitch(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // This composable holds no state of its own: the switch shows isChecked and reports each
    // toggle through onCheckedChange, so the caller must feed the new value back in for the switch
    // to move.
    Row(
        modifier = Modifier
            .padding(top = TakeawayTheme.spacing.large)
            .fillMaxWidth()
            .height(TakeawayTheme.spacing.xxl),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.profile_analytics_button),
            modifier = Modifier.padding(start = TakeawayTheme.spacing.medium),
            style = primaryTextStyle()
        )
        // The weighted spacer takes all remaining width, pushing the switch to the end of the row.
        Spacer(Modifier.weight(1f))
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(end = TakeawayTheme.spacing.medium),
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.transaction_regular),
                uncheckedThumbColor = TakeawayTheme.colors.surface
            )
        )
    }
}

@Composable
internal fun menuItem(text: String, onClick: () -> Unit = {}, showArrow: Boolean = true) {
    // The clickable modifier comes after the top padding, so the padded gap above the row is not
    // part of the tap target; only the xxl-high area responds to clicks.
    Row(
        modifier = Modifier
            .padding(top = TakeawayTheme.spacing.large)
            .fillMaxWidth()
            .height(TakeawayTheme.spacing.xxl)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is limited to one line and ellipsized, so long text cannot grow the
        // fixed-height row.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = TakeawayTheme.spacing.medium),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = primaryTextStyle()
        )
        Spacer(Modifier.weight(1f))
        if (showArrow) {
            // The arrow is decorative, so it has a null content description and accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.ic_arrow_end),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = TakeawayTheme.spacing.medium)
                    .size(TakeawayTheme.spacing.small)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun profileScreen(viewModel: ProfileViewModel) {
    // collectAsState makes the screen recompose whenever uiState emits a new value.
    val uiState = viewModel.uiState.collectAsState().value
    // The list is composed only while isShowContent is false; when it is true, this composable
    // emits nothing.
    if (!uiState.isShowContent) {
        // Providing null for the overscroll configuration turns off the overscroll effect for this
        // list.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = TakeawayTheme.spacing.medium)
                    .fillMaxSize()
            ) {
                // The items are built by profileLazyColumnContent from the current state and the
                // view model, which also receives the events.
                profileLazyColumnContent(uiState, viewModel)
            }
        }
    }
}

@Composable
internal fun tutorialSection(onClick: () -> Unit = {}) {
    // The section follows the same pattern as the legal and account sections: a bold heading, then
    // a single menuItem that forwards its click to onClick.
    Column(Modifier.padding(top = TakeawayTheme.spacing.medium)) {
        Text(
            text = stringResource(R.string.profile_tutorial),
            modifier = Modifier.padding(horizontal = TakeawayTheme.spacing.medium),
            style = primaryBoldTextStyle()
        )
        menuItem(stringResource(R.string.profile_learn_more_about_courier_app), onClick = onClick)
    }
}
