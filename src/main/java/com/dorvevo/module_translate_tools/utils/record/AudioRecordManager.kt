package com.dorvevo.module_translate_tools.utils.record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.fwlst.lib_base.BaseApp
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/**
 * Records the microphone as 16 kHz mono 16-bit PCM and writes it to [wavFile] as a WAV file.
 * startRecord blocks while recording, so it runs off the main thread; stopRecord ends it and
 * returns once the file is written; giveUpRecord ends it and deletes the file.
 */
class AudioRecordManager private constructor() {

    val wavFile: File get() = File(BaseApp.application.cacheDir, "mutual_record.wav")

    @Volatile
    private var recording = false
    private val done = Object()
    @Volatile
    private var finished = true

    // Each start is paired with one stop; a stop may come first (a press shorter than the start-up).
    private var starts = 0
    private var stops = 0

    @SuppressLint("MissingPermission")
    fun startRecord() {
        val minSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val bufferSize = if (minSize > 0) minSize * 2 else RATE
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        val pcm = ByteArrayOutputStream()
        synchronized(done) {
            if (++starts <= stops) return record.release()
            recording = true
            finished = false
        }
        try {
            record.startRecording()
            val buffer = ByteArray(bufferSize)
            while (recording) {
                val n = record.read(buffer, 0, buffer.size)
                if (n > 0) pcm.write(buffer, 0, n) else if (n < 0) break
            }
            record.stop()
        } finally {
            record.release()
            if (!recording) writeWav(pcm.toByteArray())
            synchronized(done) {
                recording = false
                finished = true
                done.notifyAll()
            }
        }
    }

    /** Ends the recording and waits until the WAV file is written. */
    fun stopRecord() {
        synchronized(done) {
            stops++
            recording = false
            while (!finished) done.wait(2000)
        }
    }

    /** Ends the recording and throws the file away. */
    fun giveUpRecord() {
        stopRecord()
        wavFile.delete()
    }

    private fun writeWav(pcm: ByteArray) {
        RandomAccessFile(wavFile.apply { delete() }, "rw").use { out ->
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2)
                .putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm.size)
            out.write(header.array())
            out.write(pcm)
        }
    }

    companion object {
        const val RATE = 16000
        private val manager by lazy { AudioRecordManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
