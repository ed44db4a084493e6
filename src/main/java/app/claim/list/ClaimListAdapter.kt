/*
 * Shows a claim list of restaurant headers, order rows, a no-orders row and a not-found row.
 * displayedPositions maps each adapter position to an index in dataSet. Two LiveData observers are
 * registered on attach and removed on detach. They turn submit and order results into per-row
 * progress by setting OrderItem.isClaimed at claimPosition or unclaimPosition and rebinding that
 * row. Binding an order row combines that flag with claimManager.validateNote to pick the
 * background and to choose among progress, add icon and badge. View holders are built by looking
 * up each required child by ID, and creation fails at once if one is missing.
 */
package app.claim.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.claim.list.ListItem.HeaderItem
import app.claim.list.ListItem.NoOrdersItem
import app.claim.list.ListItem.NotFoundItem
import app.claim.list.ListItem.OrderItem
import app.obnonix.CybeToViewModel
import app.commons.Resource
import app.ui.binding.StatusBinding
import textstyle.highlightPart
import ui.binding2.CallCustomerSheetBinding
import ui.binding2.CenterGuidelineBinding
import ui.binding2.ContainerBinding
import androidx.viewbinding.ViewBindings as ViewLookup

import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order

/**
 * claimManager supplies both observed result streams and the validateNote check used when binding
 * orders.
 */
