package orders

import app.commons.BaseFragment

/**
 * The orders screen that MainDestinationListener lists among the screens without bottom
 * navigation; no graph leads to it, so it has no content of its own.
 */
class OrdersFragment : BaseFragment()
