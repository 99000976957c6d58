/*
 * Static layout math for a 720 by 1280 board cut into rows 1200 / Settings.columnNum high and
 * split into up to three vertically scrolling groups: 0 for tableau, 1 for foundations, 2 for the
 * rest. Results depend on Settings.selectedGame, with games 6, 8 and 9 laid out differently.
 * scroll moves a group toward the row offset in Settings.columnIndices, while the rect, width,
 * button and texture helpers place each group's scroll area and arrows.
 */
package kr.raldator.ultrasolitaire;

import kr.raldator.framework.gl.TextureRegion;

public class GameBoardLayout {
	public static int getNumColumnsInScroll(int idx) {

		switch (Settings.selectedGame) {
		case 6:
		case 8:
		case 9:
			return Settings.columnNum;
		default:
			if (idx == 1)
				return getFullColumns_Found();
			if (idx == 2)
				return getNumOtherColumns();
			else
				return Settings.columnNum;
		}
	}

	/**
	 * Game 2 splits the rows about in half, e.g. 12 columns give 7 and 16 give 8; games 6 and 8
	 * have none; other games use anchorNum[2] plus one.
	 */
	public static int getNumOtherColumns() {
		switch (Settings.selectedGame) {
		case 2:
			if (Settings.columnNum >= 16)
				return Settings.columnNum / 2;
			else
				return Settings.columnNum / 2 + 1;
		case 6:
		case 8:
			return 0;
		default:
			return Settings.anchorNum[2] + 1;
		}
	}

	/**
	 * Foundations take the rows after the other group, one fewer at 16 or more columns: game 2
	 * with 12 columns gives 5, with 16 gives 7, and getFirstFoundIdx returns the matching start
	 * row, 7 or 9.
	 */
	public static int getFullColumns_Found() {
		if (Settings.columnNum >= 16)
			return Settings.columnNum - getNumOtherColumns() - 1;
		else
			return Settings.columnNum - getNumOtherColumns();
	}

	public static int getFirstFoundIdx() {
		if (Settings.columnNum >= 16)
			return getNumOtherColumns() + 1;
		else
			return getNumOtherColumns();
	}

	/**
	 * Centre of row idx counted down from 1240: with 8 columns rows are 150 high, so row 0 is at
	 * 1165 and row 1 at 1015.
	 */
	public static float getAnchorY(int idx) {
		return 1240 - getAnchorHeight() / 2.0f - getAnchorHeight() * idx;
	}

	public static float getAnchorBehindScrollY(int idx, boolean l_r) {
		return l_r ? getScrollRectY(idx, l_r) + getAnchorHeight() / 2.0f
				: getScrollRectY(idx, l_r) - getAnchorHeight() / 2.0f + 40;
	}

	public static float getAnchorHeight() {
		return 1200f / Settings.columnNum;
	}

