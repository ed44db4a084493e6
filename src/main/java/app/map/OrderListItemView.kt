/*
 * Renders the pieces of an order list row: the swipeable order card, the address block, the
 * customer name, an alcohol warning, a formatted bold-match line, and a trailing action control
 * picked from the imported BagDrawerAction state, aliased here as OrderActionButtonUiState.
 * OrderItem is the entry point. When the state is DragToMove it wraps OrderItemContent in
 * ReorderableItem, using the state's own listState; otherwise it calls OrderItemContent directly.
 * OrderItemContent puts a Surface inside RevealSwipe. An end-to-start swipe reveals a trash icon
 * that passes a CybeToData, built from the order, to onClick. OrderActionButton maps each state
 * variant to a spinner, an icon button or the pulsing CompleteDeliverButton.
 */
package app.map

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsScreen
import app.commons.CybeToData
import app.layout.CircularProgress
import app.layout.ProgressSize
import designtokens.ColorPalette
import designtokens.spacing
import designtokens.getPrimaryTextStyle as textStyleFor
import app.theme.AppTheme
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerAction as OrderActionButtonUiState
import bag.BagDrawerAction.CybeTo
import bag.BagDrawerAction.CompleteDelivery
import bag.BagDrawerAction.DismissAction
import bag.BagDrawerAction.DragToMove
import bag.BagDrawerAction.ShowCurrentPoolOrderDetails
import bag.BagDrawerAction.ShowNextPoolOrderDetails
import bag.BagDrawerAction.UnCybeTo
import kotlinx.coroutines.delay
import org.burnoutcrew.reorderable.ReorderableItem
import ui.revealswipe.RevealSwipe
import ui.revealswipe.SwipeDirection

/**
 * Shows the complete-delivery image with a fading, growing circle behind it that pulses for a
 * limited time after the button enters composition. The radius and alpha come from two float
 * animations on one shared infinite transition, each restarting every 1500 ms.
 */
@Composable
internal fun CompleteDeliverButton(
    onClick: () -> Unit = {}
){
    val density = LocalDensity.current
    // The pulse size is converted to pixels because drawCircle takes a radius in px. At density 3
    // this is 120 px.
    val pulseRadius = with(density){ 40.dp.toPx() }
    val infiniteTransition = rememberInfiniteTransition("infiniteTransition")

    val pulseAnimationSpec = infiniteRepeatable<Float>(
        animation = tween(1500),
        repeatMode = RepeatMode.Restart
    )

    // The radius grows from half the pulse radius to the full radius plus 5 px, then jumps back.
    // At density 3 it runs from 60 px to 125 px once every 1500 ms.
    val expandingRadius by infiniteTransition.animateFloat(
        initialValue = pulseRadius / 2,
        targetValue = pulseRadius + 5 ,
        animationSpec = pulseAnimationSpec,
        label = "radius"
    )

    // The opacity fades from 0.5 to fully transparent on the same 1500 ms cycle. The 100 ms start
    // offset makes the fade lag slightly behind the growing radius.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.5f,
        targetValue = 0.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(100)
        ),
        label = "alpha"
    )

    // This flag is remembered, so it survives recomposition and flips only once, from true to
    // false, while the button stays in composition.
    var showAnimatedCircle by remember { mutableStateOf(true) }

    // The pulsing circle is hidden after this time
    val circleVisibleMillis = 3100L + 1500L
    // Keyed on Unit, this effect runs once per entry into composition, so recompositions do not
    // restart the timer. After 4600 ms, about three 1500 ms pulses, the circle is removed. If the
    // button leaves and re-enters composition, the state resets and the pulse plays again.
    LaunchedEffect(Unit) {
        delay(circleVisibleMillis)
        showAnimatedCircle = false
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.padding(top = 12.dp)
    ) {

        if (showAnimatedCircle) {

            // The canvas is only 2 dp wide and centred in the Box. drawCircle centres on it by
            // default and Canvas does not clip, so the circle spreads far outside those bounds,
            // centred on the image.
            Canvas(modifier = Modifier
                .height(2.dp)
                .width(2.dp), onDraw = {
                drawCircle(ColorPalette.Primary,
                    expandingRadius,
                    alpha = alpha
                )
            })
        }

        // The image is drawn after the canvas, so it sits on top of the circle. Only the image,
        // not the pulse area, takes clicks.
        Image(
            painter = painterResource(id = R.drawable.ic_complete_delivery),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClick)
        )
    }
}

/**
 * Draws nothing but a Surface filled with the theme background colour and cut to a 24 dp rounded
 * shape. The caller's modifier decides its size.
 */
@Composable
private fun Background(
    modifier: Modifier = Modifier,
) {
    val backgroundShape = RoundedCornerShape(24.dp)
    Surface(
        modifier = modifier,
        shape = backgroundShape,
        color = AppTheme.colors.background(),
    ) {}
}

