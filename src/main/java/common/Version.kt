/*
 * A version whose three components, each in 0..255, are packed one byte apiece into code, which
 * drives ordering, equality and hashing.
 */
package common

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version>  {
    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * For 1.8.21: 65536 + 2048 + 21 = 67605.
     */
    val code: Int = (major shl 16) + (minor shl 8) + patch

    companion object {
        val CURRENT = Version(1, 8, 21)
    }

    override fun compareTo(other: Version): Int{
        // The range check keeps both codes below 2^24, so this subtraction cannot overflow.
        return this.code - other.code
    }

    override fun equals(other: Any?): Boolean {
        return (other as? Version)?.code?.equals(this.code) == true
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString() = "$major.$minor.$patch"
}
