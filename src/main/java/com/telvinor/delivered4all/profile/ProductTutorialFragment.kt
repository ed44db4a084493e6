/*
 * Shows the product tutorial in a web view, with no toolbar actions. createView gets the view
 * model from the factory. onViewCreated then hides the toolbar logo, enables DOM storage and has
 * the view model load the tutorial URL under the profile_tutorial title.
 */
package com.telvinor.delivered4all.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.commons.WebViewFragment
import com.telvinor.delivered4all.R
import viewmodel.ProductTutorialViewModel

class ProductTutorialFragment : WebViewFragment<ProductTutorialViewModel>() {

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.createView(inflater, group)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProductTutorialViewModel::class.java)

        return view
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clears every item each time the menu is prepared, so nothing from the activity shows
        // here.
        menu.clear()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val title = getString(R.string.profile_tutorial)

        // Hide the toolbar logo
        if ((activity as AppCompatActivity).supportActionBar != null) {
            // The safe call skips hiding when the activity layout has no toolbar_logo view.
            requireActivity().findViewById<View>(R.id.toolbar_logo)?.isVisible = false
        }
        (binding!!.tabLayout as WebView).settings.domStorageEnabled = true

        viewModel.updatePage(viewModel.urlProvider.tutorialUrl(), title)
    }
}
