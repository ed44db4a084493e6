// Stand-in for play-services-maps' SupportMapFragment (com.google.android.gms:play-services-maps is served,
// but its map comes from Google Play services' renderer, which this host lacks: getMapAsync never calls back).
// Its view is a plain view that draws nothing and hands the taps on it to its map, the GoogleMap stand-in.
// Only the members the app calls.
package com.google.android.gms.maps

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = View(inflater.context)
        map = GoogleMap(view)
        val taps = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true
            override fun onSingleTapUp(e: MotionEvent) = true.also { map?.tap(e.x, e.y) }
        })
        view.setOnTouchListener { _, event -> taps.onTouchEvent(event) }
        handler.post(::ready)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
    }

    /** The callback gets the map on the main thread, once the map's view is made. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        waiting += callback
        handler.post(::ready)
    }

    private fun ready() {
        val map = map ?: return
        while (waiting.isNotEmpty()) waiting.removeAt(0).onMapReady(map)
    }
}
