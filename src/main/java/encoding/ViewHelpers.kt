/*
 * Static helpers for classic Android views, held in the companion: showing or hiding a TextView by
 * its content, setting a start drawable and text color, guarded navigation, styled top-anchored
 * snackbars, and float ceiling and rounding. The only shared state is the mutable sharedState
 * field, and no helper needs a particular call order. createSnackbar shows its snackbar before
 * returning it. Each instance is a Transformer whose apply only casts its input to ByteArray.
 */
package encoding

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.telvinor.android.ui.widget.LiveDataUtils
import com.telvinor.delivered4all.R
import kotlin.math.pow
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.google.android.datatransport.Transformer

class ViewHelpers : Transformer<Any?, Any?> {

    companion object {
        /**
         * Mutable static field shared through the companion; it starts as null and any caller can
         * replace it.
         */
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        val textHelper = ViewHelpers()

        @JvmField
        val snackbarHelper = ViewHelpers()

        @JvmField
        val drawableHelper = ViewHelpers()

        @JvmField
        val byteArrayHelper = ViewHelpers()

        /**
         * Rounds up, so 2.1f gives 3 and -2.7f gives -2; results beyond the Int range saturate to
         * Int.MAX_VALUE or Int.MIN_VALUE.
         */
        @JvmStatic
        fun Float.ceilToInt(): Int {
            return Math.ceil(this.toDouble()).toInt()
        }

        @JvmStatic
        fun applyDrawableAndColor(view: TextView, drawableRes: Int, colorResId: Int) {
            val drawable = ContextCompat.getDrawable(view.context, drawableRes)
            // A color id of 0 leaves the current text color unchanged.
            if (colorResId != 0) {
                view.setTextColor(ContextCompat.getColor(view.context, colorResId))
            }
            // The drawable goes on the start edge, and passing null for the other three edges
            // clears any drawables there.
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        @JvmStatic
        fun buildOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
            return navOptions(optionsBuilder)
        }

        @JvmStatic
        fun NavController.navigateSafely(action: NavDirections, block: (IllegalArgumentException) -> Unit) {
            try {
                navigate(action.actionId, action.arguments, null)
            } catch (e: IllegalArgumentException) {
                block(e)
            }
        }

        @JvmStatic
        fun TextView.orHide(text: String?) {
            // Null, empty or whitespace-only text hides the view with GONE, but the text is still
            // assigned.
            visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
            setText(text)
        }

        @JvmStatic
        fun setTextOrHide(view: TextView, text: String?) = view.orHide(text)

        @JvmStatic
        fun bindText(view: TextView, text: String?) = view.orHide(text)

        @JvmStatic
        fun showInfoSnackbar(view: View, message: String, icon: Int?): Snackbar {
            // Type 1 selects the background from LiveDataUtils, and also the icon when icon is
            // null; the snackbar is already showing on return.
            val c = createSnackbar(view, 1, message, icon = icon)
            return c
        }

        private fun createSnackbar(view: View, type: Int, message: String, duration: Int = Snackbar.LENGTH_LONG, icon: Int? = null): Snackbar {
            val snackbar = Snackbar.make(view, message, duration)
            val iconResId = icon ?: LiveDataUtils.iconRes(type)
            //拿到背景
            snackbar.view.background = ResourcesCompat.getDrawable(
                snackbar.context.resources, LiveDataUtils.backgroundRes(type), null
            )
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

            snackbar.view.findViewById<TextView>(R.id.snackbar_text).apply {
                val v = snackbar.context.resources.getDimensionPixelSize(R.dimen.snackbar_vertical_padding)
                val h = snackbar.context.resources.getDimensionPixelSize(R.dimen.snackbar_compound_drawable_padding)
                LiveDataUtils.textColorRes(type)
                val a = ContextCompat.getColor(snackbar.context, android.R.color.white)
                setPadding(0, v, 0, v)
                setTextColor(a)
                setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
                compoundDrawablePadding = h
                gravity = Gravity.CENTER_VERTICAL
                // Removes the line limit so long messages wrap in full instead of being cut off.
                maxLines = Int.MAX_VALUE
            }
            LiveDataUtils.actionColorRes(type)
            snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, android.R.color.white))

            val horizontalMargin = snackbar.context.resources.getDimensionPixelSize(R.dimen.snackbar_horizontal_padding)
            (snackbar.view.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.TOP
                setMargins(leftMargin + horizontalMargin, topMargin, rightMargin + horizontalMargin, bottomMargin + horizontalMargin)
            }.also { snackbar.view.layoutParams = it }

            return snackbar.apply { show() }
        }

        /**
         * Example: 3.14159f with 2 decimals gives 314.159, which truncates to 314 with fraction
         * 0.159 adding nothing, so the result is "3.14"; 1.5f with 2 decimals prints "1.5", since
         * Float.toString drops trailing zeros; 2.6f with 0 decimals gives "3".
         */
        @JvmStatic
        fun Float.formatRounded(decimals: Int): String {
            val d = maxOf(decimals, 0) // 确保小数位数≥0
            val multiplier = 10.0.pow(d).toFloat() // 10^d（如 decimals=2 → 100）
            // 四舍五入：截断后的小数部分≥0.5 时进一
            val roundedInt = (this * multiplier).toInt() + if ((this * multiplier - (this * multiplier).toInt()) >= 0.5f) 1 else 0
            val rounded = roundedInt / multiplier // 还原小数
            // 输出：decimals>0 时带小数，=0 时纯整数（自动隐藏 .0）
            return if (d > 0) {
                "$rounded"
            } else {
                "${rounded.toInt()}" // 0位小数直接转int，无.0
            }
        }
    }

    /**
     * Null passes through as null; any non-null input that is not a ByteArray throws
     * ClassCastException.
     */
    override fun apply(o: Any?): Any? = o as ByteArray?
}
