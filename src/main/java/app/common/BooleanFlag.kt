/*
 * A mutable Boolean FlagHolder that starts false; @JvmField also lets Java read and write the
 * field directly.
 */
package app.common

class BooleanFlag : FlagHolder {
    @JvmField
    var flag = false

    override fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    override fun getFlag(): Boolean {
        return this.flag
    }
}
