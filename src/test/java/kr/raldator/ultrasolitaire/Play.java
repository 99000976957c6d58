package kr.raldator.ultrasolitaire;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The start: runs StartHere, plays the taps given in -Dtaps ("x,y x,y ...", in the 720x1280 game
 * space) and prints after each which screen the game shows. Run it with -Dtest=Play.
 */
public class Play extends GameDriver {

	@Test
	public void play() throws Exception {
		System.out.println("started: " + screenName());
		String taps = System.getProperty("taps", "").trim();
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			frames(5);
			System.out.println("tap " + tap + ": " + screenName() + (screen().tmpMenuShown ? " (menu open)" : ""));
		}
	}

	private String screenName() throws IllegalAccessException {
		for (Field f : GameScreen.class.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("GAME_") && f.getInt(null) == state())
				return f.getName();
		return String.valueOf(state());
	}
}
