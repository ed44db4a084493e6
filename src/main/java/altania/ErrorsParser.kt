/*
 * Parses response errors with nested loops. The outer loop covers array entries, the middle loop
 * covers each entry's field names, and inner loops cover the location and path lists. Each loop
 * sits between a pair of reader calls, and those pairs must stay balanced with the nesting. Field
 * values are kept in locals until the entry's loop ends, and only then is one s_2 built from them.
 */
package altania

import a6.s_2
import a8.a9_2
import e6.f_2
import tasks.v_2

/**
 * Reads a JSON array of response errors into a list of [s_2].
 *
 * A JSON null gives an empty list. Fields other than message, locations,
 * path and extensions are kept as non-standard fields.
 */
internal fun parseErrors(reader: f_2): List<s_2> {
  // 10 is the reader's null token
  if (reader.x() == 10) {
    reader.z0()
    // On null, an empty list is returned, never null.
    return emptyList()
  }

  val errors = mutableListOf<s_2>()
  reader.e()
  while (reader.hasNext()) {
    reader.c()
    // Both this start value and the coalescing below give s_2 a non-null message, even when the
    // field is absent or q() returns null.
    var message: String? = ""
    // Absent fields stay null, which keeps "missing" apart from an empty list.
    var locations: List<s_2.a_2>? = null
    var path: List<Any>? = null
    var extensions: Map<String, Any?>? = null
    // Created only when the first unknown key appears, so entries with only standard fields pass
    // null.
    var nonStandardFields: MutableMap<String, Any?>? = null
    while (reader.hasNext()) {
      val name = reader.s0()
      // Held in a val so the else branch can use it as the map key.
      when (name) {
        "message" -> message = reader.q()
        "locations" -> {
          if (reader.x() == 10) {
            locations = reader.z0()
          } else {
            val locationsList = mutableListOf<s_2.a_2>()
            // Assigned before filling, so locations is the same list the loop appends to.
            locations = locationsList
            reader.e()
            while (reader.hasNext()) {
              reader.c()
              // A missing key keeps -1, so {"line": 3} gives a_2(3, -1).
              var line = -1
              var column = -1
              while (reader.hasNext()) {
                when (reader.s0()) {
                  "line" -> line = reader.E0()
                  "column" -> column = reader.E0()
                  else -> reader.A()
                }
              }
              reader.f()
              // One a_2 per object, in input order.
              locationsList.add(s_2.a_2(line, column))
            }
            reader.d()
          }
        }

        "path" -> {
          if (reader.x() == 10) {
            path = reader.z0()
          } else {
            val pathList = mutableListOf<Any>()
            path = pathList
            reader.e()
            while (reader.hasNext()) {
              // numeric tokens are read as Int, everything else as String
              when (v_2.d(reader.x())) {
                // Order is kept, so ["hero", 0, "name"] gives String, Int, String; if q() returns
                // null, the !! throws and the whole parse fails.
                6, 7 -> pathList.add(reader.E0())
                else -> pathList.add(reader.q()!!)
              }
            }
            reader.d()
          }
        }

        "extensions" -> {
          // Only a Map result is kept; any other result leaves extensions null. The cast is
          // unchecked, so keys are not checked to be Strings here.
          val result = a9_2.b(reader)
          @Suppress("UNCHECKED_CAST")
          extensions = if (result is Map<*, *>) result as Map<String, Any?> else null
        }

        else -> {
          if (nonStandardFields == null) nonStandardFields = mutableMapOf()
          // A repeated name overwrites its earlier value, as repeated standard fields also do.
          nonStandardFields[name] = a9_2.b(reader)
        }
      }
    }
    reader.f()
    errors.add(
      s_2(
        message ?: "",
        locations,
        path,
        extensions,
        nonStandardFields
      )
    )
  }
  reader.d()
  return errors
}
