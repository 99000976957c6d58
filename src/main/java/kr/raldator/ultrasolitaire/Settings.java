/*
 * Holds the game's global state as public static fields: screen and layout constants, the current
 * menu selection, per-game settings ranges, UI flags, the pending card move, and per-game
 * progress, unlock and win records. Nothing is instantiated, so any class reads and writes these
 * fields directly and a value set by one screen is seen by all others. setCardAnim packs a move
 * into anchor2anchor and may play a sound. setGameSettings_minmax rewrites the settings limits
 * from selectedGameSettings. The remaining methods route a gameType of 1–9 to one of nine per-game
 * objects and either overwrite or add to its fields; they ignore any other gameType.
 */
package kr.raldator.ultrasolitaire;

import java.util.List;

import kr.raldator.framework.math.Vector2;

public class Settings {
	public static final int STATUSBAR_WIDTH = 100, BTN_SCROLL_WIDTH = 40;
	
	/**
	 * World size in world units; the height exceeds the width, giving a portrait layout.
	 */
	public final static int WORLD_WIDTH = 720, WORLD_HEIGHT = 1280;
	
	public static short portrait = 1;
	
	public final static short
		PORT = -90;
		
	/**
	 * These name the slots of anchor2anchor as setCardAnim writes them: 0–3 hold the source and
	 * target index ranges, and 6 holds the autoplay flag. IDX_DEAL shares the value 3 with
	 * IDX_TOEND, but setGameSettings_max and setGameSettings_min use it to index the four-slot
	 * settings arrays instead, so the two names only coincide numerically.
	 */
	public final static short 
		IDX_FROMBEGIN = 0, IDX_FROMEND = 1, IDX_TOBEGIN = 2, IDX_TOEND = 3,
		IDX_DEAL = 3, IDX_AUTO = 6;
	
	// card_anim
	public static float[] anchor2anchor = {0, 0, 0, 0, 0, 1, 0};

	public static boolean soundEnabled = true;
	
	public static int
		nLevelRows = 0, nLevelCols = 0;
	
	public static int
		selectedGame = 0, selectedGameSettings = 0,
		lastPlayedGame = 0,
		selectedGameStats = 0;
	
	/**
	 * Each array has four slots, indexed by IDX_SUITS, IDX_DECKS, IDX_RANKS and IDX_DEAL (0–3).
	 */
	public static int[]	gameSettings = new int[4], newGameSettings = new int[4];
	
	/**
	 * Upper and lower bounds for each settings slot, rewritten by setGameSettings_minmax. The
	 * starting values equal what that method sets when selectedGameSettings is 1, 6 or 7.
	 */
	public static int[]	gameSettings_max = {3, 3, 2, 1};
	public static int[]	gameSettings_min = {0, 0, 0, 0};
	
	/**
	 * setCardAnim checks slot IDX_COLIDX_DIR (3): the drop sound plays only when it is nonzero.
	 */
	public static int[]	selectedOptions = new int[4];
	
	/**
	 * IDX_SUITS..IDX_COLIDX_DIR index the length-4 arrays above. IDX_WINTOTAL..IDX_WINLARGEST
	 * (0–5) number the six win counters separately, so the two ranges reuse the values 0–3.
	 */
	public final static short
		IDX_SUITS = 0, IDX_DECKS = 1, IDX_RANKS = 2,
		IDX_COLIDX_DIR = 3, IDX_COUNT = 4, IDX_WINTOTAL = 0,
		IDX_WINSUITS8 = 1, IDX_WINDECKS8 = 2, IDX_WINRANKS23 = 3,
		IDX_WINDEAL3 = 4, IDX_WINLARGEST = 5;
		
	/**
	 * Starts at 16, inside the MIN_COLUMN_NUM..MAX_COLUMN_NUM range of 12–24.
	 */
	public static int columnNum = 16;
	public static int MIN_COLUMN_NUM = 12,
					  MAX_COLUMN_NUM = 24;
	
	public static float[] columnIndices = {0, 0, 0, 0};	
	public static int[] anchorNum = {7, 7, 7};
	
