/*
 * Hosts a ViewPager2 with one OrderFragment page per order held by the activity-scoped
 * OrderPagerViewModel, and restyles the action bar for the selected order. onCreate loads the
 * ShowOrderScreenEvent from the arguments into the view model and starts collecting its refresh
 * flow to launch a review while the fragment is resumed. createView binds the views; onViewCreated
 * installs a custom action bar, the adapter, a tab indicator and LiveData observers that receive
 * this fragment. Refreshes come from every onResume and from the local broadcast registered
 * between onResume and onPause. updateSelectedOrderUi keeps the transition, menu items and title
 * in step with the selected tab and runs after view creation and after menu creation.
 */
package com.telvinor.delivered4all.order.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.TransitionInflater
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.order.data.ShowOrderScreenEvent
import app.commons.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import orderbinding.OrderPagerBinding
import app.order3.OrderFragment
import app.order.pager.BackPressObserver
import app.order.pager.DeliverySuccessObserver
import app.order.pager.OrderPagerViewModel
import app.order.pager.OrderTabsVisibilityObserver
import app.order.pager.RefreshOnEventObserver
import app.order.pager.TabAdapterUpdater
import app.review.ReviewAction
import tasks.TabSelectTask
import utils.TextHighlighter

/* Main Fragment used for orders.
 * It allows to navigate between multiple orders.
 */
class OrderPagerFragment : BaseFragment() {

    /**
     * Names the same layout that createView inflates itself.
     */
    override val layoutId get() = R.layout.fragment_order_pager

    // ---------------------------------------------------------------------------------
    // region Class constants
    // ---------------------------------------------------------------------------------

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Only the KEY_UPDATE_BAG_SCREEN action triggers a refresh and all other actions are ignored;
     * the receiver is registered only while resumed, when viewModel has already been set in
     * onCreate.
     */
    var orderUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "KEY_UPDATE_BAG_SCREEN" -> {
                    viewModel.refresh()
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // region Injected dependencies
    // ---------------------------------------------------------------------------------

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewManager: ReviewAction

    // ---------------------------------------------------------------------------------
    // region Lateinit vars
    // ---------------------------------------------------------------------------------

    lateinit var viewModel: OrderPagerViewModel
    /**
     * Assigned in createView from the bound ViewPager2 so later code can reach it without going
     * through binding.
     */
    lateinit var viewPager: ViewPager2

    /**
     * Stays null until onCreateOptionsMenu runs, and until then updateSelectedOrderUi skips the
     * menu update.
     */
    private var menu: Menu? = null
    /**
     * Set in createView and cleared in onDestroy; the !! in onViewCreated relies on createView
     * having run first.
     */
    var binding: OrderPagerBinding? = null

    // ---------------------------------------------------------------------------------
    // region Class extensions
    // ---------------------------------------------------------------------------------

    // Pager adapter to display list of Order fragments
    inner class OrderPagerAdapter(
        fragment: Fragment,
        private val viewModel: OrderPagerViewModel
    ) : FragmentStateAdapter(fragment) {

        /**
         * Item ids are the hash codes of order references, so ViewPager2 keeps the fragment of an
         * order still in the list and drops the others when the list changes; orders whose
         * references hash alike share one id.
         */
        override fun containsItem(itemId: Long): Boolean {
            return viewModel.getOrders().any {
                itemId == it.reference.hashCode().toLong()
            }
        }

        /**
         * Each page's arguments are a snapshot of the order at that position and the view model
         * flags at creation time; isFirstOrder is true only for position 0.
         */
        override fun createFragment(position: Int): Fragment {
            return OrderFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("order", viewModel.getOrders()[position])
                    putBoolean("isFirstOrder", position == 0)
                    putBoolean("completeDelivery", viewModel.isLoaded())
                    putBoolean("startDelivery", viewModel.isEmpty())
                    putBoolean("isNextPool", viewModel.hasPendingOrders())
                }
            }.also {
                // reloadOrders is called once for every page created, after that page's arguments
                // are filled.
                viewModel.reloadOrders()
            }
        }

        /**
         * The count comes from getTabCount while getItemId and createFragment index getOrders(),
         * so the count must not exceed that list's size or indexing throws.
         */
        override fun getItemCount() = viewModel.getTabCount()

