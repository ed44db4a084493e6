/*
 * A Boolean flag that can be read and written; BooleanFlag backs it with a plain field.
 */
package app.common

interface FlagHolder {
    fun setFlag(flag: Boolean)

    fun getFlag(): Boolean
}
