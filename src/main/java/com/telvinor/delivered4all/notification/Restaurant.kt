/*
 * Parcelable id and name pair, kept through code shrinking by @Keep.
 */
package com.telvinor.delivered4all.notification

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Restaurant(val id: String, val name: String) : Parcelable