class ClaimListAdapter(
  @JvmField val claimManager: CybeToViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Adapter position (an index into displayedPositions, not into dataSet) of the row whose submit
   * is in flight; claimStatusObserver does nothing while it is null.
   */
  @JvmField var claimPosition: Int? = null
  /**
   * Adapter position of the row whose order request is in flight, read by addStatusObserver and
   * cleared only once that request succeeds or fails.
   */
  @JvmField var unclaimPosition: Int? = null

  /**
   * On Loading, marks the row at claimPosition as busy so its progress bar shows. Any other state
   * clears the flag, rebinds the row and forgets claimPosition, so later results no longer touch
   * that row.
   */
  val claimStatusObserver = Observer<Resource<Order, Throwable>> {
    when (it) {
      is Resource.Loading -> claimPosition?.let { position ->
        val orderItem = dataSet[displayedPositions[position]] as OrderItem
        orderItem.isClaimed = true
        // notifyItemChanged takes the adapter position, which is why the stored position is not
        // translated to a dataSet index here.
        notifyItemChanged(position)
      }
      else -> {
        claimPosition?.let { position ->
          val orderItem = dataSet[displayedPositions[position]] as OrderItem
          orderItem.isClaimed = false
          notifyItemChanged(position)
        }
        claimPosition = null
      }
    }
  }

  /**
   * Unlike claimStatusObserver, this sets the busy flag from each emitted state: true for Loading
   * and false for any other state.
   */
  val addStatusObserver = Observer<Resource<Order, Throwable>> {
    unclaimPosition?.let { position ->
      val orderItem = dataSet[displayedPositions[position]] as OrderItem
      orderItem.isClaimed = it is Resource.Loading
      notifyItemChanged(position)
    }
    // Only Success and Failure release unclaimPosition; any other state keeps it, so later
    // emissions still reach the same row.
    if (it is Resource.Success || it is Resource.Failure) {
      unclaimPosition = null
    }
  }

  /**
   * All items in their full order; the rows on screen are picked from it through
   * displayedPositions.
   */
  @JvmField val dataSet = ArrayList<ListItem>()
  /**
   * Example: displayedPositions [0, 2] shows two rows, and adapter position 1 is bound to
   * dataSet[2].
   */
  @JvmField val displayedPositions = ArrayList<Int>()

  /**
   * The count follows displayedPositions rather than dataSet, so dataSet items not listed there
   * are not shown.
   */
  override fun getItemCount(): Int = displayedPositions.size

  // View types: 1 header, 2 order, 3 no orders, 4 order not found
  override fun getItemViewType(i: Int): Int = when (dataSet[displayedPositions[i]]) {
    is HeaderItem -> 1
    is OrderItem -> 2
    is NoOrdersItem -> 3
    is NotFoundItem -> 4
  }

  /**
   * observeForever ties the observers to no lifecycle. The matching removal in
   * onDetachedFromRecyclerView is what stops results from arriving after the adapter leaves its
   * RecyclerView.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    claimManager.getSubmitResult().observeForever(claimStatusObserver)
    claimManager.getOrderResult().observeForever(addStatusObserver)

    super.onAttachedToRecyclerView(recyclerView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    // Resolves the position through displayedPositions as getItemViewType does, so the holder
    // created for this type matches the item bound here.
    val viewItem = dataSet[displayedPositions[i]]

    when (viewItem) {
      is HeaderItem -> {
        // The holder cast holds as long as getItemViewType and onCreateViewHolder agree that type
        // 1 is the header.
        val headerViewHolder = holder as HeaderViewHolder
        // For example, restaurant "Pizza Roma" with count 3 shows "Pizza Roma (3)".
        headerViewHolder.binding.desc.text = viewItem.restaurant.name + " (${viewItem.count})"
        (headerViewHolder.binding.title as AppCompatImageView).setImageResource(
          if (viewItem.collapsed) {
            // Collapsed headers show the down arrow and expanded ones the up arrow.
            R.drawable.ic_arrow_down
          } else {
            R.drawable.ic_arrow_up
          },
        )
        (headerViewHolder.binding.title as AppCompatImageView).setOnClickListener(
          HeaderClickListener(
            viewItem,
            headerViewHolder,
            this@ClaimListAdapter,
          ),
        )
      }
      is OrderItem -> {
        val orderViewHolder = holder as OrderViewHolder
        val binding = orderViewHolder.binding

        // Checked per order hash; a true result selects the claimed background and the badge
        // instead of the add icon.
        val isClaimed = claimManager.validateNote(viewItem.order.orderHash)

        if (isClaimed) {
          binding.container.setBackgroundResource(R.drawable.list_order_item_ripple_background_claimed_state)
        } else {
          binding.container.setBackgroundResource(R.drawable.list_order_item_ripple_background)
        }

        // While viewItem.isClaimed is true, only progress shows. Otherwise the badge shows when
        // validateNote returned true, and the add icon shows when it returned false. Example:
        // validateNote true and isClaimed false leave the badge visible and hide the icon and
        // progress.
        binding.progress.visibility =
          if (viewItem.isClaimed) View.VISIBLE else View.GONE
        binding.icon.visibility =
          if (!isClaimed && !viewItem.isClaimed) View.VISIBLE else View.GONE
        binding.badge.visibility =
          if (isClaimed && !viewItem.isClaimed) View.VISIBLE else View.GONE
        binding.labelThree.text = viewItem.sequenceNumber.toString()
        binding.labelFour.text = viewItem.order.streetNameAndNumber()
        binding.labelTwo.text = viewItem.order.postCodeAndCity()

        // Text is set only when a formatted time exists, and that time inside the message is
        // passed to highlightPart.
        viewItem.order.expectedDeliveryTimeFormatted()?.also {
          binding.labelOne.text =
            binding.root.resources.getString(
              R.string.order_expected_by_message,
              it,
            ).highlightPart(it)
        }
        // Visibility comes from hasExpectedDeliveryTime, decided separately from the formatted
        // value above.
        binding.labelOne.visibility =
          if (viewItem.order.hasExpectedDeliveryTime()) View.VISIBLE else View.GONE
        binding.subtitleText.visibility =
          if (viewItem.order.hasCustomerName()) View.VISIBLE else View.GONE
        binding.subtitleText.text = viewItem.order.customerName()
        binding.titleText.visibility =
          if (viewItem.order.hasAlcohol) View.VISIBLE else View.GONE

        // Icon and badge each get a fresh listener holding this item and holder, so a tap on a
        // recycled row acts on the order bound now.
        binding.icon.setOnClickListener(
          OrderAddClickListener(
            this@ClaimListAdapter,
            orderViewHolder,
            viewItem,
          ),
        )
        binding.badge.setOnClickListener(
          OrderAddRefreshClickListener(
            this@ClaimListAdapter,
            orderViewHolder,
            viewItem,
          ),
        )
      }
      else -> Unit
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    i: Int,
  ): RecyclerView.ViewHolder {
    // i is the view type from getItemViewType; any value other than 1, 2 or 3 falls through to the
    // not-found holder.
    return when (i) {
      1 -> {
        val view = LayoutInflater.from(
          parent.context,
        ).inflate(R.layout.item_claim_list_header, parent, false)
        // Each required child is looked up by ID, and a missing one throws through the elvis with
        // its resource name instead of failing later on a null.
        val icon = ViewLookup.findChildViewById(view, R.id.icon) as AppCompatImageView?
          ?: throw missingView(view, R.id.icon)
        val restaurantNameWithOrders =
          ViewLookup.findChildViewById(view, R.id.restaurant_name_with_orders) as AppCompatTextView?
            ?: throw missingView(view, R.id.restaurant_name_with_orders)
        HeaderViewHolder(
          CallCustomerSheetBinding(view as ConstraintLayout, icon, restaurantNameWithOrders),
        )
      }
      2 -> {
        val view = LayoutInflater.from(
          parent.context,
        ).inflate(R.layout.item_order, parent, false)
        val actionButtonLayout =
          ViewLookup.findChildViewById(view, R.id.action_button_layout) as ConstraintLayout?
            ?: throw missingView(view, R.id.action_button_layout)
        val addButton = ViewLookup.findChildViewById(view, R.id.add_button) as AppCompatImageView?
          ?: throw missingView(view, R.id.add_button)
        val addOrderProgress = ViewLookup.findChildViewById(view, R.id.add_order_progress) as ProgressBar?
          ?: throw missingView(view, R.id.add_order_progress)
        val alcoholWarningTop = ViewLookup.findChildViewById(view, R.id.alcohol_warning_top) as Barrier?
          ?: throw missingView(view, R.id.alcohol_warning_top)
        val arrow = ViewLookup.findChildViewById(view, R.id.arrow) as AppCompatImageView?
          ?: throw missingView(view, R.id.arrow)
        val clOrderStatus = ViewLookup.findChildViewById(view, R.id.cl_order_status) as ConstraintLayout?
          ?: throw missingView(view, R.id.cl_order_status)
        val containsAlcoholWarning =
          ViewLookup.findChildViewById(view, R.id.contains_alcohol_warning) as AppCompatTextView?
            ?: throw missingView(view, R.id.contains_alcohol_warning)
        val customerName = ViewLookup.findChildViewById(view, R.id.customer_name) as AppCompatTextView?
          ?: throw missingView(view, R.id.customer_name)
        val dragHandle = ViewLookup.findChildViewById(view, R.id.drag_handle) as AppCompatImageView?
          ?: throw missingView(view, R.id.drag_handle)
        val imgDelivered = ViewLookup.findChildViewById(view, R.id.img_delivered) as AppCompatImageView?
          ?: throw missingView(view, R.id.img_delivered)
        val mainButton = ViewLookup.findChildViewById(view, R.id.main_button) as ConstraintLayout?
          ?: throw missingView(view, R.id.main_button)
        // StatusBinding takes its views by position, so root is passed both first and as the
        // thirteenth argument. Swapping two arguments of the same type would bind the wrong views
        // with no error.
        val root = view as ConstraintLayout
        val orderTime = ViewLookup.findChildViewById(view, R.id.order_time) as AppCompatTextView?
          ?: throw missingView(view, R.id.order_time)
        val postcodeCity = ViewLookup.findChildViewById(view, R.id.postcode_city) as AppCompatTextView?
          ?: throw missingView(view, R.id.postcode_city)
        val sequenceNumber = ViewLookup.findChildViewById(view, R.id.sequence_number) as AppCompatTextView?
          ?: throw missingView(view, R.id.sequence_number)
        val streetNameNumber =
          ViewLookup.findChildViewById(view, R.id.street_name_number) as AppCompatTextView?
            ?: throw missingView(view, R.id.street_name_number)
        val unclaimButton = ViewLookup.findChildViewById(view, R.id.unclaim_button) as AppCompatImageView?
          ?: throw missingView(view, R.id.unclaim_button)
        return OrderViewHolder(
          StatusBinding(
            root,
            actionButtonLayout,
            addButton,
            addOrderProgress,
            alcoholWarningTop,
            arrow,
            clOrderStatus,
            containsAlcoholWarning,
            customerName,
            dragHandle,
            imgDelivered,
            mainButton,
            root,
            orderTime,
            postcodeCity,
            sequenceNumber,
            streetNameNumber,
            unclaimButton,
          ),
        )
      }
      3 -> {
        val view = LayoutInflater.from(
          parent.context,
        ).inflate(R.layout.item_claim_list_no_orders, parent, false)
        // The no-orders layout needs only its center guideline, and nothing is bound to this row
        // later.
        val guideline = ViewLookup.findChildViewById(view, R.id.center_guideline) as Guideline?
          ?: throw missingView(view, R.id.center_guideline)
        NoOrdersViewHolder(
          ContainerBinding(view as ConstraintLayout, guideline),
        )
      }
      else -> NotFoundViewHolder(
        CenterGuidelineBinding.bind(
          LayoutInflater.from(
            parent.context,
          ).inflate(R.layout.item_claim_list_order_not_found, parent, false),
        ),
      )
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    // Removes the same observer instances added in onAttachedToRecyclerView, so they stop
    // receiving results once the adapter is detached.
    claimManager.getSubmitResult().removeObserver(claimStatusObserver)
    claimManager.getOrderResult().removeObserver(addStatusObserver)
    super.onDetachedFromRecyclerView(recyclerView)
  }

  // Exception thrown when an inflated layout lacks a required child view
  private fun missingView(view: View, id: Int): NullPointerException {
    // getResourceName throws Resources.NotFoundException for an unknown id, so a bad id surfaces
    // as that exception instead.
    val resourceName = view.resources.getResourceName(id)
    // Returned rather than thrown so callers can write throw missingView(...) on the right of an
    // elvis operator.
    return NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * The no-orders and not-found holders keep no binding field because onBindViewHolder binds
   * nothing for them.
   */
  inner class NoOrdersViewHolder(binding: ContainerBinding) :
    RecyclerView.ViewHolder(binding.root)

  /**
   * The order and header holders keep their binding for onBindViewHolder and the click listeners.
   */
  inner class OrderViewHolder(val binding: StatusBinding) :
    RecyclerView.ViewHolder(binding.root)

  inner class NotFoundViewHolder(binding: CenterGuidelineBinding) :
    RecyclerView.ViewHolder(binding.root)

  inner class HeaderViewHolder(val binding: CallCustomerSheetBinding) :
    RecyclerView.ViewHolder(binding.root)
}
