/*
 * Shows the technology preference page in a web view, with no toolbar actions. createView gets the
 * view model from the factory. onViewCreated then enables DOM storage and asks the view model to
 * load the preference URL under the button's title. Unlike the other web screens, it leaves the
 * toolbar logo as it is.
 */
package com.telvinor.delivered4all.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.commons.WebViewFragment
import com.telvinor.delivered4all.R
import viewmodel.TechnologyPreferenceViewModel

class TechnologyPreferenceFragment : WebViewFragment<TechnologyPreferenceViewModel>() {

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = super.createView(inflater, group)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TechnologyPreferenceViewModel::class.java)

        return view
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clears every item on each preparation, so no toolbar actions appear.
        menu.clear()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        val url = viewModel.urlProvider.technologyPreferenceUrl()
        val title = getString(R.string.profile_technology_preference_button)

        (binding!!.tabLayout as WebView).settings.domStorageEnabled = true

        viewModel.updatePage(url, title)
    }
}
