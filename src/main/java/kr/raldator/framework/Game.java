/*
 * Gives screens the shared input and audio, and the first screen to run.
 */
package kr.raldator.framework;

public interface Game {
    public Input getInput();

    public Audio getAudio();

    public Screen getStartScreen();

    public void checkForAchievements();
}
