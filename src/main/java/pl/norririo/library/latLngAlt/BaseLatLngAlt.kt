/*
 * A plain position value whose altitude is optional and defaults to null.
 */
package pl.norririo.library.latLngAlt

data class BaseLatLngAlt(
    override val latitude: Double,
    override val longitude: Double,
    override val altitude: Double? = null,
) : LatLngAlt
