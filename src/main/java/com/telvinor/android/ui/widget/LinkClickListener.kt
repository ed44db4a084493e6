/*
 * Callback receiving the matched link phrase tapped in error text.
 */
package com.telvinor.android.ui.widget

interface LinkClickListener {
    fun onLinkClick(link: String)
}
