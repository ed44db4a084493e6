/*
 * Compound form field that inflates a label, an input layout holding the inner edit text and an
 * error line, then configures them from XML attributes. Most public setters and getters forward to
 * those children, so callers treat the frame as one field. Error display runs through
 * applyErrorState, which sets the error flag and background, builds the message with clickable
 * link spans, and lets updateErrorLayout animate the error line open or closed through constraint
 * changes. A delayed keyboard request uses one runnable that is cancelled on detach, and an
 * optional filter forces alphanumeric upper-case input.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.material.textfield.TextInputLayout
import com.telvinor.delivered4all.R

import ui.binding.EdittextBinding

import java.util.Locale

class TakeawayEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Wraps the keyboard action as a plain function so it can back the Runnable below.
     */
    private val showKeyboard: () -> Unit = ShowKeyboardAction(this, context)

    // One instance, so the pending post can be removed again
    private val showKeyboardRunnable = Runnable(showKeyboard)

    private var constraintLayout: ConstraintLayout

    /**
     * ShowKeyboardAction reads the inner edit text through this binding.
     */
    internal var binding: EdittextBinding

    /**
     * Holds the last value given to setErrorEnabled; updateErrorLayout opens the error line only
     * while it is true and error text exists.
     */
    private var errorEnabled: Boolean = false

    /**
     * Held so setTextChangedListener can detach the previous watcher before adding a new one.
     */
    var textWatcher: TextWatcher? = null
    /**
     * Read by ErrorLinkSpan on each tap, so replacing it also affects spans already shown.
     */
    var linkCallback: LinkClickListener? = null

    init {
        // The inflated root is the ConstraintLayout that updateErrorLayout later clones; the cast
        // fails if the layout root is any other type.
        val view = LayoutInflater.from(context).inflate(R.layout.edittext, this, false)
        addView(view)
        constraintLayout = view as ConstraintLayout
        binding = EdittextBinding.bind(view)

        val theme = context.theme
        // Attributes are read only when a theme exists; otherwise the children keep their layout
        // defaults.
        if (theme != null) {
            val attr = theme.obtainStyledAttributes(attrs, R.styleable.TakeawayEditText, 0, 0)
            if (attr != null) {
                try {
                    // Mode 1 adds a password toggle and password input, mode 2 a clear-text icon,
                    // and any other value or a missing attribute no end icon.
                    when (attr.getInt(9, 0)) {
                        EDIT_TEXT_INPUT_TYPE_PASSWORD -> {
                            binding.internalEditTextLayout.endIconMode =
                                TextInputLayout.END_ICON_PASSWORD_TOGGLE
                            // A text password type resets the typeface, so it is set first.
                            binding.internalEditText.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            binding.internalEditText.typeface =
                                ResourcesCompat.getFont(context, R.font.takeaway_sans_family)
                            binding.internalEditText.transformationMethod =
                                PasswordTransformationMethod.getInstance()
                        }
                        EDIT_TEXT_INPUT_TYPE_DROP_DOWN -> {
                            binding.internalEditTextLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                        }
                        else -> binding.internalEditTextLayout.endIconMode = TextInputLayout.END_ICON_NONE
                    }

                    binding.editTextLabel.text =
                        attr.getString(0)
                    binding.internalEditText.hint =
                        attr.getString(1)
                    val inputType = attr.getInt(
                        7,
                        -1
                    )

                    // -1 marks an absent attribute and leaves the current input type; any other
                    // value replaces it, including the password type set above.
                    if (inputType != -1) {
                        binding.internalEditText.inputType = inputType
                    }

                    val digits = attr.getString(6)
                    // Setting a key listener also sets the edit text's input type to the
                    // listener's, so this runs after the input type and takes precedence over it.
                    if (digits != null) {
                        binding.internalEditText.keyListener =
                            DigitsKeyListener.getInstance(digits)
                    }

                    // Without the attribute the keyboard gets no extract UI and no full-screen
                    // mode.
                    binding.internalEditText.imeOptions = attr.getInt(
                        8,
                        DEFAULT_FLAGS
                    )

                    val maxLines =
                        attr.getInt(2, -1)
                    // -1 again means unset for both line counts.
                    if (maxLines != -1) {
                        binding.internalEditText.maxLines = maxLines
                    }
                    val minLines =
                        attr.getInt(3, -1)
                    if (minLines != -1) {
                        binding.internalEditText.minLines = minLines
                    }

                    // Horizontal scrolling is on when the attribute is missing.
                    val horizontallyLines =
                        attr.getBoolean(
                            4,
                            true
                        )
                    binding.internalEditText.setHorizontallyScrolling(horizontallyLines)
                } finally {
                    attr.recycle() // always recycle attributes, because the instance is shared
                }
            }
        }
    }

    companion object {
        private const val EDIT_TEXT_INPUT_TYPE_PASSWORD = 1
        private const val EDIT_TEXT_INPUT_TYPE_DROP_DOWN = 2
        private const val DEFAULT_FLAGS =
            EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
    }

    /**
     * The link movement method is what routes taps to ErrorLinkSpan; the layout is then updated
     * for the new text.
     */
    private fun setSpannableErrorText(string: SpannableString) {
        binding.editTextError.apply {
            text = string
            movementMethod = LinkMovementMethod.getInstance()
        }
        updateErrorLayout()
    }

    /**
     * Posted on the inner edit text after 100 ms; calling this twice before it runs queues the
     * same runnable twice.
     */
    fun showKeyboardDelayed() {
        binding.internalEditText.postDelayed(showKeyboardRunnable, 100)
    }

    /**
     * The flag is applied first, so the background and layout follow it before the message
     * changes. For ErrorWithMessage the string resource is formatted with formatArgs and each link
     * gets a span over its first case-insensitive match; other states clear the text.
     */
    fun applyErrorState(state: ErrorState) {
        setErrorEnabled(state.error)
        when (state) {
            is ErrorState.ErrorWithMessage -> {
                val resources = resources
                val msg: String = resources.getString(state.messageRes, *state.formatArgs)
                val links = state.links
                val formatted = if (links.isEmpty()) {
                    SpannableString(msg)
                } else {
                    SpannableString(msg).apply {
                        for (link in links) {
                            // For message "Forgot password? Reset" and link "reset" the match
                            // starts at 17 and the span covers 17 to 22; a link not found gives -1
                            // and gets no span.
                            val startIndexOfLink = msg.indexOf(link, 0, true)
                            val endIndexOfLink = startIndexOfLink + link.length
                            if (startIndexOfLink >= 0 && endIndexOfLink > 0) {
                                setSpan(
                                    ErrorLinkSpan(this@TakeawayEditText, link),
                                    startIndexOfLink,
                                    endIndexOfLink,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }

                setSpannableErrorText(formatted)
                return
            }
            else -> {
                binding.editTextError.apply {
                    text = ""
                }
            }
        }
    }

    /**
     * Called after each flag change and each new message. When open, the error line sits below the
     * input layout, its bottom is pinned to the parent and its height wraps content, so the field
     * grows with an overshoot; otherwise it is pinned to the input layout's own top and bottom and
     * adds no height.
     */
    fun updateErrorLayout() {
        if (errorEnabled && binding.editTextError.text.isNotEmpty()) {
            val constraintSet = ConstraintSet().also {
                it.clone(constraintLayout)
                it.connect(
                    R.id.edit_text_error,
                    ConstraintSet.TOP,
                    R.id.internal_edit_text_layout,
                    ConstraintSet.BOTTOM
                )
                it.connect(
                    R.id.edit_text_error,
                    ConstraintSet.BOTTOM,
                    constraintLayout.id,
                    ConstraintSet.BOTTOM
                )

                it.constrainHeight(
                    R.id.edit_text_error,
                    ConstraintSet.WRAP_CONTENT
                )
            }

            // The transition must begin before applyTo so it captures the old bounds and animates
            // to the new ones.
            TransitionManager.beginDelayedTransition(
                constraintLayout,
                ChangeBounds().apply { interpolator = OvershootInterpolator() })
            constraintSet.applyTo(constraintLayout)
        } else {
            val constraintSet = ConstraintSet().also {
                it.clone(constraintLayout)
                it.connect(
                    R.id.edit_text_error,
                    ConstraintSet.TOP,
                    R.id.internal_edit_text_layout,
                    ConstraintSet.TOP
                )
                it.connect(
                    R.id.edit_text_error,
                    ConstraintSet.BOTTOM,
                    R.id.internal_edit_text_layout,
                    ConstraintSet.BOTTOM
                )
                // In ConstraintSet a height of 0 means match constraint, so the error line spans
                // only the input layout's height.
                it.constrainHeight(R.id.edit_text_error, 0)
            }

            TransitionManager.beginDelayedTransition(
                constraintLayout,
                ChangeBounds().apply { interpolator = FastOutSlowInInterpolator() })
            constraintSet.applyTo(constraintLayout)
        }
    }

    /*  Saves and restores only this view's own state, not that of its children  */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // The children's own state, including the typed text, is therefore neither saved nor
        // restored through this container.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    val hint: String
        get() {
            return binding.internalEditText.hint.toString()
        }

    val label: String
        get() {
            return binding.editTextLabel.text.toString()
        }

    val text: String
        get() {
            return binding.internalEditText.text.toString()
        }

    /**
     * Enabled state lives only on the inner edit text; setEnabled never changes the frame's own
     * flag.
     */
    override fun isEnabled(): Boolean {
        return binding.internalEditText.isEnabled
    }

    /**
     * Removes a pending keyboard request so it cannot fire after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        binding.internalEditText.removeCallbacks(showKeyboardRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Does nothing if such a filter is already installed. The new filter goes first, so later
     * filters receive its stripped, upper-cased output, and existing filters keep their order
     * after it.
     */
    fun setAllCapsAlphanumericFilter(locale: Locale) {
        val oldFilters = binding.internalEditText.filters
        if (oldFilters.any { it is AllCapsAlphanumericFilter }) {
            return
        }
        val newFilters = arrayOfNulls<InputFilter>(oldFilters.size + 1)
        newFilters[0] = AllCapsAlphanumericFilter(locale)
        oldFilters.copyInto(newFilters, 1)
        binding.internalEditText.filters = newFilters
    }

    override fun setContentDescription(sequence: CharSequence?) {
        binding.internalEditText.contentDescription = sequence
    }

    override fun setEnabled(enabled: Boolean) {
        binding.internalEditText.isEnabled = enabled
    }

    /**
     * Swaps the inner edit text's background between the error and normal drawables, then re-runs
     * the layout update, which opens only if error text is present too.
     */
    fun setErrorEnabled(enabled: Boolean) {
        errorEnabled = enabled
        binding.internalEditText.setBackgroundResource(
            if (enabled) {
                R.drawable.edittext_background_error
            } else {
                R.drawable.edittext_background
            }
        )
        updateErrorLayout()
    }

    fun setErrorTextLinkCallback(errorTextLinkCallback: LinkClickListener) {
        linkCallback = errorTextLinkCallback
    }

    fun setHint(value: String) {
        binding.internalEditText.tag = null
        binding.internalEditText.hint = value
    }

    /**
     * A null label hides the label view without keeping its space; a non-null label shows it
     * again.
     */
    fun setLabel(label: String?) {
        binding.editTextLabel.tag = null
        if (label == null) {
            binding.editTextLabel.visibility = View.GONE
        } else {
            binding.editTextLabel.visibility = View.VISIBLE
            binding.editTextLabel.text = label
        }
    }

    /**
     * Focus changes are reported for the inner edit text, not the frame.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
        binding.internalEditText.onFocusChangeListener = listener
    }

    fun setText(value: String) {
        binding.internalEditText.setText(value)
    }

    /**
     * The previously set watcher is removed first, so repeated calls do not stack watchers on the
     * edit text.
     */
    fun setTextChangedListener(textWatcher: TextWatcher) {
        this.textWatcher?.let { binding.internalEditText.removeTextChangedListener(it) }
        this.textWatcher = textWatcher
        binding.internalEditText.addTextChangedListener(textWatcher)
    }
}
