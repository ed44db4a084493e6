/*
 * Serves as the base for registration screens, generic over the view model type. Subclasses must
 * set the lateinit viewModel before onViewCreated runs, because that method observes its messages.
 * The base class also swaps the options menu for a close menu, sets the toolbar title and hides
 * the toolbar logo.
 */
package app.register

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.commons.BaseFragment
import app.commons.BaseViewModel
import com.telvinor.delivered4all.R

abstract class RegisterFragment<V : BaseViewModel> : BaseFragment() {

    open lateinit var viewModel: V
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by the activity or other fragments, so only the close
        // menu shows.
        menu.clear()
        inflater.inflate(R.menu.menu_register_close, menu)

    }

    /**
     * Subclasses that skip super lose the options menu, title, logo hiding and notification
     * observer.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        (activity as AppCompatActivity).supportActionBar?.apply {
            this.title = getString(R.string.registration_screen_label)
            // This runs only when the action bar exists, and the cast above throws if the host is
            // not an AppCompatActivity.
            requireActivity().findViewById<View>(R.id.toolbar_logo).isVisible = false
        }

        // Using viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view never stacks duplicate observers.
        viewModel.messages.observe(viewLifecycleOwner, ::showNotification)
    }
}
