/*
 * Hosts a tutorial web page and reports back when its video starts playing. JavaScript and DOM
 * storage are turned on and a bridge is exposed to the page as Android. After each load,
 * TutorialWebViewClient runs playScript, which calls that bridge on the page's play event.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class TutorialWebView(
    context: Context,
    tutorialUrl: String,
    private val onTutorialVideoPlay: () -> Unit
) :
    WebView(context) {

    // Forwards the page's play event to the "Android" JavaScript interface
    val playScript =
        "window.addEventListener('mobile-on-play', function(){ window.Android.onMessageReceived(\"mobile-on-play\"); })"

    init {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        webViewClient = TutorialWebViewClient(this)
        addJavascriptInterface(VideoPlayBridge(), "Android")
        loadUrl(tutorialUrl)
    }

    override fun destroy() {
        removeJavascriptInterface("Android")
        super.destroy()
    }

    inner class VideoPlayBridge {
        /**
         * WebView calls this on its own JavaScript bridge thread, not the main thread, so
         * onTutorialVideoPlay runs there too.
         */
        @JavascriptInterface
        fun onMessageReceived(message: String):Unit {
            when (message) {
                "mobile-on-play" -> onTutorialVideoPlay()
            }
        }
    }
}