	/**
	 * autoplayFlag gates the autoplay slot in setCardAnim: while it is false, slot 6 stays 0
	 * whatever the move requests.
	 */
	public static boolean
		numDisplayFlag = false, autoplayFlag = true,
		rulesDescFlag = false;
	
	public static int loadedScore = 0;
	
	/**
	 * Slots in gameStatus; the highest, IDX_HELP = 12, fits the array of 13. IDX_TIME and IDX_WIN
	 * both equal 5, so those two names address the same flag.
	 */
	public final static short
		IDX_SELECT = 1, IDX_RUNNING = 3, IDX_RESTART = 4,
		IDX_TIME = 5, IDX_LASTPLAY = 0, IDX_GAMESETTINGS = 2,  IDX_OPTIONS = 7,
		IDX_ACHIEVE = 8, IDX_QUIT = 9, IDX_PROGRESS = 10,
		IDX_STATS = 11, IDX_HELP = 12,
		IDX_WIN = 5, IDX_WIN2 = 6;

	public static boolean[]	gameStatus = new boolean[13];
													
	public static int idxMoveCardFrom = 0;
	
	public static boolean signedInFlag = false;
	public static boolean gameWinFlag = false;

	public static boolean noLoadGameFlag = false;
	public static boolean	finishProgram = false;
	
	// saving and loading
	public static int savingTrigger = 0;
	public final static String file = ".ultrasol";
	/**
	 * Starts null, as any static reference does, so a reader must handle null until it is
	 * assigned.
	 */
	public static List<String> line_conv;
	
	/**
	 * One progress record per game. setProgEXP and addProgEXP select it by gameType: 1 Klondike, 2
	 * Freecell, 3 Spider, 4 Scorpion, 5 FortyThieves, 6 FourSeasons, 7 Canfield, 8 Yukon, 9
	 * FloodusFountain.
	 */
	public static ProgressEXP EXP_Klondike = new ProgressEXP(), 
			EXP_Freecell = new ProgressEXP(),
			EXP_Spider = new ProgressEXP(),
			EXP_Scorpion = new ProgressEXP(),
			EXP_FortyThieves = new ProgressEXP(),
			EXP_FourSeasons = new ProgressEXP(),
			EXP_Canfield = new ProgressEXP(),
			EXP_Yukon = new ProgressEXP(),
			EXP_FloodusFountain = new ProgressEXP();

	/**
	 * Unlock thresholds per game, written by setS2U with the same gameType numbering as the
	 * progress records.
	 */
	public static SettingsToUnlock	S2U_FortyThieves = new SettingsToUnlock(),
				S2U_FourSeasons = new SettingsToUnlock(),
				S2U_Freecell = new SettingsToUnlock(),
				S2U_Klondike = new SettingsToUnlock(),
				S2U_Scorpion = new SettingsToUnlock(),
				S2U_Spider = new SettingsToUnlock(),
				S2U_Canfield = new SettingsToUnlock(),
				S2U_Yukon = new SettingsToUnlock(),
				S2U_FloodusFountain = new SettingsToUnlock();
	
