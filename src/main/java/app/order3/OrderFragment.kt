/*
 * Shows the details of one order and its actions: createView binds the inflated layout into a
 * DetailsBinding and gets the view models, two scoped to this fragment and two shared through the
 * activity. onViewCreated then hands the order and its flags from the arguments to OrderViewModel,
 * builds the two bottom sheet dialogs, and subscribes to the view models' LiveData so that each
 * emission updates visibility, text, buttons or dialogs. createView has to run before
 * onViewCreated, because the binding and view models it sets are used there through !! and
 * lateinit without checks. onResume asks for a location and records a view event, and onPause
 * closes dialogs. onDestroyView cancels the job, dismisses the sheets and drops the binding.
 */
package app.order3

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvinor.android.ui.widget.SquaredRipplePulseLayout
import com.telvinor.delivered4all.R
import app.commons.BaseFragment
import com.telvinor.delivered4all.model.order.domain.Order
import app.order.pager.OrderPagerViewModel
import app.orderdetail.OrderDetailViewModelBase
import app.ui.binding.ButtonBinding
import app.ui.binding.DeliveryBasketItemBinding
import app.ui.binding.DetailsBinding
import app.text.highlight
import encoding.ViewHelpers
import observer.ActionObserver as EventObserver
import javax.inject.Inject
import kotlinx.coroutines.Job
import location.LocationViewModelBase
import prompt.PromptPreferences
import designtokens.ThemeContainer
import app.layout.asComposable
import ui.binding2.CallCustomerSheetBinding

class OrderFragment : BaseFragment() {
    /**
     * Set in createView and cleared in onDestroyView. The !! reads in observers rely on observing
     * with viewLifecycleOwner, which removes them once the view is destroyed.
     */
    var binding: DetailsBinding? = null

    @Inject
    lateinit var navigationHelper: PromptPreferences

    /**
     * Backs the layoutId override below. createView still inflates R.layout.fragment_order
     * directly, so both must name the same layout.
     */
    private val layoutResId = R.layout.fragment_order

    /**
     * Read in createView, so injection has to finish before the view is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from the activity's ViewModelProvider, so this instance and orderPagerViewModel are
     * shared with other fragments of the same activity.
     */
    private lateinit var locationViewModel: LocationViewModelBase
    lateinit var orderViewModel: OrderViewModel
    lateinit var orderPagerViewModel: OrderPagerViewModel
    private lateinit var orderDetailStaticMapViewModel: OrderDetailViewModelBase

    /**
     * Both sheets are built at most once per fragment instance, guarded by the null checks in
     * onViewCreated. onDestroyView dismisses them but keeps the references, so a recreated view
     * reuses them.
     */
    private lateinit var callCustomerBinding: CallCustomerSheetBinding
    private lateinit var notifyLayoutBinding: ButtonBinding
    private var callCustomerDialog: BottomSheetDialog? = null
    private var notifyDialog: BottomSheetDialog? = null
    /**
     * Found through childFragmentManager and may be null, so every use goes through safe calls.
     */
    var mapFragment: SupportMapFragment? = null
    /**
     * Null when the drawable cannot be loaded.
     */
    var customerMarker: Bitmap? = null
    /**
     * Holds at most one prompt: each new message dismisses the previous one, and onPause dismisses
     * it and clears the reference.
     */
    private var promptDialog: AlertDialog? = null
    
