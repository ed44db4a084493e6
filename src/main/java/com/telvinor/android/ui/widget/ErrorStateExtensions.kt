package com.telvinor.android.ui.widget

import androidx.lifecycle.MutableLiveData

/**
 * Sets the field's state back to no error.
 */
fun MutableLiveData<ErrorState>.clear() {
    value = ErrorState.NoError()
}

fun clearError(state: MutableLiveData<ErrorState>) = state.clear()
