package pl.norririo.library.photo_utils_library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import androidx.annotation.DrawableRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.norririo.coroutinedispatchers.DispatcherProvider

/**
 * Puts a photo into an image view: a drawable at once, a network photo when it has arrived (the
 * placeholder until then; its saved file, when there is one, is read instead). A view given
 * another photo meanwhile keeps the later one.
 */
class PhotoLoader(private val photo: Photo, private val context: Context) {

    @DrawableRes
    private var placeholder: Int? = null

    fun addPlaceholder(@DrawableRes drawable: Int) = apply { placeholder = drawable }

    fun loadInto(view: ImageView) {
        view.tag = photo
        when (photo) {
            is Photo.Resource -> view.setImageResource(photo.resId)
            is Photo.Url -> {
                cache.get(photo.url)?.let { return view.setImageBitmap(it) }
                placeholder?.let(view::setImageResource)
                scope.launch {
                    val bitmap = withContext(DispatcherProvider.IO) { runCatching { saved(photo) ?: download(photo.url) }.getOrNull() }
                    if (bitmap != null && view.tag == photo) view.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun saved(photo: Photo.Url): Bitmap? = photo.file?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }

    private fun download(url: String): Bitmap? =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            response.body?.bytes()?.takeIf { response.isSuccessful }
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.also { cache.put(url, it) }
        }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val client = OkHttpClient()
        val cache = LruCache<String, Bitmap>(64)
    }
}
