/*
 * Thin wrappers that forward to AutofillValue and ViewStructure, so autofill code can query value
 * kinds and describe virtual nodes through one object.
 */
package app.autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

internal object AutofillValueHelper {
    fun isDateValue(value: AutofillValue) = value.isDate

    /**
     * textValue throws for values that are not text, so call isTextValue first.
     */
    fun getTextValue(value: AutofillValue): CharSequence = value.textValue

    fun isListValue(value: AutofillValue) = value.isList

    fun isTextValue(value: AutofillValue) = value.isText

    fun isToggleValue(value: AutofillValue) = value.isToggle

    fun getAutofillId(structure: ViewStructure) = structure.autofillId

    fun setAutofillHints(structure: ViewStructure, autofillHints: Array<String>) {
        structure.setAutofillHints(autofillHints)
    }

    /**
     * Gives the node a virtual id under parent, so one host view can expose several autofillable
     * children.
     */
    fun setAutofillId(
        structure: ViewStructure,
        parent: AutofillId,
        virtualId: Int
    ) {
        structure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(
        structure: ViewStructure,
        type: Int
    ) {
        structure.setAutofillType(type)
    }
}
