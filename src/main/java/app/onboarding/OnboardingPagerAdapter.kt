/*
 * RecyclerView adapter that shows each onboarding item as one page. onCreateViewHolder inflates
 * the page layout, whose root must be an OnboardingView, and wraps that view in an
 * OnboardingBinding. onBindViewHolder then copies the item's image, title and description resource
 * ids onto the view. The page count is the size of the list given to the constructor, so the list
 * fixes the pages for the adapter's lifetime.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.ui.widget.OnboardingView
import com.telvinor.delivered4all.R
import ui.binding2.OnboardingBinding

class OnboardingPagerAdapter(
    private val items: List<OnboardingPagerItem>
) : RecyclerView.Adapter<OnboardingPagerAdapter.PageViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // position stays below items.size because getItemCount reports that size.
        val itemViewModel  = items[position]

        // secondary holds the same inflated view as primary, so this sets properties on the view
        // that is the holder's itemView.
        with(holder.binding.secondary as OnboardingView){
            description = itemViewModel.descriptionId
            image = itemViewModel.imageResId
            title = itemViewModel.titleId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // attachToRoot is false because RecyclerView adds the view to its parent itself; the cast
        // throws ClassCastException if the layout root is another view type.
        val itemBinding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pager_onboarding, parent, false)
            as OnboardingView

        return PageViewHolder(OnboardingBinding(itemBinding, itemBinding, 0))
    }

    class PageViewHolder(val binding: OnboardingBinding)
        : RecyclerView.ViewHolder(binding.primary as OnboardingView)
}
