package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import org.junit.Test;

import kr.raldator.framework.gl.Texture;

/** Pause and resume, quit, and a saved game brought back after the program starts again. */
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

	@Test
	public void savedGameComesBackAfterQuitAndStart() throws Exception {
		newGame(1);
		CardAnchor stock = world().GetCardAnchors()[0];
		tap(stock.GetX(), stock.GetY());
		tap(stock.GetX(), stock.GetY());
		String board = BoardHelper.board(world());
		int moves = world().GetHistory().size(), score = world().GetRules().GetScore();
		quit();
		assertTrue(activity.isFinishing());
		startAgain();
		openMenu();
		tap("list_rect_menu", 0);
		assertEquals(GameScreen.GAME_LASTPLAY, state());
		tap("rect_btnOK");
		assertEquals(GameScreen.GAME_RUNNING, state());
		assertEquals(board, BoardHelper.board(world()));
		assertEquals(moves, world().GetHistory().size());
		assertEquals(score, world().GetRules().GetScore());
		tap("rect_btnUndo");
		assertEquals(moves - 1, world().GetHistory().size());
	}
}
