/*
 * Gives the views of two generic binding classes the names the order screen uses. Each extension
 * getter reads the matching DetailsBinding or ButtonBinding property on every access and stores
 * nothing, so an alias and its target always return the same view object.
 */
package app.order3

import app.ui.binding.ButtonBinding
import app.ui.binding.DetailsBinding

// fragment_order's and notify_bottom_sheet_layout's views under their layout ids, as OrderFragment
// and its helpers name them.
val DetailsBinding.alcoholWarning get() = titleText
val DetailsBinding.bottomInfoFooter get() = composeHost
val DetailsBinding.completeDeliveryButton get() = primaryButton
val DetailsBinding.completeDeliveryButtonLayout get() = pulseLayout
val DetailsBinding.completeInfoMessage get() = subtitleText
val DetailsBinding.customerCard get() = composeFooter
val DetailsBinding.itemsContainer get() = detailsContainer
val DetailsBinding.locationUnusuableWarning get() = infoLayout
val DetailsBinding.nextPoolInfoMessage get() = infoText
val DetailsBinding.orderProgress get() = progressBar
val DetailsBinding.orderTime get() = priceText
val DetailsBinding.paymentInfo get() = quantityText
val DetailsBinding.startDeliveryButton get() = retryButton
val DetailsBinding.warningClickLink get() = errorText

/**
 * ButtonBinding.notifyCustomerDesc and DetailsBinding.alcoholWarning both read a property named
 * titleText, but on different binding types.
 */
val ButtonBinding.notifyCustomerButton get() = actionButton
val ButtonBinding.notifyCustomerDesc get() = titleText
