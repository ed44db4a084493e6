package viewmodel

import app.commons.CoroutineContextProvider
import app.commons.WebViewModel

/**
 * The web page of the technology preferences.
 */
class TechnologyPreferenceViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val urlProvider: UrlProvider
) : WebViewModel(coroutineContextProvider)
