/*
 * Shows the detail screen for one Order by wiring three activity-scoped view models to observer
 * classes that each receive this fragment. createView inflates and binds the layout, looks up the
 * map child fragment, and obtains OrderDetailViewModel, OrderDetailViewModelBase and
 * CybeToViewModel. viewModelFactory must therefore be set before createView runs. onViewCreated
 * passes the "order" argument to two of the models, builds the call-customer bottom sheet once,
 * connects each LiveData to its observer and loads the marker bitmap. onDestroyView dismisses the
 * sheet and clears binding.
 */
package com.telvinor.delivered4all.home.cybeto.ui.orderdetail

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import app.commons.BaseFragment
import app.obnonix.CybeToViewModel
import app.orderdetail.OrderDetailViewModelBase
import orderdetail.OrderDetailViewModel
import orderdetail.OrderDetailRenderer
import orderdetail.OnOrderDetailMapChanged
import orderdetail.OnLoadingChanged
import orderdetail.OnCybeToChanged
import orderdetail.OnUnclaimOrderChanged
import orderdetail.BackNavigationObserver
import orderdetail.ProgressVisibilityObserver
import orderdetail.ShowDialogObserver
import orderdetail.PhoneLaunchReference
import orderdetail.OnDetailActionObserver
import orderdetail.OnDetailAltActionObserver
import orderdetail.DropOrderDialogObserver
import orderdetail.ShowInfoDialogObserver
import orderdetail.AddDeliveryDialogObserver
import orderdetail.CompleteDeliveryDialogObserver
import orderdetail.NotificationReference
import ui.binding2.CustomerOrderBinding
import ui.binding2.CallCustomerSheetBinding

class CybeToDetailFragment : BaseFragment() {

    /**
     * Non-null only from createView until onDestroyView sets it back to null.
     */
    var binding: CustomerOrderBinding? = null

    /**
     * lateinit, so reading it in createView before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The nullable cast yields null when the layout has no fragment with the customer_location_map
     * id.
     */
    var mapFragment: SupportMapFragment? = null
    /**
     * Set in onViewCreated, and null if the customer marker drawable cannot be loaded.
     */
    var markerBitmap: Bitmap? = null
    private lateinit var orderDetailStaticMapViewModel: OrderDetailViewModelBase

    var alertDialog: AlertDialog? = null
    /**
     * Created once per fragment instance, so it outlives a recreated view; onDestroyView only
     * dismisses it.
     */
    var callCustomerDialog: BottomSheetDialog? = null
    private lateinit var callCustomerBinding: CallCustomerSheetBinding
    lateinit var orderDetailViewModel: OrderDetailViewModel
    lateinit var cybeToViewModel: CybeToViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_claim_order_detail, container, false)
        binding = CustomerOrderBinding.bind(view)
        mapFragment = childFragmentManager.findFragmentById(R.id.customer_location_map) as SupportMapFragment?

        orderDetailViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OrderDetailViewModel::class.java)
        // Scoping to requireActivity() shares these instances with other fragments of the same
        // activity and keeps their state after this view is destroyed.
        orderDetailStaticMapViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OrderDetailViewModelBase::class.java)
        cybeToViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CybeToViewModel::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dismissing first keeps the sheet's window from staying open once the view is gone.
        callCustomerDialog?.dismiss()
        super.onDestroyView()
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu drops items added by the activity or other fragments, so only
        // menu_order's items show, with down_button hidden.
        menu.clear()
        inflater.inflate(R.menu.menu_order, menu)
        menu.findItem(R.id.down_button)?.let {
            it.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // close_button only starts the loading state here; the super call's result is returned, so
        // the item is not consumed by this fragment.
        if (item.itemId == R.id.close_button) {
            orderDetailViewModel.showLoading()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call the two options-menu callbacks above are not invoked for this
        // fragment.
        setHasOptionsMenu(true)

        // When arguments are null, neither model gets an order; when arguments exist but lack
        // "order", the non-null cast throws.
        arguments?.let {
            orderDetailViewModel.setOrder(it.get("order") as Order)
            orderDetailStaticMapViewModel.setOrder(it.get("order") as Order)
        }

        // callCustomerBinding is lateinit and assigned only in this branch, so it is set once per
        // fragment instance, together with the dialog.
        if (callCustomerDialog == null) {
            callCustomerBinding = CallCustomerSheetBinding.inflate(LayoutInflater.from(context))
            callCustomerDialog = BottomSheetDialog(requireContext()).apply {
                setContentView(callCustomerBinding.root) // Set the layout of the dialog
            }
        }

        // OrderDetail
        orderDetailViewModel.order.observe(viewLifecycleOwner, OrderDetailRenderer(this))
        // Each observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered afresh on each onViewCreated without piling up.
        orderDetailViewModel.feedbackDialog.observe(viewLifecycleOwner, OnCybeToChanged(this))
        orderDetailViewModel.reviewDialog.observe(viewLifecycleOwner, OnUnclaimOrderChanged(this))
        orderDetailViewModel.loadingState.observe(viewLifecycleOwner, BackNavigationObserver(this))
        orderDetailViewModel.requestFailed.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        orderDetailViewModel.orderErrorState.observe(viewLifecycleOwner, ShowDialogObserver(this))
        orderDetailViewModel.phoneNumber.observe(viewLifecycleOwner, PhoneLaunchReference(this))
        // CybeTo
        cybeToViewModel.getSubmitResult().observe(viewLifecycleOwner, OnDetailActionObserver(this))
        cybeToViewModel.getOrderResult().observe(viewLifecycleOwner, OnDetailAltActionObserver(this))
        cybeToViewModel.getClosedItems().observe(viewLifecycleOwner, DropOrderDialogObserver(this))
        cybeToViewModel.getOpenItems().observe(viewLifecycleOwner, ShowInfoDialogObserver(this))
        cybeToViewModel.getItemEvent().observe(viewLifecycleOwner, AddDeliveryDialogObserver(this))
        cybeToViewModel.getSubmitEvent().observe(viewLifecycleOwner, CompleteDeliveryDialogObserver(this))
        cybeToViewModel.messages.observe(viewLifecycleOwner, NotificationReference(this))

        // toBitmap() with no size arguments draws at the drawable's intrinsic width and height.
        markerBitmap = ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker_customer)?.toBitmap(
        )
        orderDetailStaticMapViewModel.orderDetails.observe(viewLifecycleOwner, OnOrderDetailMapChanged(this))
        orderDetailStaticMapViewModel.locationMissing.observe(viewLifecycleOwner, OnLoadingChanged(this))
    }

    companion object {
        const val zeroIndex: Int = 0
    }

}
