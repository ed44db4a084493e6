package app.review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Starts the in-app review flow once the store has handed over its review info; without it
 * nothing is shown.
 */
class ReviewCompleteListener(
    private val manager: ReviewManager,
    private val activity: Activity
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
    }
}
