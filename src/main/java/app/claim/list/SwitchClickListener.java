/*
 * Runs one of two click actions depending on clickType, with target and extra cast to types that
 * depend on that action. Type 0 clears a search field and its search in the view model. Any other
 * value drives an onboarding pager from its last page or an earlier page.
 */
package app.claim.list;

import android.view.View;

import app.onboarding.OnboardingViewModel;

import com.telvinor.delivered4all.onboarding.OnboardingActivity;

import ui.binding2.SearchListBinding;
import ui.binding2.TabbedViewBinding;

// Type 0: search clear click; any other type: onboarding pager click
public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Object-typed so one class serves both actions; a caller passing the wrong types for its
     * clickType gets a ClassCastException on click.
     */
    public final Object target;
    public final Object extra;
    public final int clickType;

    public SwitchClickListener(Object target, Object extra, int clickType) {
        this.clickType = clickType;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {

        switch (clickType) {

            case 0:
                SearchListBinding binding = (SearchListBinding) target;
                CybeToListFragment fragment = (CybeToListFragment) extra;

                // Clear query listener so we don't get triggered
                binding.searchView.setOnQueryTextListener(null);
                binding.searchView.setQuery("", false);
                fragment.cybeToListViewModel.clearSearch();
                // The listener is reattached once the query is empty, so later typing is observed
                // again.
                binding.searchView.setOnQueryTextListener(fragment.searchQueryObserver);
                break;

            default:
            // Because default falls into case 1, any clickType other than 0 uses the onboarding
            // casts.
            case 1:
                final OnboardingActivity activity = (OnboardingActivity)target;
                TabbedViewBinding binding1 = (TabbedViewBinding) extra;

                OnboardingViewModel viewModel = activity.viewModel;
                // The last page is the pager index equal to pages.size() - 1; for example, with 3
                // pages that is item 2.
                boolean isLastPage = (binding1.pager.getCurrentItem() == (viewModel.pages.size() - 1));
                if (isLastPage) {
                    viewModel.isLoading.setValue(true);
                } else {

                    viewModel.shouldFinish.setValue(true);
                }

                break;


        }

    }

}
