/*
 * A function object that appends every string it is invoked with to the supplied StringBuilder.
 */
package app.common

class AppendToBuilderAction(private val builder: StringBuilder) : (String) -> Unit {
    override fun invoke(it: String) {
        builder.append(it)
    }
}
