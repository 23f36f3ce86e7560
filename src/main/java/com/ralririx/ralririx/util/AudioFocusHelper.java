package com.ralririx.ralririx.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus for the player: asks for it when the listener is set, tells the listener
 * to pause when another app takes it and to play when it comes back.
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    private AudioManager audioManager;
    private AudioFocusListener listener;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setAudioFocusListener(AudioFocusListener listener) {
        this.listener = listener;
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (listener == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.play();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            listener.pause();
        }
    }

    public void release() {
        audioManager.abandonAudioFocus(this);
        listener = null;
    }

    public interface AudioFocusListener {
        void play();

        void pause();
    }
}
