/*
 * Decides whether to ask the user for an app review and shows a three-button dialog when one is
 * due. launchReview reads flags and timestamps from shared preferences and compares elapsed whole
 * days with intervals from remote config. If a dialog is due, it tracks an impression and records
 * the request before showing the dialog. Each button tracks its choice and updates the preference
 * keys that the next launchReview call reads: yes starts the Play in-app review flow, no opens a
 * feedback mail, and ask-later sets a flag.
 */
package app.review

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent.DialogDismissEvent
import app.analytics2.AnalyticsEvent.DialogSelectEvent
import app.analytics2.AnalyticsEvent.DialogViewEvent
import app.analytics2.TrackingParameter.ComponentName2 as ComponentName
import app.analytics2.TrackingParameter.ComponentType
import app.analytics2.TrackingParameter.DialogAction
import app.analytics2.TrackingParameter.DialogButtonText
import app.analytics2.TrackingParameter.DialogType
import app.commons.PreferencesManager
import app.prefs.PrefsHelper as UiHelpers
import logging.LogHolder
import app.remoteconfig.AppConfig
import com.google.android.play.core.review.ReviewManagerFactory
import com.telvinor.delivered4all.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Uses preferences for review state, remote config for intervals and the tracker for analytics;
 * context starts the feedback mail activity.
 */
