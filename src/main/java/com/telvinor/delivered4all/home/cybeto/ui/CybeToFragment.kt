/*
 * Hosts a two-page pager, with an inbox list and a QR scanner, and relays events between view
 * models that are shared at activity scope. Each event from the claim view model becomes a
 * confirmation dialog, a tab switch, a list reload or a scan unlock, and scanned orders are passed
 * back to it. Only one dialog is tracked at a time, and each dialog method dismisses the previous
 * one before showing its own. onViewCreated sets up the view models and observers that onResume
 * then uses, and onDestroyView tears the pages and binding down again.
 */
package com.telvinor.delivered4all.home.cybeto.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator
import com.telvinor.delivered4all.R
import app.commons.BaseFragment
import app.commons.CybeToData
import app.commons.Resource
import com.telvinor.delivered4all.databinding.FragmentCybeToBinding

import app.analytics.AnalyticsScreen
import app.obnonix.CybeToTab as CybeToPageFragment
import app.obnonix.CybeToPagerAdapter
import app.obnonix.CybeToViewModel
import app.claim.list.ClaimListViewModel
import app.claim.list.CybeToListFragment
import app.common.UnclaimOrderDialog
import logging.LogHolder
import orderdetail.OrderDetailViewModel
import restaurant.RestaurantConnection
import app.scanqr.ScanQrFragment
import app.scanqr.ScanQrViewModel

import javax.inject.Inject

class CybeToFragment : BaseFragment() {



    override val layoutId: Int = R.layout.fragment_claim_order

    /**
     * The injected factory must be set before onViewCreated, because it builds all four view
     * models there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var cybeToViewModel: CybeToViewModel

    private lateinit var cybeToListViewModel: ClaimListViewModel

    private lateinit var scanQrViewModel: ScanQrViewModel

    private var _binding: FragmentCybeToBinding? = null

    /**
     * Valid only between bind in onViewCreated and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding: FragmentCybeToBinding
        get() = _binding!!

    /**
     * Cleared in onDestroyView, so each new view fills it again in onViewCreated.
     */
    private val pages: MutableList<CybeToPageFragment> = mutableListOf()

    /**
     * Holds the one visible dialog so the next event, or onDestroyView, can dismiss it first.
     */
    private var currentDialog: AlertDialog? = null

    override fun onDestroyView() {
        pages.clear()
        // An empty adapter is swapped in before super so the pager lets go of the page fragments;
        // binding is nulled only afterwards because this line still reads it.
        binding.pager.adapter = CybeToPagerAdapter(emptyList(), this)
        currentDialog?.dismiss()
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        cybeToViewModel.clearSelection()
        val intent = activity?.intent
        val message = "handle intent data : ${intent?.data}"
        if (LogHolder.logger == null) {
            println("LogPlugin is not initialized!")
        }
        LogHolder.logger?.logDebug("CybeToFragment", message)

        // A claim order takes priority over the login flag. When both are present, only the order
        // is consumed here, and the login extra stays on the intent until a later resume loads the
        // claims.
        val cybeTo = intent?.extras?.get("KEY_CLAIM_ORDER") as? CybeToData
        val userLoggedIn = intent?.getBooleanExtra("KEY_EXTRA_USER_LOGGED_IN", false) ?: false
        if (cybeTo != null) {
            scanQrViewModel.onOrderLaunched(cybeTo)
            // Each extra is removed once handled, so returning to this screen does not replay it.
            intent?.removeExtra("KEY_CLAIM_ORDER")
        } else if (userLoggedIn) {
            cybeToViewModel.loadClaims()
            intent?.removeExtra("KEY_EXTRA_USER_LOGGED_IN")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the host to be an AppCompatActivity for the action bar title.
        val activity = activity as AppCompatActivity

        activity.supportActionBar?.title = getString(R.string.add_order_header)

        // Scoping to requireActivity makes these the same instances as anything else that asks the
        // activity for them.
        cybeToViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CybeToViewModel::class.java)

        cybeToListViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ClaimListViewModel::class.java)

        scanQrViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ScanQrViewModel::class.java)

        val detailViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(OrderDetailViewModel::class.java)

        _binding = FragmentCybeToBinding.bind(view)

        // Titles are looked up by page position, so the titles list must stay in the same order as
        // pages: position 0 is the list, position 1 is the scanner.
        if(pages.isEmpty()) {
            pages.add(CybeToListFragment())
            pages.add(ScanQrFragment())

            binding.pager.adapter = CybeToPagerAdapter(pages, this)

            val titles = listOf(getString(R.string.inbox), getString(R.string.scan))

            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }

        cybeToViewModel.messages.observe(viewLifecycleOwner, ::showNotification)

        // call initConnection when i get this livedata event.
        cybeToViewModel.getAttachments().observe(viewLifecycleOwner, Observer { connection ->
                initConnection(connection)
        })

        cybeToViewModel.getOpenItems().observe(viewLifecycleOwner, Observer { item ->
                initOpened(item)
        })

        cybeToViewModel.getClosedItems().observe(viewLifecycleOwner, Observer { item ->
                initClosed(item)
        })

        cybeToViewModel.getItemEvent().observe(viewLifecycleOwner, Observer { item ->
                initStaged(item)
        })

        cybeToViewModel.getSubmitEvent().observe(viewLifecycleOwner, Observer { screen ->
                initCompleteDelivery(screen)
        })

        // if i get this event i set choose tab 1 if there is 2 tabs.
        cybeToViewModel.getSelectedItems().observe(viewLifecycleOwner, Observer { item ->
                selectTab(item)
        })

        // when i get this event, tell listfragment for orders to load data.
        cybeToViewModel.isEmpty().observe(viewLifecycleOwner, Observer { isEmpty ->
            if(isEmpty) {
                // Only a true value reloads the unassigned orders; false is ignored.
                cybeToListViewModel.reloadUnassignedOrders()
            }
        })

        // Any emitted value, true or false, unlocks the next scan.
        cybeToViewModel.isSubmitting().observe(viewLifecycleOwner, Observer { _ ->
            scanQrViewModel.allowNextScan()
        })

        cybeToViewModel.getSelectedItem().observe(viewLifecycleOwner, Observer { item ->
                scanQrViewModel.loadOrderDetail(item)
        })

        // Despite the name, only a Success resource reacts, by calling load; all other states are
        // ignored.
        cybeToListViewModel.errorMessage.observe(viewLifecycleOwner, Observer { resource ->
            when(resource){
                is Resource.Success<*, *> -> {cybeToViewModel.load()}
                else -> {}
            }
        })

        // True shows the progress view and false hides it.
        cybeToViewModel.isEditable().observe(viewLifecycleOwner, Observer { editable ->
                binding.homeProgress.visibility = if(editable) View.VISIBLE else View.GONE
        })

        // Null emissions are skipped, so only real scanned orders reach addItem.
        scanQrViewModel.scannedOrder.observe(viewLifecycleOwner, Observer { order ->
            order?.let { cybeToViewModel.addItem(it) }
        })

        // Runs on every view creation, including after returning from the back stack.
        cybeToViewModel.refresh()

    }

    private fun initConnection(connection: RestaurantConnection) {

        currentDialog?.dismiss()

        // Without window focus, the old dialog is still dismissed but no new one is shown, so that
        // connection event produces no prompt.
        if (requireActivity().hasWindowFocus()) {

            val context = requireContext()

            val restaurantName = connection.name
            val restaurantCode = connection.id

            // The dialog is not cancelable, so the user must choose between connect and ignore;
            // both use the connection id.
            currentDialog = AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.connect_restaurant_dialog_header, restaurantName))
                .setMessage(R.string.connect_restaurant_dialog_body_text)
                .setPositiveButton(R.string.connect_restaurant_button_connect_label){
                        dialog: DialogInterface, id: Int -> cybeToViewModel.connectRestaurant(restaurantCode)
                }.setNegativeButton(R.string.connect_restaurant_button_ignore_label){
                        dialog: DialogInterface, id: Int -> cybeToViewModel.ignoreRestaurant(restaurantCode)
                }.setCancelable(false).show()
        }
    }

    private fun initOpened(item: CybeToData) {

        currentDialog?.dismiss()

        val context = requireContext()

        // A null customer name is shown as an empty string; confirming calls onItemClick with the
        // same item.
        currentDialog = UnclaimOrderDialog.showUnclaimDialog(context,
            item.customerName?:"", { cybeToViewModel.onItemClick(item) })

    }


    private fun initStaged(item: CybeToData) {

        currentDialog?.dismiss()

        val context = requireContext()

        // Yes selects the item and No retries. Because the dialog is cancelable, dismissing it
        // with back calls neither.
        currentDialog = AlertDialog.Builder(context).setTitle(R.string.add_order_delivery_in_progress_dialog_title)
            .setMessage(context.getString(R.string.add_order_delivery_in_progress_dialog_message))
            .setPositiveButton(R.string.yes){
                    _, _ -> cybeToViewModel.selectItem(item)
            }.setNegativeButton(R.string.no){
                    _, _ -> cybeToViewModel.retry()
            }.setCancelable(true).show()
    }


    private fun initClosed(item: CybeToData) {

        currentDialog?.dismiss()

        val context = requireContext()

        // Only Yes acts; No and the dismiss listener do nothing, so declining just closes the
        // dialog.
        currentDialog = AlertDialog.Builder(context).setTitle(R.string.drop_order_in_delivery_dialog_title)
            .setMessage(context.getString(R.string.drop_order_in_delivery_dialog_message))
            .setPositiveButton(R.string.yes){
                    _, _ -> cybeToViewModel.onItemClick(item)
            }.setNegativeButton(R.string.no){
                    _, _ ->
            }.setOnDismissListener{
            }.setCancelable(true).show()
    }

    private fun initCompleteDelivery(screen: AnalyticsScreen) {

        currentDialog?.dismiss()

        val context = requireContext()

        // The analytics screen is passed through unchanged to submit. Cancel calls dismiss on the
        // view model, but a back-press cancel skips that call.
        currentDialog = AlertDialog.Builder(context).setTitle(R.string.add_order_complete_delivery_dialog_title)
            .setMessage(R.string.add_order_complete_delivery_dialog_desc)
            .setPositiveButton(R.string.delete_account_ongoing_delivery_alert_complete_delivery){
                    _: DialogInterface, _: Int -> cybeToViewModel.submit(screen)}
            .setNegativeButton(R.string.cancel){
                    _: DialogInterface, _: Int ->
                    cybeToViewModel.dismiss()
            }.setCancelable(true).show()
    }

    companion object {
        const val INITIAL_PAGE: Int = 0
    }


    /**
     * The item is not used; any emission moves to page 1, the scanner. For example, with 2 pages
     * itemCount is 2 > 1, so currentItem becomes 1. After onDestroyView the adapter has 0 items,
     * so nothing changes.
     */
    fun selectTab(item: CybeToData?) {
        val pager = binding.pager

        val adapter = pager.adapter

        if(adapter != null) {
            if (adapter.itemCount > 1) {
                // Posted to the root view so the page change runs after the current layout pass
                // instead of inside the observer callback.
                binding.root.post {
                    pager.currentItem = 1
                }
            }
        }
    }

}
