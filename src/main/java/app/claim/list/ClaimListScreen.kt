/*
 * Lays out the not-connected screen as a lazy column holding one item: a padded block showing the
 * not-connected text with the user's email filled in, a divider, a tutorial title and the tutorial
 * content below it. The view model supplies only the email, and the fragment manager is passed
 * straight through to TutorialScreen.
 */
package app.claim.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.obnonix.CybeToViewModel
import app.commons.NotConnectedText
import app.theme.AppTheme
import app.theme.DividerColor
import androidx.compose.material.MaterialTheme
import designtokens.getSecondaryBoldTextStyle
import designtokens.spacing
import app.tutorial.TutorialScreen
import com.telvinor.delivered4all.R

@Composable
fun ClaimListScreen(
    viewModel: CybeToViewModel,
    fragmentManager: FragmentManager,
) {

    // There is only one item, so the whole block is composed and scrolled as one unit rather than
    // piece by piece.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        content = {
            item {
                Column(
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.spacing.small),
                    content = {
                        val email = viewModel.getUserEmail()
                        NotConnectedText(textToReplace = email)
                        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                        Divider(color = DividerColor, thickness = 1.dp)
                        Text(
                            modifier = Modifier.padding(top = MaterialTheme.spacing.small),
                            text = stringResource(R.string.not_connected_to_restaurant_tutorial_title),
                            style = getSecondaryBoldTextStyle()
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
                        TutorialScreen(
                            fragmentManager = fragmentManager
                        )
                    }
                )
            }
        }
    )
}
