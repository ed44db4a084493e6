package viewmodel

import app.remoteconfig.AppConfig

/**
 * The addresses of the web pages that the profile opens, as remote config gives them.
 */
class UrlProvider(private val appConfig: AppConfig) {
    fun privacyPolicyUrl(): String = appConfig.privacyPolicyUrl

    fun technologyPreferenceUrl(): String = appConfig.technologyPreferenceUrl

    fun tutorialUrl(): String = appConfig.courierProductPageUrl
}
