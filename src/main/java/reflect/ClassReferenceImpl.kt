package reflect

class ClassReferenceImpl(override val jClass: Class<*>, moduleName: String) : ClassContainer {
    /**
     * Equality and hashCode use only jClass, so moduleName never distinguishes two references.
     */
    override fun equals(other: Any?): Boolean = other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
