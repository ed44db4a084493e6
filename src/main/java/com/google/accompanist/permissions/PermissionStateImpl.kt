package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * An implementation of [PermissionState] that is only used by
 * [rememberPermissionState], and intended to be mutable
 * so that updates to state can be propagated through to the call site in Compose.
 */
internal class PermissionStateImpl(
    val permission: String,
    private val context: Context,
    private val activity: Activity
) : PermissionState {
    /**
     * Computed once when the instance is created. Later permission changes only show up after
     * updateStatus is called.
     */
    private val statusState: MutableState<PermissionStatus> = mutableStateOf(computeStatus())

    override val status: PermissionStatus
        get() = statusState.value

    /**
     * The rationale flag is only queried when the permission is not granted, because Granted
     * carries no flag.
     */
    private fun computeStatus(): PermissionStatus {
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            PermissionStatus.Denied(shouldShowRationale)
        }
    }

    /**
     * Re-reads the permission status and publishes it to Compose.
     */
    fun updateStatus() {
        // Writing a new value to the MutableState recomposes every reader of status.
        statusState.value = computeStatus()
    }
}
