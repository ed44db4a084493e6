/*
 * Runs the action given at construction on this thread once the thread is started.
 */
package app.async

class BackgroundActionThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action()
    }
}
