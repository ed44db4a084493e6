package support

import com.google.firebase.encoders.proto.Protobuf
import schema.SchemaWriter

/** Records the last field of an encoder schema, as SchemaWriter does. */
object TagMaps {
    @JvmStatic
    fun putTag(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>) = SchemaWriter.write(tag, map, tag2, map2)
}
