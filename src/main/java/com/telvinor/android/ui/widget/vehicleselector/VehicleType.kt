/*
 * Lists the vehicle kinds a courier can pick, each pairing a label string resource with an icon
 * drawable resource.
 */
package com.telvinor.android.ui.widget.vehicleselector

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.telvinor.delivered4all.R

/**
 * Keep stops code shrinking from removing or renaming these constants.
 */
@Keep
enum class VehicleType(
    @StringRes val stringResId: Int,
    @DrawableRes val drawableResId: Int,
) {
    BIKE(R.string.bike_vehicle_text, R.drawable.ic_bike),
    EBIKE(R.string.ebike_vehicle_text, R.drawable.ic_e_bike),
    SCOOTER(R.string.scooter_vehicle_text, R.drawable.ic_moped),
    CAR(R.string.car_vehicle_text, R.drawable.ic_car);
}
