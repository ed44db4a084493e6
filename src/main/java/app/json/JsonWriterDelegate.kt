/*
 * Wraps another JsonSink and passes every write, begin, end and close call straight to it. Each
 * method returns the wrapper itself, not the delegate's result, so a chain of calls keeps going
 * through this wrapper. The wrapper adds no checks or buffering of its own: output order and any
 * IOException come from the delegate. Alongside forwarding, it holds an insertion-ordered map of
 * cached values keyed by string.
 */
package app.json

import app.cache.CachedValue
import app.json.writer.JsonSink
import app.json.writer.JsonValue
import java.io.IOException

class JsonWriterDelegate(
    val delegate: JsonSink
) : JsonSink {

    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order in which entries
     * were added.
     */
    val entries: MutableMap<String, CachedValue> = LinkedHashMap()

    @Throws(IOException::class)
    override fun beginArray(): JsonSink {
        delegate.beginArray()
        // Returning this rather than the delegate's return value keeps a chained call such as
        // beginObject().writeName(n) on the wrapper.
        return this
    }

    @Throws(IOException::class)
    override fun beginObject(): JsonSink {
        delegate.beginObject()
        return this
    }

    @Throws(IOException::class)
    override fun writeBoolean(value: Boolean): JsonSink {
        delegate.writeBoolean(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeDouble(value: Double): JsonSink {
        delegate.writeDouble(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeString(value: String): JsonSink {
        delegate.writeString(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeInt(value: Int): JsonSink {
        delegate.writeInt(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeLong(value: Long): JsonSink {
        delegate.writeLong(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeJsonValue(value: JsonValue): JsonSink {
        delegate.writeJsonValue(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeName(value: String): JsonSink {
        delegate.writeName(value)
        return this
    }

    @Throws(IOException::class)
    override fun writeNull(): JsonSink {
        delegate.writeNull()
        return this
    }

    @Throws(IOException::class)
    override fun endObject(): JsonSink {
        delegate.endObject()
        return this
    }

    @Throws(IOException::class)
    override fun endArray(): JsonSink {
        delegate.endArray()
        return this
    }

    @Throws(IOException::class)
    override fun close() {
        // Returns Unit; an IOException thrown by the delegate reaches the caller unchanged.
        delegate.close()
    }
}
