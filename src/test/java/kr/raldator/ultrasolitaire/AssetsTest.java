package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;

import kr.raldator.framework.gl.Animation;
import kr.raldator.framework.gl.Texture;
import kr.raldator.framework.gl.TextureRegion;

/** The first surface builds every texture, region, animation, the font and the sounds. */
public class AssetsTest extends GameDriver {

	private static void fits(String name, TextureRegion region) {
		assertTrue(name + " lies on its texture", region.u2 <= 1.0001f && region.v2 <= 1.0001f);
	}

	@Test
	public void everyRegionFitsItsTextureAndSharedSheetsMatch() throws Exception {
		int regions = 0;
		for (Field f : Assets.class.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()))
				continue;
			Object value = f.get(null);
			if (value instanceof TextureRegion) {
				fits(f.getName(), (TextureRegion) value);
				regions++;
			} else if (value instanceof List) {
				for (Object region : (List<?>) value) {
					fits(f.getName(), (TextureRegion) region);
					regions++;
				}
			} else if (value instanceof Animation) {
				for (int i = 0; i < 10; i++)
					fits(f.getName(), ((Animation) value).getKeyFrame(i * 0.05f, Animation.ANIMATION_NONLOOPING));
			}
		}
		assertTrue(regions > 400);
		assertNotNull(Assets.font);
		assertNotNull(Assets.soundDropCard);
		assertNotNull(Assets.soundClickBtn);
		assertNotNull(Assets.soundSelectOpt);
		assertNotNull(Assets.soundWin);

		// regions cut from one sheet are drawn on these others
		Texture[] cardSheets = { Assets.tex_cards_spades[3], Assets.tex_cards_hearts[2], Assets.tex_cards_dias[1],
				Assets.tex_cards_sprouts[3], Assets.tex_cards_flames[0], Assets.tex_cards_bubbles[2],
				Assets.tex_cards_waterdrops[1], Assets.tex_cards_backs };
		for (Texture t : cardSheets)
			sameSize(Assets.tex_cards_clubs[0], t);
		for (Texture t : new Texture[] { Assets.tex_help_suits1, Assets.tex_help_ctrl2, Assets.tex_help_about2 })
			sameSize(Assets.tex_help, t);
		sameSize(Assets.tex_gameset, Assets.tex_selectgame);
	}

	private static void sameSize(Texture a, Texture b) {
		assertEquals(a.width, b.width);
		assertEquals(a.height, b.height);
	}
}
