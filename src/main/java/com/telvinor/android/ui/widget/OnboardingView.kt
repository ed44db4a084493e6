/*
 * Onboarding panel that inflates a layout holding one image and two text views, checks that all
 * three exist, and wraps them in a binding. The image, title and description properties take
 * resource IDs and push them into the bound views as soon as they are set. The binding is built in
 * init, so the setters work right after construction.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telvinor.delivered4all.R
import databinding.ViewOnboardingBinding

class OnboardingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewOnboardingBinding

    /**
     * Takes a drawable resource ID; setting null stores it but keeps the image already shown.
     */
    var image: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.image.setImageResource(value)
            }
        }

    var title: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.title.text = context.getString(value)
            }
        }

    var description: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.description.text = context.getString(value)
            }
        }

    init {
        // Inflated without attaching, so the call returns the layout root itself, which is then
        // added as a child and used for the lookups.
        val view = LayoutInflater.from(context).inflate(R.layout.view_onboarding, this, false)
        addView(view)
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_onboarding)
        val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_onboarding_description)
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_onboarding_title)
        if (image != null && description != null && title != null) {
            // The cast requires the layout's root to be a ConstraintLayout.
            binding = ViewOnboardingBinding(view as ConstraintLayout, image, description, title)
        } else {
            // Report the first view missing from the layout
            val missingId = when {
                image == null -> R.id.image_onboarding
                description == null -> R.id.text_onboarding_description
                else -> R.id.text_onboarding_title
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