    // Flag for one-time location permission request
    private var locationPermissionRequested = false
    /**
     * Registered while the fragment is constructed, which registerForActivityResult requires. The
     * result callback is empty, so the outcome is only seen by the next checkSelfPermission in the
     * isProgressVisible observer.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    private var collectJob: Job? = null

    override val layoutId get() = layoutResId

    /**
     * Runs before onViewCreated and sets binding, mapFragment and all four view models; returns
     * the binding's root.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        // Binds the inflated layout and fails with the id of the first missing view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val alcoholWarning = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.alcohol_warning)
            ?: missingView(R.id.alcohol_warning)
        val barrier = ViewBindings.findChildViewById<Barrier>(view, R.id.barrier)
            ?: missingView(R.id.barrier)
        val bottomInfoFooter = ViewBindings.findChildViewById<ComposeView>(view, R.id.bottom_info_footer)
            ?: missingView(R.id.bottom_info_footer)
        val buttonLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.button_layout)
            ?: missingView(R.id.button_layout)
        val completeDeliveryButton = ViewBindings.findChildViewById<Button>(view, R.id.complete_delivery_button)
            ?: missingView(R.id.complete_delivery_button)
        val completeDeliveryButtonLayout =
            ViewBindings.findChildViewById<SquaredRipplePulseLayout>(view, R.id.complete_delivery_button_layout)
                ?: missingView(R.id.complete_delivery_button_layout)
        val completeInfoMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.complete_info_message)
            ?: missingView(R.id.complete_info_message)
        val customerCard = ViewBindings.findChildViewById<ComposeView>(view, R.id.customer_card)
            ?: missingView(R.id.customer_card)
        val itemsCard = ViewBindings.findChildViewById<CardView>(view, R.id.items_card)
            ?: missingView(R.id.items_card)
        val itemsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.items_container)
            ?: missingView(R.id.items_container)
        val locationUnusuableWarning =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.location_unusuable_warning)
                ?: missingView(R.id.location_unusuable_warning)
        val nextPoolInfoMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.next_pool_info_message)
            ?: missingView(R.id.next_pool_info_message)
        val orderInfoCard = ViewBindings.findChildViewById<CardView>(view, R.id.order_info_card)
            ?: missingView(R.id.order_info_card)
        val orderProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.order_progress)
            ?: missingView(R.id.order_progress)
        val orderTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.order_time)
            ?: missingView(R.id.order_time)
        val paymentInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.payment_info)
            ?: missingView(R.id.payment_info)
        val scrollviewContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.scrollview_content)
            ?: missingView(R.id.scrollview_content)
        val startDeliveryButton = ViewBindings.findChildViewById<Button>(view, R.id.start_delivery_button)
            ?: missingView(R.id.start_delivery_button)
        val warningClickLink = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.warning_click_link)
            ?: missingView(R.id.warning_click_link)
        val warningIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.warning_icon)
            ?: missingView(R.id.warning_icon)
        val warningMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.warning_message)
            ?: missingView(R.id.warning_message)
        // Arguments are positional, so their order has to match the DetailsBinding constructor.
        binding = DetailsBinding(
            view as ConstraintLayout, alcoholWarning, barrier,
            bottomInfoFooter, buttonLayout, completeDeliveryButton, completeDeliveryButtonLayout, completeInfoMessage,
            customerCard, itemsCard, itemsContainer, locationUnusuableWarning, nextPoolInfoMessage,
            orderInfoCard, orderProgress, orderTime, paymentInfo, scrollviewContent,
            startDeliveryButton, warningClickLink, warningIcon, warningMessage
        )
        // The nullable cast yields null when no fragment has this id, but it throws if a fragment
        // of another type has it.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.customer_location_map) as SupportMapFragment?
        orderViewModel = ViewModelProvider(this, viewModelFactory)[OrderViewModel::class.java]
        orderDetailStaticMapViewModel =
            ViewModelProvider(this, viewModelFactory)[OrderDetailViewModelBase::class.java]
        locationViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[LocationViewModelBase::class.java]
        orderPagerViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[OrderPagerViewModel::class.java]
        return binding!!.root
    }

    /**
     * Cancels the job and dismisses both sheets while the view still exists. The binding is
     * cleared only after super, so nothing between these steps sees a null binding.
     */
    override fun onDestroyView() {
        collectJob?.cancel()
        notifyDialog?.dismiss()
        callCustomerDialog?.dismiss()
        super.onDestroyView()
        binding = null
    }

    /**
     * Closes the view model's dialog and any open prompt, so no prompt outlives the paused screen.
     */
    override fun onPause() {
        super.onPause()
        orderViewModel.dismissDialog()
        promptDialog?.dismiss()
        promptDialog = null
    }

    /**
     * Runs on every resume, so a new location request and a tracking call with the pager's current
     * filter happen each time the page comes back.
     */
    override fun onResume() {
        super.onResume()
        locationViewModel.requestLocation()
        orderViewModel.trackOrderDetailView(orderPagerViewModel.getOrderFilter())
    }

