/*
 * Keeps one MediaPlayer at a time in a process-wide singleton. playAudio releases the current
 * player, prepares a new one asynchronously and starts it once prepared. Completion or an error
 * runs the caller's callback and then releases that player.
 */
package com.dorvevo.module_translate_tools.utils.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One MediaPlayer for the module: a new playAudio stops what is playing, then streams the URL.
 */
public class MyPlayerManager {
    private static MyPlayerManager instance;
    private MediaPlayer player;

    /**
     * synchronized keeps two threads from creating two instances on first use.
     */
    public static synchronized MyPlayerManager getInstance() {
        if (instance == null) instance = new MyPlayerManager();
        return instance;
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void playAudio(String url, MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) {
        stopAudio();
        MediaPlayer mp = new MediaPlayer();
        // The field is set before preparing, so stopAudio during preparation releases this player.
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(p -> {
            if (onCompletion != null) onCompletion.onCompletion(p);
            release(p);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (onError != null) onError.onError(p, what, extra);
            release(p);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and the caller hears of it once.
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            // A bad URL or a failure to start preparing reaches the same error callback, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            if (onError != null) onError.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            release(mp);
        }
    }

    /** Plays [url]; onDone runs when playback ends or fails. */
    public void playAudio(String url, Function0<Unit> onDone) {
        // onDone runs on completion or error, but not when stopAudio or a newer playAudio releases
        // the player, since a released player calls no listeners.
        playAudio(url, p -> onDone.invoke(), (p, what, extra) -> {
            onDone.invoke();
            return true;
        });
    }

    public void stopAudio() {
        if (player != null) {
            release(player);
        }
    }

    private void release(MediaPlayer p) {
        try {
            if (p.isPlaying()) p.stop();
        } catch (IllegalStateException ignored) {
        }
        p.release();
        // The field is cleared only if p is still the current player, so releasing an older one
        // leaves the newer reference in place.
        if (player == p) player = null;
    }
}
