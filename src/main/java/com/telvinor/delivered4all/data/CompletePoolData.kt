/*
 * Holds one completion flag as a Parcelable, with Parcelize generating the parcel code.
 */
package com.telvinor.delivered4all.data

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
@Keep
data class CompletePoolData(
    val isCompleted: Boolean
) : Parcelable
