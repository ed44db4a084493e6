package app.di

import androidx.lifecycle.MutableLiveData
import app.commons.Resource

/**
 * Marks a request state as loading before the request starts.
 */
object ValidationHelper {
    fun <D, E> resetValidation(state: MutableLiveData<Resource<D, E>>) = state.setLoading()

    fun <D, E> clearValidation(state: MutableLiveData<Resource<D, E>>) = state.setLoading()
}

fun <D, E> setLoading(state: MutableLiveData<Resource<D, E>>) = state.setLoading()

fun <D, E> MutableLiveData<Resource<D, E>>.reset() = setLoading()
