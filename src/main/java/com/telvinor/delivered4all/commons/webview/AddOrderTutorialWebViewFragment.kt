/*
 * Shows a tutorial web page and records an analytics event when its video starts playing.
 * onViewCreated turns on DOM storage and JavaScript, registers JavascriptBridge under the name
 * "Android", and installs a client that injects mobileEventScript after each page load. It then
 * passes the remote-config tutorial URL to viewModel.updatePage. The script forwards the page's
 * 'mobile-on-play' event to the bridge, which reports it through the view model's analytics
 * manager, and onDestroyView removes the interface again.
 */
package com.telvinor.delivered4all.commons.webview

import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.webkit.WebViewClientCompat
import app.commons.WebViewFragment
import app.tutorial.AddOrderTrackingViewModel
import tutorial.ScriptCallbacks

class AddOrderTutorialWebViewFragment : WebViewFragment<AddOrderTrackingViewModel>() {

    /**
     * The script calls the bridge as window.Android, so "Android" must match the name given to
     * addJavascriptInterface and removeJavascriptInterface.
     */
    private val mobileEventScript = "window.addEventListener('mobile-on-play', function(){ window.Android.onMessageReceived(\"mobile-on-play\"); })"

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createView(inflater, container)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddOrderTrackingViewModel::class.java)
        return view
    }

    override fun onDestroyView() {
        (binding!!.tabLayout as WebView).removeJavascriptInterface("Android")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = viewModel.remoteConfig.addOrdersTutorialUrl

        (binding!!.tabLayout as WebView).settings.domStorageEnabled = true
        (binding!!.tabLayout as WebView).settings.javaScriptEnabled = true
        (binding!!.tabLayout as WebView).addJavascriptInterface(JavascriptBridge(), "Android")
        (binding!!.tabLayout as WebView).webViewClient = object : WebViewClientCompat() {
            // This runs after every finished load, so each loaded page gets its own listener; the
            // null-safe binding read skips injection if binding is null by then.
            override fun onPageFinished(view: android.webkit.WebView, url: String) {
                super.onPageFinished(view, url)
                (binding?.tabLayout as WebView?)?.evaluateJavascript(mobileEventScript, ScriptCallbacks)
            }
        }

        viewModel.updatePage(url, null)
    }

    inner class JavascriptBridge {
        /**
         * Only methods annotated this way can be called from page script; the WebView calls them
         * on its own thread, not the main thread, and any message other than "mobile-on-play" is
         * ignored.
         */
        @JavascriptInterface
        fun onMessageReceived(message: String) {
            when (message) {
                "mobile-on-play" -> {
                    viewModel.analyticsManager.trackEvent(
                        AnalyticsEvent.ThumbnailPlayEvent,
                        TrackingParameter.VideoName.VideoNameHowToUseGuestMode(),
                        TrackingParameter.ComponentType.ComponentTypeVideo(),
                        TrackingParameter.ScreenName("addorder list")
                    )
                }
            }
        }
    }

}
