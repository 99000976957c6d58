/*
 * Loads sound effects from assets into one SoundPool that plays up to 20 streams at once, and
 * wraps each load id in a Sound. The activity's volume keys are pointed at the music stream.
 */
package kr.raldator.framework.impl;

import java.io.IOException;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import kr.raldator.framework.Audio;
import kr.raldator.framework.Sound;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
            // SoundPool loads in the background, so a play right after loading may be silent.
            int soundId = soundPool.load(assetDescriptor, 0);
            return new AndroidSound(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'");
        }
    }

    static class AndroidSound implements Sound {
        final SoundPool soundPool;
        final int soundId;

        AndroidSound(SoundPool soundPool, int soundId) {
            this.soundId = soundId;
            this.soundPool = soundPool;
        }

        @Override
        public void play(float volume) {
            // Same volume on left and right, priority 0, no loop, normal rate.
            soundPool.play(soundId, volume, volume, 0, 0, 1);
        }
    }
}
