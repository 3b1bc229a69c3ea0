/*
 * Names the IO dispatcher that splash start tasks run on.
 */
package pl.norririo.coroutinedispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    val IO: CoroutineDispatcher = Dispatchers.IO
}
