/*
 * Maps a message type code to the snackbar's icon and background resources, and offers four schema
 * steps. Type 1 gets the info icon and brand colour, and every other code gets the error icon and
 * error colour. Each schema step hands both annotation and map pairs to SchemaWriter.write and
 * then returns a new builder. The steps differ only in the builder type they return. Nothing here
 * holds state between calls.
 */
package com.telvinor.android.ui.widget

import com.google.firebase.encoders.proto.Protobuf
import com.telvinor.delivered4all.R
import schema.SchemaWriter

/**
 * Snackbar styling by type (1 is information, any other type an error), and the encoders' schema
 * steps: record a field's Protobuf annotation and start the builder of the next field.
 */
object LiveDataUtils {
    @JvmStatic
    fun clearError(state: androidx.lifecycle.MutableLiveData<ErrorState>) = state.clear()

    @JvmStatic
    fun iconRes(type: Int): Int = if (type == 1) R.drawable.ic_info else R.drawable.ic_general_error

    @JvmStatic
    fun backgroundRes(type: Int): Int = if (type == 1) R.color.brand_regular else R.color.error_regular

    /**
     * The type is not read here: text and action colours are white for every type, so only the
     * icon and background tell information from error.
     */
    @JvmStatic
    fun textColorRes(type: Int): Int = android.R.color.white

    @JvmStatic
    fun actionColorRes(type: Int): Int = android.R.color.white

    @JvmStatic
    fun builderFor(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>): z.ModelBuilder {
        // The write runs before the builder is created, so if it throws, no builder is returned.
        SchemaWriter.write(tag, map, tag2, map2)
        return z.ModelBuilder()
    }

    @JvmStatic
    fun nextTagBuilder(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>): z.a1_2 {
        SchemaWriter.write(tag, map, tag2, map2)
        return z.a1_2()
    }

    @JvmStatic
    fun addFieldAndNext(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>): proto.ModelBuilder {
        SchemaWriter.write(tag, map, tag2, map2)
        return proto.ModelBuilder()
    }

    @JvmStatic
    fun addField(tag: Protobuf, map: HashMap<Any?, Any?>, tag2: Protobuf, map2: HashMap<Any?, Any?>): model.ModelBuilder {
        SchemaWriter.write(tag, map, tag2, map2)
        return model.ModelBuilder()
    }
}
