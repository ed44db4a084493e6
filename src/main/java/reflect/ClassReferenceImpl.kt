/*
 * Wraps a Java Class as a declaration container without Kotlin reflection: instances are equal
 * exactly when their jClass values are equal, and reading members throws.
 */
package reflect

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

class ClassReferenceImpl(override val jClass: Class<*>, moduleName: String) : ClassContainer {
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean = other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
