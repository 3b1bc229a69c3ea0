package pl.norririo.treespot.smog.models

import android.content.Context
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import pl.norririo.treespot.smog.R

/**
 * A station's air now: its CAQI [index], the [level] that index falls in and that level's
 * colour, and the concentration of each pollutant it measures, in µg/m³, by name.
 */
@Parcelize
class CurrentAirState(
        @Json(name = "color")
        var colorHex: String,
        var index: Double,
        var level: String,
        var values: Map<String, Double>
) : Parcelable {

    /**
     * The detail rows of the station of [id]: its index, then each pollutant.
     */
    fun toChildModels(id: Long, context: Context): List<ChildModel> =
        listOf(ChildModel(id, context.getString(R.string.smog_index), context.getString(R.string.smog_index_value, index, level))) +
            values.map { (name, value) -> ChildModel(id, name, context.getString(R.string.smog_concentration, value)) }
}
