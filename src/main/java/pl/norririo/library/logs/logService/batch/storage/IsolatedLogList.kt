/*
 * Holds a mutable log list inside IsolateState, and each method touches the list only through one
 * access call.
 */
package pl.norririo.library.logs.logService.batch.storage

import co.touchlab.stately.isolate.IsolateState
import pl.norririo.library.logs.log.Log

internal class IsolatedLogList: IsolateState<MutableList<Log>>(
    producer = { mutableListOf() }
) {

    fun add(log: Log): Boolean{
        return access { list ->
            list.add(log)
        }
    }

    fun addAll(logs: List<Log>): Boolean{
        return access { list ->
            list.addAll(logs)
        }
    }

    // Copies and clears in one access, so a log added at the same time lands in this dump or the
    // next.
    fun dump(): List<Log> {
        return access { list ->
            val dumpedList = list.toMutableList()
            list.clear()
            dumpedList
        }
    }
}
