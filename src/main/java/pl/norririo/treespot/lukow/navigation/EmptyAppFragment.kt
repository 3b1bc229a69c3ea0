package pl.norririo.treespot.lukow.navigation

import androidx.fragment.app.Fragment

/**
 * The graph's start, under the page AppActivity opened: going back to it leaves the activity.
 */
class EmptyAppFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        requireActivity().finish()
    }
}
