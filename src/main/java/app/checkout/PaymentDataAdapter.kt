package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import delivery.PaymentStatus
import e6.f_2

object PaymentDataAdapter : b_2<PaymentData> {
    override fun a(reader: f_2, customScalarAdapters: o_2): PaymentData {
        var currencyCode: String? = null
        var status: PaymentStatus? = null
        var totalAmount: Double? = null

        while (true) {
            // Indices follow OBJECT_NAMES: 0 currencyCode, 1 status, 2 totalAmount. Status
            // matching is exact and case-sensitive, and a null raw value throws.
            when (reader.a0(OBJECT_NAMES)) {
                0 -> currencyCode = d_2.a.a(reader, customScalarAdapters)
                // Unrecognised raw values fall back to UNKNOWN__
                1 -> status = reader.q()!!.let { str ->
                    PaymentStatus.values().find { status -> str == status.rawValue }
                        ?: PaymentStatus.UNKNOWN__
                }
                2 -> totalAmount = d_2.c.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the three fields is missing from the object, this throws NullPointerException.
        return PaymentData(
            currencyCode = currencyCode!!,
            status = status!!,
            totalAmount = totalAmount!!
        )
    }

    val OBJECT_NAMES = listOf(
        "currencyCode", "status", "totalAmount"
    )
}
