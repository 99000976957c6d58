/*
 * Picks a key frame from elapsed time, with every frame shown for the same duration.
 */
package kr.raldator.framework.gl;

public class Animation {
    public static final int ANIMATION_NONLOOPING = 1;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public TextureRegion getKeyFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / frameDuration);

        if (mode == ANIMATION_NONLOOPING) {
            // Non-looping mode holds the last frame: with 0.1 s frames and three frames, a time of
            // 0.5 gives frame 5, clamped to 2.
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        }
        // Negative times, such as -0.15 giving -1, fall back to the first frame.
        return keyFrames[Math.max(0, frameNumber)];
    }
}
