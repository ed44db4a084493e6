/*
 * Builds the order detail card and its footer banner with Jetpack Compose. OrderDetailsContent
 * reads each field from an Order and lays the card out top to bottom: two address lines, optional
 * labelled fields, a notes line, a divider and a phone section. Optional fields go through
 * LabeledValue into IconText, which pairs an icon with text. None of these composables hold state.
 * Taps travel back to the caller through the lambdas passed in, and uiState only decides whether
 * the notify button appears beside the call button.
 */
package app.orderdetail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import designtokens.ColorPalette
import app.theme.DividerColor
import designtokens.getPrimaryTextStyle
import designtokens.getSecondaryBoldTextStyle
import com.telvinor.delivered4all.designtokens.dimens

/**
 * Shows a fixed message on the Outline palette colour by delegating to IconMessage.
 */
@Composable
fun DeliveredFooter() = IconMessage(
    message = stringResource(R.string.order_detail_footer_order_delivered),
    color = ColorPalette.Outline,
    icon = R.drawable.ic_receipt
)

/**
 * Background comes before padding in the modifier chain, so the colour also fills the padded area
 * and the banner reads as one solid full-width strip.
 */
@Composable
fun IconMessage(message: String, color: Color, @DrawableRes icon: Int) = Row(
    modifier = Modifier
        .background(color)
        .fillMaxWidth()
        .padding(
            start = MaterialTheme.dimens.itemSpacing,
            top = MaterialTheme.dimens.verticalPadding,
            end = MaterialTheme.dimens.itemSpacing,
            bottom = MaterialTheme.dimens.verticalPadding
        ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    // contentDescription is null, so accessibility services treat the icon as decorative and read
    // only the message.
    Image(
        painter = painterResource(icon),
        contentDescription = null
    )
    // The text is always white, so the background colour passed in must contrast with white.
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = MaterialTheme.dimens.sectionSpacing),
        style = getPrimaryTextStyle(Color.White)
    )
}

/**
 * A null uiState hides the notify button, so only the call button shows. A null onNotifyClick
 * still shows the notify button when uiState enables it, but tapping it does nothing. The card's
 * corner radius reuses the iconPadding dimension.
 */
