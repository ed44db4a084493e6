/*
 * Debounces SearchView text changes: each change restarts a delayed job in the lifecycle's
 * coroutine scope, so onQueryChanged runs only with the last text. Submitting does nothing.
 */
package app.claim.list

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    val onQueryChanged: (String) -> Unit
) : SearchView.OnQueryTextListener {
    private val lifecycleScope: LifecycleCoroutineScope = lifecycle.coroutineScope
    private var searchJob: Job? = null

    override fun onQueryTextChange(query: String?): Boolean {
        // Only the last query passes once typing has paused for 500 ms
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // A null query still cancels the previous job, but the job launched in its place does
            // nothing.
            query?.let {
                delay(500)
                onQueryChanged(it)
            }
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
}
