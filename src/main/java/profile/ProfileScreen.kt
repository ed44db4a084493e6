/*
 * Renders the profile screen's list of restaurant connections from the view model's LiveData and
 * sends connect taps back to the view model. ProfileScreen observes restaurantsState and
 * showContent, and draws RestaurantList only while showContent is false and the state is a
 * Success. RestaurantList puts a header above one RestaurantItem per entry. Each RestaurantItem
 * shows the restaurant name and a control chosen by its status. A tap goes from the item to the
 * list to ProfileViewModel.onConnectButtonClick, and carries a fresh connection tagged with the
 * profile analytics screen.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import app.analytics.AnalyticsScreen
import com.telvinor.delivered4all.R
import app.commons.Resource as Status
import restaurant.RestaurantConnection
import designtokens.getPrimaryBoldTextStyle
import designtokens.getPrimaryTextStyle
import designtokens.ColorPalette
import designtokens.LocalDimensions
import designtokens.spacing as dimensions

@Composable
fun ProfileScreen(
    profileViewModel: ProfileViewModel
) {
    // Starts as Loading, so nothing is drawn until the LiveData emits a Success.
    val restaurants by profileViewModel.restaurantsState.observeAsState(initial = Status.Loading())
    // Defaults to false, so a Success list can appear before showContent first emits.
    val showContent by profileViewModel.showContent.observeAsState(initial = false)

    if (!showContent) {
        // Loading, error or any other state draws nothing here.
        when (restaurants) {
            is Status.Success -> {
                (restaurants as Status.Success<List<RestaurantConnection>, Int>).also {
                    RestaurantList(
                        list = it.data,
                        onItemClick = { clicked ->
                            profileViewModel.onConnectButtonClick(clicked)
                        }
                    )
                }
            }
            else -> {}
        }
    }
}

@Composable
fun RestaurantItem(
    restaurant: RestaurantConnection,
    onClick: () -> Unit = {}
) {
    // Padding comes before background, so the top gap stays unpainted and only the row's own area
    // is white.
    Row(
        modifier = Modifier
            .padding(top = LocalDimensions.current.large)
            .background(Color.White)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = restaurant.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = getPrimaryTextStyle()
        )
        // Weight 1 takes all the leftover width, which pushes the status control to the row's
        // right end.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(Color.Transparent)
        )
        // Branches follow the status codes 1 to 5, counted from 0
        when (restaurant.status - 1) {
            // Status 1 or 2 gives 0 or 1 after the subtraction, so both show the connect button;
            // for example, status 2 becomes 1 here.
            0, 1 -> {
                OutlinedButton(
                    onClick = { onClick() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                ) {
                    Text(text = stringResource(R.string.restaurant_item_button_connect_label))
                }
            }
            // Status 3 shows a connected label instead of a button, so it cannot be tapped.
            2 -> {
                Text(
                    text = stringResource(R.string.restaurant_item_button_connected_label),
                    style = getPrimaryTextStyle(),
                    modifier = Modifier.padding(LocalDimensions.current.small)
                )
            }
            // Status 4 shows the pending label, which is also not tappable.
            3 -> {
                Text(
                    text = stringResource(R.string.profile_restaurant_item_pending_button_label),
                    style = getPrimaryTextStyle(),
                    modifier = Modifier.padding(LocalDimensions.current.small)
                )
            }
            // Status 5, status 6 and any other value draw nothing after the spacer.
            4 -> {}
            5 -> {}
            else -> {}
        }
    }
}

@Composable
fun RestaurantList(
    list: List<RestaurantConnection> = listOf(),
    onItemClick: (RestaurantConnection) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.dimensions.large)
            .padding(
                top = MaterialTheme.dimensions.small,
                bottom = MaterialTheme.dimensions.large
            )
    ) {
        Text(
            text = stringResource(R.string.restaurants_list_header),
            style = getPrimaryBoldTextStyle(color = ColorPalette.Primary)
        )

        // Each click builds a new RestaurantConnection that copies id, name and status but sets
        // appScreen to PROFILE, so the view model receives that screen whatever the item's own
        // value is.
        list.forEach { restaurant ->
            RestaurantItem(
                restaurant = restaurant,
                onClick = { onItemClick(RestaurantConnection(
                    id = restaurant.id,
                    name = restaurant.name,
                    status = restaurant.status,
                    appScreen = AnalyticsScreen.PROFILE,
                )) }
            )
        }
    }
}
