package app.obnonix

import app.commons.BaseFragment

/**
 * Pages shown by CybeToPagerAdapter; each reports a resource id for its title.
 */
abstract class CybeToTab : BaseFragment() {
    abstract val titleResId: Int
}
