package pl.norririo.treespot.commonAudio

import pl.norririo.library.audio_utils_library.AudioFile

/**
 * The guide's recordings as the player takes them.
 */
object AudioFileLoader {
    fun loadAudio(url: String) = AudioFile(url)
}
