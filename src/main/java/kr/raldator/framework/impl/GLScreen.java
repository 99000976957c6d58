/*
 * Screen base that takes GLGraphics from the game; the game must be a GLGame, or the cast throws
 * ClassCastException.
 */
package kr.raldator.framework.impl;

import kr.raldator.framework.Game;
import kr.raldator.framework.Screen;

public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        super(game);
        glGraphics = ((GLGame) game).getGLGraphics();
    }
}
