/*
 * Builds the onboarding screen: obtains OnboardingViewModel through the injected factory, inflates
 * the layout, checks that every required child view exists, then wires the pager, buttons and
 * LiveData observers. Each listener and observer receives the activity itself, so it acts through
 * the activity's public viewModel and binding fields. The last step seeds pagesState with
 * viewModel.pages, which reaches the pages observer once the activity is started.
 */
package com.telvinor.delivered4all.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import di.support.InjectingActivity
import ui.binding2.TabbedViewBinding
import app.claim.list.SwitchClickListener
import com.google.android.material.tabs.TabLayout
import com.telvinor.delivered4all.R
import javax.inject.Inject
import app.listeners.NavClickListener
import app.onboarding.ButtonTextObserver
import app.onboarding.FinishObserver
import app.onboarding.NextPageObserver
import app.onboarding.OnboardingViewModel
import app.onboarding.PageChangeListener
import app.onboarding.PagesObserver
import views.ViewFinder

class OnboardingActivity : InjectingActivity() {

    companion object {
        const val START_PAGE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Public so the listener and observer classes given this activity can reach it; set in
     * onCreate before any of them is registered.
     */
    lateinit var viewModel: OnboardingViewModel

    lateinit var binding: TabbedViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keyed to this activity returns the same OnboardingViewModel across
        // configuration changes.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)
        // Inflated with no parent; the root must be a ConstraintLayout because bindTabbedView
        // casts it.
        layoutInflater.inflate(R.layout.activity_onboarding, null, false).let {
            binding = bindTabbedView(it)
            setContentView(it)
        }

        binding!!.apply {

            pager.apply {
                registerOnPageChangeCallback(PageChangeListener(this@OnboardingActivity))
            }

            actionButton.setOnClickListener(SwitchClickListener(this@OnboardingActivity, this, 1))

            backButton.setOnClickListener(NavClickListener(this@OnboardingActivity, 2))

            // Observers use the activity as lifecycle owner, so they receive values only while it
            // is at least started and are removed when it is destroyed.
            viewModel.pagesState.observe(
                this@OnboardingActivity,
                Observer(PagesObserver(this@OnboardingActivity))
            )
            viewModel.buttonTitle.observe(
                this@OnboardingActivity,
                Observer(ButtonTextObserver(this@OnboardingActivity))
            )
            viewModel.isLoading.observe(
                this@OnboardingActivity,
                Observer(FinishObserver(this@OnboardingActivity))
            )
            viewModel.shouldFinish.observe(
                this@OnboardingActivity,
                Observer(NextPageObserver(this@OnboardingActivity))
            )
            // Setting value directly requires the main thread, which onCreate runs on; the pages
            // observer receives it when the activity starts.
            viewModel.pagesState.value = viewModel.pages
        }
    }

    // Looks up every required child view and fails with the id of the first missing one.
    private fun bindTabbedView(view: View): TabbedViewBinding {
        // missingId is advanced before each lookup, so at the throw it names the first null view;
        // for example, if the guideline and close button exist but button_next does not, the
        // message names button_next.
        var missingId = R.id.bottom_guideline
        val guideline: Guideline? = ViewFinder.findChildViewById(view, R.id.bottom_guideline)
        if (guideline != null) {
            missingId = R.id.button_close
            val closeButton: AppCompatImageButton? = ViewFinder.findChildViewById(view, R.id.button_close)
            if (closeButton != null) {
                missingId = R.id.button_next
                val nextButton: AppCompatButton? = ViewFinder.findChildViewById(view, R.id.button_next)
                if (nextButton != null) {
                    missingId = R.id.pager_onboarding
                    val pager: ViewPager2? = ViewFinder.findChildViewById(view, R.id.pager_onboarding)
                    if (pager != null) {
                        missingId = R.id.view_pager_dots
                        val pagerDots: TabLayout? = ViewFinder.findChildViewById(view, R.id.view_pager_dots)
                        if (pagerDots != null) {
                            return TabbedViewBinding(
                                view as ConstraintLayout,
                                guideline,
                                closeButton,
                                nextButton,
                                pager,
                                pagerDots
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
