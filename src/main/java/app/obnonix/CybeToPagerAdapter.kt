/*
 * Supplies ViewPager2 with the given CybeToTab pages, one page per list entry and in list order,
 * so the page count is the list size.
 */
package app.obnonix

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CybeToPagerAdapter(private val items: List<CybeToTab>, fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = items.size
    override fun createFragment(position: Int): Fragment = items[position]
}
