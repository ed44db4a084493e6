/*
 * Shows a searchable list of claim orders as a tab, combining two activity-scoped view models with
 * a RecyclerView, swipe-to-refresh, a search view and a Compose view. onCreate fetches both view
 * models, and onViewCreated binds the views, attaches listeners and subscribes to LiveData.
 * onResume clears the search, onPause re-enables the guest list, and onDestroyView removes the
 * child fragment and drops the binding. The screen state decides which sections are visible, and
 * the loading overlay depends on loading flags from both view models.
 */
package app.claim.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.namesetup.NameSetupListener
import app.obnonix.CybeToTab
import app.obnonix.CybeToViewModel
import com.telvinor.delivered4all.R
import designtokens.ThemeContainer
import emailsetup.EmailSetupListener
import javax.inject.Inject
import tasks.RefreshListener
import ui.binding2.SearchListBinding

class CybeToListFragment: CybeToTab() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	lateinit var cybeToListViewModel: ClaimListViewModel
	private lateinit var cybeToViewModel: CybeToViewModel
	private var binding: SearchListBinding? = null
	private lateinit var adapter: ClaimListAdapter
	override val layoutId: Int
		get() = R.layout.fragment_claim_order_list
	override val titleResId: Int
		get() = R.string.add_order_tab_list
	/**
	 * Empty text shows all orders and non-blank text runs a search. Null or whitespace-only text
	 * matches neither branch, so it is ignored.
	 */
	@JvmField val searchQueryObserver = DebouncingQueryTextListener(lifecycle) { newText: String? ->
		when {
			newText?.isEmpty() == true -> {
				cybeToListViewModel.showAllOrders()
			}
			newText != null && !newText.isBlank() -> {
				cybeToListViewModel.onSearch(newText)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both view models are scoped to the activity, so every fragment that uses the same
		// activity and factory gets the same instances.
		cybeToViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CybeToViewModel::class.java]
		cybeToListViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ClaimListViewModel::class.java]
		cybeToListViewModel.clearGuestList()
	}

	override fun onDestroyView() {
		// Removes whatever child fragment fills fragment_container_view before the view is torn
		// down. commitAllowingStateLoss lets this run even after the state has been saved.
		childFragmentManager.findFragmentById(R.id.fragment_container_view)?.let {
			childFragmentManager.beginTransaction().apply {
				remove(it)
				commitAllowingStateLoss()
			}
		}
		super.onDestroyView()
		// From here until the next onViewCreated, binding is null, and every binding!! access
		// would throw.
		binding = null
	}

	override fun onPause() {
		cybeToListViewModel.enableGuestList()
		super.onPause()
	}

	override fun onResume() {
		// The view already exists here because onResume always follows onViewCreated.
		binding!!.apply {
			// reset the query without triggering a search
			searchView.apply {
				this.setOnQueryTextListener(null)
				setQuery("", false)
				this.setOnQueryTextListener(searchQueryObserver)
			}

			cybeToListViewModel.onScreenShown()
		}
		super.onResume()
	}

	@Suppress("UNCHECKED_CAST")
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// bind views
		binding = SearchListBinding.bind(view)

		// init
		adapter = ClaimListAdapter(cybeToViewModel)
		binding!!.apply {
			cybeToViewModel.apply {
				list.apply {
					layoutManager = LinearLayoutManager(requireContext())
					adapter = this@CybeToListFragment.adapter
					addItemDecoration(OrderItemOffsetDecoration())
				}
				refreshLayout.apply {
					// specify loading indicator colour
					setColorSchemeResources(R.color.brand_regular)
					// bind refresh listener
					setOnRefreshListener(RefreshListener(this@CybeToListFragment, 11))
				}
				header.actionButton.setOnClickListener(EmailSetupListener(this@CybeToListFragment, 3))
				bottomBar.footer.setOnClickListener(NameSetupListener(this@CybeToListFragment, 2))
				composeView.apply {
					setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
					setContent {
						ThemeContainer.ThemedContent { ClaimListScreen(cybeToViewModel, childFragmentManager) }
					}
				}

				searchView.apply {
					findViewById<AppCompatImageView>(R.id.search_close_btn)
						?.setOnClickListener(SwitchClickListener(binding!!, this@CybeToListFragment, 0))
					// The saved query is restored before the listener is attached, so restoring it
					// does not start a search.
					setQuery(cybeToListViewModel.searchQuery, false)
					this.setOnQueryTextListener(searchQueryObserver)
				}
			}
		}

		// add observers
		cybeToListViewModel.apply {
			orderItems.observe(viewLifecycleOwner) {
				adapter.apply {
					// The dataset is fully replaced, and displayedPositions is refilled with every
					// index. For example, three items give 0, 1 and 2.
					dataSet.clear()
					dataSet.addAll(it)
					displayedPositions.clear()
					(0 until dataSet.size).forEach(displayedPositions::add)
					notifyDataSetChanged()
				}
			}
			snackbarEvent.observe(viewLifecycleOwner) {
				// Each event is handled once, so it scrolls at most once. A false payload does not
				// scroll, and a consumed event returns early.
				if (it.getContentIfNotHandled() ?: return@observe) binding!!.list.scrollToPosition(0)
			} // scroll back to the top
			emptyVisible.observe(viewLifecycleOwner) {
				binding!!.refreshLayout.isRefreshing = it
			}
			screenState.observe(viewLifecycleOwner) { state ->
				binding!!.apply {
					when (state) {
						is ClaimListState.GuestListState -> {
							// Only the footer and the refresh layout change here. The list,
							// search, header, empty state and compose view keep their previous
							// visibility.
							bottomBar.footer.visibility = View.VISIBLE
							refreshLayout.visibility = View.GONE
						}
						else -> {
							bottomBar.footer.visibility = View.GONE
							// For example, EmptyState hides the list, header and compose view, and
							// shows the refresh layout, the search and the empty state.
							list.visibility = if (state is ClaimListState.ContentState) View.VISIBLE else View.GONE
							refreshLayout.visibility = if (state is ClaimListState.ContentState || state is ClaimListState.EmptyState) View.VISIBLE else View.GONE
							searchView.visibility =
								if (state is ClaimListState.NoConnectionState || state is ClaimListState.FetchFailedState) View.GONE else View.VISIBLE
							header.headerLayout.visibility = if (state is ClaimListState.NoConnectionState) View.VISIBLE else View.GONE
							emptyState.root.visibility = if (state is ClaimListState.EmptyState) View.VISIBLE else View.GONE
							composeView.visibility = if (state is ClaimListState.FetchFailedState) View.VISIBLE else View.GONE
						}
					}

				}
			}
		}
		cybeToViewModel.apply {
			isLoading().observe(viewLifecycleOwner) {
				// Each observer reads the other view model's current flag. Whichever flag changes
				// last therefore recomputes the overlay from both values.
				binding!!.container.visibility = if (anyTrue(it, cybeToListViewModel.loading.value)) View.VISIBLE else View.GONE
			}
		}

		cybeToListViewModel.apply {
			loading.observe(viewLifecycleOwner) {
				binding!!.container.visibility = if (anyTrue(it, cybeToViewModel.isLoading().value)) View.VISIBLE else View.GONE
			}
		}

		cybeToViewModel.apply {
			getMessage().observe(viewLifecycleOwner) {
				// Each message is consumed once, so each removes one order. An already-handled
				// message is ignored.
				cybeToListViewModel.removeOrder(it.getContentIfNotHandled() ?: return@observe)
			}
		}
	}

	companion object {
		const val DEFAULT_FLAG: Int = 0
		/**
		 * A null flag counts as false. For example, anyTrue(null, true) is true, and anyTrue(null,
		 * false) is false.
		 */
		private fun anyTrue(vararg conditions: Boolean?): Boolean = conditions.any { it ?: false }
	}
}
