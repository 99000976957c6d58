/*
 * Checks the state right after launch: the game waits in GAME_EXECUTE with no board view mode, the
 * assets are loaded, the player is signed in, and the flames and bubbles card regions come from
 * the first texture of their own sheets.
 */
package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends GameDriver {

	@Test
	public void startLoadsAssetsAndShowsTitle() throws Exception {
		assertEquals(GameScreen.GAME_EXECUTE, state());
		assertNotNull(Assets.font);
		assertEquals(World.MODE_NONE, world().mViewMode);
		assertTrue(Settings.signedInFlag);
		// each suit's cards are cut from its own sheet
		assertSame(Assets.tex_cards_flames[0], Assets.list_flames.get(0).texture);
		assertSame(Assets.tex_cards_bubbles[0], Assets.list_bubbles.get(0).texture);
	}
}
