/*
 * Shows an order's customer and restaurant on a Google map and fits the camera around them and,
 * when known, the user. onViewCreated reads the "mapData" argument into the view model, builds the
 * marker bitmaps, then observes mapData and orderDetail with MapUpdateHandler and
 * MapDetailHandler, each given this fragment. updateMap adds the markers and moves the camera. If
 * the bitmaps are still null, default markers are drawn. The close and down menu items both go to
 * viewModel.onCloseClick.
 */
package com.telvinor.delivered4all.order.ui.maps

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import ui.binding2.OnboardingBinding
import app.click.ViewClickHandler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import app.commons.BaseFragment
import drawing.toBitmap
import javax.inject.Inject
import ordermap.MapDetailHandler
import ordermap.MapUpdateHandler
import ordermap.OrderDetailMapViewModel

internal class OrderDetailMapFragment : BaseFragment() {

    companion object {
        const val noFlags = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: OrderDetailMapViewModel by viewModels { viewModelFactory }

    /**
     * Names the same layout that createView inflates by hand.
     */
    override val layoutId get() = R.layout.fragment_order_detail_map

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_order_detail_map, container, false)
        // Throws with the resource name if the layout lacks this button. The cast on the next step
        // also needs the layout root to be a ConstraintLayout.
        val navigateExternal: AppCompatImageButton = view.findViewById(R.id.navigate_external)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.navigate_external)}")
        // 1 selects the order detail map layout variant of the shared binding
        binding = OnboardingBinding(view as ConstraintLayout, navigateExternal, 1)
        return binding.view
    }

    /**
     * Assigned in createView and read in onViewCreated, so createView must run first.
     */
    private lateinit var binding: OnboardingBinding

    /**
     * These stay null until onViewCreated decodes the drawables, and a null value means the
     * default map marker is used.
     */
    private var customerMarker: Bitmap? = null
    private var restaurantMarker: Bitmap? = null

    @SuppressLint("MissingPermission")
    fun updateMap(googleMap: GoogleMap, mapData: OrderDetailMap, userLocation: Location?) {
        // Setting this to true without location permission throws SecurityException, so a non-null
        // userLocation should only be passed once permission is held.
        googleMap.isMyLocationEnabled = userLocation != null
        // The customer location is required: if it is null, !! throws NullPointerException. A
        // missing restaurant location only drops that marker.
        val customerLatLng =
            LatLng(mapData.customer.location?.latitude!!, mapData.customer.location?.longitude!!)
        val restaurantLatLng =
            if (mapData.restaurant.location != null) {
                LatLng(mapData.restaurant.location?.latitude!!, mapData.restaurant.location?.longitude!!)
            } else {
                null
            }
        // The bounds cover one to three points. For example, customer (52.0, 4.0) and restaurant
        // (52.1, 4.2) give a southwest corner of (52.0, 4.0) and a northeast corner of (52.1,
        // 4.2). A customer alone gives bounds of that single point.
        val latLngBounds = LatLngBounds.builder().run {
            include(customerLatLng)
            if (restaurantLatLng != null) {
                include(restaurantLatLng)
            }
            if (userLocation != null) {
                include(LatLng(userLocation.latitude, userLocation.longitude))
            }
            build()
        }

        val customerMarkerOptions = MarkerOptions().position(customerLatLng).run {
            // run yields icon(...) when a bitmap exists and otherwise the unchanged options.
            customerMarker?.let { marker -> icon(BitmapDescriptorFactory.fromBitmap(marker)) } ?: this
        }
        googleMap.addMarker(customerMarkerOptions)
        restaurantLatLng?.let { position ->
            val restaurantMarkerOptions = MarkerOptions().position(position)
                .run { restaurantMarker?.let { marker -> icon(BitmapDescriptorFactory.fromBitmap(marker)) } ?: this }
            googleMap.addMarker(restaurantMarkerOptions)
        }
        // Falls back to a fixed padding when the fragment is no longer attached
        val padding =
            try {
                requireContext().resources.getDimension(R.dimen.xxxlarge_margin).toInt()
            } catch (e: IllegalStateException) {
                32
            }
        // The padding is in pixels. newLatLngBounds with moveCamera requires the map view to
        // already have its size.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already in the menu so that only menu_order is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_order, menu)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close_button,
            R.id.down_button,
            -> {
                viewModel.onCloseClick()
            }
        }
        // The super result is returned for every item, including the two handled ones.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        arguments?.let {
            // The argument must hold an OrderDetailMap. A missing or differently typed value makes
            // the cast throw.
            val mapData: OrderDetailMap = it.get("mapData") as OrderDetailMap
            viewModel.setMapData(mapData)
        }

        // ContextCompat.getDrawable returns null if the drawable is not found, which leaves that
        // marker on the default icon.
        customerMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker_customer)?.toBitmap()
        restaurantMarker = ContextCompat.getDrawable(requireContext(), R.drawable.ic_marker_restaurant)?.toBitmap()

        (binding.secondary as View).setOnClickListener(ViewClickHandler(this, 3))

        // Both observers follow viewLifecycleOwner, so they detach when the view is destroyed.
        viewModel.mapData.observe(viewLifecycleOwner, MapUpdateHandler(this))
        viewModel.orderDetail.observe(viewLifecycleOwner, MapDetailHandler(this))
    }
}
