/*
 * Wires a button to an AudioController. Each click toggles playback, and the label follows the
 * controller's playing state while the owner's lifecycle lets the observer run.
 */
package pl.norririo.library.audio_utils_library.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.audio_utils_library.AudioController
import pl.norririo.library.audio_utils_library.R

/**
 * A play and pause button for a recording.
 */
class AudioPlayerView(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    fun initialize(owner: LifecycleOwner, controller: AudioController) {
        setOnClickListener { controller.toggle() }
        controller.playingData.observe(owner) { playing ->
            setText(if (playing) R.string.audio_pause else R.string.audio_play)
        }
    }
}