@Composable
fun OrderDetailsContent(
    uiState: OrderDetailUiState? = null,
    order: Order,
    onCustomerAddressClick: () -> Unit,
    onCallButtonClick: () -> Unit,
    onNotifyClick: (() -> Unit)? = null
) = Card(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 17.dp, top = MaterialTheme.dimens.itemSpacing, end = 17.dp),
    shape = RoundedCornerShape(MaterialTheme.dimens.iconPadding)
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = MaterialTheme.dimens.sectionSpacing)
    ) {
        // This top spacer uses sectionSpacing, while the gaps between fields use the smaller
        // itemSpacing.
        Spacer(Modifier.height(MaterialTheme.dimens.sectionSpacing))
        // The address is always shown, and both of its lines call the same onCustomerAddressClick.
        AddressLines(order.streetNameAndNumber(), order.postCodeAndCity(), onCustomerAddressClick)

        // Every optional field below follows the same pattern: read once, then drawn only when it
        // is neither null nor blank. Each spacer sits inside its if, so a hidden field leaves no
        // gap. For example, a floor of "" draws nothing, while "3" draws the floor label, a colon
        // and a space, then 3.
        val companyName = order.companyName()
        if (!companyName.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_company,
                R.string.order_details_address_company,
                companyName
            )
        }
        // This field is gated by hasCustomerName rather than a blank check. orEmpty means a null
        // name still renders the label, followed by an empty value.
        if (order.hasCustomerName()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer,
                R.string.order_details_address_name,
                order.customerName().orEmpty()
            )
        }
        val block = order.block()
        if (!block.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_block,
                R.string.order_details_address_block,
                block
            )
        }
        // Residence type and flat number share the apartment icon; house name and apartment name
        // share the house icon.
        val residenceType = order.residenceType()
        if (!residenceType.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_apartment,
                R.string.order_details_address_residence_type,
                residenceType
            )
        }
        val houseName = order.houseName()
        if (!houseName.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_house,
                R.string.order_details_address_house_name,
                houseName
            )
        }
        val flatNo = order.flatNo()
        if (!flatNo.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_apartment,
                R.string.order_details_address_flat_number,
                flatNo
            )
        }
        val apartmentName = order.apartmentName()
        if (!apartmentName.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_house,
                R.string.order_details_address_apartment_name,
                apartmentName
            )
        }
        val intercom = order.intercom()
        if (!intercom.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_number_symbol,
                R.string.order_details_address_intercom,
                intercom
            )
        }
        val doorbell = order.doorbell()
        if (!doorbell.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_pick_up,
                R.string.order_details_address_doorbell,
                doorbell
            )
        }
        val entrance = order.entrance()
        if (!entrance.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_entrance,
                R.string.order_details_address_entrance,
                entrance
            )
        }
        val floor = order.floor()
        if (!floor.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_arrow_up_right,
                R.string.order_details_address_floor,
                floor
            )
        }
        val door = order.door()
        if (!door.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_door,
                R.string.order_details_address_door,
                door
            )
        }
        val accessCode = order.accessCode()
        if (!accessCode.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_access_code,
                R.string.order_details_address_access_code,
                accessCode
            )
        }
        // Notes have no label: the comment text is shown as is, with a blue-tinted info icon.
        // Whether it appears depends on hasNotes, not on the comment value itself.
        if (order.hasNotes()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            IconText(
                icon = R.drawable.ic_info,
                text = order.comment,
                color = ColorPalette.AccentBlue
            )
        }
        val flightNo = order.flightNo()
        if (!flightNo.isNullOrBlank()) {
            Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
            LabeledValue(
                R.drawable.ic_customer_flight_no,
                R.string.order_details_address_flight_number,
                flightNo
            )
        }

        // The divider is 1dp in DividerColor. The spacer above uses itemSpacing and the one below
        // uses sectionSpacing.
        Spacer(Modifier.height(MaterialTheme.dimens.itemSpacing))
        Divider(color = DividerColor, thickness = 1.dp)
        Spacer(Modifier.height(MaterialTheme.dimens.sectionSpacing))

        // This is false when uiState is null or its flag is false. PhoneSection uses it to choose
        // between the two-button layout and the call button alone.
        val isShowCall = uiState?.isShowNotifyCustomer ?: false
        // The phone number is passed through unchanged; null picks the unavailable icon in
        // PhoneCallButton.
        PhoneSection(
            isEnabled = isShowCall,
            phoneNumber = order.phoneNumber(),
            onCallClickCallback = onCallButtonClick,
            onNotifyClick = onNotifyClick
        )
        // This closing spacer mirrors the top one, so the card has the same sectionSpacing above
        // and below.
        Spacer(Modifier.height(MaterialTheme.dimens.sectionSpacing))
    }
}

/**
 * The text is built as label, colon and space, then the value. An optional color tints only the
 * icon; the text always uses the Scrim style in IconText.
 */
@Composable
fun LabeledValue(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    stringValue: String,
    color: Color? = null
) = IconText(
    icon = icon,
    text = "${stringResource(label)}: $stringValue",
    color = color
)

@Composable
fun IconText(
    @DrawableRes icon: Int,
    text: String,
    color: Color? = null
) {
    // A null color gives no filter, so the drawable keeps its own colours.
    val colorFilter = color?.let { ColorFilter.tint(it) }
    // Top alignment keeps the icon level with the first line when the text wraps.
    Row(verticalAlignment = Alignment.Top) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            colorFilter = colorFilter
        )
        // fillMaxWidth takes the rest of the row, and the start padding sets the gap between icon
        // and text.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.dimens.iconPadding),
            style = getSecondaryBoldTextStyle(ColorPalette.Scrim)
        )
    }
}

/**
 * Emits two Rows straight into the caller's layout without a wrapper. The caller must be a Column
 * for the lines to stack; here that is OrderDetailsContent's Column.
 */
