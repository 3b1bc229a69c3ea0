package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * Sets the value at once on the main thread, else posts it there.
 */
fun <T> MutableLiveData<T>.changeValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(value: T) = changeValue(LifecycledObject(value))

fun <T> LiveData<T>.observeSkipNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { value -> value?.let(observer) }

@JvmName("observeSkipNullOf")
fun <T> observeSkipNull(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observeSkipNull(owner, observer)

/**
 * Hands each event to the observer once.
 */
fun <T> LiveData<LifecycledObject<T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { event -> event?.consume()?.let(observer) }

@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<LifecycledObject<T>>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observeEvent(owner, observer)

/**
 * Starts from the initial state and folds each value of the source into the current state.
 */
fun <S, R> MediatorLiveData<S>.scanMap(initial: S, source: LiveData<R>, reducer: (S, R) -> S) {
    value = initial
    addSource(source) { result -> value = reducer(value ?: initial, result) }
}
