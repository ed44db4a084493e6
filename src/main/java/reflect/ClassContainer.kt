package reflect

import declarations.DeclarationContainer

/**
 * Carries the information about a Java class.
 */
public interface ClassContainer :  DeclarationContainer {
    /**
     * Returns the Java [Class] instance corresponding to this container.
     */
    public val jClass: Class<*>
}
