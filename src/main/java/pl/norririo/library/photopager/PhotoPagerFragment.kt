/*
 * Shows photos as pages of a ViewPager2 built in code, with options fixed at creation in the
 * arguments bundle. The host makes the fragment through create, passes photos with load and sets
 * listeners, while the inner adapter reads the current photo list on each bind. Auto-scroll is a
 * runnable that reposts itself on the pager between onResume and onPause.
 */
package pl.norririo.library.photopager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.Serializable
import pl.norririo.library.photo_utils_library.Photo

/**
 * Serializable so it can ride in the arguments bundle; a null autoScrollTime turns auto-scroll
 * off.
 */
data class PhotoPagerOptions(
    val parallax: Boolean = true,
    @DrawableRes val placeholder: Int? = null,
    val autoScrollTime: Long? = null,
    @StringRes val contentDescription: Int? = null,
) : Serializable

/**
 * Pages through photos; a tap on a photo and each page turn are reported.
 */
class PhotoPagerFragment : Fragment() {

    /**
     * Read from the arguments on every access, so it throws if the fragment has no arguments, as
     * when it was not made by create.
     */
    private val options get() = requireArguments().getSerializable(OPTIONS) as PhotoPagerOptions
    private var photos: List<Photo> = emptyList()
    private var onItemScrolled: (Int) -> Unit = {}
    private var onItemClick: (Int) -> Unit = {}
    private var pager: ViewPager2? = null

    private val autoScroll = object : Runnable {
        override fun run() {
            val pager = pager ?: return
            // Wraps from the last page to the first: with 3 photos, page 2 goes to (2 + 1) % 3 =
            // 0; with fewer than two photos it only reposts.
            if (photos.size > 1) pager.currentItem = (pager.currentItem + 1) % photos.size
            options.autoScrollTime?.let { pager.postDelayed(this, it) }
        }
    }

    /**
     * Works before the view exists too, since the adapter made later reads this list.
     */
    fun load(photos: List<Photo>) {
        this.photos = photos
        pager?.adapter?.notifyDataSetChanged()
    }

    fun setOnItemScrolled(listener: (Int) -> Unit) {
        onItemScrolled = listener
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setCurrentItem(position: Int) {
        pager?.currentItem = position
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(requireContext()).also { pager ->
            this.pager = pager
            pager.adapter = PhotoAdapter()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = onItemScrolled(position)
            })
            // Offsets each page by half its width against its position: a page at position 1 sits
            // at width / 2 instead of width, giving the parallax slide.
            if (options.parallax) pager.setPageTransformer { page, position -> page.translationX = -position * page.width / 2 }
        }

    override fun onResume() {
        super.onResume()
        // Removed again in onPause, so only one chain of reposts runs and it stops while the
        // fragment is paused.
        options.autoScrollTime?.let { pager?.postDelayed(autoScroll, it) }
    }

    override fun onPause() {
        pager?.removeCallbacks(autoScroll)
        super.onPause()
    }

    override fun onDestroyView() {
        // Afterwards load, setCurrentItem and the runnable skip all pager work.
        pager = null
        super.onDestroyView()
    }

    private inner class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                options.contentDescription?.let { contentDescription = getString(it) }
            },
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            val loader = photos[position].load(image)
            options.placeholder?.let(loader::addPlaceholder)
            loader.loadInto(image)
            image.setOnClickListener { onItemClick(position) }
        }
    }

    companion object {
        private const val OPTIONS = "PHOTO_PAGER_OPTIONS"

        fun create(options: PhotoPagerOptions) = PhotoPagerFragment().apply {
            arguments = Bundle().apply { putSerializable(OPTIONS, options) }
        }
    }
}
