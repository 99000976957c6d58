/*
 * A loaded sound effect played at a volume from 0 to 1.
 */
package kr.raldator.framework;

public interface Sound {
    public void play(float volume);
}
