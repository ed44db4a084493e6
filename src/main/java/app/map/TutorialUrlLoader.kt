/*
 * An AndroidView update callback that loads its fixed URL into the given TutorialWebView each time
 * it is invoked.
 */
package app.map

class TutorialUrlLoader(
    private val url: String
) : (TutorialWebView) -> Unit {
    override fun invoke(view: TutorialWebView) { view.loadUrl(url) }
}
