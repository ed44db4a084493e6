package app.courier2

/**
 * LOCAL is the stand-in server on this machine (see BaseUrlProvider).
 */
enum class Environment {PROD,
                        STAGING,
                        DEV,
                        MOCK,
                        LOCAL
}
