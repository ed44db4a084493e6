package reflect

import kotlin.reflect.KDeclarationContainer

/**
 * Carries the information about a Java class.
 */
public interface ClassContainer :  KDeclarationContainer {
    /**
     * Returns the Java [Class] instance corresponding to this container.
     */
    public val jClass: Class<*>
}
