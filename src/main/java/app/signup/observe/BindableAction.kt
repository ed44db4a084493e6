package app.signup.observe

/**
 * Started once by CourierApplication: keeps the remote configuration's availability observed.
 */
interface BindableAction {
    fun observe()

    fun initialize() = observe()
}