	/**
	 * Picks the first anchor of group idx for the current game; offsetIdx cancels the foundation
	 * group's start row so its target lines up from row 0.
	 */
	public static void scroll(World world, int idx, float deltaTime) {
		CardAnchor anchorFirst = world.GetCardAnchors()[0];
		int offsetIdx = 0;

		switch (Settings.selectedGame) {
		case 6:
			switch (idx) {
			case 1:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_FOUND];
				break;
			case 2:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_FOUND
						+ world.GetRules().NUM_FOUNDS / 2];
				break;
			default:
				break;
			}
			break;
		case 7:
			switch (idx) {
			case 1:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_FOUND];
				offsetIdx = -GameBoardLayout.getFirstFoundIdx();
				break;
			case 2:
				break;
			default:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_RESERVE];
				break;
			}
			break;
		case 8:
			switch (idx) {
			case 1:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_FOUND];
				break;
			default:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_TABLEAU];
				break;
			}
			break;
		case 9:
			switch (idx) {
			case 1:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_FOUND];
				break;
			case 2:
				break;
			default:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_TABLEAU];
				break;
			}
			break;
		default:
			switch (idx) {
			case 1:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_FOUND];
				offsetIdx = -GameBoardLayout.getFirstFoundIdx();
				break;
			case 2:
				break;
			default:
				anchorFirst = world.GetCardAnchors()[world.GetRules().FIRST_TABLEAU];
				break;
			}
			break;
		}

		// Where no case reassigns it, as for group 2 in games 7 and 9 and by default, anchor 0 is
		// tracked. Target example: 8 columns, offsetIdx 0, columnIndices[idx] 2 gives 1165 + 300 =
		// 1465.
		float firstY = anchorFirst.GetY();
		
		// scroll towards the target and snap once it has been passed
		if (firstY < getAnchorY(0)+ getAnchorHeight() * (offsetIdx + Settings.columnIndices[idx])) {
			 // Moves 500 units per second; columnIndices[IDX_COLIDX_DIR] holds -(idx+1) while moving
			 // up, idx+1 while moving down and 0 once settled.
			 world.GetRules().Scroll(idx, deltaTime * 500);
             Settings.columnIndices[Settings.IDX_COLIDX_DIR] = -idx-1;
            // firstY is stale after Scroll, so the position is read again; passing the target snaps
            // onto it exactly.
            if (anchorFirst.GetY() > getAnchorY(0) + getAnchorHeight() * (offsetIdx + Settings.columnIndices[idx])) {
                 world.GetRules().ScrollImmed(idx, getAnchorY(0) + getAnchorHeight() * (offsetIdx + Settings.columnIndices[idx]));
                 Settings.columnIndices[Settings.IDX_COLIDX_DIR] = 0;
             }
        } else if (firstY > getAnchorY(0) + getAnchorHeight() * (offsetIdx + Settings.columnIndices[idx])) {
			 world.GetRules().Scroll(idx, -deltaTime * 500);
             Settings.columnIndices[Settings.IDX_COLIDX_DIR] = idx+1;
             if (anchorFirst.GetY() < getAnchorY(0) + getAnchorHeight() * (offsetIdx + Settings.columnIndices[idx])) {
                 world.GetRules().ScrollImmed(idx, getAnchorY(0) + getAnchorHeight() * (offsetIdx + Settings.columnIndices[idx]));
                 Settings.columnIndices[Settings.IDX_COLIDX_DIR] = 0;
             }
        }
	}

	/**
	 * Game 8 and unmatched indices in games 6 and 9 fall through to the final switch, which puts
	 * group 2 at -100, off the board. With Card.WIDTH 209 the right groups start at 501.
	 */
	public static float getScrollRectX(int idx) {
		switch (Settings.selectedGame) {
		case 6:
		case 9:
			switch (idx) {
			case 0:
				return Card.WIDTH + 10 + 80;
			case 1:
				return 720 - (Card.WIDTH + 10);
			case 2:
				return 100;
			}
			break;
		case 8:
			break;
		default:
			switch (idx) {
			case 0:
				return 100;
			case 1:
			case 2:
				return 720 - (Card.WIDTH + 10);
			default:
				return 0;
			}
		}

		switch (idx) {
		case 0:
			return 100;
		case 1:
			return 720 - (Card.WIDTH + 10);
		default:
			return -100 ;
		}
	}

	/**
	 * true gives a group's top edge, false its bottom. Game 2 with 12 columns: group 1 spans 540
	 * down to 0, group 2 from 1240 down to 600.
	 */
	public static float getScrollRectY(int idx, boolean l_r) {
		switch (Settings.selectedGame) {
		case 6:
		case 8:
		case 9:
			return l_r ? 1240 : 0;
		default:
			switch (idx) {
			case 0:
				return l_r ? 1240 : 0;
			case 1:
				return l_r ? Settings.columnNum >= 16 ? 1240
						- (getNumOtherColumns() + 1) * getAnchorHeight()
						: 1240 - getNumOtherColumns() * getAnchorHeight() : 0;
			case 2:
				return l_r ? 1240 : (Settings.columnNum
						- getNumOtherColumns() + 1)
						* getAnchorHeight();
			default:
				return 0;
			}
		}
	}

	/**
	 * With Card.WIDTH 209 the default tableau width is 411 and games 6 and 9 give 182, leaving
	 * side groups 219 wide; unknown indices give 0.
	 */
	public static float getScrollWidth(int idx) {
		switch (Settings.selectedGame) {
		case 6:
		case 9:
			switch (idx) {
			case 0:
			    return 720 - (Card.WIDTH+20)*2 -80;
			case 1:
			case 2:
				return Card.WIDTH + 10;
			}
			break;
		default:
			switch (idx) {
			case 0:
				return 720 - Card.WIDTH - 20 - 80;
			case 1:
			case 2:
				return Card.WIDTH + 10;
			}
			break;
		}

		return 0;
	}

	/**
	 * Card.WIDTH is an int, so halves truncate: (209 + 10) / 2 is 109, putting the right button at
	 * 611; game 8 hides button 2 at -100.
	 */
	public static float getScrollBtnX(int tab_found_other) {
		switch (Settings.selectedGame) {
		case 6:
		case 9:
			switch (tab_found_other) {
			case 1:
				return 720 - (Card.WIDTH + 10) / 2;
			case 2:
			    return (Card.WIDTH + 10) / 2 + 80;
			default:
				return 400;
			}
		case 8:
			switch (tab_found_other) {
			case 1:
				return 720 - (Card.WIDTH + 10) / 2;
			case 2:
			    return -100;
			default:
				return (720 - Card.WIDTH - 140) / 2 + 100;
			}
		default:
			switch (tab_found_other) {
			case 1:
			case 2:
				return 720 - (Card.WIDTH + 10) / 2;
			default:
				return (720 - Card.WIDTH - 140) / 2 + 100;
			}
		}
	}

	/**
	 * Same edges as getScrollRectY shifted up by 20.
	 */
	public static float getScrollBtnY(int tab_found_other, boolean l_r) {
		switch (Settings.selectedGame) {
		case 6:
		case 8:
		case 9:
			return l_r ? 1260 : 20;
		default:
			switch (tab_found_other) {
			case 1:
				return l_r ? Settings.columnNum >= 16 ? 1260
						- (getNumOtherColumns() + 1) * getAnchorHeight()
						: 1260 - getNumOtherColumns() * getAnchorHeight() : 20;
			case 2:
				return l_r ? 1260 : (Settings.columnNum
						- getNumOtherColumns() + 1)
						* getAnchorHeight() + 20;
			default:
				return l_r ? 1260 : 20;
			}
		}
	}

	/**
	 * scroll_arrow picks bar images over arrow images, l_r left over right, en_dis enabled over
	 * disabled.
	 */
	public static TextureRegion getTexReg(boolean scroll_arrow, boolean l_r,
			boolean en_dis) {
		return scroll_arrow ? (l_r ? (en_dis ? Assets.bg_colscroll_left
				: Assets.bg_colscroll_left_dis) : (en_dis ? Assets.bg_colscroll_right
				: Assets.bg_colscroll_right_dis))
				: (l_r ? (en_dis ? Assets.bg_colscroll_left_arrow
						: Assets.bg_colscroll_left_dis_arrow) : (en_dis ? Assets.bg_colscroll_right_arrow
						: Assets.bg_colscroll_right_dis_arrow));
	}
}