	/**
	 * Win counters per game, written by setStats and addStats with the same gameType numbering.
	 */
	public static Wins Wins_FortyThieves = new Wins(),
				Wins_FourSeasons = new Wins(),
				Wins_Freecell = new Wins(),
				Wins_Klondike = new Wins(),
				Wins_Scorpion = new Wins(),
				Wins_Spider = new Wins(),
				Wins_Canfield = new Wins(),
				Wins_Yukon = new Wins(),
				Wins_FloodusFountain = new Wins();
	
	
	/**
	 * Turns a centre position and size into the corner at the smaller x and y. For x=100, y=200,
	 * w=40, h=60 it returns (80, 170). Each call creates a new Vector2.
	 */
	public static Vector2 getBoundsFromSprite(float x, float y,
											  float w, float h)
	{
		return new Vector2(x - w/2, y - h/2);
	}
	
	
	/**
	 * Records one card move for the animation code. The drop sound plays only when idxToBegin is
	 * non-negative and selectedOptions[IDX_COLIDX_DIR] is nonzero, so a negative target start
	 * suppresses it. Example: setCardAnim(2, 4, 7, 9, 3, true) with autoplayFlag true leaves
	 * anchor2anchor as {2, 4, 7, 9, 3, 0, 1}.
	 */
	public static void setCardAnim(int idxFromBegin, int idxFromEnd,
			int idxToBegin, int idxToEnd, int count, boolean autoplay) {
		
		if((idxToBegin>=0)&&(selectedOptions[IDX_COLIDX_DIR]!=0))
			Assets.playSound(Assets.soundDropCard);
				
		anchor2anchor[IDX_FROMBEGIN] = idxFromBegin;
		anchor2anchor[IDX_FROMEND] = idxFromEnd;
		anchor2anchor[IDX_TOBEGIN] = idxToBegin;
		anchor2anchor[IDX_TOEND] = idxToEnd;
		anchor2anchor[4] = count;
		anchor2anchor[5] = 0;
		// 1 only when autoplay is enabled and requested for this move
		anchor2anchor[IDX_AUTO] = ((autoplayFlag)&&(autoplay)) ? 1 : 0;
	}
	
	
	/**
	 * Writes the four upper bounds in slot order suits, decks, ranks, deal, without comparing them
	 * to the current minimums.
	 */
	public static void setGameSettings_max(int suits, int decks,
									   int ranks, int r_deal)
	{
		gameSettings_max[IDX_SUITS] = suits;
		gameSettings_max[IDX_DECKS] = decks;
		gameSettings_max[IDX_RANKS] = ranks;
		gameSettings_max[IDX_DEAL] = r_deal;
	}
	
	
	/**
	 * Writes the lower bounds in the same slot order as setGameSettings_max.
	 */
	public static void setGameSettings_min(int suits, int decks,
			   int ranks, int r_deal)
	{
		gameSettings_min[IDX_SUITS] = suits;
		gameSettings_min[IDX_DECKS] = decks;
		gameSettings_min[IDX_RANKS] = ranks;
		gameSettings_min[IDX_DEAL] = r_deal;
	}
	
	
	/**
	 * Picks the limits from selectedGameSettings in two passes: the first switch sets the maximums
	 * and the second sets the minimums. A value outside 1–9 leaves both arrays unchanged, because
	 * the first switch returns. For 3 the result is max {3, 3, 2, -1} and min {0, 1, 0, -1}, so
	 * the deal slot is fixed at -1 and decks cannot drop below 1.
	 */
	public static void setGameSettings_minmax()
	{
		switch(selectedGameSettings)
		{
			case 1:
			case 5:
			case 6:
			case 7:
				setGameSettings_max(3, 3, 2, 1);
			break;
			
			case 2:
			case 3:
			case 4:
			case 8:
			case 9:
				// These five cases get a deal maximum of -1, and the second switch gives each of
				// them a deal minimum of -1 as well.
				setGameSettings_max(3, 3, 2, -1);
			break;
			
			// unknown game types keep the current limits
			default: return;
		}
		
		switch(selectedGameSettings)
		{
			case 1:
			case 6:
			case 7:
				setGameSettings_min(0, 0, 0, 0);
			break;
			
			case 2:
			case 4:
			case 8:
			case 9:
				setGameSettings_min(0, 0, 0, -1);
			break;
			
			case 3:
				setGameSettings_min(0, 1, 0, -1);
			break;
			
			case 5:
				setGameSettings_min(0, 1, 0, 0);
			break;
			
			// This default is never reached, because each value from 1 to 9 has a case above and
			// any other value already returned.
			default: break;
		}
	}
	
		
	/**
	 * Overwrites the progress values of one game. Games 2, 3, 4 and 9 keep their previous deal. A
	 * gameType outside 1–9 changes nothing.
	 */
	public static void setProgEXP(int gameType,
								  float suits, float decks,
								  float ranks, float rdeal)
	{
		switch(gameType)
		{
			case 1:
				EXP_Klondike.suits = suits;
				EXP_Klondike.decks = decks;
				EXP_Klondike.ranks = ranks;
				EXP_Klondike.deal = rdeal;
			break;
			
			case 2:
				EXP_Freecell.suits = suits;
				EXP_Freecell.decks = decks;
				EXP_Freecell.ranks = ranks;
			break;
			
			case 3:
				EXP_Spider.suits = suits;
				EXP_Spider.decks = decks;
				EXP_Spider.ranks = ranks;
			break;
			
			case 4:
				EXP_Scorpion.suits = suits;
				EXP_Scorpion.decks = decks;
				EXP_Scorpion.ranks = ranks;
			break;
			
			case 5:
				EXP_FortyThieves.suits = suits;
				EXP_FortyThieves.decks = decks;
				EXP_FortyThieves.ranks = ranks;
				EXP_FortyThieves.deal = rdeal;
			break;
			
			case 6:
				EXP_FourSeasons.suits = suits;
				EXP_FourSeasons.decks = decks;
				EXP_FourSeasons.ranks = ranks;
				EXP_FourSeasons.deal = rdeal;
			break;
			
			case 7:
				EXP_Canfield.suits = suits;
				EXP_Canfield.decks = decks;
				EXP_Canfield.ranks = ranks;
				EXP_Canfield.deal = rdeal;
			break;
			
			case 8:
				EXP_Yukon.suits = suits;
				EXP_Yukon.decks = decks;
				EXP_Yukon.ranks = ranks;
				EXP_Yukon.deal = rdeal;
			break;
			
			case 9:
				EXP_FloodusFountain.suits = suits;
				EXP_FloodusFountain.decks = decks;
				EXP_FloodusFountain.ranks = ranks;
			break;
			
			default: break;
		}
	}
	
	
	public static void addProgEXP(int gameType,
								  float suits, float decks,
								  float ranks, float rdeal)
	{
		// Unlike setProgEXP, this accumulates and clamps. Games 2, 3, 4 and 9 never touch deal, so
		// their rdeal argument is ignored. Any gameType outside 1–9 changes nothing.
		switch(gameType)
		{
			case 1:
				EXP_Klondike.suits += suits;
				EXP_Klondike.decks += decks;
				EXP_Klondike.ranks += ranks;
				EXP_Klondike.deal += rdeal;
				
				// 10e3f is 10000. Only the upper end is clamped, so a negative argument can lower
				// a value with no floor. Example: suits at 9995 plus 10 gives 10005, which is cut
				// back to 10000.
				if(EXP_Klondike.suits > 10e3f) EXP_Klondike.suits = 10e3f;
				if(EXP_Klondike.decks > 10e3f) EXP_Klondike.decks = 10e3f;
				if(EXP_Klondike.ranks > 10e3f) EXP_Klondike.ranks = 10e3f;
				if(EXP_Klondike.deal > 10e3f) EXP_Klondike.deal = 10e3f;
				
			break;
			
			case 2:
				EXP_Freecell.suits += suits;
				EXP_Freecell.decks += decks;
				EXP_Freecell.ranks += ranks;
				
				if(EXP_Freecell.suits > 10e3f) EXP_Freecell.suits = 10e3f;
				if(EXP_Freecell.decks > 10e3f) EXP_Freecell.decks = 10e3f;
				if(EXP_Freecell.ranks > 10e3f) EXP_Freecell.ranks = 10e3f;
			break;
			
			case 3:
				EXP_Spider.suits += suits;
				EXP_Spider.decks += decks;
				EXP_Spider.ranks += ranks;
				
				if(EXP_Spider.suits > 10e3f) EXP_Spider.suits = 10e3f;
				if(EXP_Spider.decks > 10e3f) EXP_Spider.decks = 10e3f;
				if(EXP_Spider.ranks > 10e3f) EXP_Spider.ranks = 10e3f;
			break;
			
			case 4:
				EXP_Scorpion.suits += suits;
				EXP_Scorpion.decks += decks;
				EXP_Scorpion.ranks += ranks;
				
				if(EXP_Scorpion.suits > 10e3f) EXP_Scorpion.suits = 10e3f;
				if(EXP_Scorpion.decks > 10e3f) EXP_Scorpion.decks = 10e3f;
				if(EXP_Scorpion.ranks > 10e3f) EXP_Scorpion.ranks = 10e3f;
			break;
			
			case 5:
				EXP_FortyThieves.suits += suits;
				EXP_FortyThieves.decks += decks;
				EXP_FortyThieves.ranks += ranks;
				EXP_FortyThieves.deal += rdeal;
				
				if(EXP_FortyThieves.suits > 10e3f) EXP_FortyThieves.suits = 10e3f;
				if(EXP_FortyThieves.decks > 10e3f) EXP_FortyThieves.decks = 10e3f;
				if(EXP_FortyThieves.ranks > 10e3f) EXP_FortyThieves.ranks = 10e3f;
				if(EXP_FortyThieves.deal > 10e3f) EXP_FortyThieves.deal = 10e3f;
				
			break;
			
			case 6:
				EXP_FourSeasons.suits += suits;
				EXP_FourSeasons.decks += decks;
				EXP_FourSeasons.ranks += ranks;
				EXP_FourSeasons.deal += rdeal;
				
				if(EXP_FourSeasons.suits > 10e3f) EXP_FourSeasons.suits = 10e3f;
				if(EXP_FourSeasons.decks > 10e3f) EXP_FourSeasons.decks = 10e3f;
				if(EXP_FourSeasons.ranks > 10e3f) EXP_FourSeasons.ranks = 10e3f;
				if(EXP_FourSeasons.deal > 10e3f) EXP_FourSeasons.deal = 10e3f;
				
			break;
			
			case 7:
				EXP_Canfield.suits += suits;
				EXP_Canfield.decks += decks;
				EXP_Canfield.ranks += ranks;
				EXP_Canfield.deal += rdeal;
				
				if(EXP_Canfield.suits > 10e3f) EXP_Canfield.suits = 10e3f;
				if(EXP_Canfield.decks > 10e3f) EXP_Canfield.decks = 10e3f;
				if(EXP_Canfield.ranks > 10e3f) EXP_Canfield.ranks = 10e3f;
				if(EXP_Canfield.deal > 10e3f) EXP_Canfield.deal = 10e3f;
				
			break;
			
			case 8:
				EXP_Yukon.suits += suits;
				EXP_Yukon.decks += decks;
				EXP_Yukon.ranks += ranks;
				EXP_Yukon.deal += rdeal;
				
				if(EXP_Yukon.suits > 10e3f) EXP_Yukon.suits = 10e3f;
				if(EXP_Yukon.decks > 10e3f) EXP_Yukon.decks = 10e3f;
				if(EXP_Yukon.ranks > 10e3f) EXP_Yukon.ranks = 10e3f;
				if(EXP_Yukon.deal > 10e3f) EXP_Yukon.deal = 10e3f;
			break;
			
			case 9:
				EXP_FloodusFountain.suits += suits;
				EXP_FloodusFountain.decks += decks;
				EXP_FloodusFountain.ranks += ranks;
				
				if(EXP_FloodusFountain.suits > 10e3f) EXP_FloodusFountain.suits = 10e3f;
				if(EXP_FloodusFountain.decks > 10e3f) EXP_FloodusFountain.decks = 10e3f;
				if(EXP_FloodusFountain.ranks > 10e3f) EXP_FloodusFountain.ranks = 10e3f;
			break;
			
			default: break;
		}
	}
	
	
	/**
	 * Overwrites all six counters of one game. The argument order total, suits, decks, ranks,
	 * r_deal, largest matches IDX_WINTOTAL..IDX_WINLARGEST (0–5). A gameType outside 1–9 is
	 * ignored.
	 */
	public static void setStats(int gameType,
			  int total,
			  int suits, int decks,
			  int ranks, int r_deal,
			  int largest)
	{
		switch(gameType)
		{
			case 1:
				Wins_Klondike.total = total;
				Wins_Klondike.suits8 = suits;
				Wins_Klondike.decks8 = decks;
				Wins_Klondike.ranks23 = ranks;
				Wins_Klondike.deal3 = r_deal;
				Wins_Klondike.largest = largest;
			break;
			
			case 2:
				Wins_Freecell.total = total;
				Wins_Freecell.suits8 = suits;
				Wins_Freecell.decks8 = decks;
				Wins_Freecell.ranks23 = ranks;
				Wins_Freecell.deal3 = r_deal;
				Wins_Freecell.largest = largest;
			break;
			
			case 3:
				Wins_Spider.total = total;
				Wins_Spider.suits8 = suits;
				Wins_Spider.decks8 = decks;
				Wins_Spider.ranks23 = ranks;
				Wins_Spider.deal3 = r_deal;
				Wins_Spider.largest = largest;
			break;
			
			case 4:
				Wins_Scorpion.total = total;
				Wins_Scorpion.suits8 = suits;
				Wins_Scorpion.decks8 = decks;
				Wins_Scorpion.ranks23 = ranks;
				Wins_Scorpion.deal3 = r_deal;
				Wins_Scorpion.largest = largest;
			break;
			
			case 5:
				Wins_FortyThieves.total = total;
				Wins_FortyThieves.suits8 = suits;
				Wins_FortyThieves.decks8 = decks;
				Wins_FortyThieves.ranks23 = ranks;
				Wins_FortyThieves.deal3 = r_deal;
				Wins_FortyThieves.largest = largest;
			break;
			
			case 6:
				Wins_FourSeasons.total = total;
				Wins_FourSeasons.suits8 = suits;
				Wins_FourSeasons.decks8 = decks;
				Wins_FourSeasons.ranks23 = ranks;
				Wins_FourSeasons.deal3 = r_deal;
				Wins_FourSeasons.largest = largest;
			break;
			
			case 7:
				Wins_Canfield.total = total;
				Wins_Canfield.suits8 = suits;
				Wins_Canfield.decks8 = decks;
				Wins_Canfield.ranks23 = ranks;
				Wins_Canfield.deal3 = r_deal;
				Wins_Canfield.largest = largest;
			break;
			
			case 8:
				Wins_Yukon.total = total;
				Wins_Yukon.suits8 = suits;
				Wins_Yukon.decks8 = decks;
				Wins_Yukon.ranks23 = ranks;
				Wins_Yukon.deal3 = r_deal;
				Wins_Yukon.largest = largest;
			break;
			
			case 9:
				Wins_FloodusFountain.total = total;
				Wins_FloodusFountain.suits8 = suits;
				Wins_FloodusFountain.decks8 = decks;
				Wins_FloodusFountain.ranks23 = ranks;
				Wins_FloodusFountain.deal3 = r_deal;
				Wins_FloodusFountain.largest = largest;
			break;
			
			default: break;
		}
	}
	
	
	/**
	 * Adds each argument to the matching counter of one game. largest is incremented by its
	 * argument, not compared with it. No clamp is applied, unlike addProgEXP, and a gameType
	 * outside 1–9 is ignored.
	 */
	public static void addStats(int gameType,
								int total,
								int suits, int decks,
								int ranks, int rdeal,
								int largest)
	{
		switch(gameType)
		{
			case 1:
				Wins_Klondike.total += total;
				Wins_Klondike.suits8 += suits;
				Wins_Klondike.decks8 += decks;
				Wins_Klondike.ranks23 += ranks;
				Wins_Klondike.deal3 += rdeal;
				Wins_Klondike.largest += largest;
			break;
			
			case 2:
				Wins_Freecell.total += total;
				Wins_Freecell.suits8 += suits;
				Wins_Freecell.decks8 += decks;
				Wins_Freecell.ranks23 += ranks;
				Wins_Freecell.deal3 += rdeal;
				Wins_Freecell.largest += largest;
			break;
			
			case 3:
				Wins_Spider.total += total;
				Wins_Spider.suits8 += suits;
				Wins_Spider.decks8 += decks;
				Wins_Spider.ranks23 += ranks;
				Wins_Spider.deal3 += rdeal;
				Wins_Spider.largest += largest;
			break;
			
			case 4:
				Wins_Scorpion.total += total;
				Wins_Scorpion.suits8 += suits;
				Wins_Scorpion.decks8 += decks;
				Wins_Scorpion.ranks23 += ranks;
				Wins_Scorpion.deal3 += rdeal;
				Wins_Scorpion.largest += largest;
			break;
			
			case 5:
				Wins_FortyThieves.total += total;
				Wins_FortyThieves.suits8 += suits;
				Wins_FortyThieves.decks8 += decks;
				Wins_FortyThieves.ranks23 += ranks;
				Wins_FortyThieves.deal3 += rdeal;
				Wins_FortyThieves.largest += largest;
			break;
			
			case 6:
				Wins_FourSeasons.total += total;
				Wins_FourSeasons.suits8 += suits;
				Wins_FourSeasons.decks8 += decks;
				Wins_FourSeasons.ranks23 += ranks;
				Wins_FourSeasons.deal3 += rdeal;
				Wins_FourSeasons.largest += largest;
			break;
			
			case 7:
				Wins_Canfield.total += total;
				Wins_Canfield.suits8 += suits;
				Wins_Canfield.decks8 += decks;
				Wins_Canfield.ranks23 += ranks;
				Wins_Canfield.deal3 += rdeal;
				Wins_Canfield.largest += largest;
			break;
			
			case 8:
				Wins_Yukon.total += total;
				Wins_Yukon.suits8 += suits;
				Wins_Yukon.decks8 += decks;
				Wins_Yukon.ranks23 += ranks;
				Wins_Yukon.deal3 += rdeal;
				Wins_Yukon.largest += largest;
			break;
			
			case 9:
				Wins_FloodusFountain.total += total;
				Wins_FloodusFountain.suits8 += suits;
				Wins_FloodusFountain.decks8 += decks;
				Wins_FloodusFountain.ranks23 += ranks;
				Wins_FloodusFountain.deal3 += rdeal;
				Wins_FloodusFountain.largest += largest;
			break;
			
			default: break;
		}
	}
	
	
	/**
	 * Overwrites the unlock thresholds of one game. Games 2, 3, 4, 8 and 9 keep their previous
	 * deal; here game 8 differs from setProgEXP, which does update deal for it. A gameType outside
	 * 1–9 changes nothing.
	 */
	public static void setS2U(int gameType,
							  int suits, int decks, int ranks, int rdeal)
	{
		switch(gameType)
		{
			case 1:
				S2U_Klondike.suits = suits;
				S2U_Klondike.decks = decks;
				S2U_Klondike.ranks = ranks;
				S2U_Klondike.deal = rdeal;
			break;
			
			case 2:
				S2U_Freecell.suits = suits;
				S2U_Freecell.decks = decks;
				S2U_Freecell.ranks = ranks;
			break;
			
			case 3:
				S2U_Spider.suits = suits;
				S2U_Spider.decks = decks;
				S2U_Spider.ranks = ranks;
			break;
			
			case 4:
				S2U_Scorpion.suits = suits;
				S2U_Scorpion.decks = decks;
				S2U_Scorpion.ranks = ranks;
			break;
			
			case 5:
				S2U_FortyThieves.suits = suits;
				S2U_FortyThieves.decks = decks;
				S2U_FortyThieves.ranks = ranks;
				S2U_FortyThieves.deal = rdeal;
			break;
			
			case 6:
				S2U_FourSeasons.suits = suits;
				S2U_FourSeasons.decks = decks;
				S2U_FourSeasons.ranks = ranks;
				S2U_FourSeasons.deal = rdeal;
			break;
			
			case 7:
				S2U_Canfield.suits = suits;
				S2U_Canfield.decks = decks;
				S2U_Canfield.ranks = ranks;
				S2U_Canfield.deal = rdeal;
			break;
			
			case 8:
				S2U_Yukon.suits = suits;
				S2U_Yukon.decks = decks;
				S2U_Yukon.ranks = ranks;
			break;
			
			case 9:
				S2U_FloodusFountain.suits = suits;
				S2U_FloodusFountain.decks = decks;
				S2U_FloodusFountain.ranks = ranks;
			break;
			
			default: break;
		}
	}
	
}
