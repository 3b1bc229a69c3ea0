/*
 * Streams one recording from its URL through a MediaPlayer that is built on the first play and
 * kept until release. It publishes the wanted playing state as LiveData. The flag is set before
 * any start, so a play that arrives during asynchronous preparation is carried out later by the
 * prepared listener. A pause that arrives before then cancels that start.
 */
package pl.norririo.library.audio_utils_library

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A recording that can be listened to, from the network.
 */
data class AudioFile(val url: String)

/**
 * Plays one recording; the player is made on the first play and kept until released.
 */
class AudioController(private val audio: AudioFile) {

    private var player: MediaPlayer? = null
    private val mutablePlayingData = MutableLiveData(false)
    val playingData: LiveData<Boolean> = mutablePlayingData

    fun toggle() = if (mutablePlayingData.value == true) pause() else play()

    fun play() {
        val player = player ?: MediaPlayer().also { created ->
            player = created
            created.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            created.setDataSource(audio.url)
            created.setOnPreparedListener { if (mutablePlayingData.value == true) it.start() }
            created.setOnCompletionListener { mutablePlayingData.value = false }
            created.prepareAsync()
        }
        mutablePlayingData.value = true
        // A positive duration is taken to mean the player is prepared. Until then, the prepared
        // listener does the start, but only if the flag is still true.
        if (player.duration > 0) player.start()
    }

    fun pause() {
        mutablePlayingData.value = false
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun release() {
        player?.release()
        player = null
        mutablePlayingData.value = false
    }
}
