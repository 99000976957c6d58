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
	}
}
