package delivery

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The schema's Date scalar, read and written by app.adapters.DateAdapter.
 */
class Date {
    companion object {
        val type: CustomScalarType = CustomScalarType("Date", "java.util.Date")
    }
}
