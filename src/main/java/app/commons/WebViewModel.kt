/*
 * Holds a web screen's state as LiveData that WebViewFragment posts to and observes: updatePage
 * feeds the URL and title, and every loading value is mirrored inverted into retryEnabled.
 */
package app.commons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class WebViewModel(coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel(coroutineContextProvider) {
    var url: String? = null
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val currentUrl: MutableLiveData<String> = MutableLiveData<String>()
    val pageTitle: MutableLiveData<String> = MutableLiveData<String>()
    private val retryEnabledData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val retryEnabled: LiveData<Boolean> = this.retryEnabledData
    /**
     * Starts false, so the error panel stays hidden until an error is posted; loading has no
     * initial value, so retryEnabled stays unset until the first load.
     */
    val showError: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    init {
        // Retrying is possible only while no page is loading
        this.loading.observeForever(
            { value ->
                this.retryEnabledData.postValue(
                    !value,
                )
            },
        )
    }

    /** Called each time the page's screen is shown. */
    open fun onScreenShown() {}

    /**
     * Both values are posted, so observers see them on a later main-thread turn while url changes
     * at once; a null title keeps the previous pageTitle.
     */
    fun updatePage(url: String, title: String?) {
        this.currentUrl.postValue(url)
        if (title != null) {
            this.pageTitle.postValue(title)
        }
        this.url = url
    }
}
