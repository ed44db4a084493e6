package app.autofill

/**
 * All instances are equal to each other; hashing is not supported.
 */
private class AutofillIdentity {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillIdentity) return false

        return true
    }

    override fun hashCode(): Int {
        // Throws on every call, so instances cannot be used as HashMap or HashSet keys.
        throw NullPointerException()
    }
}
