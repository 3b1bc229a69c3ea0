/*
 * Holds one AudioController for a screen. It releases the previous controller when a new recording
 * is loaded, and again when the view model is cleared, so at most one player stays alive.
 */
package pl.norririo.library.audio_utils_library.viewModel

import androidx.lifecycle.ViewModel
import pl.norririo.library.audio_utils_library.AudioController
import pl.norririo.library.audio_utils_library.AudioFile

/**
 * Keeps a screen's recording playing across its view's recreation.
 */
class PlayerViewModel : ViewModel() {

    var audioController: AudioController? = null
        private set

    fun load(audio: AudioFile): AudioController {
        audioController?.release()
        return AudioController(audio).also { audioController = it }
    }

    override fun onCleared() {
        audioController?.release()
    }
}