/**
 * Draws a 40 dp circular icon button that passes currentIndex back to onClick, so one callback can
 * serve every row. The clickable modifier is attached even when onClick is null, and a tap then
 * does nothing. Modifier order matters here: the top padding sits outside the 40 dp box, the
 * border follows that box, and the inner 4 dp padding shrinks only the icon inside the border.
 */
@Composable
private fun ActionIconButton(
    @DrawableRes drawableRes: Int,
    onClick: ((Int) -> Unit)? = null,
    currentIndex: Int
) {
    Icon(
        painterResource(drawableRes),
        contentDescription = null,
        modifier = Modifier
            .padding(top = 12.dp)
            .size(40.dp)
            .clickable(
                onClick = {
                    onClick?.invoke(currentIndex)
                },
            )
            .border(
                width = 1.dp,
                color = AppTheme.colors.surface(),
                shape = CircleShape
            )
            .padding(4.dp)
            .clip(RoundedCornerShape(4.dp)),
        tint = AppTheme.colors.iconTint()
    )
}

/**
 * Builds the order card and its swipe-to-reveal trash action. The card body is
 * OrderSummaryContent, given the same state and index. Both the revealed trash icon and a tap on
 * the start background card call onClick with this order's CybeToData.
 */
@Composable
private fun OrderItemContent(
    order: Order,
    index: Int,
    orderActionButtonUiState: OrderActionButtonUiState,
    onClick: ((CybeToData) -> Unit) = {},
    onIndexClick: ((Int) -> Unit) = {},
    selected: Boolean = false,
    swipeEnabled: Boolean = true,
) {

    // The data is rebuilt from the order on every recomposition and sent as ORDER_LIST screen data
    // with either removal path.
    val orderListAnalyticsInfo = CybeToData(
        orderId = order.reference,
        orderHash = order.orderHash,
        customerName = order.customerName(),
        restaurantId = order.restaurantId,
        screen = AnalyticsScreen.ORDER_LIST
    )

    RevealSwipe(
        modifier = Modifier.padding(vertical = 5.dp),
        selected = selected,
        resistance = false,
        closeOnContentClick = false,
        directions = if (swipeEnabled) {
            setOf(SwipeDirection.EndToStart)
        } else {
            setOf()
        },
        dismissContent = {
            Surface(
                // The card is not clickable while orders are being reordered
                modifier = with(orderActionButtonUiState) {
                    // Inside with, this refers to the action state. While reordering, a plain
                    // Modifier is used so a tap does not fire onIndexClick during a drag.
                    if (this !is DragToMove) {
                        Modifier.clickable { onIndexClick(index) }
                    } else {
                        Modifier
                    }
                },
                shape = RoundedCornerShape(12.dp),
                elevation = 4.dp
            ) {
                OrderSummaryContent(order = order, state = orderActionButtonUiState, index = index)
            }
        },
        hiddenContentEnd = {
            Icon(
                painter = painterResource(id = R.drawable.ic_pie_functionality_trash),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 28.dp)
                    .clickable { onClick(orderListAnalyticsInfo) },
            )
        },
        backgroundCardStartColor = AppTheme.colors.error(),
        onBackgroundCardStartClick = {
            onClick(orderListAnalyticsInfo)
            false
        }
    )
}

/**
 * Chooses between a reorderable and a plain row. In the DragToMove branch, onIndexClick and
 * swipeEnabled are not forwarded, so OrderItemContent falls back to its defaults: an empty index
 * callback and swipe enabled.
 */
@Composable
internal fun OrderItem(
    order: Order,
    index: Int,
    orderActionButtonUiState: OrderActionButtonUiState,
    onClick: ((CybeToData) -> Unit) = {},
    onIndexClick: ((Int) -> Unit) = {},
    selected: Boolean,
    swipeEnabled: Boolean = true,
) {
    if(orderActionButtonUiState is DragToMove){
        // The key is orderHash, so each order in the list needs a distinct hash that stays the
        // same as it moves. The index is its current position.
        ReorderableItem(
            state = orderActionButtonUiState.listState,
            key = order.orderHash,
            index = index,
        ) {
            OrderItemContent(
                order = order,
                index = index,
                orderActionButtonUiState = orderActionButtonUiState,
                onClick = onClick,
                selected = selected
            )
        }
    }else{
        OrderItemContent(
            order = order,
            index = index,
            orderActionButtonUiState = orderActionButtonUiState,
            onClick = onClick,
            onIndexClick = onIndexClick,
            selected = selected,
            swipeEnabled = swipeEnabled
        )
    }
}

/**
 * Shows a status marker followed by the street line and the postcode/city line. When
 * showOrderStatus is false, only the two address lines remain.
 */
