package viewmodel

import app.commons.CoroutineContextProvider
import app.commons.WebViewModel

/**
 * The web page of the privacy policy.
 */
class PrivacyViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val urlProvider: UrlProvider
) : WebViewModel(coroutineContextProvider)
