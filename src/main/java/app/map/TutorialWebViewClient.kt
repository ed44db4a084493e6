/*
 * After every page finishes loading, runs the web view's playScript to attach the play listener to
 * that page, and ignores the result.
 */
package app.map

import android.webkit.WebView
import android.webkit.WebViewClient

class TutorialWebViewClient(private val tutorialWebView: TutorialWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        tutorialWebView.evaluateJavascript(tutorialWebView.playScript) {}
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
