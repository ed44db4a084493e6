/*
 * Click listener that dismisses a prompt, then removes the transparent overlay layout from its
 * parent view.
 */
package prompt

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.animation.Prompt

class PromptDismissListener(
    val prompt: Prompt,
    val transparentLayout: FrameLayout
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        prompt.dismiss()
        (transparentLayout.parent as ViewGroup).removeView(transparentLayout)
    }
}
