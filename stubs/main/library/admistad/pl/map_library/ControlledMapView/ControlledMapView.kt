// Stand-in for the private map library library.admistad.pl.map_library (not served by any registry),
// written from the app's calls: a map view that holds one stand-in GoogleMap (see
// stubs/main/com/google/android/gms/maps/GoogleMap.kt) and draws nothing.
package library.admistad.pl.map_library.ControlledMapView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.maps.GoogleMap

/**
 * A view showing one map.
 */
class ControlledMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val map = GoogleMap()

    /**
     * Runs the block with the map; the stand-in's map is ready at once.
     */
    fun runOnMap(block: (GoogleMap) -> Unit) = block(map)
}
