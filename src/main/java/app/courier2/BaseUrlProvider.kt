package app.courier2

class BaseUrlProvider(private val environment: Environment) {
    /**
     * PROD and LOCAL both take the else branch. Every URL ends with a slash.
     */
    fun getBaseUrl() =
        when (environment) {
            Environment.STAGING -> "https://staging.courier.example/"
            Environment.DEV -> "https://dev.courier.example/"
            Environment.MOCK -> "https://mock.courier.example/"
            else -> "https://courier.example/"
        }
}
