/*
 * Shows password rules as a vertical list of text rows, each marked met or broken. The init block
 * inflates the rule layout into this view, fails fast if any of five rule rows is missing, and
 * sets vertical orientation. updateRequirements then restyles every child row from the list of
 * broken rules it is given, matching rows to rules by tag.
 */
package com.telvinor.delivered4all.auth.ui.registration.passwordsetup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.telvinor.delivered4all.R
import encoding.ViewHelpers
import app.password.rules.PasswordRule
import views.ViewFinder

class PasswordRequirementsView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_password_requirements, this)

        // These lookups only confirm that the rows exist; the results are not kept, because
        // updateRequirements walks the children directly.
        val textCharacterRule: AppCompatTextView? = ViewFinder.findChildViewById(this, R.id.text_character_rule)
        if (textCharacterRule == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_character_rule))
        }

        val textLowerCaseRule: AppCompatTextView? = ViewFinder.findChildViewById(this, R.id.text_lower_case_rule)
        if (textLowerCaseRule == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_lower_case_rule))
        }

        val textNoSpaceRule: AppCompatTextView? = ViewFinder.findChildViewById(this, R.id.text_no_space_rule)
        if (textNoSpaceRule == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_no_space_rule))
        }

        val textNumberRule: AppCompatTextView? = ViewFinder.findChildViewById(this, R.id.text_number_rule)
        if (textNumberRule == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_number_rule))
        }

        val textUpperCaseRule: AppCompatTextView? = ViewFinder.findChildViewById(this, R.id.text_upper_case_rule)
        if (textUpperCaseRule == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text_upper_case_rule))
        }

        setOrientation(LinearLayout.VERTICAL)
    }

    /**
     * Takes the rules that are currently broken; every child must be an AppCompatTextView, or the
     * cast throws.
     */
    fun updateRequirements(rules: List<PasswordRule>?) {
        // Null or empty means nothing is broken, so every row gets the green check and the normal
        // text colour.
        if (rules.isNullOrEmpty()) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                        ?: throw IndexOutOfBoundsException()

                ViewHelpers.applyDrawableAndColor(
                    childView as AppCompatTextView,
                    R.drawable.ic_check_green,
                    R.color.layout_cold_very_dark
                )
            }
        } else {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                        ?: throw IndexOutOfBoundsException()

                // A row counts as broken when some rule's name equals the row's tag; for example,
                // with a single rule whose name equals the number row's tag, that row turns red
                // with a cross while all other rows show green checks.
                val violatedRule = rules.firstOrNull { it.name == childView.tag }
                if (violatedRule != null) {
                    ViewHelpers.applyDrawableAndColor(
                        childView as AppCompatTextView,
                        R.drawable.ic_close_red,
                        R.color.error_regular
                    )
                } else {
                    ViewHelpers.applyDrawableAndColor(
                        childView as AppCompatTextView,
                        R.drawable.ic_check_green,
                        R.color.layout_cold_very_dark
                    )
                }
            }
        }
    }
}
