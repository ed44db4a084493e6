/*
 * Builds styled title and description text for an order detail tutorial prompt, then shows that
 * prompt over the customer name view. The spans are built once at construction, so the Context
 * passed in is used only then. show fills an options object, creates the prompt from it, adds it
 * to a parent view, animates it in over 225 ms and finally notifies TutorialHelper from a post on
 * the decor view. The fragment must be attached, because requireActivity and requireContext throw
 * otherwise.
 */
package app.orderdetail

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telvinor.delivered4all.R
import prompt.TutorialHelper
import app.ui.animation.g_2

internal class OrderDetailTutorial(context: Context) {
    private val helper = TutorialHelper()
    private val defaultShape = 2
    /**
     * The title reuses the order list tutorial string and is styled as Heading4 across its whole
     * length.
     */
    private val titleText = SpannableString(context.getString(R.string.order_list_tutorial_title))
        .apply {
            setSpan(TextAppearanceSpan(context, R.style.Heading4), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    private val descriptionText = SpannableString(context.getString(R.string.order_detail_tutorial_description))
        .apply {
            setSpan(TextAppearanceSpan(context, R.style.BodyLarge), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val boldSpan = TextAppearanceSpan(context, R.style.BodyLargeBold)
            val boldPart = context.getString(R.string.order_detail_tutorial_description_bold_part)
            // Only the first occurrence of the bold part is bolded. If it is absent, indexOf gives
            // -1 and the text stays plain BodyLarge. An empty bold part would match at 0, hence
            // the isNotEmpty check.
            val boldStart = indexOf(boldPart)
            if (boldStart >= 0 && boldPart.isNotEmpty()) {
                setSpan(boldSpan, boldStart, boldStart + boldPart.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

    /**
     * Fixed at 2, so the branch in show that assigns G and H always runs.
     */
    private val shape = 2

    fun show(fragment: Fragment, customerNameView: View) {
        val options = g_2.e_2(fragment.requireActivity())
        options.c = customerNameView
        options.b = true
        options.h = ContextCompat.getColor(fragment.requireContext(), R.color.showcase_background)
        options.i = ContextCompat.getColor(fragment.requireContext(), R.color.layout_cold_very_dark)
        options.d = titleText
        options.e = descriptionText
        // The cast to ig.a_2 throws ClassCastException if options.a holds any other type.
        options.s = (options.a as ig.a_2).b().getDimension(R.dimen.xxlarge_margin)
        options.f = -1
        options.g = -1
        options.C = false
        if (shape == 2) {
            options.G = kg.b_2()
            options.H = lg.b_2()
        }

        // The prompt is only created when it has a target and some text to show
        val prompt = if (options.b && (options.d != null || options.e != null)) {
            g_2(options).also {
                // AccelerateDecelerateInterpolator is only a fallback, set when no interpolator
                // was given. After that the two colours are pushed into G and H, and 150 and the C
                // flag are set on H.
                if (options.p == null) {
                    options.p = AccelerateDecelerateInterpolator()
                }
                options.G.l(options.h)
                options.H.g(options.i)
                val focal = options.H
                focal.b = 150
                focal.a = options.C
                if (focal is lg.a_2) {
                    focal.f = options.j
                }
            }
        } else {
            null
        }

        if (prompt != null) {
            val state = prompt.f
            // Reveals the prompt unless it is already on its way in
            if (!(state == 1 || state == 2)) {
                val parent = (prompt.a.w.a as ig.a_2).a()
                if (prompt.f() || parent.findViewById<View>(R.id.material_target_prompt_view) != null) {
                    prompt.b(prompt.f)
                }
                parent.addView(prompt.a)
                // The listener is added only while the observer is alive, because
                // addOnGlobalLayoutListener throws IllegalStateException on a dead observer.
                val viewTreeObserver = (prompt.a.parent as ViewGroup).viewTreeObserver
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.addOnGlobalLayoutListener(prompt.i)
                }
                prompt.g(1)
                prompt.h()
                prompt.i(0.0f, 0.0f)
                prompt.a()
                // Animates a 0 to 1 float over 225 ms, using the interpolator read from
                // prompt.a.w.p and update and end listeners from ig.
                prompt.b = ValueAnimator.ofFloat(0.0f, 1.0f)
                prompt.b.interpolator = prompt.a.w.p
                prompt.b.duration = 225L
                prompt.b.addUpdateListener(ig.c_2(prompt))
                prompt.b.addListener(ig.h_2(prompt))
                prompt.b.start()
            }
            val activity = fragment.requireActivity()
            val decorView = activity.window.decorView as ViewGroup
            // Posting defers the helper call to a later pass of the main looper, after the prompt
            // view has been added to its parent.
            decorView.post { helper.onPromptShown(activity, prompt) }
        }
    }
}
