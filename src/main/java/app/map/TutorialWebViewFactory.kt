package app.map

import android.content.Context

/**
 * Creates the tutorial web view hosted by AndroidView.
 */
class TutorialWebViewFactory(
    private val tutorialUrl: String,
    private val onVideoPlay: () -> Unit
) : (Context) -> TutorialWebView {
    /**
     * Captures the URL and play callback given at construction. A changed URL reaches an existing
     * view only through the update step.
     */
    override fun invoke(context: Context): TutorialWebView =
        TutorialWebView(context, tutorialUrl, onVideoPlay)
}
