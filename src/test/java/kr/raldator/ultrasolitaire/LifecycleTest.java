/*
 * Drives the running game through the controller and the activity: a pause must freeze card
 * animation, and a resume must keep the same GameScreen while the background texture comes back
 * under a new id. The quit prompt must open from both the menu and the back key, where cancel
 * returns to GAME_EXECUTE and OK finishes the activity.
 */
package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import org.junit.Test;

import kr.raldator.framework.gl.Texture;

/** Pause and resume, and quit. */
public class LifecycleTest extends GameDriver {

	@Test
	public void pauseStopsTheFramesAndANewSurfaceReloadsTextures() throws Exception {
		GameScreen screen = screen();
		int name = (Integer) field(Texture.class, "textureId").get(Assets.tex_bg);
		AnimObject card = world().cards_MainAnim.get(0);

		controller.pause();
		float x = card.position.x, y = card.position.y;
		Thread.sleep(100);
		assertTrue(x == card.position.x && y == card.position.y);

		controller.resume();
		frames(5);
		assertSame(screen, screen());
		assertNotEquals(name, field(Texture.class, "textureId").get(Assets.tex_bg));
		assertFalse(x == card.position.x && y == card.position.y);
	}

	@Test
	public void quitPromptFromMenuAndBackKey() throws Exception {
		openMenu();
		// Each scroll shifts the menu by one item, so after three taps slot 4 holds item 7, the
		// quit entry.
		for (int i = 0; i < 3; i++)
			tap("rect_rightmenuscroll");
		tap("list_rect_menu", 4);
		assertEquals(GameScreen.GAME_QUIT, state());
		tap("rect_btnCancel");
		assertEquals(GameScreen.GAME_EXECUTE, state());

		activity.onBackPressed();
		frames(3);
		assertEquals(GameScreen.GAME_QUIT, state());
		tap("rect_btnOK");
		assertTrue(activity.isFinishing());
	}
}
