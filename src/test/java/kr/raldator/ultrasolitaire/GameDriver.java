package kr.raldator.ultrasolitaire;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kr.raldator.framework.impl.RendererStandIn;
import kr.raldator.framework.math.Rectangle;

/**
 * Starts StartHere as its users do, with the GL thread played by the renderer stand-in, and taps
 * at points of the 720x1280 game space. The game's static state is put back before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public abstract class GameDriver {
	private static final Class<?>[] STATEFUL = { Settings.class, Card.class, GameProgress.class };
	private static Map<Field, Object> initial;

	protected ActivityController<StartHere> controller;
	protected StartHere activity;
	protected RendererStandIn gl;

	@Before
	public void startProgram() throws Exception {
		resetStatics();
		start();
	}

	@After
	public void stopProgram() {
		if (gl != null)
			gl.stop();
	}

	/** Starts the program (again), as after a quit. */
	protected void start() throws Exception {
		controller = Robolectric.buildActivity(StartHere.class).setup();
		activity = controller.get();
		gl = RendererStandIn.start(activity);
		frames(3);
	}

	protected GameScreen screen() {
		try {
			return (GameScreen) field(StartHere.class, "mGameScreen").get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected World world() {
		return screen().world;
	}

	/** Lets the GL thread run n frames, then runs what was posted to the main thread. */
	protected void frames(int n) throws InterruptedException {
		gl.awaitFrames(n);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	/** Taps the centre of one of GameScreen's rectangles. */
	protected void tap(String rectangle) throws Exception {
		Rectangle r = (Rectangle) field(GameScreen.class, rectangle).get(screen());
		tap(r.lowerLeft.x + r.width / 2, r.lowerLeft.y + r.height / 2);
	}

	protected void tap(Rectangle r) throws InterruptedException {
		tap(r.lowerLeft.x + r.width / 2, r.lowerLeft.y + r.height / 2);
	}

	/** Opens the menu: by a tap on the title, or on the menu button in play. */
	protected void openMenu() throws Exception {
		if (state() == GameScreen.GAME_EXECUTE)
			tap(360, 640);
		else
			tap("rect_btnMenu");
	}

	/** Menu, New game, the game's title in game selection, OK, OK in its settings, OK in progress. */
	protected void newGame(int game) throws Exception {
		openMenu();
		while (screen().menu_leftIdx > 0)
			tap("rect_leftmenuscroll");
		tap("list_rect_menu", 0);
		if (state() == GameScreen.GAME_LASTPLAY)
			tap("rect_btnCancel");
		tap(screen().gameset.getRectTitlesList(-1));
		tap(screen().gameset.getRectTitlesList(-1));
		for (int page = 0; page < (game - 1) / 3; page++)
			tap(screen().gameset.getRectTitlesList(3));
		tap(screen().gameset.getRectTitlesList((game - 1) % 3));
		tap("rect_btnOK");
		tap("rect_btnOK");
		tap("rect_btnOKOnly");
	}

	/** Drags a card by its edge that no card above it covers. */
	protected void dragCard(Card card, float x, float y) throws InterruptedException {
		drag(card.GetX() + Card.WIDTH / 2f - 3, card.GetY(), x, y);
	}

	/** Quits through the Back key's prompt. */
	protected void quit() throws Exception {
		activity.onBackPressed();
		frames(3);
		tap("rect_btnOK");
	}

	/** Starts the program again, as a new process would. */
	protected void startAgain() throws Exception {
		gl.stop();
		resetStatics();
		start();
	}

	/** Lays the board out one card short of a win and plays that card. */
	protected void playLastCard() throws Exception {
		CardAnchor found = BoardHelper.nearlyWon(world());
		CardAnchor last = world().GetCardAnchors()[world().GetRules().FIRST_TABLEAU + (found.GetType() == 1 ? 0 : 1)];
		Card onto = found.GetCards()[found.GetCount() - 1];
		dragCard(last.GetCards()[last.GetCount() - 1], onto.GetX(), onto.GetY());
		awaitState(GameScreen.GAME_WIN);
	}

	/** Runs frames for up to three seconds until the screen shows. */
	protected void awaitState(int wanted) throws InterruptedException {
		long end = System.currentTimeMillis() + 3000;
		while (state() != wanted && System.currentTimeMillis() < end)
			frames(1);
	}

	/** Taps item i of one of GameScreen's rectangle lists. */
	protected void tap(String list, int i) throws Exception {
		Rectangle r = ((List<Rectangle>) field(GameScreen.class, list).get(screen())).get(i);
		tap(r.lowerLeft.x + r.width / 2, r.lowerLeft.y + r.height / 2);
	}

	/** Drags from one point to another in steps, then lifts. */
	protected void drag(float x0, float y0, float x1, float y1) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		frames(1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		frames(3);
	}

	private void touch(int action, float x, float y) {
		View view = gl.getView();
		float px = x / 720f * view.getWidth();
		float py = (1 - y / 1280f) * view.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected int state() {
		return screen().state;
	}

	static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	// Static state

	private static void resetStatics() throws Exception {
		if (initial == null) {
			initial = new HashMap<Field, Object>();
			for (Class<?> type : STATEFUL)
				for (Field f : type.getDeclaredFields())
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						initial.put(f, copy(f.get(null)));
					}
		}
		for (Map.Entry<Field, Object> e : initial.entrySet())
			e.getKey().set(null, copy(e.getValue()));
	}

	private static Object copy(Object value) throws Exception {
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean)
			return value;
		if (value.getClass().isArray()) {
			int n = Array.getLength(value);
			Object out = Array.newInstance(value.getClass().getComponentType(), n);
			for (int i = 0; i < n; i++)
				Array.set(out, i, copy(Array.get(value, i)));
			return out;
		}
		if (value instanceof List)
			return new java.util.ArrayList<Object>((List<?>) value);
		java.lang.reflect.Constructor<?> c = value.getClass().getDeclaredConstructor();
		c.setAccessible(true);
		Object out = c.newInstance();
		for (Field f : value.getClass().getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				f.set(out, copy(f.get(value)));
			}
		return out;
	}
}