    /**
     * The suppression covers the deprecated Bundle.get, launchWhenResumed and onBackPressed calls
     * below.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        customerMarker =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker_customer)?.toBitmap()

        // Both observers hide the map view on any emission, whatever the value.
        orderDetailStaticMapViewModel.orderDetails.observe(viewLifecycleOwner) {
            mapFragment?.view?.visibility = View.GONE
        }
        orderDetailStaticMapViewModel.locationMissing.observe(viewLifecycleOwner) {
            mapFragment?.view?.visibility = View.GONE
        }
        // With no arguments, no order is passed to the view models and neither compose view gets
        // content.
        arguments?.let { args ->
            val order = args.get("order") as Order
            orderViewModel.updateOrder(
                order,
                args.getBoolean("isFirstOrder"),
                args.getBoolean("startDelivery", false),
                args.getBoolean("completeDelivery", false),
                args.getBoolean("isNextPool", false)
            )
            // Later onViewCreated calls on the same arguments then pass false for these two flags,
            // while isFirstOrder and isNextPool stay as they were.
            args.remove("startDelivery")
            args.remove("completeDelivery")

            val orderObj = args.get("order") as Order
            orderDetailStaticMapViewModel.setOrder(orderObj)

            // Disposes both compositions when the view tree's lifecycle is destroyed, which
            // matches the view's lifetime rather than the fragment's.
            val compositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            binding!!.customerCard.apply {
                setViewCompositionStrategy(compositionStrategy)
                setContent {
                    ThemeContainer.ThemedContent(content = OrderViewModelComposable(this@OrderFragment).asComposable())
                }
            }
            binding!!.bottomInfoFooter.apply {
                setViewCompositionStrategy(compositionStrategy)
                setContent(OrderComposables.showcaseComposable.asComposable())
            }
        }
        // notifyLayoutBinding is lateinit and set only in this branch; the isEmpty observer below
        // reads it, so this block must run before that observer fires.
        if (notifyDialog == null) {
            val notifyView = LayoutInflater.from(context)
                .inflate(R.layout.notify_bottom_sheet_layout, null, false)
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + notifyView.resources.getResourceName(id))
            val notifyCustomerButton = ViewBindings.findChildViewById<Button>(notifyView, R.id.notify_customer_button)
                ?: missingView(R.id.notify_customer_button)
            val notifyCustomerDesc =
                ViewBindings.findChildViewById<AppCompatTextView>(notifyView, R.id.notify_customer_desc)
                    ?: missingView(R.id.notify_customer_desc)
            val notifyCustomerTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(notifyView, R.id.notify_customer_title)
                    ?: missingView(R.id.notify_customer_title)
            notifyLayoutBinding = ButtonBinding(
                notifyView as ConstraintLayout, notifyCustomerButton, notifyCustomerDesc, notifyCustomerTitle
            )
            val notifyDialog = BottomSheetDialog(requireContext())
            notifyDialog.setContentView(notifyLayoutBinding.root)
            this.notifyDialog = notifyDialog

            // The enabled check duplicates the state set by the isEmpty observer: the button calls
            // only while the order reports empty.
            notifyLayoutBinding.notifyCustomerButton.setOnClickListener {
                if (notifyLayoutBinding.notifyCustomerButton.isEnabled) {
                    orderViewModel.callCustomer()
                }
            }
        }

        if (callCustomerDialog == null) {
            callCustomerBinding = CallCustomerSheetBinding.inflate(LayoutInflater.from(context))
            val callCustomerDialog = BottomSheetDialog(requireContext())
            callCustomerDialog.setContentView(callCustomerBinding.root)
            this.callCustomerDialog = callCustomerDialog
        }
        // Writes the latest order back into the arguments, so a recreated view starts from it
        // instead of the order first passed in.
        orderViewModel.currentOrder().observe(viewLifecycleOwner) { order: Order? ->
            if (order != null) {
                arguments?.putParcelable("order", order)
            }
        }
        orderViewModel.messages.observe(viewLifecycleOwner, ::showNotification)
        // A non-null detail hides the map and tells the shared pager view model which order is
        // selected.
        orderViewModel.getOrderDetail().observe(viewLifecycleOwner) { order ->
            if (order != null) {
                mapFragment?.view?.visibility = View.GONE
                orderPagerViewModel.selectOrder(order)
            }
        }
        orderViewModel.isRefreshing().observe(viewLifecycleOwner) { locationViewModel.setTracking(it) }
        // Each message replaces the open prompt. The message is the format argument of the bold
        // title, the positive button triggers refresh and the negative button only closes the
        // dialog.
        orderViewModel.getMessage().observe(viewLifecycleOwner) { message: String ->
            promptDialog?.dismiss()
            val context = requireContext()
            promptDialog = AlertDialog.Builder(context).apply {
                val title = SpannableString(context.getString(R.string.complete_delivery_prompt_title, message))
                // The span runs from 0 to the full length, so the whole title is bold.
                title.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setMessage(title)
                    .setPositiveButton(R.string.complete_delivery_prompt_action1) { _, _ ->
                        orderViewModel.refresh()
                    }
                    .setNegativeButton(R.string.complete_delivery_prompt_action2) { _, _ -> }
                    .setOnDismissListener { }
                    .setCancelable(true)
            }.show()
        }
        // Error goes back, retry shows the notify sheet and ready dismisses it.
        orderViewModel.isErrorVisible().observe(viewLifecycleOwner, EventObserver { activity?.onBackPressed() })
        orderViewModel.isRetryVisible().observe(viewLifecycleOwner, EventObserver { notifyDialog?.show() })
        orderViewModel.isOrderReady().observe(viewLifecycleOwner, EventObserver { notifyDialog?.dismiss() })
        // true shows the "on" description and enables the notify button; false shows the "off"
        // text and disables it.
        orderViewModel.isEmpty().observe(viewLifecycleOwner) { isEmpty ->
            notifyLayoutBinding.notifyCustomerDesc.text = if (isEmpty)
                getString(R.string.order_notify_customer_dialog_desc_on)
            else
                getString(R.string.order_notify_customer_dialog_desc_off)
            notifyLayoutBinding.notifyCustomerButton.isEnabled = isEmpty
        }

        orderViewModel.getStatusText().observe(viewLifecycleOwner, ::launchPhoneApp)

        // true starts the pulse. false marks no animation pending, and only resets the ripple view
        // if the layout is ready to animate.
        orderViewModel.isSubmitting().observe(viewLifecycleOwner) { isSubmitting: Boolean ->
            if (isSubmitting)
                binding!!.completeDeliveryButtonLayout.startRipple()
            else {
                // Stops the pulse and resets the ripple view to an empty, centered one
                val pulseLayout = binding!!.completeDeliveryButtonLayout
                pulseLayout.animationPending = false
                if (pulseLayout.readyToAnimate) {
                    pulseLayout.rippleView.visibility = View.INVISIBLE
                    pulseLayout.rippleView.clearAnimation()
                    pulseLayout.rippleView.layoutParams = RelativeLayout.LayoutParams(0, 0).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    }
                }
            }
        }

        // Example: without permission, the first true emission launches the request and sets the
        // flag, and later true emissions without permission do nothing. Once granted, a true
        // emission unregisters the launcher. false emissions change nothing.
        orderViewModel.isProgressVisible().observe(viewLifecycleOwner) { isProgressVisible: Boolean ->
            if (isProgressVisible)
            {
                val hasLocationPermission = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                
                if (!hasLocationPermission && !locationPermissionRequested) {
                    locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    locationPermissionRequested = true
                } else if (hasLocationPermission) {
                    locationPermissionLauncher.unregister()
                }
            }
        }

        orderViewModel.isMapVisible().observe(viewLifecycleOwner) { isMapVisible ->
            if (isMapVisible) {
                collectJob = lifecycle.coroutineScope.launchWhenResumed {
                }
            }
        }

        // Passes each order list unchanged to the shared pager view model.
        orderViewModel.getOrders().observe(viewLifecycleOwner) { orderPagerViewModel.setOrders(it) }

        // Null selections are ignored; each non-null one redraws the link, time, payment line and
        // visibilities.
        orderViewModel.getSelectedOrder().observe(viewLifecycleOwner) { order: Order? ->
            order ?: return@observe
            binding!!.warningClickLink.text =
                getString(R.string.allow_location_service_underlined_part).highlight()
            // A non-null address fills the expected-by message with it; a null address hides
            // orderTime instead.
            orderViewModel.getAddress()?.let {
                binding!!.orderTime.text =
                    getString(R.string.order_expected_by_message, orderViewModel.getAddress())
            } ?: run { binding!!.orderTime.visibility = View.GONE }

            // Example: estimate text "Soon", total "9.5" and name "N" give "Soon, 9.5 N". Without
            // an estimate it is "9.5 N", and without a total only "Soon".
            binding!!.paymentInfo.text =
                buildString {
                    orderViewModel.getEstimatedMinutes()?.let {
                        append(getString(it))
                    }
                    orderViewModel.getTotalPrice()?.let {
                        val price = it.toDouble()
                        // isBlank here is the builder so far, so the comma is added only after an
                        // estimate text.
                        if (
                            !isBlank()
                        ) {
                            append(", ")
                        }
                        append(price)
                        val customerName = orderViewModel.getCustomerName()
                        // The space is added only for a non-blank name, so a blank name leaves no
                        // trailing space.
                        if (
                            !customerName.isBlank()
                        ) {
                            append(" ")
                        }
                        append(customerName)
                    }
                }

            // The next-pool message shows only when the view model reports the order finished; the
            // footer shows only for a delivered order.
            binding!!.nextPoolInfoMessage.visibility =
                if (orderViewModel.isOrderFinished()) View.VISIBLE else View.GONE
            binding!!.bottomInfoFooter.visibility =
                if (order.isDelivered) View.VISIBLE else View.GONE

            // Items are added only while the container is empty, so later emissions neither add
            // nor update rows; the list keeps the first selected order's items.
            if (binding!!.itemsContainer.childCount == 0) {
                order.items.forEach {
                    DeliveryBasketItemBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        null,
                        false
                    ).apply {
                        quantityText.text = it.quantity
                        nameText.text = it.name
                        ViewHelpers.setTextOrHide(additionText, it.additionsString())
                        binding!!.itemsContainer.addView(root)
                    }
                }
            }
        }
        orderViewModel.isRated().observe(viewLifecycleOwner) { callCustomerDialog?.show() }

        // The warning shows only while location is unavailable. Each such emission attaches a new
        // listener built from that location item.
        locationViewModel.locationLive.observe(viewLifecycleOwner) { locationItem ->
            binding!!.locationUnusuableWarning.visibility =
                if (locationItem.isAvailable) View.GONE else View.VISIBLE
            if (!locationItem.isAvailable) {
                binding!!.locationUnusuableWarning.setOnClickListener(LocationUnusableClickListener(locationItem, this))
            }
        }

        // Both buttons only forward the tap to the view model; enabling and visibility come from
        // the observers below.
        binding!!.startDeliveryButton.setOnClickListener { orderViewModel.startDelivery() }
        binding!!.completeDeliveryButton.setOnClickListener { orderViewModel.completeDelivery() }
        // These read plain getters once. Observers don't fire until the view lifecycle is started,
        // so the selected-order observer can later hide orderTime again.
        binding!!.orderTime.visibility =
            if (orderViewModel.isPickupOnly()) View.VISIBLE else View.GONE
        binding!!.paymentInfo.visibility =
            if (orderViewModel.isDelivered()) View.VISIBLE else View.GONE
        binding!!.alcoholWarning.visibility =
            if (orderViewModel.isOffline()) View.VISIBLE else View.GONE
        // The progress bar follows isLoadingOrder directly.
        orderViewModel.isLoadingOrder().observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding!!.orderProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // Start delivery is shown by isShowcaseVisible and enabled by isEditAllowed, two separate
        // sources.
        orderViewModel.isShowcaseVisible().observe(viewLifecycleOwner) { isVisible: Boolean ->
            binding!!.startDeliveryButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        orderViewModel.isEditAllowed().observe(viewLifecycleOwner) { isEnabled: Boolean ->
            binding!!.startDeliveryButton.isEnabled = isEnabled
        }
        // The complete layout and the info message each follow their own flag.
        orderViewModel.isCompleteEnabled().observe(viewLifecycleOwner) { isVisible: Boolean ->
            binding!!.completeDeliveryButtonLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        orderViewModel.isCancelAllowed().observe(viewLifecycleOwner) { isVisible: Boolean ->
            binding!!.completeInfoMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private companion object {
        const val initialValue = 0
    }
}
