package pl.norririo.framework.core.destination

import android.os.Bundle

/**
 * Says where to go: the destinations to open in turn, each with its arguments.
 */
fun interface DestinationCreator {
    fun navigate(): List<Destination>

    class Destination(val id: Int, val bundle: Bundle? = null)
}