internal class ReviewHelper(

    private val context: Context,
    private val preferences: PreferencesManager,
    private val remoteConfig: AppConfig,
    private val eventTracker: AnalyticsTracker

) : ReviewAction {

    /**
     * Decision order: if no review was ever requested, the dialog shows at once. Otherwise a past
     * submission lets it show once reviewRequestAfterSubmitIntervalDays have passed since the
     * submit date. Failing that, ask-later lets it show once reviewRequestIntervalDays have passed
     * since the last request. With neither flag set, a dialog already requested is not shown
     * again.
     */
    override fun launchReview(activity: Activity) {

        //Check if user has requested for in app rating before
        val isReviewRequestedBefore = preferences.prefs.getBoolean("KEY_REVIEW_REQUESTED",false)

        // show dialog flag
        var isDialogToBeShown: Boolean = isReviewRequestedBefore.not()

        // if a review was requested before, check whether the dialog is due again
        if(isDialogToBeShown.not()) {

            // did user submitted review at some point of time
            val isSubmittedBefore = preferences.prefs.getBoolean("KEY_REVIEW_SUBMITTED", false)
            // A missing date reads as 0, so elapsed time counts from the epoch and any realistic
            // interval is met.
            val lastReviewSubmitDate = preferences.prefs.getLong("KEY_LAST_REVIEW_SUBMIT_DATE", 0)

            // Debug
            val messageDebug = "review submitted before ? : "+ isSubmittedBefore+ ", Days since last review request date : "+ TimeUnit.MILLISECONDS.toDays((System.currentTimeMillis() - lastReviewSubmitDate) )
            // Without a logger the notice goes to stdout, and the safe call skips the debug line.
            if (LogHolder.logger == null) {
                println("LogPlugin is not initialized!")
            }
            LogHolder.logger?.logDebug("UserReviewUtil", messageDebug)

            // if user submitted review, then check is it time for showing dialog after x no. of days
            if (isSubmittedBefore) {

                // after how many days dialog should be shown after app rating submit
                val reviewDeprecatedIntervalDays: Long = remoteConfig.reviewRequestAfterSubmitIntervalDays

                // is it time for dialogue to be shown
                isDialogToBeShown = TimeUnit.MILLISECONDS.toDays((System.currentTimeMillis() - lastReviewSubmitDate)) >= reviewDeprecatedIntervalDays
            }

            // if user did not submitted review, then check ask me later flow
            if (isDialogToBeShown.not()) {

                // Reached when nothing was submitted or the after-submit wait is not over. toDays
                // truncates, so with reviewRequestIntervalDays 7, a request 6.9 days ago gives 6
                // and stays hidden, while 7.2 days gives 7 and shows.
                val askMeLaterRequest = preferences.prefs.getBoolean("KEY_ASK_ME_LATER",false)
                val lastReviewRequestDate = preferences.prefs.getLong("KEY_LAST_REVIEW_REQUEST_DATE", 0)

                // Debug
                val messageDebug = "ask me later selected before ? : "+ askMeLaterRequest+ ", Days since last review request date : "+ TimeUnit.MILLISECONDS.toDays((System.currentTimeMillis() - lastReviewRequestDate) )
                if (LogHolder.logger == null) {
                    println("LogPlugin is not initialized!")
                }
                LogHolder.logger?.logDebug("UserReviewUtil", messageDebug)

                // if user has asked for later verison then
                if (askMeLaterRequest) {

                    // after how many days dialog should be shown after ask me later is clicked
                    val reviewDeprecatedIntervalDays: Long = remoteConfig.reviewRequestIntervalDays
                    // is it time for dialogue to be shown
                    isDialogToBeShown = TimeUnit.MILLISECONDS.toDays((System.currentTimeMillis() - lastReviewRequestDate)) >= reviewDeprecatedIntervalDays
                }
            }
        }

        // show dialog only if
        if(isDialogToBeShown) {
            // track impression, then show the dialog
            eventTracker.trackEvent(
                event = DialogViewEvent,
                ComponentName.ComponentNameCourierAppReview(),
                ComponentType.ComponentTypeDialog(),
                DialogType.DialogTypeQuestion,
                DialogAction.DialogActionView()
            )

            // The requested flag and request time are written before the dialog appears, so an
            // unanswered dialog still counts as a request and ask-later waits run from this
            // moment. The outer apply is Kotlin's scope function on the preferences; the inner one
            // is the editor's asynchronous write.
            preferences.prefs.apply {
                UiHelpers.putBoolean(this, "KEY_REVIEW_REQUESTED", true)
                val requestDateMillis = System.currentTimeMillis()
                edit().putLong("KEY_LAST_REVIEW_REQUEST_DATE", requestDateMillis)
                    .apply()
            }

            // These local handlers capture activity and call the class's trackEvent and
            // markReviewSubmitted; the dialog button lambdas below invoke them.
            fun onPositiveClick() {

                // Requests review info from Play; ReviewCompleteListener gets the manager and
                // activity to carry on once the request completes.
                val manager = ReviewManagerFactory.create(activity)
                manager.requestReviewFlow().addOnCompleteListener(
                    ReviewCompleteListener(manager, activity)
                )

                // Marked submitted right away, without waiting for the flow's result, so the
                // after-submit interval starts now.
                markReviewSubmitted()

                this.trackEvent(
                    DialogSelectEvent,
                    DialogAction.DialogActionSelect(),
                    DialogButtonText.DialogButtonTextAppStoreReview()
                )
            }

            fun onNegativeClick() {

                this.trackEvent(
                    DialogSelectEvent,
                    DialogAction.DialogActionSelect(),
                    DialogButtonText.DialogButtonTextTeamFeedbackStart()
                )

                // Choosing feedback also counts as submitted, so this path waits the after-submit
                // interval too.
                markReviewSubmitted()

                // open a mail app with a feedback mail to the configured address
                val address = remoteConfig.reviewFeedbackEmail
                val subject = "Courier App Feedback (Android / 2.34.2 / ${Locale.getDefault()} *)"
                // ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps; the
                // recipient goes in EXTRA_EMAIL as an array.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, "Let us know how we can improve")
                    // NEW_TASK is needed because the intent is started from context, which may not
                    // be an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // With no mail app, startActivity throws; the exception is swallowed, and the
                // submitted mark and tracking above still stand.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no mail app available
                }
            }

            fun onNeutralClick() {

                this.trackEvent(
                    DialogDismissEvent,
                    DialogAction.DialogActionDismiss(),
                    DialogButtonText.DialogButtonTextAskMeLater()
                )

                // Setting ask-later makes the next check apply reviewRequestIntervalDays from the
                // request date stored when the dialog was shown.
                UiHelpers.putBoolean(
                    preferences = preferences.prefs,
                    key = "KEY_ASK_ME_LATER",
                    value = true
                )

                // If a review was submitted earlier, this new submit date restarts the
                // after-submit interval.
                preferences.prefs.edit().putLong("KEY_LAST_REVIEW_SUBMIT_DATE", System.currentTimeMillis()).apply()
            }

            // The dialog cannot be cancelled, so back or an outside tap cannot close it and one of
            // the three buttons must be chosen.
            AlertDialog.Builder(activity)
                .setTitle(R.string.store_review_dialogue_title)
                .setMessage(R.string.store_review_dialogue_message)
                .setPositiveButton(
                    "       ${activity.getString(R.string.store_review_dialogue_button_yes)}"
                ) { _, _ ->

                    onPositiveClick()
                }
                .setNeutralButton(
                    "        ${activity.getString(R.string.store_review_dialogue_button_ask_later)}",
                    { _, _ ->

                        onNeutralClick()
                    }
                )
                .setNegativeButton(
                    "        ${activity.getString(R.string.store_review_dialogue_button_no)}",
                    { _, _ ->

                        onNegativeClick()
                    }
                )
                .setCancelable(false)
                .show()
        }

    }

    /**
     * Sets submitted, clears ask-later and stamps the submit date, so until ask-later is chosen
     * again the next launchReview depends on the after-submit interval alone.
     */
    fun markReviewSubmitted() {

        UiHelpers.putBoolean(
            preferences = preferences.prefs,
            key = "KEY_REVIEW_SUBMITTED",
            value = true
        )

        UiHelpers.putBoolean(
            preferences = preferences.prefs,
            key = "KEY_ASK_ME_LATER",
            value = false
        )

        preferences.prefs.edit().putLong("KEY_LAST_REVIEW_SUBMIT_DATE", System.currentTimeMillis()).apply()
    }

    /**
     * Sends a dialog event with the fixed review component, component type and question type; only
     * the event, action and button vary per caller.
     */
    fun trackEvent(
        event: AnalyticsEvent,
        action: DialogAction,
        button: DialogButtonText
    ) {

        eventTracker.trackEvent(
            event = event,
            ComponentName.ComponentNameCourierAppReview(),
            ComponentType.ComponentTypeDialog(),
            DialogType.DialogTypeQuestion,
            action,
            button
        )
    }
}
