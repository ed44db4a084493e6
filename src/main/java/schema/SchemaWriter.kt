package schema

import com.google.firebase.encoders.proto.Protobuf

/** Records the last field of an encoder schema: its Protobuf annotation goes into the field's property map. */
object SchemaWriter {
    @JvmStatic
    fun write(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>) {
        map[Protobuf::class.java] = tag
    }

    @JvmStatic
    fun addField(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>) = write(tag, map, tag2, map2)

    @JvmStatic
    fun addLastField(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>) = write(tag, map, tag2, map2)
}
