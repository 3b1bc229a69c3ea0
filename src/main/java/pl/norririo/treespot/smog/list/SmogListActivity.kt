package pl.norririo.treespot.smog.list

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import org.koin.android.ext.android.inject
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.state.ResponseModel
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.smog.R
import pl.norririo.treespot.smog.map.showStations
import pl.norririo.treespot.smog.provider.SmogProvider
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

/**
 * The air quality stations of the weather server with their state and distance, and on the map in
 * the colour of their air; a station opens to its readings. Without the server's answer it tells so.
 */
class SmogListActivity : AppCompatActivity() {

    private val smogProvider: SmogProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smog_list)
        LocationCacheLoader.loadWithoutPermission()
        lifecycleScope.launch {
            val stations = withContext(DispatcherProvider.IO) { smogProvider.stations }
            findViewById<View>(R.id.smog_progress).hideView()
            when (stations) {
                is ResponseModel.Success -> {
                    findViewById<ExpandableListView>(R.id.smog_stations).setAdapter(StationsAdapter(this@SmogListActivity, stations.data))
                    findViewById<ControlledMapView>(R.id.smog_map).showStations(stations.data)
                }
                is ResponseModel.Failure -> findViewById<View>(R.id.smog_error).showView()
            }
        }
    }
}
