package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object BuildingInfoDataAdapter : b_2<BuildingInfoData> {
    override fun a(reader: f_2, customScalarAdapters: o_2): BuildingInfoData {
        var accessCode: String? = null
        var apartmentName: String? = null
        var block: String? = null
        var door: String? = null
        var doorbell: String? = null
        var entrance: String? = null
        var flatNumber: String? = null
        var floor: String? = null
        var houseName: String? = null
        var intercom: String? = null
        var residenceType: String? = null

        // Unlike the other adapters, nothing here uses !!, so absent keys simply remain null and
        // never throw.
        while (true) {
            when (reader.a0(RESPONSE_NAMES)) {
                0 -> accessCode = d_2.i.a(reader, customScalarAdapters)
                1 -> apartmentName = d_2.i.a(reader, customScalarAdapters)
                2 -> block = d_2.i.a(reader, customScalarAdapters)
                3 -> door = d_2.i.a(reader, customScalarAdapters)
                4 -> doorbell = d_2.i.a(reader, customScalarAdapters)
                5 -> entrance = d_2.i.a(reader, customScalarAdapters)
                6 -> flatNumber = d_2.i.a(reader, customScalarAdapters)
                7 -> floor = d_2.i.a(reader, customScalarAdapters)
                8 -> houseName = d_2.i.a(reader, customScalarAdapters)
                9 -> intercom = d_2.i.a(reader, customScalarAdapters)
                10 -> residenceType = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // All eleven fields are null when none of the keys is read, for example for an empty
        // building object.
        return BuildingInfoData(
            accessCode = accessCode,
            apartmentName = apartmentName,
            block = block,
            door = door,
            doorbell = doorbell,
            entrance = entrance,
            flatNumber = flatNumber,
            floor = floor,
            houseName = houseName,
            intercom = intercom,
            residenceType = residenceType
        )
    }

    /**
     * Eleven names in the same order as branches 0 to 10; inserting one shifts every later field.
     */
    val RESPONSE_NAMES = listOf(
        "accessCode", "apartmentName", "block", "door", "doorbell",
        "entrance", "flatNumber", "floor", "houseName", "intercom", "residenceType"
    )
}
