package app.di

import androidx.lifecycle.MutableLiveData
import app.commons.Resource

/**
 * Marks the request state held by this LiveData as loading, from any thread.
 */
fun <D, E> MutableLiveData<Resource<D, E>>.setLoading() = postValue(Resource.Loading())
