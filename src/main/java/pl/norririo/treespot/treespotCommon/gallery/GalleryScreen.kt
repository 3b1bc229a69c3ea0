/*
 * Shows the photos in a full-screen dialog that holds a ViewPager2, one photo to a page. Each page
 * is built in code as a vertical layout. The image takes all the spare height, and a white caption
 * sits below it, hidden when the description is empty.
 */
package pl.norririo.treespot.treespotCommon.gallery

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import pl.norririo.library.view_utils_library.setVisibilityBoolean

/**
 * The photos full screen, one a page, each with its description.
 */
class GalleryScreen(private val photos: List<PhotoWithDescription>) {

    fun show(context: Context): Dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(ViewPager2(context).apply { adapter = PageAdapter() })
        show()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A height of 0 with a weight of 1 lets the image fill whatever the caption
                // leaves.
                addView(ImageView(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(TextView(context).apply { setTextColor(android.graphics.Color.WHITE) })
            },
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Finds the image and the caption by child index, so binding depends on the order in
            // which onCreateViewHolder adds them.
            val page = holder.itemView as LinearLayout
            val image = page.getChildAt(0) as ImageView
            val description = page.getChildAt(1) as TextView
            photos[position].photo.load(image).loadInto(image)
            description.text = photos[position].description
            // Visibility is set on every bind because a recycled page may still carry the previous
            // photo's caption state.
            description.setVisibilityBoolean(photos[position].description.isNotEmpty())
        }
    }
}
