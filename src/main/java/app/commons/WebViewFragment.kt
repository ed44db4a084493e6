/*
 * Hosts a web page in a WebView whose state lives in a WebViewModel subclass. createView inflates
 * and binds the layout, and onViewCreated wires the WebView callbacks into the model's LiveData
 * and observes that LiveData back into the views. Page start, finish and error callbacks post
 * loading and showError, which show or hide the progress frame and the error panel; currentUrl
 * changes drive loadUrl, and pageTitle sets the action bar title. The binding exists only between
 * createView and onDestroyView, and viewModel must be set before onViewCreated runs.
 */
package app.commons

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.telvinor.delivered4all.R
import emailsetup.ClickListener
import ui.binding.ContentBinding
import ui.binding.PanelBinding

abstract class WebViewFragment<V : WebViewModel> : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_web_view

    // Binds the layout's views and fails with the resource name of the first missing one
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        // missingId and missingErrorId hold the ID checked last, so the exception names the first
        // view found null; for example, if error_title is absent, missingErrorId still holds
        // error_title when the nested checks fall through, and the message names that resource.
        var missingId = R.id.layout_webview_errpr
        val errorLayout = ViewBindings.findChildViewById<View>(view, missingId)
        if (errorLayout != null) {
            var missingErrorId = R.id.error_icon
            val errorIcon = ViewBindings.findChildViewById<ImageView>(errorLayout, missingErrorId)
            if (errorIcon != null) {
                missingErrorId = R.id.error_message
                val errorMessage = ViewBindings.findChildViewById<AppCompatTextView>(errorLayout, missingErrorId)
                if (errorMessage != null) {
                    missingErrorId = R.id.error_title
                    val errorTitle = ViewBindings.findChildViewById<AppCompatTextView>(errorLayout, missingErrorId)
                    if (errorTitle != null) {
                        // The error panel's root must be a ConstraintLayout; any other type fails
                        // this cast with ClassCastException rather than the missing-view message.
                        val constraintLayout = errorLayout as ConstraintLayout
                        missingErrorId = R.id.try_again_button
                        val tryAgainButton = ViewBindings.findChildViewById<Button>(errorLayout, missingErrorId)
                        if (tryAgainButton != null) {
                            val errorBinding = PanelBinding(
                                constraintLayout,
                                errorIcon,
                                errorMessage,
                                errorTitle,
                                constraintLayout,
                                tryAgainButton,
                                0,
                            )
                            val progressId = R.id.progress_view
                            val progressView = ViewBindings.findChildViewById<FrameLayout>(view, progressId)
                            if (progressView != null) {
                                val webViewId = R.id.webview
                                val webView = ViewBindings.findChildViewById<WebView>(view, webViewId)
                                if (webView != null) {
                                    // The binding is stored only once every view exists, so
                                    // binding is either fully built or still null.
                                    binding = ContentBinding(view as ConstraintLayout, errorBinding, progressView, webView)
                                    return view
                                }
                                missingId = webViewId
                            } else {
                                missingId = progressId
                            }
                            // By this point missingId holds whichever of webview or progress_view
                            // was null.
                            val resourceName = view.getResources().getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
            }
            // Reached when the error panel exists but one of its children is missing, so the name
            // is resolved through the error panel's resources.
            val errorResourceName = errorLayout.getResources().getResourceName(missingErrorId)
            throw NullPointerException("Missing required view with ID: " + errorResourceName)
        }
        // Reached only when the error panel itself is absent, so missingId still holds its ID.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! throws if createView has not stored a binding; tabLayout is the WebView, cast
        // back from the binding.
        val webView = (this.binding!!).tabLayout as WebView
        webView.getSettings().setJavaScriptEnabled(true)
        webView.setWebViewClient(object : WebViewClientCompat() {
            // The request is not inspected, so any reported load error shows the error panel.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
                this@WebViewFragment.viewModel.showError.postValue(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                this@WebViewFragment.viewModel.loading.postValue(false)
            }

            // Each new page hides a previous error and shows the progress frame; the view model
            // turns this loading=true into retryEnabled=false.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                val viewModel = this@WebViewFragment.viewModel
                viewModel.loading.postValue(java.lang.Boolean.TRUE)
                viewModel.showError.postValue(java.lang.Boolean.FALSE)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse,
            ) {
                // 401 and 403 leave showError unchanged, while any other HTTP error, such as 500,
                // shows the error panel.
                if (errorResponse.getStatusCode() == 401) {
                    // 401 responses do not show the error view
                } else if (errorResponse.getStatusCode() != 403) {
                    this@WebViewFragment.viewModel.showError.postValue(true)
                }
            }

            // The prefix and suffix tests run on the whole URL string and are case-sensitive, so
            // "file.PDF" or "file.pdf?x=1" fails the suffix check and goes to the default
            // handling.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.getUrl().toString()
                val webViewFragment = this@WebViewFragment
                val i = WebViewFragment.DEFAULT_FLAGS
                // Mail, phone and messaging links and document files are handed to other apps
                return if (url.startsWith("mailto") || url.startsWith("tel") ||
                    url.startsWith("mms") || url.startsWith("mmsto") ||
                    url.startsWith("sms") || url.startsWith("smsto") ||
                    (url.endsWith(".pdf") || url.endsWith(".rtf") ||
                        url.endsWith(".odt") || url.endsWith(".txt") ||
                        url.endsWith(".doc") || url.endsWith(".docx") ||
                        url.endsWith(".xls") || url.endsWith(".xlsx") ||
                        url.endsWith(".csv"))
                ) {
                    // Returning true keeps the WebView from loading these URLs itself; if no app
                    // handles the intent, the exception is dropped and the link does nothing.
                    try {
                        val data = Uri.parse(url)
                        webViewFragment.startActivity(Intent("android.intent.action.VIEW", data))
                    } catch (ignored: ActivityNotFoundException) {
                    }
                    true
                } else {
                    // All other URLs get the default handling of WebViewClientCompat.
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        })
        // Every posted currentUrl, for example from updatePage, reloads the WebView; these
        // observers are bound to the view lifecycle, so they are dropped along with the view.
        this.viewModel.currentUrl.observe(
            getViewLifecycleOwner(),
            { url -> ((this@WebViewFragment.binding!!).tabLayout as WebView).loadUrl(url) })
        // The host must be an AppCompatActivity or the cast throws; the title is skipped when
        // there is no support action bar.
        this.viewModel.pageTitle.observe(
            getViewLifecycleOwner(),
            { value -> (getActivity() as AppCompatActivity).supportActionBar?.setTitle(value) })
        // 0 and 8 are View.VISIBLE and View.GONE, so the progress frame shows only while loading
        // is true.
        this.viewModel.loading.observe(
            getViewLifecycleOwner(),
            { value -> this@WebViewFragment.binding!!.frameLayout.visibility = if (value) 0 else 8 })
        // The rootView of the PanelBinding held in pager, which is the error panel, follows
        // showError in the same way.
        this.viewModel.showError.observe(
            getViewLifecycleOwner(),
            { value ->
                (this@WebViewFragment.binding!!.pager as PanelBinding).rootView.visibility =
                    if (value) 0 else 8
            })
        // The try-again button is enabled only while retryEnabled is true, which the view model
        // derives as the inverse of loading.
        this.viewModel.retryEnabled.observe(
            getViewLifecycleOwner(),
            { value ->
                ((this@WebViewFragment.binding!!.pager as PanelBinding).actionButton as Button).isEnabled =
                    value
            })
        // The try-again button's clicks go to a ClickListener built with this fragment and 2.
        val button = ((this.binding!!).pager as PanelBinding).actionButton as Button
        button.setOnClickListener(ClickListener(this, 2))
    }

    /**
     * A back key with history steps the WebView back and reports the key as handled; every other
     * key, and back on the first page, returns false.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val webView = (binding!!).tabLayout as WebView
        // 4 is the back key
        if (keyCode != 4 || !webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Any later binding!! access throws, so the view code must not run after this point.
        this.binding = null
    }

    /**
     * Set by createView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    protected var binding: ContentBinding? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Must be assigned before onViewCreated, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: V

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0
    }
}