        override fun getItemId(position: Int): Long {
            return viewModel.getOrders()[position].reference.hashCode().toLong()
        }
    }

    // Updates transition, menu items and title for the selected order
    fun updateSelectedOrderUi() {
        // A null selected tab skips the whole update, and a negative index such as -1 returns from
        // updateSelectedOrderUi without changing anything.
        viewModel.getSelectedTab()?.toInt()?.let {
            if (it == -1 || it < 0) return

            // update enter transition
            val isEnabled = viewModel.isTabEnabled(it)
            // An enabled tab gets the slide_bottom transition and any other tab gets slide_end.
            val slide = TransitionInflater.from(requireContext()).run {
                if (isEnabled) inflateTransition(R.transition.slide_bottom)
                else inflateTransition(R.transition.slide_end)
            }

            // enterTransition only affects the next time this fragment enters, not the current
            // display.
            enterTransition = slide

            // update menu items
            menu?.let { menu ->
                menu.findItem(R.id.close_button)?.apply { isVisible = !isEnabled }
                // Close and down are complements: an enabled tab shows only down, any other tab
                // shows only close.
                menu.findItem(R.id.down_button)?.apply { isVisible = isEnabled }
            }

            // update title
            val orderTitle = viewModel.getTabTitle(it)
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.let {
                // customView is the order_action_bar layout set in onViewCreated, which must
                // happen before this lookup of its title TextView.
                val actionBarTitle = it.customView.findViewById<View>(R.id.title) as TextView
                // The formatted page title is built from orderTitle, and that same text is passed
                // again to be highlighted inside the label.
                val highlightText = TextHighlighter.highlight(
                    label = getString(R.string.order_detail_page_title, orderTitle),
                    highlightedLabel = orderTitle
                )

                actionBarTitle.text = highlightText
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // region Lifecycle methods
    // ---------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(OrderPagerViewModel::class.java)

        // process event
        arguments?.let {
            // Without arguments the view model is not updated at all; with arguments, a missing
            // orderDetail entry makes the !! throw.
            val event = it.getParcelable<ShowOrderScreenEvent>("orderDetail")!!

            viewModel.updateOrderState(
                orders = event.orders,
                startDelivery = event.startDelivery,
                completeDelivery = event.completeDelivery,
                isNextPool = event.isNextPool,
                positionToOpen = event.positionToOpen
            )
        }

        // flowWithLifecycle collects only while the lifecycle is at least RESUMED and ends when it
        // is destroyed; collectLatest cancels a review launch still running when a new refresh
        // value arrives.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.getRefreshFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    reviewManager.launchReview(activity as AppCompatActivity)
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items added before this point so only menu_order's items remain.
        menu.clear()

        inflater.inflate(R.menu.menu_order, menu)
        this.menu = menu

        // Runs again now that menu is set, so the close and down items get their visibility.
        updateSelectedOrderUi()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.fragment_order_pager, container, false)

        // Bind the child views, keeping the id of the first missing one for the error
        var missingId = R.id.order_tabs_container
        val fragmentOrderContainer: FrameLayout? = ViewBindings.findChildViewById(root, R.id.order_tabs_container)
        if (fragmentOrderContainer != null) {
            missingId = R.id.order_view_pager
            val viewPager: ViewPager2? = ViewBindings.findChildViewById(root, R.id.order_view_pager)
            if (viewPager != null) {
                missingId = R.id.view_pager_dots
                val tabLayout: TabLayout? = ViewBindings.findChildViewById(root, R.id.view_pager_dots)
                if (tabLayout != null) {
                    val binding = OrderPagerBinding(
                        root as ConstraintLayout,
                        fragmentOrderContainer,
                        viewPager,
                        tabLayout,
                        1
                    )

                    this.binding = binding
                    // Kept outside binding so code using viewPager does not depend on the nullable
                    // binding.
                    this.viewPager = viewPager
                    return binding.root
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Dismisses the view model's dialog, then undoes the custom action bar setup from
        // onViewCreated by showing the normal title again.
        viewModel.dismissDialog()

        // restore action bar
        val oldActionBar = (activity as AppCompatActivity).supportActionBar
        oldActionBar?.apply {
            setDisplayShowCustomEnabled(false)
            setDisplayShowTitleEnabled(true)
        }

        // After this any binding!! access throws, so binding must not be used once onDestroy has
        // run.
        binding = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close_button,
            R.id.down_button -> {
                // Both buttons clear the selection; the result still comes from super, which is
                // false for Fragment by default.
                viewModel.clearSelection()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Pairs with the registration in onResume so broadcasts are not handled while paused.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(orderUpdateReceiver)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(
            "KEY_UPDATE_BAG_SCREEN"
        )

        activity?.apply {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(orderUpdateReceiver, filter)
        }

        // Refreshes on every resume, not only when a broadcast arrives.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup action bar
        val oldActionBar = (activity as AppCompatActivity).supportActionBar
        oldActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            // This custom view provides the title TextView that updateSelectedOrderUi looks up and
            // fills.
            setCustomView(LayoutInflater.from(requireContext())
                .inflate(R.layout.order_action_bar, null))
        }

        // Needed for onCreateOptionsMenu to be called, which is where menu is set.
        setHasOptionsMenu(true)

        // setup view pager
        val adapter = OrderPagerAdapter(this, viewModel)
        // The adapter reads counts and orders from the same view model instance that the observers
        // below watch.
        viewPager.adapter = adapter

        viewModel.getLoadingState().observe(
            viewLifecycleOwner,
            OrderTabsVisibilityObserver(this)
        )

        // The empty configuration callback leaves the tabs without text, and attach keeps the
        // selected tab and the current page in step.
        TabLayoutMediator(binding!!.viewPagerDots, viewPager) { _, _ -> }.attach()

        // post runs the task after the current layout pass, once the pager has its adapter set.
        viewPager.post(TabSelectTask(this, viewPager, 7))

        viewModel.getOrderResult().observe(
            viewLifecycleOwner,
            DeliverySuccessObserver(this)
        )

        viewModel.getErrorState().observe(
            viewLifecycleOwner,
            RefreshOnEventObserver(this)
        )

        viewModel.getShowTabs().observe(
            viewLifecycleOwner,
            BackPressObserver(this)
        )

        // Changes to the order list reach the adapter through this observer, which receives both
        // the fragment and the adapter.
        viewModel.getOrderList().observe(
            viewLifecycleOwner,
            TabAdapterUpdater(this, adapter)
        )

        // The menu may not exist yet at this point, so this call updates only the transition and
        // title until onCreateOptionsMenu calls it again.
        updateSelectedOrderUi()
    }
}
