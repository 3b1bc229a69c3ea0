/*
 * Runs the report-problem navigation graph in a FragmentActivity against a local GuideServer and
 * checks the form's flows. These include loading categories, photos from the camera and the
 * gallery, and picking a place on the map or from a location. They also cover validation, sending,
 * and the error and retry paths. Each UI test must call openForm first, because it sets activity,
 * host and form, which shown, fillIn and pickFromGallery then use. The server keeps every report
 * it receives; the checks that nothing was sent rely on its count staying at two.
 */
package pl.norririo.treespot.featureReportProblem

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.provider.LocationCache
import pl.norririo.treespot.featureReportProblem.databinding.FragmentReportProblemBinding
import pl.norririo.treespot.featureReportProblem.map.ReportsMapFragment
import pl.norririo.treespot.featureReportProblem.map.SelectProblemMapFragment
import pl.norririo.treespot.featureReportProblem.repository.ReportsRepository
import pl.norririo.treespot.featureReportProblem.repository.SendMessageResponse
import pl.norririo.treespot.testing.GuideTestApp.waitFor
import stubs.GuideServer

/**
 * Native graphics mode makes Bitmap compress and decode work on real pixels, which the photo-size
 * checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportProblemTest {

    /**
     * A var, so a test can swap in a new server on the same port.
     */
    private var server = GuideServer().apply { start() }
    private val application = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private lateinit var host: NavHostFragment
    private lateinit var form: FragmentReportProblemBinding

    @Before
    fun setUp() {
        // A global value, set before the activity is built so the app reaches this server.
        TreespotApplication.baseUrl = server.url
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the feature's graph the way the app does, and waits for the form's categories.
     */
    private fun openForm(waitForCategories: Boolean = true) {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The theme is set before the nav host inflates its fragments.
        activity = controller.get().apply { setTheme(R.style.IntroTheme) }
        host = NavHostFragment.create(R.navigation.report_problem)
        // Made the primary navigation fragment so back presses go to the graph.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commit()
        controller.start().postCreate(null).resume().visible()
        // Binds to the start destination's view only once that fragment is resumed.
        form = FragmentReportProblemBinding.bind(shown<ReportProblemFragment>().requireView())
        // The offline test skips this wait and waits for the error layout instead.
        if (waitForCategories) waitFor { form.categoryLayout.isShown }
    }

    private inline fun <reified T : Fragment> shown(): T {
        // Waits until the primary fragment is of type T and resumed; reified T lets the safe cast
        // check the real class.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? T)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun fillIn(description: String, email: String = "") {
        // Picking the first parent category fills in its child, "Dziura w jezdni", from the stub.
        form.parentCategories.listView.performItemClick(null, 0, 0)
        assertEquals("Dziura w jezdni", form.childCategories.text.toString())
        form.problemDescription.setText(description)
        form.emailAdress.setText(email)
    }

    @Test
    fun aReportWithItsPhotoAndAPlaceOnTheMapIsSent() {
        openForm()
        fillIn("Zapadnięta studzienka")

        // Granted beforehand, so the click starts the camera instead of asking for permission.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        form.takePhoto.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        application.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result intent is empty because the photo already sits at the output URI.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent())
        waitFor { form.photoLayout.isShown }

        form.pickOnMap.performClick()
        val picker = shown<SelectProblemMapFragment>()
        // The picker takes the camera target, so centring the camera chooses the point.
        picker.mapView.runOnMap { it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(51.9301, 22.3794), 16f)) }
        picker.requireView().findViewById<View>(R.id.select_position).performClick()
        shown<ReportProblemFragment>()
        // Coordinates are shown with five decimals.
        assertEquals("51.93010, 22.37940", form.locationCoordinates.text.toString())

        form.sendProblem.performClick()
        val childFragments = shown<ReportProblemFragment>().childFragmentManager
        waitFor { childFragments.findFragmentByTag(ReportProblemFragment.SENT_DIALOG)?.isResumed == true }
        val report = server.reports.last()
        // The server's stored order makes this the third report after its two seeded ones;
        // category 2 is the child chosen in fillIn.
        assertEquals(listOf(3, 2, "Zapadnięta studzienka", 51.9301, 22.3794), listOf(report.id, report.categoryId, report.description, report.latitude, report.longitude))
        val photo = BitmapFactory.decodeByteArray(report.photo, 0, report.photo!!.size)
        // The 2048 px photo arrives at 1024 px on each side.
        assertEquals(listOf(1024, 1024), listOf(photo.width, photo.height))

        // Closing the sent dialog finishes the activity.
        childFragments.findFragmentByTag(ReportProblemFragment.SENT_DIALOG)!!.requireView().findViewById<View>(R.id.close_button).performClick()
        waitFor { activity.isFinishing }
    }

    @Test
    fun anEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        openForm()
        // An empty submit shows all three errors, and the report count stays at two.
        form.sendProblem.performClick()

        assertEquals("Wybierz kategorię", form.emptyCategoryError.text.toString())
        assertEquals("Opisz problem", form.problemDescriptionLayout.error.toString())
        assertEquals("Wskaż miejsce problemu", form.emptyLocationError.text.toString())
        assertTrue(form.emptyLocationError.isShown)
        assertEquals(2, server.reports.size)
    }

    @Test
    fun theLastKnownAndTheDevicesPositionFillTheLocationAndTheServerRefusesAWrongEmail() {
        openForm()
        // The saved fix is what the last-location button fills in, with no permission needed.
        LocationCache.save(Location("saved").apply { latitude = 51.92; longitude = 22.37 })
        form.lastLocation.performClick()
        assertEquals("51.92000, 22.37000", form.locationCoordinates.text.toString())

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(application.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.9311
            longitude = 22.3822
            // Stamped with the current time, unlike the map test's fix.
            time = System.currentTimeMillis()
        })
        form.myLocation.performClick()
        waitFor { form.locationCoordinates.text.toString() == "51.93110, 22.38220" }

        // "jan@" is refused after sending, with the server's message, and no report is added.
        fillIn("Przewrócony znak", email = "jan@")
        form.sendProblem.performClick()
        waitFor { form.emailAdressLayout.error != null }
        assertEquals("Nieprawidłowy adres e-mail", form.emailAdressLayout.error.toString())
        assertEquals(2, server.reports.size)
    }

    @Test
    fun aPhotoNeedsTheCameraPermission() {
        openForm()
        form.takePhoto.performClick()
        // Without the permission, the click requests CAMERA. The test answers denied by calling
        // onRequestPermissionsResult directly, which must show the toast.
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { ShadowToast.getTextOfLatestToast() == "Bez dostępu do aparatu nie zrobisz zdjęcia." }
    }

    @Test
    fun aPhotoFromTheGalleryIsShownRemovedAndReplaced() {
        openForm()
        pickFromGallery(800)
        // The shown drawable's width equals the picked bitmap's width, so it is the picked photo.
        assertEquals(800, form.reportPhoto.drawable.intrinsicWidth)

        form.removePhoto.performClick()
        assertTrue(form.addPhotoLayout.isShown && !form.photoLayout.isShown)
        pickFromGallery(640)
        assertEquals(640, form.reportPhoto.drawable.intrinsicWidth)
    }

    private fun pickFromGallery(width: Int) {
        // The width goes into the URI, so each pick registers its own bytes.
        val picked = Uri.parse("content://media/external/images/media/$width")
        val bytes = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(width, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        shadowOf(application.contentResolver).registerInputStream(picked, bytes.inputStream())

        form.fromGallery.performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // The picked URI travels as the result's data.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { form.photoLayout.isShown }
    }

    @Test
    fun withoutTheServerTheFormOffersToTryAgain() {
        // Takes the port after the last colon, e.g. a URL ending ":8080" gives 8080.
        val port = server.url.substringAfterLast(":").toInt()
        server.stop()
        openForm(waitForCategories = false)
        waitFor { form.errorLayout.isShown }

        // Reuses the same port so the app's base URL still points at the server.
        server = GuideServer(port = port).apply { start() }
        form.tryAgainLoadCategories.performClick()
        waitFor { form.categoryLayout.isShown }

        // Stopped again after categories have loaded, so only the send fails; the button stays
        // enabled for a retry.
        server.stop()
        fillIn("Zepsuta ławka")
        LocationCache.save(Location("saved").apply { latitude = 51.92; longitude = 22.37 })
        form.lastLocation.performClick()
        form.sendProblem.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Nie udało się wysłać zgłoszenia. Spróbuj ponownie." }
        assertTrue(form.sendProblem.isEnabled)
    }

    @Test
    fun theBottomBarShowsTheRulesAndTheReportsMap() {
        openForm()
        // Triggers the menu item as if it were tapped.
        form.bottomAppBar.menu.performIdentifierAction(R.id.report_rules, 0)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Zasady zgłaszania problemów", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        form.bottomAppBar.menu.performIdentifierAction(R.id.reports_map, 0)
        val map = shown<ReportsMapFragment>()
        lateinit var names: List<String?>
        // Markers arrive later, so the read repeats until some appear. Only tagged markers are
        // reports, and each name is read from the view the info window adapter builds.
        waitFor {
            map.mapView.runOnMap { googleMap ->
                names = googleMap.markers.filter { it.tag != null }.map { marker ->
                    googleMap.infoWindowAdapter!!.getInfoWindow(marker)!!.findViewById<android.widget.TextView>(R.id.report_name).text.toString()
                }
            }
            names.isNotEmpty()
        }
        // Sorted because marker order isn't fixed.
        assertEquals(listOf("Dziura na ul. Warszawskiej", "Nie świeci latarnia"), names.sortedBy { it })
    }

    @Test
    fun aReportsDetailAndItsMessagesComeFromTheServer() = runBlocking {
        // Calls the repository from Koin directly, with no UI.
        val repository = KoinJavaComponent.get<ReportsRepository>(ReportsRepository::class.java)
        val report = repository.getReports().first { it.id == 1 }
        assertEquals(listOf("Przyjęte"), repository.getReportDetail(report.token).history.map { it.action })

        val sent = repository.sendMessage(report.token, "Dziura jest coraz większa") as SendMessageResponse.Success
        assertEquals("Dziura jest coraz większa", sent.reportDetail.history.last().comment)
        // The seeded report's history grows to two: its first entry plus the message.
        assertEquals(2, server.reports.first().history.size)
        // A token the server doesn't know makes sending return Error.
        assertTrue(repository.sendMessage(report.token.copy(value = "0t1"), "?") is SendMessageResponse.Error)
    }
}
