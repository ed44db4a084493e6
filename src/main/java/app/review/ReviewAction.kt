package app.review

import android.app.Activity

/**
 * Business component that implements the in-app review strategy on the Android platform.
 */
interface ReviewAction {
     /**
     * Launch the in-app review flow for [activity] if it is due.
     */
    fun launchReview(activity: Activity)
}