@Composable
internal fun OrderDetails(
    modifier: Modifier = Modifier,
    order: Order,
    showOrderStatus: Boolean = true
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
    ) {

        if (showOrderStatus) {
            // A delivered order gets a delivered icon. Any other order gets its sequence number in
            // a 20 dp circle, for example "3" in white on the text colour.
            if (order.isDelivered) {
                Image(
                    painter = painterResource(id = R.drawable.ic_delivered),
                    contentDescription = null
                )
            } else {
                Box(
                    modifier = Modifier
                        .background(AppTheme.colors.text(), CircleShape)
                        .size(20.dp)
                ) {
                    Text(
                        text = order.sequence.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = textStyleFor(Color.White),
                    )
                }
            }
        }


        // The start padding separates the address from the marker. With the marker hidden, it
        // becomes a 12 dp leading inset.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
        ) {
            // The street line may wrap to two lines. The postcode line sets no maxLines.
            Text(
                text = order.streetNameAndNumber(),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.text(),
                maxLines = 2,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = order.postCodeAndCity(),
                style = AppTheme.typography.labelSmall,
                color = AppTheme.colors.textSecondary(),
                modifier = Modifier
                    .padding(
                        top = MaterialTheme.spacing.extra_small
                    )
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * The outer Box's 16 dp padding acts as a margin. The Row's background is applied before its 8 dp
 * padding, so the warning colour also covers that inner padding.
 */
@Composable
internal fun AlcoholWarning() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.warningBackground(), RoundedCornerShape(4.dp))
                .padding(8.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_warning_dark),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp),
                tint = AppTheme.colors.text(),
            )
            Text(
                text = stringResource(
                    id = R.string.order_has_alcohol_message
                ),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.captionRegular.copy(color = AppTheme.colors.text()),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The customer icon is always shown. With an empty name, the default, only the icon is drawn and
 * the 12 dp text padding goes away too.
 */
@Composable
internal fun CustomerName(
    modifier: Modifier = Modifier,
    customerName: String = ""
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_customer_16),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp, 17.dp),
            tint = AppTheme.colors.iconSecondary(),
        )

        if (customerName.isNotEmpty()) {
            Text(
                text = customerName,
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.text(),
                maxLines = 2,
                modifier = Modifier
                    .padding(
                        start = 12.dp
                    ),
            )
        }
    }
}

/**
 * Picks the trailing control from the action state. The default DismissAction shows a small
 * progress spinner.
 */
@Composable
internal fun OrderActionButton(
    modifier: Modifier = Modifier,
    orderActionState: OrderActionButtonUiState = OrderActionButtonUiState.DismissAction,
    index: Int,
    order: Order? = null
) {
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
    ) {
        // The CybeTo, UnCybeTo and DragToMove buttons get no click callback, so they only display
        // an icon. Only the two pool-details variants forward a click.
        when (orderActionState) {
            is DismissAction -> CircularProgress(size = ProgressSize.SMALL)
            is CybeTo -> ActionIconButton(
                drawableRes = R.drawable.ic_plus_blue,
                onClick = null,
                currentIndex = index
            )
            is UnCybeTo -> {
                ActionIconButton(
                    drawableRes = R.drawable.ic_check_dark_green,
                    onClick = null,
                    currentIndex = index
                )
            }

            is ShowCurrentPoolOrderDetails, is ShowNextPoolOrderDetails -> ActionIconButton(
                onClick = if (orderActionState is ShowCurrentPoolOrderDetails) {
                    // A combined "is A, is B" branch smart-casts to neither type, so each variant
                    // is checked again to reach its onActionButtonClick. The else side needs an
                    // explicit cast for the same reason. CompleteDelivery builds its click handler
                    // with OrderClickLambda from the state and the possibly null order. The else
                    // branch draws nothing for any other variant.
                    orderActionState.onActionButtonClick
                } else {
                    (orderActionState as ShowNextPoolOrderDetails).onActionButtonClick
                },
                currentIndex = index,
                drawableRes = R.drawable.ic_arrow_end_blue
            )

            is DragToMove -> ActionIconButton(
                currentIndex = index,
                drawableRes = R.drawable.ic_drag_handle_blue
            )

            is CompleteDelivery -> CompleteDeliverButton(
                onClick = OrderClickLambda(orderActionState, order)
            )
            else -> Unit
        }
    }
}

/**
 * Formats the template with text, then shows the part before text in normal weight and text itself
 * in bold. For example, "Search for %1$s" with "pizza" gives "Search for " plus a bold "pizza".
 * Anything after the inserted text is not appended. The template must contain the inserted text,
 * because a -1 index would make substring throw.
 */
@Composable
internal fun BoldMatchText(@StringRes templateRes: Int, text: String) {
    val stringTemplate = stringResource(id = templateRes, text)
    // indexOf finds the first match. If the template's own wording contains text earlier on, the
    // prefix is cut there. An empty text gives 0 and therefore an empty prefix.
    val start = stringTemplate.indexOf(text)

    val annotated = buildAnnotatedString {
        withStyle(SpanStyle(fontSize = 14.sp)) {
            append(stringTemplate.substring(0, start))
        }
        withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
            append(text)
        }
    }
    // The line is limited to a single line, so a long prefix or long match text is cut to that one
    // line.
    Text(text = annotated, color = AppTheme.colors.text(), maxLines = 1)
}
