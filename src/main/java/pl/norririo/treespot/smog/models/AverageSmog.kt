/*
 * Moshi model of an average smog reading; "color" JSON maps to colorHex.
 */
package pl.norririo.treespot.smog.models

import com.squareup.moshi.Json

data class AverageSmog(
        @Json(name = "color")
        var colorHex: String,
        var name: String,
        var averagePollutionLevel: String,
        var averageIndex: Double
)
