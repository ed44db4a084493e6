/*
 * Renders an Order into the detail fragment. It sets the action bar title with the order reference
 * highlighted, fills in the expected-time and payment summary text, hosts the Compose content,
 * sets the claim buttons from orderDetailViewModel flags, and adds one basket row per item. Every
 * view write goes through fragment.binding!!, so it must only run while the binding is set. It can
 * run many times on the same view, but basket rows are added only while the row container is
 * empty.
 */
package orderdetail

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.listeners.NavClickListener as CybeToClickListener
import app.listeners.ActionClickListener as ScanMoreClickListener
import app.listeners.ButtonClickListener as UnclaimOrderClickListener
import textstyle.highlightPart
import encoding.ViewHelpers
import app.ui.binding.DeliveryBasketItemBinding
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment
import com.telvinor.delivered4all.model.order.domain.Order
import app.order2.PaymentStatus

class OrderDetailRenderer(private val fragment: CybeToDetailFragment): (Order) -> Unit {
    override fun invoke(order: Order) {
        /**
         * Toolbar title
         */
        val orderId = order.reference
        // The unchecked cast fails when the fragment is detached or when its activity is not an
        // AppCompatActivity.
        val activity : AppCompatActivity = fragment.activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            val template = fragment.getString(R.string.order_detail_page_title, orderId)
            // The reference is passed to highlightPart, so only that part of the formatted title
            // is targeted.
            actionBar.title = template.highlightPart(orderId)
        }

        fragment.binding!!.apply {

            // Expected delivery time
            val est = order.expectedDeliveryTimeFormatted()
            // A null formatted time hides the line instead of showing an empty message.
            if (est != null) {
                desc.text = fragment.getString(R.string.order_expected_by_message, est)
                desc.visibility = View.VISIBLE
            } else desc.visibility = View.GONE

            val sb = StringBuilder()

            // Status
            val paymentStatusResId : Int? = when (order.paymentStatus()) {
                PaymentStatus.PAID -> R.string.order_detail_paid_label
                PaymentStatus.UNPAID -> R.string.order_detail_not_paid_label
                else -> null
            }
            if (paymentStatusResId != null) {
                sb.append(fragment.getString(paymentStatusResId))
            }

            // Amount

            order.paymentAmount()?.let { pa ->
                var paVal = pa.toDouble()

                // The comma is added only when a status label is already in the builder.
                if (sb.isNotBlank())
                    sb.append(", ")
                sb.append(paVal)
                // A null currency code becomes empty, and then no trailing space is appended after
                // the number.
                val currency = order.paymentCurrencyCode().orEmpty()
                if (currency.isNotBlank()) {
                    sb.append(" ")
                }
                sb.append(currency)
            }

            // The status and amount text goes to the customername view; it is an empty string when
            // there is neither a label nor an amount.
            val customernameText = sb.toString()
            ViewHelpers.bindText(customername, customernameText)
            /**
             * Display composable
             */
            composeView.apply {
                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // setContent runs on every render and replaces the earlier composition with one
                // built from the new order.
                setContent {
                    OrderDetailContent(order, fragment)
                }
            }
            /**
             * Update claim buttons
             */
            content.visibility = if (fragment.orderDetailViewModel.isClaimMethodList) View.VISIBLE else View.GONE
            title.visibility = if (fragment.orderDetailViewModel.hasAlcohol) View.VISIBLE else View.GONE
            confirmButton.visibility = if (fragment.orderDetailViewModel.isUnassigned) View.VISIBLE else View.GONE
            // Setting a click listener replaces the earlier one, so repeated renders do not stack
            // handlers.
            confirmButton.setOnClickListener(CybeToClickListener(fragment, 1))
            okButton.visibility = if (fragment.orderDetailViewModel.isUnassigned) View.GONE else View.VISIBLE
            okButton.setOnClickListener(UnclaimOrderClickListener(fragment, 3))
            cancelButton.visibility = if (fragment.orderDetailViewModel.isClaimMethodQr) View.VISIBLE else View.GONE
            cancelButton.setOnClickListener(ScanMoreClickListener(fragment, 1))

        }

        fragment.binding!!.apply {
            // Rows are built only while buttonRow is empty, so a later render with a changed item
            // list keeps the rows from the first render.
            if (buttonRow.childCount == 0) {
                for (orderItem in order.items) {
                    // The row is inflated with no parent and not attached, so the addView call
                    // below attaches it to buttonRow.
                    val itemBinding = DeliveryBasketItemBinding.inflate (LayoutInflater.from(fragment.requireContext()), null, false)
                    itemBinding.quantityText.text = orderItem.quantity
                    itemBinding.nameText.text = orderItem.name
                    ViewHelpers.bindText(itemBinding.additionText, orderItem.additionsString())
                    fragment.binding!!.buttonRow.addView(itemBinding.root)
                }
            }
        }
    }
}
