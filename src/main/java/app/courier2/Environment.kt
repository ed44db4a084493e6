package app.courier2

/**
 * BaseUrlProvider has no branch for LOCAL, so it gets the production URL.
 */
enum class Environment {PROD,
                        STAGING,
                        DEV,
                        MOCK,
                        LOCAL
}
