/*
 * Creates a playable Sound from an asset file name; AndroidAudio implements it.
 */
package kr.raldator.framework;

public interface Audio {
    public Sound newSound(String fileName);
}
