/*
 * Shows the privacy policy in a web view, with a close button in the toolbar menu. createView gets
 * the view model from the factory. onViewCreated then reads the "menuAvailable" argument, turns on
 * the options menu, hides the toolbar logo, enables DOM storage and asks the view model to load
 * the policy URL under the privacy header title. onPrepareOptionsMenu removes the close item again
 * when that argument was false.
 */
package com.telvinor.delivered4all.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.commons.WebViewFragment
import com.telvinor.delivered4all.R
import kotlin.properties.Delegates
import viewmodel.PrivacyViewModel

class PrivacyFragment : WebViewFragment<PrivacyViewModel>() {

    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it, so the menu
     * callbacks rely on that order.
     */
    private var menuAvailable: Boolean by Delegates.notNull()

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.createView(inflater, group)
        // The view model is set here, before onViewCreated reads its urlProvider and calls
        // updatePage.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PrivacyViewModel::class.java)

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already in the menu, so only the menu_close item is left.
        menu.clear()
        inflater.inflate(R.menu.menu_close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.close_btn -> {
                // Let the activity handle the close button
                (requireActivity() as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
                // Returning true marks the click as consumed.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // A false or missing argument leaves the screen with an empty menu.
        if (!menuAvailable) {
            menu.clear()
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle and a missing key both give false.
        menuAvailable = arguments?.getBoolean("menuAvailable", false) ?: false

        // Called only after menuAvailable is set, so the menu callbacks can read it safely.
        setHasOptionsMenu(true)

        val url = viewModel.urlProvider.privacyPolicyUrl()
        val title = getString(R.string.privacy_policy_header)

        // Hide the toolbar logo
        if ((activity as AppCompatActivity).supportActionBar != null) {
            requireActivity().findViewById<View>(R.id.toolbar_logo)?.isVisible = false
        }

        (binding!!.tabLayout as WebView).settings.domStorageEnabled = true

        viewModel.updatePage(url, title)
    }
}
