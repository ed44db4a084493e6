package viewmodel

import app.commons.CoroutineContextProvider
import app.commons.WebViewModel

/**
 * The web page of the product tutorial.
 */
class ProductTutorialViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val urlProvider: UrlProvider
) : WebViewModel(coroutineContextProvider)
