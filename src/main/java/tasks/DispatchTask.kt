/*
 * Packs a deferred callback into a Runnable: the constructor stores an untyped target, an argument
 * and an integer selector, and run casts both to the types that selector expects before making the
 * matching call. If kind does not match the actual types, run fails with ClassCastException.
 */
package tasks

import android.app.job.JobParameters
import android.content.Intent
import android.view.Surface
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.components.DeferredProvider
import app.imaging.ImageSource
import app.inject.ValueProvider
import app.messaging.IntentHandler
import app.util.ResultConsumer
import app.wrappers.AndroidImageReaderProxy
import app.wrappers.SurfaceResult
import app.wrappers.SurfaceSpec
import app.wrappers.TransformInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import kotlinx.coroutines.launch

/**
 * Runs one of several small callbacks, selected by [kind], on [target] with [argument].
 */
class DispatchTask(val target: Any?, val argument: Any?, val kind: Int) : Runnable {

    override fun run() {
        // Any kind outside 0 to 7, including negative values, falls through to the pager branch
        // and fails there on a cast.
        when (kind) {
            0 -> (target as ResultsCallback).onResults(argument as List<*>)
            1 -> {
                val imageReader = target as AndroidImageReaderProxy
                val listener = argument as ImageSource.Listener
                listener.onImageAvailable(imageReader)
            }
            2 -> {
                val listener = target as SurfaceSpec.InfoListener
                val info = argument as TransformInfo
                listener.onInfoUpdated(info)
            }
            3 -> {
                val consumer = target as ResultConsumer
                val surface = argument as Surface
                consumer.accept(SurfaceResult(3, surface))
            }
            4 -> {
                val jobService = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                // Passing false as the reschedule flag tells the scheduler not to retry this job.
                jobService.jobFinished(parameters, false)
            }
            5 -> {
                val provider = target as DeferredProvider
                val value = argument as ValueProvider
                // Once delegate no longer equals EMPTY, a second call throws before the handler is
                // read or replaced.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap the pending handler for the delivered value under the provider's lock.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    pending
                }
                handler.onAvailable(value)
            }
            6 -> (target as IntentHandler).handle(argument as Intent)
            7 -> {
                val firebaseMessaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val completion = argument as TaskCompletionSource<String>
                try {
                    // blockingGetToken blocks the thread running this task; any Exception goes to
                    // the completion source instead of escaping run.
                    val token = firebaseMessaging.blockingGetToken()
                    completion.setResult(token)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            else -> {
                val pagerAdapter = target as FragmentStateAdapter
                val fragment = argument as OrderPagerFragment
                // The adapter refresh runs at once, while updateOrderDetails runs in the
                // fragment's lifecycle scope and is cancelled if that lifecycle is destroyed
                // first.
                pagerAdapter.notifyDataSetChanged()
                fragment.lifecycle.coroutineScope.launch {
                    fragment.updateOrderDetails()
                }
            }
        }
    }
}