@Composable
fun AddressLines(
    streetNameAndNumber: String,
    postCodeAndCity: String,
    onAddressClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Top padding nudges the pin icon down towards the street text baseline.
        Image(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.padding(top = MaterialTheme.dimens.iconPadding)
        )
        // The street can wrap up to six lines before it is cut off with an ellipsis. The underline
        // marks it as tappable.
        Text(
            text = streetNameAndNumber,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.dimens.sectionSpacing)
                .clickable { onAddressClick() },
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
            style = getPrimaryTextStyle(ColorPalette.Scrim)
                .copy(textDecoration = TextDecoration.Underline)
        )
    }
    // Second line is indented to line up with the street text after the icon
    Row {
        // The fixed 36dp start is hard-coded and does not follow the dimens tokens. Tapping here
        // calls the same callback as the street line.
        Text(
            text = postCodeAndCity,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp)
                .clickable { onAddressClick() },
            style = getSecondaryBoldTextStyle(ColorPalette.Scrim)
                .copy(textDecoration = TextDecoration.Underline)
        )
    }
}

/**
 * The row height is IntrinsicSize.Min, so the vertical divider's fillMaxHeight resolves to the
 * tallest button's height instead of stretching without limit.
 */
@Composable
fun PhoneSection(
    isEnabled: Boolean,
    phoneNumber: String? = null,
    onCallClickCallback: () -> Unit,
    onNotifyClick: (() -> Unit)? = null
) = Row(
    modifier = Modifier
        .height(IntrinsicSize.Min)
        .fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    if (isEnabled) {
        // Notify and call buttons share the row, separated by a vertical divider
        Box(modifier = Modifier.weight(1f)) {
            // The safe call makes a null onNotifyClick a no-op instead of a crash.
            NotifyButton(
                onNotifyClickCallback = { onNotifyClick?.invoke() }
            )
        }
        // The divider is 1dp wide and as tall as the row's intrinsic height.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = DividerColor
        )
        // Both boxes have weight 1f, so each takes half of the width left after the 1dp divider.
        // That keeps the two buttons centred in equal halves.
        Box(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PhoneCallButton(
                    phoneNumber = phoneNumber,
                    onCallClickCallback = { onCallClickCallback() }
                )
            }
        }
    } else {
        // With notify hidden, the call button fills the row by itself and its contents are
        // centred.
        PhoneCallButton(
            phoneNumber = phoneNumber,
            onCallClickCallback = { onCallClickCallback() }
        )
    }
}

/**
 * The icon and the label are clickable separately, so the padding between them does not react to
 * taps.
 */
@Composable
fun NotifyButton(onNotifyClickCallback: () -> Unit) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    Image(
        painter = painterResource(R.drawable.ic_notify),
        contentDescription = null,
        modifier = Modifier.clickable { onNotifyClickCallback() },
        colorFilter = ColorFilter.tint(ColorPalette.Scrim)
    )
    Text(
        text = stringResource(R.string.order_detail_button_notify),
        modifier = Modifier
            .padding(start = MaterialTheme.dimens.iconPadding)
            .clickable { onNotifyClickCallback() },
        style = getPrimaryTextStyle(ColorPalette.Scrim)
            .copy(textDecoration = TextDecoration.Underline)
    )
}

/**
 * Only null counts as having no number, so an empty string still shows the normal phone icon. The
 * button stays clickable either way; the caller decides what a tap does without a number.
 */
@Composable
fun PhoneCallButton(
    phoneNumber: String? = null,
    onCallClickCallback: () -> Unit
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    val icon = if (phoneNumber != null) {
        painterResource(R.drawable.ic_phone)
    } else {
        painterResource(R.drawable.ic_phone_unavailable)
    }
    // The tint forces the icon to Scrim, whichever drawable was chosen.
    Image(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.clickable { onCallClickCallback() },
        colorFilter = ColorFilter.tint(ColorPalette.Scrim)
    )
    // The label is the same call string whether or not a number exists; only the icon shows that
    // it is unavailable.
    Text(
        text = stringResource(R.string.order_detail_button_call),
        modifier = Modifier
            .padding(start = MaterialTheme.dimens.iconPadding)
            .clickable { onCallClickCallback() },
        style = getPrimaryTextStyle(ColorPalette.Scrim)
            .copy(textDecoration = TextDecoration.Underline)
    )
}
