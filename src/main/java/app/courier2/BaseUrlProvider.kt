package app.courier2

class BaseUrlProvider(private val environment: Environment) {
    /**
     * PROD takes the else branch. LOCAL is the stand-in server on this machine, at the URL of the
     * "courier.local.url" system property. Every URL ends with a slash.
     */
    fun getBaseUrl() =
        when (environment) {
            Environment.STAGING -> "https://staging.courier.example/"
            Environment.DEV -> "https://dev.courier.example/"
            Environment.MOCK -> "https://mock.courier.example/"
            Environment.LOCAL -> System.getProperty("courier.local.url", "http://courier.localhost:8080/")
            else -> "https://courier.example/"
        }

    /**
     * The Routes API host; LOCAL sends route requests to the stand-in server too.
     */
    fun getRoutesUrl() =
        if (environment == Environment.LOCAL) getBaseUrl() else "https://routes.googleapis.com/"
}
