/*
 * Drives a solitaire app as one screen that switches between a title screen, dialogs and the card
 * board. update() caps the frame time, lets the sliding side menu take taps, then runs the handler
 * for the current state; present() draws the world, then that state's overlay, then the menu.
 * Screens talk mostly through the static Settings.gameStatus flags: menu taps only raise a flag,
 * and the title, running and after-win handlers turn the first raised flag into a setState call. A
 * dialog clears its own flag and returns to GAME_WIN2, GAME_RUNNING or GAME_EXECUTE, depending on
 * which flags are still set. Card play goes through the world's anchors, MoveCard, SelectCard and
 * view modes; hints and experience credit are kept in this class's own fields and in GameProgress.
 */
package kr.raldator.ultrasolitaire;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import kr.raldator.framework.Game;
import kr.raldator.framework.Input;
import kr.raldator.framework.gl.Camera2D;
import kr.raldator.framework.gl.SpriteBatcher;
import kr.raldator.framework.gl.TextureRegion;
import kr.raldator.framework.impl.GLScreen;
import kr.raldator.framework.math.OverlapTester;
import kr.raldator.framework.math.Rectangle;
import kr.raldator.framework.math.Vector2;

/**
 * Nearly every sprite is drawn rotated by -90 degrees, so screen coordinates run sideways. The
 * "left" scroll strips and menu scroller sit at high y (near 1280) and the "right" ones at y = 0,
 * and every width and height pair passed to drawSprite is given in the rotated frame.
 */
public class GameScreen extends GLScreen {
	/**
	 * Callbacks to the host. updateAchLea is called after a win is counted and after the progress
	 * screen commits; the other four are called only from the achievements screen. Several
	 * handlers call mListener without a null check, so setListener must run before those states
	 * are reached.
	 */
	public interface Listener {
		public void updateAchLea();
		public void onSignInButtonClicked();
		public void onSignOutButtonClicked();
		public void onShowAchievementsRequested();
		public void onShowLeaderboardsRequested();
	}

	Listener mListener = null;
	/**
	 * Bounds help_index to 0..4. presentHelp has a case for pages 1 to 4, and page 0 falls to its
	 * default branch.
	 */
	static final int NUM_HELP_PAGES = 5;

	/**
	 * Values stored in state. update and present both switch on it, and GAME_READY does nothing in
	 * either switch. The negative values below share the same field; the sign only separates them
	 * from the board-related states and carries no other meaning in this class.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_RESTART = 2;
	static final int GAME_WIN = 3;
	static final int GAME_WIN2 = 4;
	static final int GAME_PROGRESS = 5;
	static final int GAME_OPTIONS = 6;
	static final int GAME_ACHIEVE = 7;
	static final int GAME_QUIT = 8;

	static final int GAME_GAMESETTINGS = -1;
	static final int GAME_STATS = -2;
	static final int GAME_HELP = -3;
	static final int GAME_SELECTGAME = -4;
	static final int GAME_LASTPLAY = -5;
	static final int GAME_EXECUTE = -6; 

	/**
	 * A menu entry's id is menu_leftIdx plus its visible slot (0..4). With menu_leftIdx limited to
	 * 0..3, ids 0..7 can all be reached. For example, menu_leftIdx 3 and slot 4 give 7, MENU_QUIT.
	 */
	static final int MENU_NEWGAME = 0;
	static final int MENU_RESTART = 1;
	static final int MENU_PROGRESS = 2;
	static final int MENU_STATS = 3;
	static final int MENU_OPTIONS = 4;
	static final int MENU_ACHIEVE = 5;
	static final int MENU_HELP = 6;
	static final int MENU_QUIT = 7;

	Game game;
	/**
	 * setState copies state here before changing it, and only the cancel button of updateSettings
	 * reads it. The win path in updateRunning assigns state directly, so lastState is not updated
	 * on that change.
	 */
	int lastState;
	int state;
	/**
	 * selectgame_page and selectgame_index each range 0..2, and the chosen game number is
	 * page*3+index+1, so 1..9. For example, page 1 and index 2 give game 6.
	 */
	int selectgame_page = 0;
	int selectgame_index = 0;
	/**
	 * Index of the menu entry in the top visible slot, 0..3, changed by the two menu scroll areas.
	 */
	int menu_leftIdx = 0;
	int help_index = 0;
	/**
	 * Set when a column-scroll tap hides the hint. The next findHint call then skips its usual
	 * advance to the next target, so the same move is found again at its scrolled position;
	 * findHint clears the flag.
	 */
	boolean tmpMaintainHint = false;
	/**
	 * While true, updateMenu runs before the state handler each frame and presentMenu slides the
	 * menu in. Menu actions, taps outside the menu, and any TOUCH_UP on the board clear it.
	 */
	boolean tmpMenuShown = false;
	/**
	 * Menu x position, animated by presentMenu between -100 (hidden) and 100 (shown) at 1000 units
	 * per second, so a full slide takes 0.2 s.
	 */
	float tmpMenuPosX = -100.0f;
	/**
	 * Staging copy of Settings.selectedOptions edited on the options screen. Entries 0..2 hold the
	 * chosen column (0..3) of each card row, and entry 3 is the 0/1 toggle that, once committed to
	 * Settings.selectedOptions[3], gates every playSound call in this class.
	 */
	int tmpSelectedOptions[] = new int[4];
	/**
	 * Seconds since Settings.gameWinFlag was first seen in updateRunning; the win screen opens
	 * once it passes 0.5 s.
	 */
	float tmpWinDelay = 0.0f;

	Camera2D guiCam;
	/**
	 * touchPoint is the current event in world coordinates. touchDownPoint keeps the press
	 * position for the 30-unit drag thresholds. touchDownPoint_delta is moved after each
	 * card-select scroll, so each drag event scrolls only by its own distance.
	 */
	Vector2 touchPoint;
	Vector2 touchDownPoint;
	Vector2 touchDownPoint_delta;
	SpriteBatcher batcher;
	World.WorldListener worldListener;
	World world;
	WorldRenderer renderer;
	GameSettings gameset;
	GameProgress progress;

	/**
	 * Hit areas come from GameSettings, sized for a 360 by 640 layout. The WW variants are used by
	 * the stats, options and help screens, and the Only variants by screens with a single button.
	 */
	Rectangle rect_btnOK;
	Rectangle rect_btnOKOnly;
	Rectangle rect_btnOKWW;
	Rectangle rect_btnOKWWOnly;
	Rectangle rect_btnCancel;
	Rectangle rect_btnCancelWW;
	Rectangle rect_btnAchieve;
	Rectangle rect_btnLeader;
	Rectangle rect_btnRules;
	Rectangle rect_btnZIn;
	Rectangle rect_btnZOut;
	Rectangle rect_btnNumDisplay;
	Rectangle rect_btnHint;
	Rectangle rect_btnAutoplay;
	Rectangle rect_btnUndo;
	Rectangle rect_btnRedo;
	Rectangle rect_btnMenu;
	List<Rectangle> list_rect_settings;
	List<Rectangle> list_rect_options;
	Rectangle rect_colscrollLeftTab;
	Rectangle rect_colscrollRightTab;
	Rectangle rect_colscrollLeftFound;
	Rectangle rect_colscrollRightFound;
	Rectangle rect_colscrollLeftOther;
	Rectangle rect_colscrollRightOther;
	List<Rectangle> list_rect_menu;
	Rectangle rect_leftmenuscroll;
	Rectangle rect_rightmenuscroll;

	int lastScore;
	int hintAnchorToIdx;
	int hintAnchorFromCardIdx;
	int hintAnchorFromIdx;
	String scoreString;

	public GameScreen(Game game) {
		super(game);
		this.game = game;
		lastState = GAME_EXECUTE;
		state = GAME_EXECUTE;

		guiCam = new Camera2D(glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
		touchPoint = new Vector2();
		touchDownPoint = new Vector2();
		touchDownPoint_delta = new Vector2();
		batcher = new SpriteBatcher(glGraphics, 1000);
		worldListener = new World.WorldListener() {
		};
		world = new World(worldListener, game);
		renderer = new WorldRenderer(glGraphics, batcher, world);

		gameset = new GameSettings(360.0f, 640.0f);
		progress = new GameProgress();

		rect_btnOK = gameset.getRectBtnOk();
		rect_btnOKOnly = gameset.getRectBtnOkOnly();
		rect_btnOKWW = gameset.getRectBtnOkWW();
		rect_btnOKWWOnly = gameset.getRectBtnOkWWOnly();
		rect_btnCancel = gameset.getRectBtnCancel();
		rect_btnCancelWW = gameset.getRectBtnCancelWW();
		rect_btnAchieve = gameset.getRectBtnAchieve();
		rect_btnLeader = gameset.getRectBtnLeader();

		// Status bar buttons: a 60-wide column at x 10..70 with 105-unit cells, except the
		// 210-unit menu button at 535..745. presentRunning draws the same cells at their centres;
		// for example, the rules cell 1175..1280 is drawn at 1227.5.
		rect_btnRules = new Rectangle(10.0f,1175.0f,60.0f,105.0f);
		rect_btnZIn = new Rectangle(10.0f,1070.0f,60.0f,105.0f);
		rect_btnZOut = new Rectangle(10.0f,965.0f,60.0f,105.0f);
		rect_btnNumDisplay = new Rectangle(10.0f,860.0f,60.0f,105.0f);
		rect_btnHint = new Rectangle(10.0f,315.0f,60.0f,105.0f);
		rect_btnAutoplay = new Rectangle(10.0f,210.0f,60.0f,105.0f);
		rect_btnUndo = new Rectangle(10.0f,105.0f,60.0f,105.0f);
		rect_btnRedo = new Rectangle(10.0f,0.0f,60.0f,105.0f);
		rect_btnMenu = new Rectangle(10.0f,535.0f,60.0f,210.0f);

		// Thirteen settings icons in one flat list: 0..3 suits, 4..7 decks, 8..10 ranks, 11..12
		// deal. updateSettings reaches each group through the offsets 0, 4, 8 and 11.
		list_rect_settings = new ArrayList<Rectangle>();
		for (int i=0; i<4; i++) {
			list_rect_settings.add(gameset.getRectIcons(0, i));
		}
		for (int i=0; i<4; i++) {
			list_rect_settings.add(gameset.getRectIcons(1, i));
		}
		for (int i=0; i<3; i++) {
			list_rect_settings.add(gameset.getRectIcons(2, i));
		}
		for (int i=0; i<2; i++) {
			list_rect_settings.add(gameset.getRectIcons(3, i));
		}

		// Twelve option cards in row-major order, three rows of four, so a card's index is
		// row*4+col. updateOptions uses the same formula.
		list_rect_options = new ArrayList<Rectangle>();
		for (int i=0; i<=2; i++) {
			for (int j=0; j<=3; j++) {
				list_rect_options.add(gameset.getRectOptionsCards(i, j));
			}
		}

		// Starting geometry of the six column-scroll strips, each 40 units tall at the top or
		// bottom edge. updateRunning and updateLevelEnd2 overwrite their x, width and some y
		// values from GameBoardLayout every frame, so these numbers only hold until the first
		// board frame.
		float tmpScrollWidth = 720-Card.WIDTH-100;
		rect_colscrollLeftTab = new Rectangle(100.0f,1280.0f-40.0f,tmpScrollWidth,40.0f);
		rect_colscrollRightTab = new Rectangle(100.0f,0.0f,tmpScrollWidth,40.0f);

		float tmpScrollX = 720-(Card.WIDTH+10);
		tmpScrollWidth = Card.WIDTH+10;
		rect_colscrollLeftFound = new Rectangle(tmpScrollX,1280.0f-40.0f,tmpScrollWidth,40.0f);
		rect_colscrollRightFound = new Rectangle(tmpScrollX,0.0f,tmpScrollWidth,40.0f);

		tmpScrollX = 720-(Card.WIDTH+10);
		tmpScrollWidth = Card.WIDTH+10;
		rect_colscrollLeftOther = new Rectangle(tmpScrollX,1280.0f-40.0f,tmpScrollWidth,40.0f);
		rect_colscrollRightOther = new Rectangle(tmpScrollX,0.0f,tmpScrollWidth,40.0f);

		// Menu slot i covers y = 90+(4-i)*220 up to 220 units higher. Slot 0 spans 970..1190 and
		// slot 4 spans 90..310, leaving 1190..1280 and 0..90 for the two scroll areas below.
		// presentMenu draws slot i centred at 1080-i*220, the middle of these rectangles.
		list_rect_menu = new ArrayList<Rectangle>();
		for (int i=0; i<5; i++) {
			list_rect_menu.add(new Rectangle(0,90+(4-i)*220,200,220));
		}
		rect_leftmenuscroll = new Rectangle(0,1280.0f-90.0f,200,90);
		rect_rightmenuscroll = new Rectangle(0,0,200,90);

		lastScore = 0;
		hintAnchorToIdx = 0;
		hintAnchorFromCardIdx = 0;
		hintAnchorFromIdx = 0;
		scoreString = "score: 0";
	}
	
	/**
	 * Must be called before any state that calls mListener, because those calls are not
	 * null-checked.
	 */
	public void setListener(Listener l)
	{
		mListener = l;
	}
	
	public World GetWorld()
	{
		return world;
	}

	/**
	 * Caps the step at 0.1 s so a long frame does not make board scrolling, the win delay or the
	 * hint timer jump. updateMenu runs first, so a menu tap can raise a flag that the state
	 * handler acts on in the same frame.
	 */
	@Override
	public void update(float deltaTime) {		
		if(deltaTime > 0.1f)
			deltaTime = 0.1f;
		
		if(tmpMenuShown) updateMenu();

		switch (state) {
		case GAME_EXECUTE: updateExecute(deltaTime); break;
		case GAME_READY: break;
		case GAME_LASTPLAY: updateLastPlayed(); break;
		case GAME_SELECTGAME: updateSelectGame(); break;
		case GAME_RESTART: updateRestart(); break;
		case GAME_RUNNING: updateRunning(deltaTime); break;
		case GAME_STATS: updateStats(); break;
		case GAME_PROGRESS: updateProgress(); break;
		case GAME_OPTIONS: updateOptions(); break;
		case GAME_ACHIEVE: updateAchieve(); break;
		case GAME_HELP: updateHelp(); break;
		case GAME_QUIT: updateQuit(); break;
		case GAME_GAMESETTINGS: updateSettings(); break;
		case GAME_WIN: updateLevelEnd(); break;
		case GAME_WIN2: updateLevelEnd2(deltaTime); break;
		default: break;
		}
		
	}

	/**
	 * Looks only at TOUCH_UP. A tap on a slot acts on the entry under it, closes the menu and
	 * returns. A tap on a scroll area shifts the list by one and keeps the menu open. Any other
	 * tap closes the menu, and the loop goes on to the next event.
	 */
	private void updateMenu() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				for (int idx=0; idx<5; idx++) {
					if(OverlapTester.pointInRectangle(list_rect_menu.get(idx), touchPoint)) {
						// Adding the scroll offset turns the tapped slot into a menu id. For
						// example, with menu_leftIdx 2, slot 0 is MENU_PROGRESS.
						switch(menu_leftIdx+idx) {
						// Progress and stats are reloaded first. If a game is running, or
						// LoadGameInfo reports failure, the game list opens. Otherwise progress is
						// pointed at the saved game and the resume prompt opens.
						case MENU_NEWGAME:
							world.LoadProgress();
							world.LoadStats();
							if (Settings.gameStatus[Settings.IDX_RUNNING] || !world.LoadGameInfo()) {
								Settings.gameStatus[Settings.IDX_SELECT]=true; 
							} else {
								progress.setCur2Result(Settings.lastPlayedGame);
								Settings.gameStatus[Settings.IDX_LASTPLAY]=true; 
							}
							break;
						case MENU_RESTART:
							// Restart is refused once a win has moved play to GAME_WIN2
							// (gameStatus[IDX_WIN2]); presentMenu greys it out on the same condition.
							if (Settings.gameStatus[Settings.IDX_RUNNING] && !Settings.gameStatus[Settings.IDX_WIN2]) {
								Settings.gameStatus[Settings.IDX_RUNNING]=false;
								Settings.gameStatus[Settings.IDX_RESTART]=true;
							}
							break;
						// Progress can be opened during play or after a win.
						case MENU_PROGRESS: if (Settings.gameStatus[Settings.IDX_RUNNING] || Settings.gameStatus[Settings.IDX_WIN2]) Settings.gameStatus[Settings.IDX_PROGRESS]=true; break;
						// The stats screen starts on the current game, or on game 1 when
						// selectedGame is 0 or below.
						case MENU_STATS: 
							world.LoadStats();
							Settings.selectedGameStats = Settings.selectedGame;
							if (Settings.selectedGameStats <= 0) Settings.selectedGameStats = 1;
							Settings.gameStatus[Settings.IDX_STATS]=true; 
							break;
						// The current options are copied into the staging array, so edits made
						// before a cancel never reach Settings.selectedOptions.
						case MENU_OPTIONS: 
							Settings.gameStatus[Settings.IDX_OPTIONS]=true; 
							for (int optIdx=0; optIdx<=3; optIdx++) { 
								tmpSelectedOptions[optIdx] = Settings.selectedOptions[optIdx]; 
							} 
							break;
						case MENU_ACHIEVE: Settings.gameStatus[Settings.IDX_ACHIEVE]=true; break;
						case MENU_HELP: Settings.gameStatus[Settings.IDX_HELP]=true; break;
						case MENU_QUIT: Settings.gameStatus[Settings.IDX_QUIT]=true; break;
						default: break;
						}
						// One menu action per frame: the return leaves any later events in this
						// list to the state handler only.
						tmpMenuShown = false;
						return;
					}
				}
				if (OverlapTester.pointInRectangle(rect_leftmenuscroll, touchPoint)) {
					if (menu_leftIdx > 0) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
						menu_leftIdx--;
					}
					return;
				} else if(OverlapTester.pointInRectangle(rect_rightmenuscroll, touchPoint)) {
					// Five of the eight entries fit on screen, so the top slot can advance at most
					// to index 3.
					if (menu_leftIdx < 3) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
						menu_leftIdx++;
					}
					return;
				} else {
					//close menu
					tmpMenuShown = false;
				}
			}
		}
	}

	/**
	 * Title screen. The first raised gameStatus flag, in this order, selects the next screen. With
	 * none raised, flags 1..3 are cleared and any TOUCH_UP opens the menu. world.update runs
	 * in both cases.
	 */
	private void updateExecute(float deltaTime) {
		if (Settings.gameStatus[Settings.IDX_LASTPLAY]) {
			setState(GAME_LASTPLAY);
		} else if (Settings.gameStatus[Settings.IDX_SELECT]) {
			setState(GAME_SELECTGAME);
		} else if (Settings.gameStatus[Settings.IDX_GAMESETTINGS]) {
			setState(GAME_GAMESETTINGS);
		} else if (Settings.gameStatus[Settings.IDX_ACHIEVE]) {
			setState(GAME_ACHIEVE);
		} else if (Settings.gameStatus[Settings.IDX_STATS]) {
			setState(GAME_STATS);
		} else if (Settings.gameStatus[Settings.IDX_OPTIONS]) {
			setState(GAME_OPTIONS);
		} else if (Settings.gameStatus[Settings.IDX_HELP]) {
			setState(GAME_HELP);
		} else if (Settings.gameStatus[Settings.IDX_QUIT]) {
			setState(GAME_QUIT);
		} else {
			// IDX_SELECT and IDX_GAMESETTINGS are already false on this branch; the line's effect
			// is to drop IDX_RUNNING, which greys the restart entry and keeps menu restart inert
			// on the title screen.
			Settings.gameStatus[Settings.IDX_SELECT] = Settings.gameStatus[Settings.IDX_GAMESETTINGS] = Settings.gameStatus[Settings.IDX_RUNNING] = false;
			
			List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
			int len = touchEvents.size();
			for (int i=0; i<len; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);
					// Any tap on the title screen opens the menu; the converted point itself is
					// not used here.
					tmpMenuShown = true;
				}
			}
		}
		// Runs whether or not a flag moved the state, so the world keeps animating behind the
		// title and its first transition.
		world.update(deltaTime);
	}

	/**
	 * Resume prompt. OK makes the saved settings active, reloads and starts the last played game,
	 * and enters GAME_RUNNING. Cancel opens the game list instead.
	 */
	private void updateLastPlayed() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOK, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					resetHints();
					Settings.rulesDescFlag = false;
					Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;
					// newGameSettings holds the settings shown on the prompt; copying them into
					// gameSettings makes them the active ones before the world is built.
					for (int settingsIdx=0; settingsIdx<=3; settingsIdx++) Settings.gameSettings[settingsIdx] = Settings.newGameSettings[settingsIdx];
					Settings.selectedGame = Settings.lastPlayedGame;
					// The game is loaded first, then initialised for Settings.selectedGame using
					// the shared batcher.
					world.LoadGame();
					world.InitGame(Settings.selectedGame, batcher);
					Settings.gameStatus[Settings.IDX_LASTPLAY] = false;
					Settings.gameStatus[Settings.IDX_RUNNING] = true;

					// Recomputes the min and max settings for the resumed game before play starts,
					// and resets progress unlock marks for it.
					Settings.setGameSettings_minmax();
					progress.resetUnlocked(Settings.lastPlayedGame);

					setState(GAME_RUNNING);
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancel, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					Settings.gameStatus[Settings.IDX_LASTPLAY] =  Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;
					Settings.gameStatus[Settings.IDX_SELECT] = true;
					setState(GAME_SELECTGAME);
					return;
				}
			}
		}
	}

	/**
	 * Game list. OK passes the highlighted game (page*3+index+1) to the settings dialog. Cancel
	 * returns to the after-win board, the running game or the title, in that order of preference.
	 * Title taps move the highlight, and the two arrow areas change the page within 0..2.
	 */
	private void updateSelectGame() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOK, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					
					Settings.gameStatus[Settings.IDX_GAMESETTINGS] = true;
					// Example: page 2 and index 0 give game 7. The min/max call below then fits
					// the ranges to that game before the settings dialog reads them.
					Settings.selectedGameSettings = selectgame_page*3+selectgame_index+1;
					Settings.gameStatus[Settings.IDX_SELECT] = false;
					
					Settings.setGameSettings_minmax();
					
					setState(GAME_GAMESETTINGS);
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancel, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					
					Settings.gameStatus[Settings.IDX_SELECT] = false;
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				}

				for (int j=0; j<=2; j++) {
					if(OverlapTester.pointInRectangle(gameset.getRectTitlesList(j), touchPoint)) {
						// With page at most 2 and j at most 2, the largest number is 2*3+2+1 = 9,
						// so every reachable tap passes this check.
						if (selectgame_page*3+j+1 <= 9) {
							if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
							selectgame_index = j;
						}
						return;
					}
				}
				// Rectangle indices -1 and 3 are the up and down arrows just outside the three
				// title slots 0..2; presentSelectGame draws the arrows at the same indices.
				if (OverlapTester.pointInRectangle(gameset.getRectTitlesList(-1), touchPoint)) {
					if (selectgame_page > 0) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
						selectgame_page--;
					}
					return;
				} else if(OverlapTester.pointInRectangle(gameset.getRectTitlesList(3), touchPoint)) {
					if (selectgame_page < 2) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
						selectgame_page++;
					}
					return;
				}
			}
		}
	}

	/**
	 * Restart confirmation. The menu cleared IDX_RUNNING when it raised IDX_RESTART, so both
	 * buttons set it back before returning to GAME_RUNNING. Only OK resets hints and restarts the
	 * world.
	 */
	private void updateRestart() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOK, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					
					resetHints();
					Settings.rulesDescFlag = false;
					Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;
					world.RestartGame();
					Settings.gameStatus[Settings.IDX_RESTART] = false;
					Settings.gameStatus[Settings.IDX_RUNNING] = true;
					setState(GAME_RUNNING);
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancel, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					Settings.gameStatus[Settings.IDX_RESTART] = false;
					Settings.gameStatus[Settings.IDX_RUNNING] = true;
					setState(GAME_RUNNING);
					return;
				}
			}
		}
	}

	/**
	 * Statistics screen. The arrows step Settings.selectedGameStats through 1..9 and wrap around:
	 * left from 1 gives 0 and then 9, right from 9 gives 10 and then 1.
	 */
	private void updateStats() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOKWWOnly, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					resetHints();
					Settings.rulesDescFlag = false;
					Settings.gameStatus[Settings.IDX_STATS] = false;
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				} else if (OverlapTester.pointInRectangle(gameset.getRectStatsGameTitleArrows(true), touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
					Settings.selectedGameStats--;
					if (Settings.selectedGameStats <= 0) Settings.selectedGameStats = 9;
					return;
				} else if (OverlapTester.pointInRectangle(gameset.getRectStatsGameTitleArrows(false), touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
					Settings.selectedGameStats++;
					if (Settings.selectedGameStats > 9) Settings.selectedGameStats = 1;
					return;
				}
			}
		}
	}

	/**
	 * With Settings.noLoadGameFlag set, the progress screen is committed at once without waiting
	 * for a tap (presentProgress draws nothing under the same flag): the selected game becomes
	 * lastPlayedGame, play resumes and the flag is cleared. Otherwise the screen waits for OK,
	 * saves progress, and goes to GAME_WIN2 after a win or to GAME_RUNNING otherwise.
	 */
	private void updateProgress() {
		if (Settings.noLoadGameFlag) {
			resetHints();
			progress.setLastResult2Result(Settings.lastPlayedGame);

			Settings.rulesDescFlag = false;
			Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;
			Settings.gameStatus[Settings.IDX_PROGRESS] = false;
			Settings.gameStatus[Settings.IDX_RUNNING] = true;
			Settings.lastPlayedGame = Settings.selectedGameSettings;
			progress.setCur2Result(Settings.selectedGameSettings);
			progress.resetUnlocked(Settings.lastPlayedGame);
			setState(GAME_RUNNING);

			// Passes the four per-setting graph values for the game, truncated to int (2.9 becomes
			// 2). These are the same values updateSettings uses as the highest unlocked choice for
			// each setting.
			Settings.setS2U(Settings.selectedGameSettings, 
					(int)progress.getGraphValue(Settings.selectedGameSettings, false, 0, 3),
					(int)progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3),
					(int)progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3),
					(int)progress.getGraphValue(Settings.selectedGameSettings, false, 3, 3));
			mListener.updateAchLea();
			Settings.noLoadGameFlag = false;
		} else {
			List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
			int len = touchEvents.size();

			for (int i=0; i<len; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				if (event.type == Input.TouchEvent.TOUCH_UP) {
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);
					if (OverlapTester.pointInRectangle(rect_btnOKOnly, touchPoint)) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
						world.SaveProgress();
						
						resetHints();
						progress.setLastResult2Result(Settings.lastPlayedGame);

						Settings.rulesDescFlag = false;
						// After a win the board stays in GAME_WIN2; otherwise the game in play, just
						// chosen in settings or going on, becomes lastPlayedGame.
						if (Settings.gameWinFlag) {
							Settings.gameStatus[Settings.IDX_PROGRESS] = false;
							Settings.gameStatus[Settings.IDX_WIN2] = true;
							progress.setCur2Result(Settings.lastPlayedGame);
							progress.resetUnlocked(Settings.lastPlayedGame);
							setState(GAME_WIN2);
						} else {
							Settings.gameStatus[Settings.IDX_PROGRESS] = false;
							Settings.gameStatus[Settings.IDX_RUNNING] = true;
							// The game set up in the settings dialog, held in selectedGame,
							// becomes the last played game here, and progress is reset for it
							// before the values are reported.
							Settings.lastPlayedGame = Settings.selectedGame;
							progress.setCur2Result(Settings.selectedGame);
							progress.resetUnlocked(Settings.lastPlayedGame);
							setState(GAME_RUNNING);
						}

						Settings.setS2U(Settings.lastPlayedGame, 
								(int)progress.getGraphValue(Settings.lastPlayedGame, false, 0, 3),
								(int)progress.getGraphValue(Settings.lastPlayedGame, false, 1, 3),
								(int)progress.getGraphValue(Settings.lastPlayedGame, false, 2, 3),
								(int)progress.getGraphValue(Settings.lastPlayedGame, false, 3, 3));
						mListener.updateAchLea();
						return;
					}
				}
			}
		}
	}

	/**
	 * Options screen. Taps edit only tmpSelectedOptions. OK copies the staging array into Settings
	 * and saves it; cancel copies Settings back over the staging array. Feedback sounds on this
	 * screen follow the saved sound setting, not the staged one.
	 */
	private void updateOptions() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOKWW, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					for (int settingsIdx=0; settingsIdx<=3; settingsIdx++) {
						Settings.selectedOptions[settingsIdx] = tmpSelectedOptions[settingsIdx];
					}
					world.SaveOptions();
					
					resetHints();
					Settings.rulesDescFlag = false;
					Settings.gameStatus[Settings.IDX_OPTIONS] = false;
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancelWW, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					
					Settings.gameStatus[Settings.IDX_OPTIONS] = false;
					for (int settingsIdx=0; settingsIdx<=3; settingsIdx++) {
						tmpSelectedOptions[settingsIdx] = Settings.selectedOptions[settingsIdx];
					}
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				}
				// A card tap in row r, column c stores c as row r's choice. For example, the third
				// card of the bottom row sets tmpSelectedOptions[2] = 2.
				for (int row=0; row<=2; row++) {
					for (int col=0; col<=3; col++) {
						if (OverlapTester.pointInRectangle(list_rect_options.get(row*4+col), touchPoint)) {
							if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
							tmpSelectedOptions[row] = col;
							return;
						}
					}
				}
				// The check box toggles the staged sound entry between 0 and 1.
				if (OverlapTester.pointInRectangle(gameset.getRectOptionsCheck(), touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
					if (tmpSelectedOptions[3] == 0) {
						tmpSelectedOptions[3] = 1;
					} else {
						tmpSelectedOptions[3] = 0;
					}
					return;
				}
			}
		}
	}

	/**
	 * Sign-in screen. OK signs in or out depending on Settings.signedInFlag, and the screen stays
	 * open. The achievements and leaderboards buttons act only while signed in, matching what
	 * presentAchieve draws.
	 */
	private void updateAchieve() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOK, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					if (!Settings.signedInFlag) {
						mListener.onSignInButtonClicked();
					} else {
						mListener.onSignOutButtonClicked();
					}
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancel, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					Settings.gameStatus[Settings.IDX_ACHIEVE] = false;
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnAchieve, touchPoint)) {
					if (Settings.signedInFlag) mListener.onShowAchievementsRequested();
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnLeader, touchPoint)) {
					if (Settings.signedInFlag) mListener.onShowLeaderboardsRequested();
					return;
				}
			}
		}
	}

	/**
	 * Help pages. Prev and Next move help_index within 0..NUM_HELP_PAGES-1, and the click plays
	 * only when the page actually changes.
	 */
	private void updateHelp() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(gameset.getRectBtnOkWWOnly(), touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					Settings.gameStatus[Settings.IDX_HELP] = false;
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				} else if (OverlapTester.pointInRectangle(gameset.getRectBtnPrevWW(), touchPoint)) {
					if (help_index > 0) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
						help_index--;
					}
					return;
				} else if (OverlapTester.pointInRectangle(gameset.getRectBtnNextWW(), touchPoint)) {
					if (help_index < NUM_HELP_PAGES - 1) {
						if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
						help_index++;
					}
					return;
				}
			}
		}
	}

	/**
	 * Quit confirmation. OK clears every gameStatus flag, signs out, sets Settings.finishProgram
	 * and saves the game, without calling setState or playing a click, so state stays GAME_QUIT.
	 * Cancel returns the same way the other dialogs do.
	 */
	private void updateQuit() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOK, touchPoint)) {
					resetHints();
					Settings.rulesDescFlag = false;
				
					for (int statusIdx=0; statusIdx<Settings.gameStatus.length; statusIdx++) {
						Settings.gameStatus[statusIdx] = false;
					}
					Settings.signedInFlag = false;
					Settings.finishProgram = true;
				
					world.SaveGame();
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancel, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					Settings.gameStatus[Settings.IDX_QUIT] = false;
					if (Settings.gameStatus[Settings.IDX_WIN2]) setState(GAME_WIN2);
					else if (Settings.gameStatus[Settings.IDX_RUNNING]) setState(GAME_RUNNING);
					else setState(GAME_EXECUTE);
					return;
				}
			}
		}
	}

	/**
	 * Game settings dialog. Each frame first fixes the deck maximum from the staged suit choice (2
	 * gives 2, 3 gives 1, any other gives 3), then clamps every staged setting to its maximum,
	 * then to the unlocked graph value, then to its minimum. The minimum is applied last, so it
	 * wins when it exceeds the others.
	 */
	private void updateSettings() {
		switch(Settings.newGameSettings[Settings.IDX_SUITS]) {
		case 2: Settings.gameSettings_max[Settings.IDX_DECKS] = 2; break;
		case 3: Settings.gameSettings_max[Settings.IDX_DECKS] = 1; break;
		default: Settings.gameSettings_max[Settings.IDX_DECKS] = 3; break;
		}

		for (int settingIdx=0; settingIdx<=3; settingIdx++) {
			// Example: staged suits 3 sets the deck maximum to 1, so staged decks 3 becomes 1. If
			// that game's deck graph value is 0.6, which is below 1, it becomes (int)0.6 = 0,
			// unless gameSettings_min for decks is higher.
			if (Settings.gameSettings_max[settingIdx] < Settings.newGameSettings[settingIdx]) Settings.newGameSettings[settingIdx] = Settings.gameSettings_max[settingIdx];
			if (progress.getGraphValue(Settings.selectedGameSettings, false, settingIdx, 3) < Settings.newGameSettings[settingIdx])
				Settings.newGameSettings[settingIdx] = (int)progress.getGraphValue(Settings.selectedGameSettings, false, settingIdx, 3);
			if (Settings.gameSettings_min[settingIdx] > Settings.newGameSettings[settingIdx]) Settings.newGameSettings[settingIdx] = Settings.gameSettings_min[settingIdx];
		}

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOK, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);

					resetHints();
					Settings.rulesDescFlag = false;
					Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;

					// After a win, the win screen has already credited experience, so the new game
					// starts straight away and is saved. Otherwise calculateEXP credits the game
					// being left, the new settings take over, and the progress screen opens; its
					// OK then resumes play with lastPlayedGame set to the new game.
					if (Settings.gameWinFlag) {
						for (int settingsIdx=0; settingsIdx<=3; settingsIdx++) Settings.gameSettings[settingsIdx] = Settings.newGameSettings[settingsIdx];
						Settings.selectedGame = Settings.selectedGameSettings;
						Settings.lastPlayedGame = Settings.selectedGameSettings;
						world.InitGame(Settings.selectedGame, batcher);
						Settings.gameStatus[Settings.IDX_RUNNING] = true;
						Settings.gameStatus[Settings.IDX_WIN2] = false;
						Settings.gameWinFlag = false;
						world.SaveGame();
						setState(GAME_RUNNING);
					} else {
						calculateEXP();

						for (int settingsIdx=0; settingsIdx<=3; settingsIdx++) Settings.gameSettings[settingsIdx] = Settings.newGameSettings[settingsIdx];
						Settings.selectedGame = Settings.selectedGameSettings;
						world.InitGame(Settings.selectedGame, batcher);
						Settings.gameStatus[Settings.IDX_PROGRESS] = true;
						Settings.gameStatus[Settings.IDX_WIN2] = false;
						world.SaveGame();
						setState(GAME_PROGRESS);
					}
					return;
				} else if (OverlapTester.pointInRectangle(rect_btnCancel, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;
					for (int settingsIdx=0; settingsIdx<=3; settingsIdx++) Settings.newGameSettings[settingsIdx] = Settings.gameSettings[settingsIdx];
					if (GAME_RUNNING == lastState) setState(GAME_RUNNING);
					else if (GAME_SELECTGAME == lastState) setState(GAME_SELECTGAME);
					else setState(GAME_EXECUTE);
					return;
				}
				// An icon tap takes effect only when its index lies within
				// gameSettings_min..gameSettings_max and does not exceed the unlocked graph value.
				// A tap on any icon of a group ends this frame's input even when it is refused.
				for (int j=0; j<4; j++) {
					if(OverlapTester.pointInRectangle(list_rect_settings.get(j), touchPoint)) {
						if (j <= Settings.gameSettings_max[Settings.IDX_SUITS] && j >= Settings.gameSettings_min[Settings.IDX_SUITS]) {
							if (j <= progress.getGraphValue(Settings.selectedGameSettings, false, 0, 3)) {
								if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
								Settings.newGameSettings[Settings.IDX_SUITS] = j;
							}
						}
						return;
					}
				}
				for (int j=0; j<4; j++) {
					if(OverlapTester.pointInRectangle(list_rect_settings.get(j+4), touchPoint)) {
						if (j <= Settings.gameSettings_max[Settings.IDX_DECKS] && j >= Settings.gameSettings_min[Settings.IDX_DECKS]) {
							if (j <= progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3)) {
								if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
								Settings.newGameSettings[Settings.IDX_DECKS] = j;
							}
						}
						return;
					}
				}
				for (int j=0; j<3; j++) {
					if(OverlapTester.pointInRectangle(list_rect_settings.get(j+8), touchPoint)) {
						if (j <= Settings.gameSettings_max[Settings.IDX_RANKS] && j >= Settings.gameSettings_min[Settings.IDX_RANKS]) {
							if (j <= progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3)) {
								if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
								Settings.newGameSettings[Settings.IDX_RANKS] = j;
							}
						}
						return;
					}
				}
				for (int j=0; j<2; j++) {
					if(OverlapTester.pointInRectangle(list_rect_settings.get(j+11), touchPoint)) {
						if (j <= Settings.gameSettings_max[Settings.IDX_DEAL] && j >= Settings.gameSettings_min[Settings.IDX_DEAL]) {
							if (j <= progress.getGraphValue(Settings.selectedGameSettings, false, 3, 3)) {
								if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundSelectOpt);
								Settings.newGameSettings[Settings.IDX_DEAL] = j;
							}
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Board frame. Raised flags are checked in a fixed order, and the first one chosen sets the
	 * next state. The rest of the method still runs for this frame: scroll layout, automatic event
	 * alerts, touch handling, the win check, rule events, the alert timer and the autosave.
	 */
	private void updateRunning(float deltaTime) {
		if (Settings.gameStatus[Settings.IDX_SELECT]) {
			setState(GAME_SELECTGAME);
		} else if (Settings.gameStatus[Settings.IDX_RESTART]) {
			setState(GAME_RESTART);
		} else if (Settings.gameStatus[Settings.IDX_PROGRESS]) {
			setState(GAME_PROGRESS);
		} else if (Settings.gameStatus[Settings.IDX_WIN]) {
			setState(GAME_WIN);
		} else if (Settings.gameStatus[Settings.IDX_GAMESETTINGS]) {
			setState(GAME_GAMESETTINGS);
		} else if (Settings.gameStatus[Settings.IDX_ACHIEVE]) {
			setState(GAME_ACHIEVE);
		} else if (Settings.gameStatus[Settings.IDX_STATS]) {
			setState(GAME_STATS);
		} else if (Settings.gameStatus[Settings.IDX_OPTIONS]) {
			setState(GAME_OPTIONS);
		} else if (Settings.gameStatus[Settings.IDX_HELP]) {
			setState(GAME_HELP);
		} else if (Settings.gameStatus[Settings.IDX_QUIT]) {
			setState(GAME_QUIT);
		}

		// Visible column counts are read before scroll() runs this frame, and the right-scroll
		// bounds below use these values.
		int numOtherColumns = GameBoardLayout.getNumColumnsInScroll(2);
		int fullColumnsFound = GameBoardLayout.getNumColumnsInScroll(1);
		for (int scrollIdx=0; scrollIdx<=2; scrollIdx++) {
			GameBoardLayout.scroll(world, scrollIdx, deltaTime);
		}
		// The tap strips follow the scroll layout each frame. Only the left found strip moves to
		// the top edge and only the right other strip to the bottom edge; the tab strips keep
		// their y.
		rect_colscrollLeftTab.lowerLeft.x = rect_colscrollRightTab.lowerLeft.x = GameBoardLayout.getScrollRectX(0);
		rect_colscrollLeftTab.width = rect_colscrollRightTab.width = GameBoardLayout.getScrollWidth(0);

		rect_colscrollLeftFound.lowerLeft.x = rect_colscrollRightFound.lowerLeft.x = GameBoardLayout.getScrollRectX(1);
		rect_colscrollLeftFound.width = rect_colscrollRightFound.width = GameBoardLayout.getScrollWidth(1);
		rect_colscrollLeftFound.lowerLeft.y = GameBoardLayout.getScrollRectY(1, true);

		rect_colscrollLeftOther.lowerLeft.x = rect_colscrollRightOther.lowerLeft.x = GameBoardLayout.getScrollRectX(2);
		rect_colscrollLeftOther.width = rect_colscrollRightOther.width = GameBoardLayout.getScrollWidth(2);
		rect_colscrollRightOther.lowerLeft.y = GameBoardLayout.getScrollRectY(2, false);

		// Settings.anchor2anchor[5] works as a timer capped at 0.2 s at the end of this method. In
		// normal view, EventAlert(5) is sent once the timer is full and the IDX_AUTO entry equals
		// 1.0; otherwise EventAlert(10) is sent.
		if (World.MODE_NORMAL == world.mViewMode
				&& Settings.anchor2anchor[5] >= 0.2f 
				&& Settings.anchor2anchor[Settings.IDX_AUTO] == 1.0f) {
			world.GetRules().EventAlert(5);
		} else if (World.MODE_NORMAL == world.mViewMode) world.GetRules().EventAlert(10);

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// Press: all three reference points start at the same world position. In normal view,
			// the first anchor whose scroll area contains the point and that yields a card starts
			// a card move; in card-select view, the press goes to the selection.
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				touchDownPoint.set(event.x, event.y);
				touchDownPoint_delta.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				guiCam.touchToWorld(touchDownPoint);
				guiCam.touchToWorld(touchDownPoint_delta);

				if (World.MODE_NORMAL == world.mViewMode) {
					int cardAnchors = world.GetCardAnchors().length;
					for (int cardAnchorIdx=0; cardAnchorIdx<cardAnchors; cardAnchorIdx++) {
						CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorIdx];

						Card card = null;
						if (isTouchedAreaAllowed(touchPoint.x, touchPoint.y, cardAnchor.mScroll)) {
							card = cardAnchor.GrabCard(touchPoint.x, touchPoint.y);
						}

						if (card != null) {
							// When the press is below the grabbed card's y plus a quarter of
							// Card.WIDTH, the card is put back with rule events suppressed and
							// popped again. The previous ignore setting is restored before the
							// pop.
							if (touchPoint.y < card.GetY() + Card.WIDTH/4) {
								boolean lastIgnore = world.GetRules().GetIgnoreEvents();
								world.GetRules().SetIgnoreEvents(true);
								cardAnchor.AddCard(card);
								world.GetRules().SetIgnoreEvents(lastIgnore);
								card = cardAnchor.PopCard();
							}
							world.GetMoveCards().SetAnchor(cardAnchor, cardAnchorIdx);
							world.GetMoveCards().AddCard(card);
							world.ChangeViewMode(World.MODE_MOVE_CARD);
							break;
						}
					}
				} else if (World.MODE_CARD_SELECT == world.mViewMode) {
					world.GetSelectCards().Tap(touchPoint.x, touchPoint.y);
				}
			} else if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (isTouchedAreaAllowed(touchPoint.x, touchPoint.y, -1)) {

					if (World.MODE_NORMAL == world.mViewMode) {
						int cardAnchors = world.GetCardAnchors().length;

						if (Math.abs(touchDownPoint.x - touchPoint.x) > 30.0f 
								|| Math.abs(touchDownPoint.y - touchPoint.y) > 30.0f) {
							for (int cardAnchorIdx=0; cardAnchorIdx<cardAnchors; cardAnchorIdx++) {
								CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorIdx];
								if (cardAnchor.CanMoveStack(touchDownPoint.x, touchDownPoint.y)) {
									world.GetMoveCards().InitFromAnchor(cardAnchor, cardAnchorIdx, touchPoint.x, touchPoint.y);
									world.ChangeViewMode(World.MODE_MOVE_CARD);
									break;
								}
							}
						}
					} else if (World.MODE_MOVE_CARD == world.mViewMode) {
						world.GetMoveCards().SetPosition(touchPoint.x, touchPoint.y);
						MoveCard moveCard = world.GetMoveCards();
						CardAnchor prevAnchor = moveCard.GetAnchor();
						int cardAnchors = world.GetCardAnchors().length;
						boolean tmpCanDropCard = false;
						for (int cardAnchorIdx=0; cardAnchorIdx<cardAnchors; cardAnchorIdx++) {
							CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorIdx];
							// The first other anchor that accepts the cards gets the marker,
							// placed on its top card or on the anchor itself when empty. If none
							// accepts, the marker goes to -1234, off screen.
							if (cardAnchor != prevAnchor && cardAnchor.CanDropCard(moveCard, 0, false)) {
								if (cardAnchor.GetCount() > 0) {
									world.mMoveAllowed.x = cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetX();
									world.mMoveAllowed.y = cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetY();
								} else {
									world.mMoveAllowed.x = cardAnchor.GetX();
									world.mMoveAllowed.y = cardAnchor.GetY();
								}
								tmpCanDropCard = true;
								break;
							}
						}
						if (!tmpCanDropCard) {
							world.mMoveAllowed.x = world.mMoveAllowed.y = -1234.0f;
						}	
					} else if (World.MODE_CARD_SELECT == world.mViewMode) {
						SelectCard selectCard = world.GetSelectCards();
						int cardAnchorIdx = world.GetSelectCards().GetCardAnchorIdx();
						// In select view, a vertical drag of more than 30 units while on a card
						// lifts the selection into a move. Otherwise the selection scrolls by the
						// x distance since the last drag event, and the delta point is moved to
						// this event.
						if (selectCard.IsOnCard() && Math.abs(touchDownPoint.y - touchPoint.y) > 30.0f) {
							world.GetMoveCards().InitFromSelectCard(selectCard, cardAnchorIdx, touchPoint.x, touchPoint.y, false);
							world.ChangeViewMode(World.MODE_MOVE_CARD);
						} else {
							selectCard.Scroll(touchPoint.x - touchDownPoint_delta.x);
							touchDownPoint_delta.set(event.x, event.y);
							guiCam.touchToWorld(touchDownPoint_delta);
							if (!selectCard.IsOnCard()) {
								selectCard.Tap(touchPoint.x, touchPoint.y);
							}
						}
					}
				}
			}

			// Release: first the column-scroll strips, then the board action for the current view
			// mode, then the status-bar buttons. These are three separate checks, so one release
			// can reach more than one of them.
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				// A TOUCH_UP event clears the drop marker and closes the menu before the tap itself
				// is examined.
				world.mMoveAllowed.x = world.mMoveAllowed.y = -1234.0f;
				tmpMenuShown = false;

				// Each strip moves its area by one column within bounds. For example, with
				// anchorNum[0] 10 and columnNum 7, the right tab strip works while index+7 < 10,
				// so up to index 3. The other area uses <=, allowing one step further.
				// presentRunning enables the arrow textures with the same tests.
				if (OverlapTester.pointInRectangle(rect_colscrollLeftTab, touchPoint) && 0.0f < Settings.columnIndices[0]) {
					Settings.columnIndices[0] -= 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollLeftFound, touchPoint) && 0.0f < Settings.columnIndices[1]) {
					Settings.columnIndices[1] -= 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollLeftOther, touchPoint) && 0.0f < Settings.columnIndices[2]) {
					Settings.columnIndices[2] -= 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollRightTab, touchPoint) && Settings.columnIndices[0]+Settings.columnNum<Settings.anchorNum[0]) {
					Settings.columnIndices[0] += 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollRightFound, touchPoint) && Settings.columnIndices[1]+fullColumnsFound<Settings.anchorNum[1]) {
					Settings.columnIndices[1] += 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollRightOther, touchPoint) && Settings.columnIndices[2]+numOtherColumns<=Settings.anchorNum[2]) {
					Settings.columnIndices[2] += 1.0f;
					hideHints();
					tmpMaintainHint = true;
				}

				// Every anchor whose area contains the tap is offered it, and the loop does not
				// stop after a hit. An anchor that expands opens card-select view; any other gets
				// TapCard.
				if (World.MODE_NORMAL == world.mViewMode) {
					int cardAnchors = world.GetCardAnchors().length;
					for (int cardAnchorIdx=0; cardAnchorIdx<cardAnchors; cardAnchorIdx++) {
						CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorIdx];

						if (isTouchedAreaAllowed(touchPoint.x, touchPoint.y, cardAnchor.mScroll)) {
							if (cardAnchor.ExpandStack(touchPoint.x, touchPoint.y)) {
								world.GetSelectCards().InitFromAnchor(cardAnchor, cardAnchorIdx);
								world.ChangeViewMode(World.MODE_CARD_SELECT);
							} else {
								cardAnchor.TapCard(touchPoint.x, touchPoint.y);
							}
						}
					}
				} else if (World.MODE_MOVE_CARD == world.mViewMode) {
					MoveCard moveCard = world.GetMoveCards();
					boolean tmpCanDropCard = false;
					// The single-pass outer loop only scopes these variables; the inner break ends
					// the search at the first anchor that accepts the drop.
					for (int close=0; close<1; close++) {
						CardAnchor prevAnchor = moveCard.GetAnchor();
						// unhide is true when the source has cards left but none visible. It is
						// recorded with the move in MovePush, which runs before the cards are
						// added to the target.
						boolean unhide = prevAnchor.GetVisibleCount() == 0 && prevAnchor.GetCount() > 0 ? true : false;
						int count = moveCard.GetCount();
						int cardAnchors = world.GetCardAnchors().length;
						for (int cardAnchorIdx=0; cardAnchorIdx<cardAnchors; cardAnchorIdx++) {
							CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorIdx];
							if (cardAnchor != prevAnchor && cardAnchor.CanDropCard(moveCard, 0, false)) {
								world.GetRules().MovePush(prevAnchor.GetNumber(), cardAnchorIdx, count, false, unhide);
								cardAnchor.AddMoveCard(moveCard, cardAnchorIdx);
								if (World.MODE_MOVE_CARD == world.mViewMode) {
									world.ChangeViewMode(World.MODE_NORMAL);
								}
								tmpCanDropCard = true;
								break;
							}
						}
					}
					// No target accepted the drop. An unmoved press releases the cards, then opens
					// card-select view if the source expands at the tap point inside a scroll
					// area, or returns to normal view. A moved single card is passed to Fling; a
					// moved group is released.
					if (!tmpCanDropCard) {
						if (!moveCard.HasMoved()) {
							CardAnchor anchor = moveCard.GetAnchor();
							moveCard.Release();
							if (anchor.ExpandStack(touchPoint.x, touchPoint.y) 
									&& isTouchedAreaAllowed(touchPoint.x, touchPoint.y, -1)) {
								moveCard.Release();
								world.GetSelectCards().InitFromAnchor(anchor, moveCard.GetAnchorIdx(false));
								world.ChangeViewMode(World.MODE_CARD_SELECT);
							} else {
								world.ChangeViewMode(World.MODE_NORMAL);
							}
						} else {
							if (moveCard.GetCount() == 1) {
								world.GetRules().Fling(moveCard);
								world.ChangeViewMode(World.MODE_NORMAL);
							} else {
								moveCard.Release();
								world.ChangeViewMode(World.MODE_NORMAL);
							}
						}
					}
				} else if (World.MODE_CARD_SELECT == world.mViewMode) {
					// Releasing off a card closes card-select view; releasing on a card keeps it
					// open.
					if (!world.GetSelectCards().IsOnCard()) {
						world.GetSelectCards().Release();
						world.ChangeViewMode(World.MODE_NORMAL);
					}
				}

				// Each press continues findHint from the last hint found. When nothing is left,
				// the search restarts and a fallback marker is chosen: for game 2, an empty anchor
				// of type 7; for other games, anchor 0 when it is of type 3 and has cards or
				// NUM_REDEALS is above 0. Failing both, -2468 makes presentRunning show the
				// no-hint banner.
				if (OverlapTester.pointInRectangle(rect_btnHint, touchPoint)) {
					if (!findHint(hintAnchorFromIdx, hintAnchorFromCardIdx, hintAnchorToIdx)) {
						resetHints();
						if (2 == Settings.selectedGame) {
							int cardAnchors = world.GetCardAnchors().length;
							boolean emptyReserve = false;
							CardAnchor cardAnchor = null;
							for (int cardAnchorIdx=0; cardAnchorIdx<cardAnchors; cardAnchorIdx++) {
								cardAnchor = world.GetCardAnchors()[cardAnchorIdx];
								if (7 == cardAnchor.mType && cardAnchor.GetCount() == 0) {
									emptyReserve = true;
									break;
								}
							}
							// The loop stops at the empty anchor, so cardAnchor is that anchor
							// whenever emptyReserve is true.
							if (emptyReserve && cardAnchor != null) {
								world.mMoveHintFrom.x = world.mMoveHintTo.x = cardAnchor.GetX();
								world.mMoveHintFrom.y = world.mMoveHintTo.y = cardAnchor.GetActY();
							} else {
								// marks that no hint is available
								world.mMoveHintFrom.x = world.mMoveHintFrom.y = -2468.0f;
							}
						} else {
							CardAnchor stockAnchor = world.GetCardAnchors()[0];
							if (3 == stockAnchor.mType 
									&& ( world.GetRules().NUM_REDEALS > 0 || stockAnchor.GetCount() > 0 ) ) {
								world.mMoveHintFrom.x = world.mMoveHintTo.x = stockAnchor.GetX();
								world.mMoveHintFrom.y = world.mMoveHintTo.y = stockAnchor.GetY();
							} else {
								world.mMoveHintFrom.x = world.mMoveHintFrom.y = -2468.0f;
							}
						}
					}
				} else if (OverlapTester.pointInRectangle(rect_btnAutoplay, touchPoint)) {
					// Game 3 ignores the autoplay toggle.
					switch (Settings.selectedGame) {
					case 3: break;
					default: 
						Settings.autoplayFlag = !Settings.autoplayFlag; 
						resetHints();
						break;
					}
				} else if (OverlapTester.pointInRectangle(rect_btnUndo, touchPoint)) {
					if (!world.GetHistory().empty()) {
						resetHints();
						world.Undo();
					}
				} else if (OverlapTester.pointInRectangle(rect_btnRedo, touchPoint)) {
					if (!world.GetUndoHistory().empty()) {
						resetHints();
						world.Redo();
					}
				} else if (OverlapTester.pointInRectangle(rect_btnZIn, touchPoint)) {
					// Zoom in shows fewer columns, down to MIN_COLUMN_NUM, and zoom out shows
					// more, up to MAX_COLUMN_NUM. Card-select view is left, Card.Resize runs, and
					// the rules re-layout for the world size.
					resetHints();
					if (World.MODE_CARD_SELECT == world.mViewMode)
						world.mViewMode = World.MODE_NORMAL;
					if (Settings.columnNum > Settings.MIN_COLUMN_NUM) Settings.columnNum--;
					else Settings.columnNum = Settings.MIN_COLUMN_NUM;
					Card.Resize();
					world.GetRules().Resize(Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
				} else if (OverlapTester.pointInRectangle(rect_btnZOut, touchPoint)) {
					resetHints();
					if (World.MODE_CARD_SELECT == world.mViewMode)
						world.mViewMode = World.MODE_NORMAL;
					if (Settings.columnNum < Settings.MAX_COLUMN_NUM) Settings.columnNum++;
					else Settings.columnNum = Settings.MAX_COLUMN_NUM;
					Card.Resize();
					world.GetRules().Resize(Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
				} else if (OverlapTester.pointInRectangle(rect_btnNumDisplay, touchPoint)) {
					Settings.numDisplayFlag = !Settings.numDisplayFlag;
				} else if (OverlapTester.pointInRectangle(rect_btnRules, touchPoint)) {
					Settings.rulesDescFlag = !Settings.rulesDescFlag;
				} else if (OverlapTester.pointInRectangle(rect_btnMenu, touchPoint)) {
					tmpMenuShown = true;
				}
			}
		}

		if (world.score != lastScore) {
			lastScore = world.score;
			scoreString = ""+lastScore;
		}

		// The win is counted 0.5 s after Settings.gameWinFlag is seen. state is set directly to
		// GAME_WIN, so lastState is not updated, and the flag stays set for the later progress and
		// settings screens.
		if (Settings.gameWinFlag) {
			tmpWinDelay += deltaTime;
			if (tmpWinDelay > 0.5f) {
				if (Settings.selectedOptions[3] != 0) {
					Assets.playSound(Assets.soundWin);
				}
				tmpWinDelay = 0;

				world.mViewMode = World.MODE_WIN;
				state = GAME_WIN;
				// Bonus counters passed to addStats: suits8 for suit setting 3, decks8 for suits 0
				// with decks 3, ranks23 for ranks 2, deal3 for deal 1, and largest for suits,
				// decks and ranks all 2.
				int suits8 = 0; int decks8 = 0; int ranks23 = 0; int deal3 = 0; int largest = 0;
				if (3 == Settings.gameSettings[Settings.IDX_SUITS]) suits8 = 1;
				if (Settings.gameSettings[Settings.IDX_SUITS] == 0 && 3 == Settings.gameSettings[Settings.IDX_DECKS]) decks8 = 1;
				if (2 == Settings.gameSettings[Settings.IDX_RANKS]) ranks23 = 1;
				if (1 == Settings.gameSettings[Settings.IDX_DEAL]) deal3 = 1;
				if (2 == Settings.gameSettings[Settings.IDX_SUITS] && 2 == Settings.gameSettings[Settings.IDX_DECKS] && 2 == Settings.gameSettings[Settings.IDX_RANKS])
					largest = 1;
				Settings.addStats(Settings.selectedGame, 1, suits8, decks8, ranks23, deal3, largest);
				mListener.updateAchLea();
				world.SaveStats();
			}
		}

		// Rule events are processed after this frame's input, so moves made above take effect in
		// the same frame.
		world.GetRules().HandleEvents();

		Settings.anchor2anchor[5] += deltaTime;
		if (Settings.anchor2anchor[5] >= 0.2f) {
			Settings.anchor2anchor[5] = 0.2f;
		}
		
		// Autosave once Settings.savingTrigger exceeds 10; this class only resets the counter and
		// never raises it.
		if (Settings.savingTrigger > 10) {
			world.SaveGame();
			Settings.savingTrigger = 0;
		}
	}

	/**
	 * Checks that (x, y) lies strictly inside a scroll area's x band and between the top of its
	 * bottom strip (its y plus 40) and its top strip. A scroll of -1 accepts any of the three
	 * areas. A true result also calls resetHints, so every board touch that passes clears the hint
	 * markers and restarts the hint search.
	 */
	private boolean isTouchedAreaAllowed(float x, float y, int scroll) {
		boolean ret = false;
		if (scroll >= 0) {
			ret |= GameBoardLayout.getScrollRectX(scroll) < x
					&& x < GameBoardLayout.getScrollRectX(scroll)+GameBoardLayout.getScrollWidth(scroll)
					&& GameBoardLayout.getScrollRectY(scroll,false)+40.0f < y
					&& y < GameBoardLayout.getScrollRectY(scroll,true);
		} else {
			for (int idx=0; idx<=2; idx++) {
				ret |= GameBoardLayout.getScrollRectX(idx) < x
						&& x < GameBoardLayout.getScrollRectX(idx)+GameBoardLayout.getScrollWidth(idx)
						&& GameBoardLayout.getScrollRectY(idx,false)+40.0f < y
						&& y < GameBoardLayout.getScrollRectY(idx,true);
			}
		}

		if (ret) resetHints();

		return ret;
	}

	/**
	 * Win dialog. OK clears IDX_WIN, saves the game, credits experience with calculateEXP and
	 * opens the progress screen. Settings.gameWinFlag stays set, so that screen's OK leads to
	 * GAME_WIN2.
	 */
	private void updateLevelEnd() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(rect_btnOKOnly, touchPoint)) {
					if (Settings.selectedOptions[3] != 0) Assets.playSound(Assets.soundClickBtn);
					
					resetHints();
					Settings.rulesDescFlag = false;
					Settings.gameStatus[Settings.IDX_GAMESETTINGS] = false;
					Settings.gameStatus[Settings.IDX_WIN] = false;
					
					world.SaveGame();
					
					calculateEXP();
					Settings.gameStatus[Settings.IDX_PROGRESS] = true;
					setState(GAME_PROGRESS);
					return;
				}
			}
		}
	}
	
	/**
	 * Board after a win: the same flag dispatch as updateRunning without IDX_WIN, and no card
	 * handling. Only the column scrolls and the view tools work; the hint button just clears
	 * hints, and undo and redo are not handled.
	 */
	private void updateLevelEnd2(float deltaTime) {
		if (Settings.gameStatus[Settings.IDX_SELECT]) {
			setState(GAME_SELECTGAME);
		} else if (Settings.gameStatus[Settings.IDX_RESTART]) {
			setState(GAME_RESTART);
		} else if (Settings.gameStatus[Settings.IDX_PROGRESS]) {
			setState(GAME_PROGRESS);
		} else if (Settings.gameStatus[Settings.IDX_GAMESETTINGS]) {
			setState(GAME_GAMESETTINGS);
		} else if (Settings.gameStatus[Settings.IDX_ACHIEVE]) {
			setState(GAME_ACHIEVE);
		} else if (Settings.gameStatus[Settings.IDX_STATS]) {
			setState(GAME_STATS);
		} else if (Settings.gameStatus[Settings.IDX_OPTIONS]) {
			setState(GAME_OPTIONS);
		} else if (Settings.gameStatus[Settings.IDX_HELP]) {
			setState(GAME_HELP);
		} else if (Settings.gameStatus[Settings.IDX_QUIT]) {
			setState(GAME_QUIT);
		}

		// Column counts are computed inline. Game 2 with columnNum 12 gives 12/2+1 = 7 ended
		// columns and 12-7 = 5 full found columns; with columnNum 16 it gives 8 and 16-8-1 = 7.
		// Other games use anchorNum[2]+1 ended columns.
		int endedColumnNum;
		if(2 == Settings.selectedGame) endedColumnNum = Settings.columnNum/2;
		else endedColumnNum = Settings.anchorNum[2]+1;
		if(2 == Settings.selectedGame && Settings.columnNum < 16) endedColumnNum++;
		int fullColumnsFound;
		if(Settings.columnNum >= 16) fullColumnsFound = Settings.columnNum - endedColumnNum - 1;
		else fullColumnsFound = Settings.columnNum - endedColumnNum;
		for (int scrollIdx=0; scrollIdx<=2; scrollIdx++) {
			GameBoardLayout.scroll(world, scrollIdx, deltaTime);
		}
		rect_colscrollLeftTab.lowerLeft.x = rect_colscrollRightTab.lowerLeft.x = GameBoardLayout.getScrollRectX(0);
		rect_colscrollLeftTab.width = rect_colscrollRightTab.width = GameBoardLayout.getScrollWidth(0);

		rect_colscrollLeftFound.lowerLeft.x = rect_colscrollRightFound.lowerLeft.x = GameBoardLayout.getScrollRectX(1);
		rect_colscrollLeftFound.width = rect_colscrollRightFound.width = GameBoardLayout.getScrollWidth(1);
		rect_colscrollLeftFound.lowerLeft.y = GameBoardLayout.getScrollRectY(1, true);

		rect_colscrollLeftOther.lowerLeft.x = rect_colscrollRightOther.lowerLeft.x = GameBoardLayout.getScrollRectX(2);
		rect_colscrollLeftOther.width = rect_colscrollRightOther.width = GameBoardLayout.getScrollWidth(2);
		rect_colscrollRightOther.lowerLeft.y = GameBoardLayout.getScrollRectY(2, false);

		if (World.MODE_NORMAL == world.mViewMode
				&& Settings.anchor2anchor[5] >= 0.2f 
				&& Settings.anchor2anchor[Settings.IDX_AUTO] == 1.0f) {
			world.GetRules().EventAlert(5);
		}

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i=0; i<len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				touchPoint.set(event.x, event.y);
				touchDownPoint.set(event.x, event.y);
				touchDownPoint_delta.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				guiCam.touchToWorld(touchDownPoint);
				guiCam.touchToWorld(touchDownPoint_delta);
			} else if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
			}

			if (event.type == Input.TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				world.mMoveAllowed.x = world.mMoveAllowed.y = -1234.0f;
				tmpMenuShown = false;

				if (OverlapTester.pointInRectangle(rect_colscrollLeftTab, touchPoint) && 0.0f < Settings.columnIndices[0]) {
					Settings.columnIndices[0] -= 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollLeftFound, touchPoint) && 0.0f < Settings.columnIndices[1]) {
					Settings.columnIndices[1] -= 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollLeftOther, touchPoint) && 0.0f < Settings.columnIndices[2]) {
					Settings.columnIndices[2] -= 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollRightTab, touchPoint) && Settings.columnIndices[0]+Settings.columnNum<Settings.anchorNum[0]) {
					Settings.columnIndices[0] += 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollRightFound, touchPoint) && Settings.columnIndices[1]+fullColumnsFound<Settings.anchorNum[1]) {
					Settings.columnIndices[1] += 1.0f;
					hideHints();
					tmpMaintainHint = true;
				} else if (OverlapTester.pointInRectangle(rect_colscrollRightOther, touchPoint) && Settings.columnIndices[2]+endedColumnNum<=Settings.anchorNum[2]) {
					Settings.columnIndices[2] += 1.0f;
					hideHints();
					tmpMaintainHint = true;
				}

				if (OverlapTester.pointInRectangle(rect_btnHint, touchPoint)) {
					resetHints();
				} else if (OverlapTester.pointInRectangle(rect_btnAutoplay, touchPoint)) {
					switch (Settings.selectedGame) {
					case 3: break;
					default: 
						Settings.autoplayFlag = !Settings.autoplayFlag; 
						resetHints();
						break;
					}
				} else if (OverlapTester.pointInRectangle(rect_btnZIn, touchPoint)) {
					resetHints();
					if (World.MODE_CARD_SELECT == world.mViewMode)
						world.mViewMode = World.MODE_NORMAL;
					if (Settings.columnNum > Settings.MIN_COLUMN_NUM) Settings.columnNum--;
					else Settings.columnNum = Settings.MIN_COLUMN_NUM;
					Card.Resize();
					world.GetRules().Resize(Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
				} else if (OverlapTester.pointInRectangle(rect_btnZOut, touchPoint)) {
					resetHints();
					if (World.MODE_CARD_SELECT == world.mViewMode)
						world.mViewMode = World.MODE_NORMAL;
					if (Settings.columnNum < Settings.MAX_COLUMN_NUM) Settings.columnNum++;
					else Settings.columnNum = Settings.MAX_COLUMN_NUM;
					Card.Resize();
					world.GetRules().Resize(Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
				} else if (OverlapTester.pointInRectangle(rect_btnNumDisplay, touchPoint)) {
					Settings.numDisplayFlag = !Settings.numDisplayFlag;
				} else if (OverlapTester.pointInRectangle(rect_btnRules, touchPoint)) {
					Settings.rulesDescFlag = !Settings.rulesDescFlag;
				} else if (OverlapTester.pointInRectangle(rect_btnMenu, touchPoint)) {
					tmpMenuShown = true;
				}
			}
		}
		
		if (world.score != lastScore) {
			lastScore = world.score;
			scoreString = ""+lastScore;
		}
		
		world.GetRules().HandleEvents();

		Settings.anchor2anchor[5] += deltaTime;
		if (Settings.anchor2anchor[5] >= 0.2f) {
			Settings.anchor2anchor[5] = 0.2f;
		}
	}

	/**
	 * The world is drawn first, then the GUI camera and alpha blending for the overlay. GAME_WIN2
	 * reuses the running status bar. presentMenu runs every frame, even when hidden, so the
	 * slide-out animation completes.
	 */
	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);

		renderer.render(deltaTime);

		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		switch (state) {
		case GAME_EXECUTE: presentExecute(); break;
		case GAME_READY: break;
		case GAME_LASTPLAY: presentLastPlayed(); break;
		case GAME_SELECTGAME: presentSelectGame(); break;
		case GAME_RESTART: presentRestart(); break;
		case GAME_RUNNING: case GAME_WIN2:
			presentRunning(); 
			if (Settings.rulesDescFlag) presentRules();
			break;
		case GAME_STATS: presentStats(); break;
		case GAME_PROGRESS: presentProgress(deltaTime); break;
		case GAME_OPTIONS: presentOptions(); break;
		case GAME_ACHIEVE: presentAchieve(); break;
		case GAME_HELP: presentHelp(); break;
		case GAME_QUIT: presentQuit(); break;
		case GAME_GAMESETTINGS: presentSettings(); break;
		case GAME_WIN: presentLevelEnd(); break;
		default: break;
		}
		
		presentMenu(deltaTime, tmpMenuShown);

		gl.glDisable(GL10.GL_BLEND);
	}

	private void presentExecute() {
		int ultra = 340;
		int soli = 500;

		batcher.beginBatch(Assets.tex_maintitle);
		batcher.drawSprite(480, 930, ultra, 120, -90, Assets.mtitle_ultra);
		batcher.drawSprite(480, 430, soli, 120, -90, Assets.mtitle_solitaire);
		batcher.drawSprite(240, 640, 1000, 80, -90, Assets.mtitle_pmbts);
		batcher.endBatch();
	}

	/**
	 * Resume prompt. Settings are shown as single digit sprites indexed by value: suits give 2, 4,
	 * 6 or 8 (setting*2+2); decks use the same formula when suits is 0, else decks+1; ranks give
	 * 13, 18 or 23 (setting*5+13); deal gives 1 or 3. Games 2, 3, 4, 8 and 9 have no deal row.
	 */
	private void presentLastPlayed() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_gametitle);
		if (Settings.lastPlayedGame > 0 && Settings.lastPlayedGame <= 9)
			batcher.drawSprite(gameset.getCoordsGameTitle().x, gameset.getCoordsGameTitle().y, 225, 60, -90, Assets.list_gtitles.get(Settings.lastPlayedGame-1));
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_lastplayed);
		batcher.drawSprite(gameset.getCoordsTitle().x, gameset.getCoordsTitle().y, 500, 80, -90, Assets.lastplayed_title);

		batcher.drawSprite(gameset.getCoordsInfoSuits().x, gameset.getCoordsInfoSuits().y, 200, 60, -90, Assets.lastplayed_suits);
		batcher.drawSprite(gameset.getCoordsInfoDecks().x, gameset.getCoordsInfoDecks().y, 200, 60, -90, Assets.lastplayed_decks);
		batcher.drawSprite(gameset.getCoordsInfoRanks().x, gameset.getCoordsInfoRanks().y, 200, 60, -90, Assets.lastplayed_ranks);
		switch (Settings.lastPlayedGame) {
		case 2:
		case 3:
		case 4:
		case 8:
		case 9: break;
		default: 
			batcher.drawSprite(gameset.getCoordsInfoDeal().x, gameset.getCoordsInfoDeal().y, 200, 60, -90, Assets.lastplayed_deal);
			break;
		}
		batcher.drawSprite(gameset.getCoordsInfoScore().x, gameset.getCoordsInfoScore().y, 200, 60, -90, Assets.lastplayed_score);

		batcher.drawSprite(gameset.getCoordsBtnOk().x, gameset.getCoordsBtnOk().y, 300, 90, -90, Assets.lastplayed_btn_yes);
		batcher.drawSprite(gameset.getCoordsBtnCancel().x, gameset.getCoordsBtnCancel().y, 300, 90, -90, Assets.lastplayed_btn_no);

		int savedInfo = Settings.gameSettings[Settings.IDX_SUITS]*2+2;
		batcher.drawSprite(gameset.getCoordsDigits(0, 0, 0).x, gameset.getCoordsDigits(0, 0, 0).y, 30, 60, -90, Assets.list_lastplayed_digits.get(savedInfo));

		if (Settings.gameSettings[Settings.IDX_SUITS] == 0) savedInfo = Settings.gameSettings[Settings.IDX_DECKS]*2+2;
		else savedInfo = Settings.gameSettings[Settings.IDX_DECKS]+1; 
		batcher.drawSprite(gameset.getCoordsDigits(0, 1, 0).x, gameset.getCoordsDigits(0, 1, 0).y, 30, 60, -90, Assets.list_lastplayed_digits.get(savedInfo));

		String strInfo = String.valueOf(Settings.gameSettings[Settings.IDX_RANKS]*5+13);
		int i;
		// Digit slot 0 takes the last character, so for ranks 18, slot 0 shows 8 and slot 1 shows
		// 1.
		for (i=0; i<2; i++) {
			batcher.drawSprite(gameset.getCoordsDigits(1, 0, i).x, gameset.getCoordsDigits(1, 0, i).y, 30, 60, -90, 
					Assets.list_lastplayed_digits.get(strInfo.charAt(1-i)-'0'));
		}

		switch (Settings.lastPlayedGame) {
		case 2:
		case 3:
		case 4:
		case 8:
		case 9: break;
		default:
			savedInfo = Settings.gameSettings[Settings.IDX_DEAL]*2+1;
			batcher.drawSprite(gameset.getCoordsDigits(1, 1, 0).x, gameset.getCoordsDigits(1, 1, 0).y, 30, 60, -90, Assets.list_lastplayed_digits.get(savedInfo));
			break;
		}

		// The loaded score is zero-padded to at least three digits, and slot i shows character
		// 2-i. For example, 42 becomes "042", drawn as 2, 4, 0 in slots 0..2.
		strInfo = String.format(Locale.US, "%03d",Settings.loadedScore);
		for(i=0; i<=2; i++) {
			batcher.drawSprite(gameset.getCoordsDigits(2, 0, i).x, gameset.getCoordsDigits(2, 0, i).y, 30, 60, -90, 
					Assets.list_lastplayed_digits.get(strInfo.charAt(2-i)-'0'));
		}

		batcher.drawSprite(gameset.getCoordsLastPlayMsg().x, gameset.getCoordsLastPlayMsg().y, 270, 50, -90, Assets.lastplayed_msg);
		
		batcher.endBatch();
	}

	/**
	 * Game list. Title sprites and the preview use the zero-based index page*3+i, which is the
	 * game number minus one. The arrows use disabled textures at page 0 and page 2, the limits
	 * updateSelectGame enforces.
	 */
	private void presentSelectGame() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_gametitle);
		for(int i=0; i<3; i++) {
			batcher.drawSprite(gameset.getCoordsTitlesList(i).x, gameset.getCoordsTitlesList(i).y, 225, 60, -90, Assets.list_gtitles.get(selectgame_page*3+i));
		}
		batcher.endBatch();

		batcher.beginBatch(Assets.tex_gamepreview0);
		batcher.drawSprite(gameset.getCoordsPreviewScreen().x, gameset.getCoordsPreviewScreen().y, 420, 220, -90, Assets.list_gamepreview0.get(selectgame_page*3+selectgame_index));
		batcher.endBatch();

		batcher.beginBatch(Assets.tex_selectgame);
		batcher.drawSprite(gameset.getCoordsTitle().x, gameset.getCoordsTitle().y, 500, 80, -90, Assets.selectgame_title);
		batcher.drawSprite(gameset.getCoordsTitlesList(selectgame_index).x, gameset.getCoordsTitlesList(selectgame_index).y, 250, 85, -90, Assets.selectgame_selected);

		TextureRegion arrowUp;
		if (selectgame_page <= 0) arrowUp = Assets.selectgame_btn_up_dis; 
		else arrowUp = Assets.selectgame_btn_up;
		TextureRegion region;
		if (selectgame_page >= 2) region = Assets.selectgame_btn_down_dis;
		else region = Assets.selectgame_btn_down;
		batcher.drawSprite(gameset.getCoordsTitlesList(-1).x, gameset.getCoordsTitlesList(-1).y, 60, 60, -90, arrowUp);
		batcher.drawSprite(gameset.getCoordsTitlesList(3).x, gameset.getCoordsTitlesList(3).y, 60, 60, -90, region);

		batcher.drawSprite(gameset.getCoordsBtnOk().x, gameset.getCoordsBtnOk().y, 300, 90, -90, Assets.selectgame_btn_ok);
		batcher.drawSprite(gameset.getCoordsBtnCancel().x, gameset.getCoordsBtnCancel().y, 300, 90, -90, Assets.selectgame_btn_cancel);
		
		batcher.endBatch();
	}

	private void presentRestart() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_restart);
		batcher.drawSprite(gameset.getCoordsTitle().x, gameset.getCoordsTitle().y, 500, 80, -90, Assets.restart_title);
		batcher.drawSprite(gameset.getCoordsBtnOk().x, gameset.getCoordsBtnOk().y, 300, 90, -90, Assets.restart_btn_ok);
		batcher.drawSprite(gameset.getCoordsBtnCancel().x, gameset.getCoordsBtnCancel().y, 300, 90, -90, Assets.restart_btn_cancel);
		batcher.drawSprite(gameset.getCoordsRestartMsg().x, gameset.getCoordsRestartMsg().y, 450, 100, -90, Assets.restart_msg);
		batcher.endBatch();
	}

	/**
	 * Statistics. For games 2, 3, 4, 8 and 9, both the deal3 label and its digits are skipped. The
	 * win record is chosen by game number, with any other value falling back to
	 * Settings.Wins_Klondike.
	 */
	private void presentStats() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 1280, 720, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_stats1);
		batcher.drawSprite(gameset.getCoordsTitleWW().x, gameset.getCoordsTitleWW().y, 500, 80, -90, Assets.stats1_title);

		batcher.drawSprite(gameset.getCoordsBtnOkWWOnly().x, gameset.getCoordsBtnOkWWOnly().y, 300, 90, -90, Assets.stats1_btn_ok);

		batcher.drawSprite(gameset.getCoordsStatsMenu(0, 0).x, gameset.getCoordsStatsMenu(0, 0).y, 500, 60, -90, Assets.stats1_totalwins);
		batcher.drawSprite(gameset.getCoordsStatsMenu(1, 0).x, gameset.getCoordsStatsMenu(1, 0).y, 500, 60, -90, Assets.stats1_flashysuits);
		batcher.drawSprite(gameset.getCoordsStatsMenu(2, 0).x, gameset.getCoordsStatsMenu(2, 0).y, 500, 60, -90, Assets.stats1_deckboost);

		batcher.drawSprite(gameset.getCoordsStatsMenu(0, 350.0f).x, gameset.getCoordsStatsMenu(0, 350.0f).y, 200, 60, -90, Assets.stats1_totalwins_);
		batcher.drawSprite(gameset.getCoordsStatsMenu(1, 350.0f).x, gameset.getCoordsStatsMenu(1, 350.0f).y, 200, 60, -90, Assets.stats1_flashysuits_);
		batcher.drawSprite(gameset.getCoordsStatsMenu(2, 350.0f).x, gameset.getCoordsStatsMenu(2, 350.0f).y, 200, 60, -90, Assets.stats1_deckboost_);

		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_stats2);
		batcher.drawSprite(gameset.getCoordsStatsMenu(3, 0).x, gameset.getCoordsStatsMenu(3, 0).y, 500, 60, -90, Assets.stats2_strickranks);
		batcher.drawSprite(gameset.getCoordsStatsMenu(5, 0).x, gameset.getCoordsStatsMenu(5, 0).y, 500, 60, -90, Assets.stats2_largestgame);

		batcher.drawSprite(gameset.getCoordsStatsMenu(3, 425.0f).x, gameset.getCoordsStatsMenu(3, 425.0f).y, 350, 60, -90, Assets.stats2_strickranks_);
		batcher.drawSprite(gameset.getCoordsStatsMenu(5, 425.0f).x, gameset.getCoordsStatsMenu(5, 425.0f).y, 350, 60, -90, Assets.stats2_largestgame_);

		switch (Settings.selectedGameStats) {
		case 2:
		case 3:
		case 4:
		case 8:
		case 9: break;
		default:
			batcher.drawSprite(gameset.getCoordsStatsMenu(4, 0).x, gameset.getCoordsStatsMenu(4, 0).y, 500, 60, -90, Assets.stats2_tripledealers);
			batcher.drawSprite(gameset.getCoordsStatsMenu(4, 425.0f).x, gameset.getCoordsStatsMenu(4, 425.0f).y, 350, 60, -90, Assets.stats2_tripledealers_);
			break;
		}


		batcher.drawSprite(gameset.getCoordsStatsGameTitleArrows(true).x, gameset.getCoordsStatsGameTitleArrows(true).y, 60, 60, -90, Assets.stats2_btn_left);
		batcher.drawSprite(gameset.getCoordsStatsGameTitleArrows(false).x, gameset.getCoordsStatsGameTitleArrows(false).y, 60, 60, -90, Assets.stats2_btn_right);
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_gametitle);
		if (Settings.selectedGameStats > 0 && Settings.selectedGameStats <= 9) {
			batcher.drawSprite(gameset.getCoordsStatsGameTitle().x, gameset.getCoordsStatsGameTitle().y, 225, 60, -90, Assets.list_gtitles.get(Settings.selectedGameStats-1));
		}
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_progress);
		Wins tmpWins;
		switch(Settings.selectedGameStats) {
		case 2: tmpWins = Settings.Wins_Freecell; break;
		case 3: tmpWins = Settings.Wins_Spider; break;
		case 4: tmpWins = Settings.Wins_Scorpion; break;
		case 5: tmpWins = Settings.Wins_FortyThieves; break;
		case 6: tmpWins = Settings.Wins_FourSeasons; break;
		case 7: tmpWins = Settings.Wins_Canfield; break;
		case 8: tmpWins = Settings.Wins_Yukon; break;
		case 9: tmpWins = Settings.Wins_FloodusFountain; break;
		default: tmpWins = Settings.Wins_Klondike; break;
		}

		// idx runs 0..5, and the switch maps each value through the Settings.IDX_WIN constants,
		// falling back to the total.
		for (int idx=0; idx<6; idx++) {
			String tmpStrFromNum;
			switch(idx) {
			case Settings.IDX_WINTOTAL: tmpStrFromNum = String.valueOf(tmpWins.total); break;
			case Settings.IDX_WINSUITS8: tmpStrFromNum = String.valueOf(tmpWins.suits8); break;
			case Settings.IDX_WINDECKS8: tmpStrFromNum = String.valueOf(tmpWins.decks8); break;
			case Settings.IDX_WINRANKS23: tmpStrFromNum = String.valueOf(tmpWins.ranks23); break;
			case Settings.IDX_WINDEAL3: tmpStrFromNum = String.valueOf(tmpWins.deal3); break;
			case Settings.IDX_WINLARGEST: tmpStrFromNum = String.valueOf(tmpWins.largest); break;
			default: tmpStrFromNum = String.valueOf(tmpWins.total); break;
			}

			for(int i=0; i<tmpStrFromNum.length(); i++) {
				if (Settings.IDX_WINDEAL3 == idx) {
					switch(Settings.selectedGameStats) {
					case 2:
					case 3:
					case 4:
					case 8:
					case 9: continue;
					}
				}
				// Each digit is offset by (length-i)*30, so the first character lies furthest
				// along y. For "42", the 4 is at +60 and the 2 at +30.
				float tmpDigitY = gameset.getCoordsStatsDigit(idx).y+(tmpStrFromNum.length()-i)*30.0f;
				batcher.drawSprite(gameset.getCoordsStatsDigit(idx).x, tmpDigitY, 30, 60, -90, Assets.list_progress_digits.get(tmpStrFromNum.charAt(i)-'0'));
			}
		}

		batcher.endBatch();
	}

	/**
	 * Progress screen. growGraphValue advances the graph animation by the frame time on each draw.
	 * The deal row appears only for games 1, 5, 6 and 7. Every row shows a bar, seven value slots,
	 * step digits and a lock or check box.
	 */
	private void presentProgress(float deltaTime) {
		if (Settings.noLoadGameFlag) return;

		progress.growGraphValue(Settings.lastPlayedGame, deltaTime);
		boolean showDealMenu;
		switch(Settings.lastPlayedGame) {
		case 1: case 5: case 6: case 7: showDealMenu = true; break;
		default: showDealMenu = false; break;
		}

		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_gametitle);
		if (Settings.lastPlayedGame > 0 && Settings.lastPlayedGame <= 9)
			batcher.drawSprite(gameset.getCoordsGameTitle().x, gameset.getCoordsGameTitle().y, 225, 60, -90, Assets.list_gtitles.get(Settings.lastPlayedGame-1));
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_progress);
		batcher.drawSprite(gameset.getCoordsTitle().x, gameset.getCoordsTitle().y, 500, 80, -90, Assets.progress_title);

		batcher.drawSprite(gameset.getCoordsMenuSuits().x, gameset.getCoordsMenuSuits().y, 200, 60, -90, Assets.progress_suits);
		batcher.drawSprite(gameset.getCoordsMenuDecks().x, gameset.getCoordsMenuDecks().y, 200, 60, -90, Assets.progress_decks);
		batcher.drawSprite(gameset.getCoordsMenuRanks().x, gameset.getCoordsMenuRanks().y, 200, 60, -90, Assets.progress_ranks);
		if(showDealMenu) batcher.drawSprite(gameset.getCoordsMenuDeal().x, gameset.getCoordsMenuDeal().y, 200, 60, -90, Assets.progress_deal);

		batcher.drawSprite(gameset.getCoordsBtnOkOnly().x, gameset.getCoordsBtnOkOnly().y, 300, 90, -90, Assets.progress_btn_ok);


		float tmpGraphLength = progress.getGraphLength(Settings.lastPlayedGame, 0);
		batcher.drawSprite(gameset.getCoordsProgGraph(0, tmpGraphLength).x, 
				gameset.getCoordsProgGraph(0, tmpGraphLength).y, 40, tmpGraphLength, Assets.progress_graph);
		batcher.drawSprite(gameset.getCoordsProgBar(0).x, gameset.getCoordsProgBar(0).y, 370, 60, -90, Assets.progress_bar);
		String tmpGraphValue = progress.getGraphValueStr(Settings.lastPlayedGame, 0, 0);
		String tmpGraphValueFull = progress.getGraphValueStr(Settings.lastPlayedGame, 0, 2);
		// In the seven slots, slot 0 is glyph 10. Slots 1..3 take characters 2, 1, 0 of the
		// current value string, and slots -1..-3 take characters 0, 1, 2 of the full value string.
		// Both strings must hold at least three digit characters, or charAt throws.
		for (int i=-3; i<=3; i++) {
			if (i == 0) batcher.drawSprite(gameset.getCoordsProgStats(0, i).x, gameset.getCoordsProgStats(0, i).y,
					30, 60, -90, Assets.list_progress_digits.get(10));
			else if (i > 0) {
				int digit = tmpGraphValue.charAt(3-i)-'0';
				batcher.drawSprite(gameset.getCoordsProgStats(0, i).x, gameset.getCoordsProgStats(0, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			} else {
				int digit = tmpGraphValueFull.charAt(-i-1)-'0';
				batcher.drawSprite(gameset.getCoordsProgStats(0, i).x, gameset.getCoordsProgStats(0, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			}
		}
		String tmpPrevStep = progress.getGraphValueStr(Settings.lastPlayedGame, 0, -1);
		String tmpNextStep = progress.getGraphValueStr(Settings.lastPlayedGame, 0, 1);
		// Rows 0, 1 and 3 show one step digit on each side: slot 1 shows the first character of
		// the previous step and slot -1 the first character of the next step.
		for (int i=-1; i<=1; i++) {
			if (i == 0) continue;
			else if (i > 0) {
				int digit = tmpPrevStep.charAt(1-i)-'0';
				batcher.drawSprite(gameset.getCoordsProgStep(0, i).x, gameset.getCoordsProgStep(0, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			} else {
				int digit = tmpNextStep.charAt(-i-1)-'0';
				batcher.drawSprite(gameset.getCoordsProgStep(0, i).x, gameset.getCoordsProgStep(0, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			}
		}
		TextureRegion tmpTexRegion;
		if (progress.isUnlocked(Settings.lastPlayedGame, 0)) tmpTexRegion = Assets.progress_check;
		else tmpTexRegion = Assets.progress_lockbox;
		batcher.drawSprite(gameset.getCoordsCheckBoxList(0).x, gameset.getCoordsCheckBoxList(0).y, 60, 60, -90, tmpTexRegion);


		tmpGraphLength = progress.getGraphLength(Settings.lastPlayedGame, 1);
		batcher.drawSprite(gameset.getCoordsProgGraph(1, tmpGraphLength).x, 
				gameset.getCoordsProgGraph(1, tmpGraphLength).y, 40, tmpGraphLength, Assets.progress_graph);
		batcher.drawSprite(gameset.getCoordsProgBar(1).x, gameset.getCoordsProgBar(1).y, 370, 60, -90, Assets.progress_bar);
		tmpGraphValue = progress.getGraphValueStr(Settings.lastPlayedGame, 1, 0);
		tmpGraphValueFull = progress.getGraphValueStr(Settings.lastPlayedGame, 1, 2);
		for (int i=-3; i<=3; i++) {
			if (i == 0) batcher.drawSprite(gameset.getCoordsProgStats(1, i).x, gameset.getCoordsProgStats(1, i).y,
					30, 60, -90, Assets.list_progress_digits.get(10));
			else if (i > 0) {
				int digit = tmpGraphValue.charAt(3-i)-'0';
				batcher.drawSprite(gameset.getCoordsProgStats(1, i).x, gameset.getCoordsProgStats(1, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			} else {
				int digit = tmpGraphValueFull.charAt(-i-1)-'0';
				batcher.drawSprite(gameset.getCoordsProgStats(1, i).x, gameset.getCoordsProgStats(1, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			}
		}
		tmpPrevStep = progress.getGraphValueStr(Settings.lastPlayedGame, 1, -1);
		tmpNextStep = progress.getGraphValueStr(Settings.lastPlayedGame, 1, 1);
		for (int i=-1; i<=1; i++) {
			if (i == 0) continue;
			else if (i > 0) {
				int digit = tmpPrevStep.charAt(1-i)-'0';
				batcher.drawSprite(gameset.getCoordsProgStep(1, i).x, gameset.getCoordsProgStep(1, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			} else {
				int digit = tmpNextStep.charAt(-i-1)-'0';
				batcher.drawSprite(gameset.getCoordsProgStep(1, i).x, gameset.getCoordsProgStep(1, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			}
		}
		if (progress.isUnlocked(Settings.lastPlayedGame, 1)) tmpTexRegion = Assets.progress_check;
		else tmpTexRegion = Assets.progress_lockbox;
		batcher.drawSprite(gameset.getCoordsCheckBoxList(1).x, gameset.getCoordsCheckBoxList(1).y, 60, 60, -90, tmpTexRegion);


		tmpGraphLength = progress.getGraphLength(Settings.lastPlayedGame, 2);
		batcher.drawSprite(gameset.getCoordsProgGraph(2, tmpGraphLength).x, 
				gameset.getCoordsProgGraph(2, tmpGraphLength).y, 40, tmpGraphLength, Assets.progress_graph);
		batcher.drawSprite(gameset.getCoordsProgBar(2).x, gameset.getCoordsProgBar(2).y, 370, 60, -90, Assets.progress_bar);
		tmpGraphValue = progress.getGraphValueStr(Settings.lastPlayedGame, 2, 0);
		tmpGraphValueFull = progress.getGraphValueStr(Settings.lastPlayedGame, 2, 2);
		for (int i=-3; i<=3; i++) {
			if (i == 0) batcher.drawSprite(gameset.getCoordsProgStats(2, i).x, gameset.getCoordsProgStats(2, i).y,
					30, 60, -90, Assets.list_progress_digits.get(10));
			else if (i > 0) {
				int digit = tmpGraphValue.charAt(3-i)-'0';
				batcher.drawSprite(gameset.getCoordsProgStats(2, i).x, gameset.getCoordsProgStats(2, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			} else {
				int digit = tmpGraphValueFull.charAt(-i-1)-'0';
				batcher.drawSprite(gameset.getCoordsProgStats(2, i).x, gameset.getCoordsProgStats(2, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			}
		}
		tmpPrevStep = progress.getGraphValueStr(Settings.lastPlayedGame, 2, -1);
		tmpNextStep = progress.getGraphValueStr(Settings.lastPlayedGame, 2, 1);
		// The ranks row shows two step digits on each side. Slots 1 and 2 take characters 1 and 0
		// of the previous step, and slots -1 and -2 take characters 0 and 1 of the next step.
		for (int i=-2; i<=2; i++) {
			if (i == 0) continue;
			else if (i > 0) {
				int digit = tmpPrevStep.charAt(2-i)-'0';
				batcher.drawSprite(gameset.getCoordsProgStep(2, i).x, gameset.getCoordsProgStep(2, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			} else {
				int digit = tmpNextStep.charAt(-i-1)-'0';
				batcher.drawSprite(gameset.getCoordsProgStep(2, i).x, gameset.getCoordsProgStep(2, i).y,
						30, 60, -90, Assets.list_progress_digits.get(digit));
			}
		}
		if (progress.isUnlocked(Settings.lastPlayedGame, 2)) tmpTexRegion = Assets.progress_check;
		else tmpTexRegion = Assets.progress_lockbox;
		batcher.drawSprite(gameset.getCoordsCheckBoxList(2).x, gameset.getCoordsCheckBoxList(2).y, 60, 60, -90, tmpTexRegion);


		if (showDealMenu) {
			tmpGraphLength = progress.getGraphLength(Settings.lastPlayedGame, 3);
			batcher.drawSprite(gameset.getCoordsProgGraph(3, tmpGraphLength).x, 
					gameset.getCoordsProgGraph(3, tmpGraphLength).y, 40, tmpGraphLength, Assets.progress_graph);
			batcher.drawSprite(gameset.getCoordsProgBar(3).x, gameset.getCoordsProgBar(3).y, 370, 60, -90, Assets.progress_bar);
			tmpGraphValue = progress.getGraphValueStr(Settings.lastPlayedGame, 3, 0);
			tmpGraphValueFull = progress.getGraphValueStr(Settings.lastPlayedGame, 3, 2);
			for (int i=-3; i<=3; i++) {
				if (i == 0) batcher.drawSprite(gameset.getCoordsProgStats(3, i).x, gameset.getCoordsProgStats(3, i).y,
						30, 60, -90, Assets.list_progress_digits.get(10));
				else if (i > 0) {
					int digit = tmpGraphValue.charAt(3-i)-'0';
					batcher.drawSprite(gameset.getCoordsProgStats(3, i).x, gameset.getCoordsProgStats(3, i).y,
							30, 60, -90, Assets.list_progress_digits.get(digit));
				} else {
					int digit = tmpGraphValueFull.charAt(-i-1)-'0';
					batcher.drawSprite(gameset.getCoordsProgStats(3, i).x, gameset.getCoordsProgStats(3, i).y,
							30, 60, -90, Assets.list_progress_digits.get(digit));
				}
			}
			tmpPrevStep = progress.getGraphValueStr(Settings.lastPlayedGame, 3, -1);
			tmpNextStep = progress.getGraphValueStr(Settings.lastPlayedGame, 3, 1);
			for (int i=-1; i<=1; i++) {
				if (i == 0) continue;
				else if (i > 0) {
					int digit = tmpPrevStep.charAt(1-i)-'0';
					batcher.drawSprite(gameset.getCoordsProgStep(3, i).x, gameset.getCoordsProgStep(3, i).y,
							30, 60, -90, Assets.list_progress_digits.get(digit));
				} else {
					int digit = tmpNextStep.charAt(-i-1)-'0';
					batcher.drawSprite(gameset.getCoordsProgStep(3, i).x, gameset.getCoordsProgStep(3, i).y,
							30, 60, -90, Assets.list_progress_digits.get(digit));
				}
			}
			if (progress.isUnlocked(Settings.lastPlayedGame, 3)) tmpTexRegion = Assets.progress_check;
			else tmpTexRegion = Assets.progress_lockbox;
			batcher.drawSprite(gameset.getCoordsCheckBoxList(3).x, gameset.getCoordsCheckBoxList(3).y, 60, 60, -90, tmpTexRegion);
		}

		batcher.endBatch();
	}

	/**
	 * Options screen, drawn from the staging array. Row 0 shows list_backs 6..9, row 1 shows 0..3
	 * and row 2 shows 12..15. The highlight, 97 by 141, frames the 77 by 121 card chosen in each
	 * row.
	 */
	private void presentOptions() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 1280, 720, -90, Assets.bg_game_settings);
		batcher.endBatch();

		batcher.beginBatch(Assets.tex_options);
		batcher.drawSprite(gameset.getCoordsTitleWW().x, gameset.getCoordsTitleWW().y, 500, 80, -90, Assets.options_title);

		batcher.drawSprite(gameset.getCoordsBtnOkWW().x, gameset.getCoordsBtnOkWW().y, 300, 90, -90, Assets.options_btn_ok);
		batcher.drawSprite(gameset.getCoordsBtnCancelWW().x, gameset.getCoordsBtnCancelWW().y, 300, 90, -90, Assets.options_btn_cancel);

		batcher.drawSprite(gameset.getCoordsOptionsMenu(0).x, gameset.getCoordsOptionsMenu(0).y, 500, 60, -90, Assets.options_cardfaces);
		batcher.drawSprite(gameset.getCoordsOptionsMenu(1).x, gameset.getCoordsOptionsMenu(1).y, 500, 60, -90, Assets.options_cardbacks);
		batcher.drawSprite(gameset.getCoordsOptionsMenu(2).x, gameset.getCoordsOptionsMenu(2).y, 500, 60, -90, Assets.options_bg);
		batcher.drawSprite(gameset.getCoordsOptionsMenu(3).x, gameset.getCoordsOptionsMenu(3).y, 200, 60, -90, Assets.options_sound);
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_cards_backs);

		for (int i=0; i<=3; i++) {
			TextureRegion tmpTexRegion = Assets.list_backs.get(i+6);
			batcher.drawSprite(gameset.getCoordsOptionsCards(0, i).x, gameset.getCoordsOptionsCards(0, i).y, 77, 121, -90, tmpTexRegion);
		}
		for (int i=0; i<=3; i++) {
			TextureRegion tmpTexRegion = Assets.list_backs.get(i);
			batcher.drawSprite(gameset.getCoordsOptionsCards(1, i).x, gameset.getCoordsOptionsCards(1, i).y, 77, 121, -90, tmpTexRegion);
		}
		for (int i=0; i<=3; i++) {
			TextureRegion tmpTexRegion = Assets.list_backs.get(i+12);
			batcher.drawSprite(gameset.getCoordsOptionsCards(2, i).x, gameset.getCoordsOptionsCards(2, i).y, 77, 121, -90, tmpTexRegion);
		}

		batcher.endBatch();


		batcher.beginBatch(Assets.tex_options);
		batcher.drawSprite(gameset.getCoordsOptionsCheck().x, gameset.getCoordsOptionsCheck().y, 60, 60, -90,
				(tmpSelectedOptions[3] == 0 ? Assets.options_check_no : Assets.options_check_yes));
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_cards_highlights);
		TextureRegion tmpTexRegion = Assets.highlight_selected;
		for (int i=0; i<=2; i++) {
			batcher.drawSprite(gameset.getCoordsOptionsCards(i, tmpSelectedOptions[i]).x, 
					gameset.getCoordsOptionsCards(i, tmpSelectedOptions[i]).y, 97, 141, -90, tmpTexRegion);
		}
		batcher.endBatch();
	}

	/**
	 * Sign-in screen. The OK texture switches between sign in and sign out, the message appears
	 * only while signed out, and the achievements and leaderboards buttons only while signed in,
	 * matching updateAchieve.
	 */
	private void presentAchieve() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_achieve_off);
		batcher.drawSprite(gameset.getCoordsTitleAchieve(true).x, gameset.getCoordsTitleAchieve(true).y, 400, 80, -90, Assets.achieve_title1);
		batcher.drawSprite(gameset.getCoordsBtnCancel().x, gameset.getCoordsBtnCancel().y, 300, 90, -90, Assets.achieve_btn_cancel);
		batcher.drawSprite(gameset.getCoordsBtnOk().x, gameset.getCoordsBtnOk().y, 300, 90, -90, 
				(Settings.signedInFlag ? Assets.achieve_btn_signout : Assets.achieve_btn_signin));
		if (!Settings.signedInFlag) batcher.drawSprite(gameset.getCoordsRestartMsg().x, gameset.getCoordsRestartMsg().y, 430, 50, -90, Assets.achieve_msg);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_achieve_on);
		batcher.drawSprite(gameset.getCoordsTitleAchieve(false).x, gameset.getCoordsTitleAchieve(false).y, 400, 80, -90, Assets.achieve_title2);
		if (Settings.signedInFlag) {
			batcher.drawSprite(gameset.getCoordsBtnAchieve().x, gameset.getCoordsBtnAchieve().y, 512, 90, -90, Assets.achieve_btn_achieve);
			batcher.drawSprite(gameset.getCoordsBtnLeader().x, gameset.getCoordsBtnLeader().y, 512, 90, -90, Assets.achieve_btn_leader);
		}
		batcher.endBatch();
	}

	/**
	 * Help pages. Prev is hidden on page 0 and Next on the last page, the same bounds updateHelp
	 * enforces. Page 0 falls to the default textures.
	 */
	private void presentHelp() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 1280, 720, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_help);
		batcher.drawSprite(gameset.getCoordsTitleWWHelp().x, gameset.getCoordsTitleWWHelp().y, 200, 80, -90, Assets.help_title);

		if (help_index > 0) {
			batcher.drawSprite(gameset.getCoordsBtnPrevWW().x, gameset.getCoordsBtnPrevWW().y, 300, 90, -90, Assets.help_btn_prev);
		}
		batcher.drawSprite(gameset.getCoordsBtnOkWWOnly().x, gameset.getCoordsBtnOkWWOnly().y, 300, 90, -90, Assets.help_btn_ok);
		if (help_index < NUM_HELP_PAGES - 1) {
			batcher.drawSprite(gameset.getCoordsBtnNextWW().x, gameset.getCoordsBtnNextWW().y, 300, 90, -90, Assets.help_btn_next);
		}
		batcher.endBatch();

		switch (help_index) {
		case 1:
			batcher.beginBatch(Assets.tex_help_ctrl1);
			batcher.drawSprite(gameset.getCoordsContentsHelp(true).x, gameset.getCoordsContentsHelp(true).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			
			batcher.beginBatch(Assets.tex_help_ctrl2);
			batcher.drawSprite(gameset.getCoordsContentsHelp(false).x, gameset.getCoordsContentsHelp(false).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			break;
		case 2:
			batcher.beginBatch(Assets.tex_help_scr1);
			batcher.drawSprite(gameset.getCoordsContentsHelp(true).x, gameset.getCoordsContentsHelp(true).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			
			batcher.beginBatch(Assets.tex_help_scr2);
			batcher.drawSprite(gameset.getCoordsContentsHelp(false).x, gameset.getCoordsContentsHelp(false).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			break;
		case 3:
			batcher.beginBatch(Assets.tex_help_prog1);
			batcher.drawSprite(gameset.getCoordsContentsHelp(true).x, gameset.getCoordsContentsHelp(true).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			
			batcher.beginBatch(Assets.tex_help_prog2);
			batcher.drawSprite(gameset.getCoordsContentsHelp(false).x, gameset.getCoordsContentsHelp(false).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			break;
		case 4:
			batcher.beginBatch(Assets.tex_help_about1);
			batcher.drawSprite(gameset.getCoordsContentsHelp(true).x, gameset.getCoordsContentsHelp(true).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			
			batcher.beginBatch(Assets.tex_help_about2);
			batcher.drawSprite(gameset.getCoordsContentsHelp(false).x, gameset.getCoordsContentsHelp(false).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			break;
		default:	
			batcher.beginBatch(Assets.tex_help_suits1);
			batcher.drawSprite(gameset.getCoordsContentsHelp(true).x, gameset.getCoordsContentsHelp(true).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			
			batcher.beginBatch(Assets.tex_help_suits2);
			batcher.drawSprite(gameset.getCoordsContentsHelp(false).x, gameset.getCoordsContentsHelp(false).y, 512, 512, -90, Assets.help_region);
			batcher.endBatch();
			break;
		}
	}

	private void presentQuit() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_quit);
		batcher.drawSprite(gameset.getCoordsTitleQuit().x, gameset.getCoordsTitleQuit().y, 200, 80, -90, Assets.quit_title);
		batcher.drawSprite(gameset.getCoordsBtnOk().x, gameset.getCoordsBtnOk().y, 300, 90, -90, Assets.quit_btn_ok);
		batcher.drawSprite(gameset.getCoordsBtnCancel().x, gameset.getCoordsBtnCancel().y, 300, 90, -90, Assets.quit_btn_cancel);
		batcher.drawSprite(gameset.getCoordsQuitMsg(true).x, gameset.getCoordsQuitMsg(true).y, 320, 100, -90, Assets.quit_msg1);
		batcher.drawSprite(gameset.getCoordsQuitMsg(false).x, gameset.getCoordsQuitMsg(false).y, 320, 100, -90, Assets.quit_msg2);
		batcher.endBatch();
	}

	/**
	 * Game settings dialog. For suits and decks, an icon above the unlocked graph value is a lock
	 * box, else a check mark showing the staged choice, and an index outside min..max overrides
	 * both as disabled. Ranks and deal test min..max first and let the lock box override. The deal
	 * row is drawn only when its maximum is 0 or more.
	 */
	private void presentSettings() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_gametitle);
		if (Settings.selectedGameSettings > 0 && Settings.selectedGameSettings <= 9)
			batcher.drawSprite(gameset.getCoordsGameTitle().x, gameset.getCoordsGameTitle().y, 225, 60, -90, Assets.list_gtitles.get(Settings.selectedGameSettings-1));
		batcher.endBatch();


		batcher.beginBatch(Assets.tex_gameset);
		batcher.drawSprite(gameset.getCoordsTitle().x, gameset.getCoordsTitle().y, 500, 80, -90, Assets.gameset_title);

		batcher.drawSprite(gameset.getCoordsMenuSuits().x, gameset.getCoordsMenuSuits().y, 200, 60, -90, Assets.gameset_menu_suits);
		batcher.drawSprite(gameset.getCoordsMenuDecks().x, gameset.getCoordsMenuDecks().y, 200, 60, -90, Assets.gameset_menu_decks);
		batcher.drawSprite(gameset.getCoordsMenuRanks().x, gameset.getCoordsMenuRanks().y, 200, 60, -90, Assets.gameset_menu_ranks);
		if (Settings.gameSettings_max[Settings.IDX_DEAL] >= 0) {
			batcher.drawSprite(gameset.getCoordsMenuDeal().x, gameset.getCoordsMenuDeal().y, 200, 60, -90, Assets.gameset_menu_deal);
		}

		batcher.drawSprite(gameset.getCoordsBtnOk().x, gameset.getCoordsBtnOk().y, 300, 90, -90, Assets.gameset_btn_ok);
		batcher.drawSprite(gameset.getCoordsBtnCancel().x, gameset.getCoordsBtnCancel().y, 300, 90, -90, Assets.gameset_btn_cancel);

		TextureRegion[] texRegion_dis = new TextureRegion[6];
		TextureRegion[] texRegion_en = new TextureRegion[6];

		for (int i=0; i<=3; i++) {
			TextureRegion tmpTexRegion;
			if (progress.getGraphValue(Settings.selectedGameSettings, false, 0, 3) < i) {
				tmpTexRegion = Assets.gameset_lockbox;
			} else if (Settings.newGameSettings[Settings.IDX_SUITS] == i) {
				tmpTexRegion = Assets.gameset_check_yes;
			} else {
				tmpTexRegion = Assets.gameset_check_no;
			}
			if (Settings.gameSettings_max[Settings.IDX_SUITS] < i || Settings.gameSettings_min[Settings.IDX_SUITS] > i) tmpTexRegion = Assets.gameset_disabled;
			batcher.drawSprite(gameset.getCoordsIcons(0, i).x, gameset.getCoordsIcons(0, i).y, 60, 60, -90, tmpTexRegion);
		}
		texRegion_dis[0] = Assets.gameset_dis_2;
		texRegion_dis[1] = Assets.gameset_dis_4;
		texRegion_dis[2] = Assets.gameset_dis_6;
		texRegion_dis[3] = Assets.gameset_dis_8;
		// Suit labels read 2, 4, 6, 8, with locked variants when the suit graph value is below 1,
		// 2 or 3.
		texRegion_en[0] = Assets.gameset_en_2; 
		texRegion_en[1] = (progress.getGraphValue(Settings.selectedGameSettings, false, 0, 3) >= 1.0f ? Assets.gameset_en_4 : Assets.gameset_lock_4); 
		texRegion_en[2] = (progress.getGraphValue(Settings.selectedGameSettings, false, 0, 3) >= 2.0f ? Assets.gameset_en_6 : Assets.gameset_lock_6); 
		texRegion_en[3] = (progress.getGraphValue(Settings.selectedGameSettings, false, 0, 3) >= 3.0f ? Assets.gameset_en_8 : Assets.gameset_lock_8); 
		for (int i=0; i<=3; i++) {
			batcher.drawSprite(gameset.getCoordsDigits(0, i, false).x, gameset.getCoordsDigits(0, i, false).y, 30, 60, -90, 
					(Settings.gameSettings_max[Settings.IDX_SUITS] >= i && Settings.gameSettings_min[Settings.IDX_SUITS] <= i ? texRegion_en[i] : texRegion_dis[i])	);
		}

		for (int i=0; i<=3; i++) {
			TextureRegion tmpTexRegion;
			if (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) < i) {
				tmpTexRegion = Assets.gameset_lockbox;
			} else if (Settings.newGameSettings[Settings.IDX_DECKS] == i) {
				tmpTexRegion = Assets.gameset_check_yes;
			} else {
				tmpTexRegion = Assets.gameset_check_no;
			}
			if (Settings.gameSettings_max[Settings.IDX_DECKS] < i || Settings.gameSettings_min[Settings.IDX_DECKS] > i) tmpTexRegion = Assets.gameset_disabled;
			batcher.drawSprite(gameset.getCoordsIcons(1, i).x, gameset.getCoordsIcons(1, i).y, 60, 60, -90, tmpTexRegion);
		}
		// Deck labels follow the resume prompt: 2, 4, 6, 8 when staged suits is 0, else 1, 2, 3,
		// 4. Higher labels are locked until the deck graph value reaches them.
		if (Settings.newGameSettings[Settings.IDX_SUITS] == 0) {
			texRegion_dis[0] = Assets.gameset_dis_2;
			texRegion_dis[1] = Assets.gameset_dis_4;
			texRegion_dis[2] = Assets.gameset_dis_6;
			texRegion_dis[3] = Assets.gameset_dis_8;
			texRegion_en[0] = Assets.gameset_en_2; 
			texRegion_en[1] = (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) >= 1.0f ? Assets.gameset_en_4 : Assets.gameset_lock_4); 
			texRegion_en[2] = (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) >= 2.0f ? Assets.gameset_en_6 : Assets.gameset_lock_6); 
			texRegion_en[3] = (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) >= 3.0f ? Assets.gameset_en_8 : Assets.gameset_lock_8); 
		} else {
			texRegion_dis[0] = Assets.gameset_dis_1;
			texRegion_dis[1] = Assets.gameset_dis_2;
			texRegion_dis[2] = Assets.gameset_dis_3;
			texRegion_dis[3] = Assets.gameset_dis_4;
			texRegion_en[0] = Assets.gameset_en_1; 
			texRegion_en[1] = (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) >= 1.0f ? Assets.gameset_en_2 : Assets.gameset_lock_2); 
			texRegion_en[2] = (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) >= 2.0f ? Assets.gameset_en_3 : Assets.gameset_lock_3); 
			texRegion_en[3] = (progress.getGraphValue(Settings.selectedGameSettings, false, 1, 3) >= 3.0f ? Assets.gameset_en_4 : Assets.gameset_lock_4); 
		}
		for (int i=0; i<=3; i++) {
			batcher.drawSprite(gameset.getCoordsDigits(1, i, false).x, gameset.getCoordsDigits(1, i, false).y, 30, 60, -90, 
					(Settings.gameSettings_max[Settings.IDX_DECKS] >= i && Settings.gameSettings_min[Settings.IDX_DECKS] <= i ? texRegion_en[i] : texRegion_dis[i])	);
		}

		for (int i=0; i<=2; i++) {
			TextureRegion tmpTexRegion;
			if (Settings.gameSettings_max[Settings.IDX_RANKS] >= i && Settings.gameSettings_min[Settings.IDX_RANKS] <= i) {
				if (Settings.newGameSettings[Settings.IDX_RANKS] == i) {
					tmpTexRegion = Assets.gameset_check_yes;
				} else {
					tmpTexRegion = Assets.gameset_check_no;
				}
			} else {
				tmpTexRegion = Assets.gameset_disabled;
			}

			if (progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3) < i) {
				tmpTexRegion = Assets.gameset_lockbox;
			}
			batcher.drawSprite(gameset.getCoordsIcons(2, i).x, gameset.getCoordsIcons(2, i).y, 60, 60, -90, tmpTexRegion);
		}
		// Each ranks option is drawn as two digits from consecutive entries: entries 0,1 give 13,
		// entries 2,3 give 18 and entries 4,5 give 23, matching setting*5+13. The last two options
		// lock below graph values 1 and 2.
		texRegion_dis[0] = Assets.gameset_dis_1;
		texRegion_dis[1] = Assets.gameset_dis_3;
		texRegion_dis[2] = Assets.gameset_dis_1;
		texRegion_dis[3] = Assets.gameset_dis_8;
		texRegion_dis[4] = Assets.gameset_dis_2;
		texRegion_dis[5] = Assets.gameset_dis_3;
		texRegion_en[0] = Assets.gameset_en_1; 
		texRegion_en[1] = Assets.gameset_en_3; 
		texRegion_en[2] = (progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3) >= 1.0f ? Assets.gameset_en_1 : Assets.gameset_lock_1); 
		texRegion_en[3] = (progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3) >= 1.0f ? Assets.gameset_en_8 : Assets.gameset_lock_8); 
		texRegion_en[4] = (progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3) >= 2.0f ? Assets.gameset_en_2 : Assets.gameset_lock_2); 
		texRegion_en[5] = (progress.getGraphValue(Settings.selectedGameSettings, false, 2, 3) >= 2.0f ? Assets.gameset_en_3 : Assets.gameset_lock_3); 
		for (int i=0; i<=2; i++) {
			batcher.drawSprite(gameset.getCoordsDigits(2, i, true).x, gameset.getCoordsDigits(2, i, true).y, 30, 60, -90, 
					(Settings.gameSettings_max[Settings.IDX_RANKS] >= i && Settings.gameSettings_min[Settings.IDX_RANKS] <= i ? texRegion_en[i*2] : texRegion_dis[i*2])	);
			batcher.drawSprite(gameset.getCoordsDigits(2, i, false).x, gameset.getCoordsDigits(2, i, false).y, 30, 60, -90, 
					(Settings.gameSettings_max[Settings.IDX_RANKS] >= i && Settings.gameSettings_min[Settings.IDX_RANKS] <= i ? texRegion_en[i*2+1] : texRegion_dis[i*2+1])	);
		}

		if (Settings.gameSettings_max[Settings.IDX_DEAL] >= 0) {
			for (int i=0; i<=1; i++) {
				TextureRegion tmpTexRegion;
				if (Settings.gameSettings_max[Settings.IDX_DEAL] >= i && Settings.gameSettings_min[Settings.IDX_DEAL] <= i) {
					if (Settings.newGameSettings[Settings.IDX_DEAL] == i) {
						tmpTexRegion = Assets.gameset_check_yes;
					} else {
						tmpTexRegion = Assets.gameset_check_no;
					}
				} else {
					tmpTexRegion = Assets.gameset_disabled;
				}

				if (progress.getGraphValue(Settings.selectedGameSettings, false, 3, 3) < i) {
					tmpTexRegion = Assets.gameset_lockbox;
				}
				batcher.drawSprite(gameset.getCoordsIcons(3, i).x, gameset.getCoordsIcons(3, i).y, 60, 60, -90, tmpTexRegion);
			}
			// Deal labels read 1 and 3, matching setting*2+1 on the resume prompt.
			texRegion_dis[0] = Assets.gameset_dis_1;
			texRegion_dis[1] = Assets.gameset_dis_3;
			texRegion_en[0] = Assets.gameset_en_1; 
			texRegion_en[1] = (progress.getGraphValue(Settings.selectedGameSettings, false, 3, 3) >= 1.0f ? Assets.gameset_en_3 : Assets.gameset_lock_3); 
			for (int i=0; i<=1; i++) {
				batcher.drawSprite(gameset.getCoordsDigits(3, i, false).x, gameset.getCoordsDigits(3, i, false).y, 30, 60, -90, 
						(Settings.gameSettings_max[Settings.IDX_DEAL] >= i && Settings.gameSettings_min[Settings.IDX_DEAL] <= i ? texRegion_en[i] : texRegion_dis[i])	);
			}
		}

		batcher.endBatch();
	}

	/**
	 * Running board overlay: scroll bars for the three areas, a table background for all games
	 * except 6, 8 and 9, hint highlights and the status bar. Each bar arrow is enabled with the
	 * same bound its tap handler uses.
	 */
	private void presentRunning() {
		batcher.beginBatch(Assets.tex_bg);
		float tmpScrollX = GameBoardLayout.getScrollBtnX(0);
		// Scroll bar textures use the same enabled bounds as the tap handling. A
		// columnIndices[IDX_COLIDX_DIR] value of +n or -n, with n = area index + 1, swaps that
		// area's left or right bar to the moving texture.
		TextureRegion scrollLeft = GameBoardLayout.getTexReg(true, true, 0.0f < Settings.columnIndices[0]);
		if (1.0f == Settings.columnIndices[Settings.IDX_COLIDX_DIR]) scrollLeft = Assets.bg_colscroll_moving;
		TextureRegion scrollLeftArrow = GameBoardLayout.getTexReg(false, true, 0.0f < Settings.columnIndices[0]);
		TextureRegion scrollRight = GameBoardLayout.getTexReg(true, false, Settings.columnIndices[0]+Settings.columnNum<Settings.anchorNum[0]);
		if (-1.0f == Settings.columnIndices[Settings.IDX_COLIDX_DIR]) scrollRight = Assets.bg_colscroll_moving;
		TextureRegion scrollRightArrow = GameBoardLayout.getTexReg(false, false, Settings.columnIndices[0]+Settings.columnNum<Settings.anchorNum[0]);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(0, true), 40, GameBoardLayout.getScrollWidth(0), -90, scrollLeft);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(0, true), 40, 40, -90, scrollLeftArrow);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(0, false), 40, GameBoardLayout.getScrollWidth(0), -90, scrollRight);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(0, false), 40, 40, -90, scrollRightArrow);
		batcher.endBatch();

		tmpScrollX = GameBoardLayout.getScrollBtnX(1);
		TextureRegion tmpTexRegionBGGame = null;
		switch(Settings.selectedOptions[2]) {
		case 0: tmpTexRegionBGGame = Assets.backg_felt_blind; break;
		case 1: tmpTexRegionBGGame = Assets.backg_wood_blind; break;
		case 2: tmpTexRegionBGGame = Assets.backg_asphalt_blind; break;
		case 3: tmpTexRegionBGGame = Assets.backg_water_blind; break;
		default: tmpTexRegionBGGame = Assets.backg_felt_blind; break;
		}
		switch (Settings.selectedGame) {
		case 6:
		case 8:
		case 9: break;
		default: {
			batcher.beginBatch(Assets.tex_backgrounds);
			batcher.drawSprite(tmpScrollX, (GameBoardLayout.getScrollBtnY(1, true)+GameBoardLayout.getScrollBtnY(2, false))/2, 
					GameBoardLayout.getScrollBtnY(2, false)-GameBoardLayout.getScrollBtnY(1, true),
					GameBoardLayout.getScrollWidth(1), -90, tmpTexRegionBGGame);
			batcher.endBatch();
		}
		}
		batcher.beginBatch(Assets.tex_bg);

		int numOtherColumns = GameBoardLayout.getNumColumnsInScroll(2);
		int fullColumnsFound = GameBoardLayout.getNumColumnsInScroll(1);
		scrollLeft = GameBoardLayout.getTexReg(true, true, 0.0f < Settings.columnIndices[1]);
		if (2.0f == Settings.columnIndices[Settings.IDX_COLIDX_DIR]) scrollLeft = Assets.bg_colscroll_moving;
		scrollLeftArrow = GameBoardLayout.getTexReg(false, true, 0.0f < Settings.columnIndices[1]);
		scrollRight = GameBoardLayout.getTexReg(true, false, Settings.columnIndices[1]+fullColumnsFound<Settings.anchorNum[1]);
		if (-2.0f == Settings.columnIndices[Settings.IDX_COLIDX_DIR]) scrollRight = Assets.bg_colscroll_moving;
		scrollRightArrow = GameBoardLayout.getTexReg(false, false, Settings.columnIndices[1]+fullColumnsFound<Settings.anchorNum[1]);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(1, true), 40, GameBoardLayout.getScrollWidth(1), -90, scrollLeft);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(1, true), 40, 40, -90, scrollLeftArrow);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(1, false), 40, GameBoardLayout.getScrollWidth(1), -90, scrollRight);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(1, false), 40, 40, -90, scrollRightArrow);

		tmpScrollX = GameBoardLayout.getScrollBtnX(2);
		scrollLeft = GameBoardLayout.getTexReg(true, true, 0.0f < Settings.columnIndices[2]);
		if (3.0f == Settings.columnIndices[Settings.IDX_COLIDX_DIR]) scrollLeft = Assets.bg_colscroll_moving;
		scrollLeftArrow = GameBoardLayout.getTexReg(false, true, 0.0f < Settings.columnIndices[2]);
		scrollRight = GameBoardLayout.getTexReg(true, false, Settings.columnIndices[2]+numOtherColumns<=Settings.anchorNum[2]);
		if (-3.0f == Settings.columnIndices[Settings.IDX_COLIDX_DIR]) scrollRight = Assets.bg_colscroll_moving;
		scrollRightArrow = GameBoardLayout.getTexReg(false, false, Settings.columnIndices[2]+numOtherColumns<=Settings.anchorNum[2]);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(2, true), 40, GameBoardLayout.getScrollWidth(2), -90, scrollLeft);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(2, true), 40, 40, -90, scrollLeftArrow);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(2, false), 40, GameBoardLayout.getScrollWidth(2), -90, scrollRight);
		batcher.drawSprite(tmpScrollX, GameBoardLayout.getScrollBtnY(2, false), 40, 40, -90, scrollRightArrow);
		batcher.endBatch();


		// Hint sentinels: both markers above -1000 show two highlights. A source below -2000 (set
		// to -2468) shows the no-hint banner. -1234 shows neither and draws the hint button with
		// its disabled texture.
		if (World.MODE_NORMAL == world.mViewMode) {
			if (world.mMoveHintFrom.x > -1000.0f && world.mMoveHintFrom.y > -1000.0f 
					&& world.mMoveHintTo.x > -1000.0f && world.mMoveHintTo.y > -1000.0f) {
				batcher.beginBatch(Assets.tex_cards_highlights);	
				// The highlight scales the card by 97/77 and 141/121, the same ratio as the
				// options highlight around its 77 by 121 cards. Height comes first here because of
				// the -90 rotation.
				batcher.drawSprite(world.mMoveHintFrom.x, world.mMoveHintFrom.y, Card.HEIGHT/77.0f*97.0f, Card.WIDTH/121.0f*141.0f, -90, Assets.highlight_hint);
				batcher.drawSprite(world.mMoveHintTo.x, world.mMoveHintTo.y, Card.HEIGHT/77.0f*97.0f, Card.WIDTH/121.0f*141.0f, -90, Assets.highlight_hint);
				batcher.endBatch();
			} else if (world.mMoveHintFrom.x < -2000.0f && world.mMoveHintFrom.y < -2000.0f) {
				batcher.beginBatch(Assets.tex_cards_highlights);	
				batcher.drawSprite(360, 640, 600, 160, -90, Assets.highlight_nohint);
				batcher.endBatch();
			}
		}

		batcher.beginBatch(Assets.tex_statusbar);
		batcher.drawSprite(50, 640, 1280, 100, -90, Assets.sbar_statusbar);

		if (Settings.rulesDescFlag) batcher.drawSprite(40, 1227.5f, 105, 60, -90, Assets.sbar_rules);
		else batcher.drawSprite(40, 1227.5f, 105, 60, -90, Assets.sbar_rules_dis);

		// columnNum is clamped here as well as in the zoom handlers, and the zoom button at its
		// limit uses the disabled texture.
		if (Settings.columnNum <= Settings.MIN_COLUMN_NUM) {
			Settings.columnNum = Settings.MIN_COLUMN_NUM;
			batcher.drawSprite(40, 1122.5f, 105, 60, -90, Assets.sbar_status_zin_dis);
			batcher.drawSprite(40, 1017.5f, 105, 60, -90, Assets.sbar_status_zout);
		} else if (Settings.columnNum >= Settings.MAX_COLUMN_NUM) {
			Settings.columnNum = Settings.MAX_COLUMN_NUM;
			batcher.drawSprite(40, 1122.5f, 105, 60, -90, Assets.sbar_status_zin);
			batcher.drawSprite(40, 1017.5f, 105, 60, -90, Assets.sbar_status_zout_dis);
		} else {
			batcher.drawSprite(40, 1122.5f, 105, 60, -90, Assets.sbar_status_zin);
			batcher.drawSprite(40, 1017.5f, 105, 60, -90, Assets.sbar_status_zout);
		}

		if(Settings.numDisplayFlag) batcher.drawSprite(40, 912.5f, 105, 60, -90, Assets.sbar_numon);
		else batcher.drawSprite(40, 912.5f, 105, 60, -90, Assets.sbar_numoff);

		if (world.mMoveHintFrom.x < -1000.0f && world.mMoveHintFrom.y < -1000.0f
				&& world.mMoveHintFrom.x > -2000.0f && world.mMoveHintFrom.y > -2000.0f) 
			batcher.drawSprite(40, 367.5f, 105, 60, -90, Assets.sbar_hint_dis);
		else batcher.drawSprite(40, 367.5f, 105, 60, -90, Assets.sbar_status_hint);

		// Games 3 and 4 show no autoplay button.
		switch (Settings.selectedGame) {
		case 3:
		case 4: break;
		default: 
			if (Settings.autoplayFlag) batcher.drawSprite(40, 262.5f, 105, 60, -90, Assets.sbar_status_autoon);
			else batcher.drawSprite(40, 262.5f, 105, 60, -90, Assets.sbar_status_autooff);
			break;
		}

		if (!world.GetHistory().empty()) batcher.drawSprite(40, 157.5f, 105, 60, -90, Assets.sbar_status_undo);
		else batcher.drawSprite(40, 157.5f, 105, 60, -90, Assets.sbar_status_undo_dis);

		if (!world.GetUndoHistory().empty()) batcher.drawSprite(40, 52.5f, 105, 60, -90, Assets.sbar_status_redo);
		else batcher.drawSprite(40, 52.5f, 105, 60, -90, Assets.sbar_status_redo_dis);


		batcher.drawSprite(40, 797.5f, 105, 60, -90, Assets.sbar_score);

		// The score is zero-padded to three digits and centred on 797.5. With length 3, integer
		// division gives length/2 = 1, so the characters land at 822.5, 797.5 and 772.5.
		String strScore = String.format(Locale.US, "%03d",world.GetRules().GetScore());
		for (int i=0; i<strScore.length(); i++) {
			batcher.drawSprite(25, 797.5f-(i-strScore.length()/2)*25, 
					21, 30, -90, Assets.sbar_list_numbers.get(strScore.charAt(i)-'0'));
		}

		batcher.drawSprite(40, 640, 210, 60, -90, Assets.sbar_menu);

		batcher.endBatch();
	}

	/**
	 * The rules text is drawn over a full-height backing: the game title at scale 1.5 and the
	 * description at 0.75.
	 */
	private void presentRules() {
		Rules rules = world.GetRules();

		batcher.beginBatch(Assets.tex_fonts);
		batcher.drawSprite(400, 640, 640, 1280, Assets.fonts_bg);
		batcher.endBatch();
		Assets.font.drawText1(batcher, rules.GetGameTitle(), 630, 0, true, 1.5f);
		Assets.font.drawText1(batcher, rules.GetRulesDesc(), 540, 1160, false, 0.75f);
	}
	
	/**
	 * Moves the menu 1000 units per second toward 100 when shown or -100 when hidden, clamped at
	 * both ends. At 0.016 s per frame that is 16 units per frame, about 13 frames for a full
	 * slide. Restart is greyed unless a game is running and not won; progress is greyed unless a
	 * game is running.
	 */
	private void presentMenu(float deltaTime, boolean show) {
		batcher.beginBatch(Assets.tex_menu);

		if (show) {
			if (tmpMenuPosX < 100.0f)
				tmpMenuPosX += 1000.0f * deltaTime;
			if (tmpMenuPosX > 100.0f)
				tmpMenuPosX = 100.0f;
		} else {
			if (tmpMenuPosX > -100.0f)
				tmpMenuPosX -= 1000.0f * deltaTime;
			if (tmpMenuPosX < -100.0f)
				tmpMenuPosX = -100.0f;
		}

		batcher.drawSprite(tmpMenuPosX, 1235, 90, 200, -90, Assets.menu_leftscroll);
		batcher.drawSprite(tmpMenuPosX, 45, 90, 200, -90, Assets.menu_rightscroll);

		for (int idx=0; idx<5; idx++) {
			TextureRegion textureRegion = Assets.menu_newgame;
			switch(menu_leftIdx+idx) {
			case MENU_NEWGAME: textureRegion = Assets.menu_newgame; break;
			case MENU_RESTART: 
				if (Settings.gameStatus[Settings.IDX_RUNNING] && !Settings.gameStatus[Settings.IDX_WIN2])
					textureRegion = Assets.menu_restart;
				else textureRegion = Assets.menu_restart_dis;
				break;
			case MENU_PROGRESS: 
				if (Settings.gameStatus[Settings.IDX_RUNNING])
					textureRegion = Assets.menu_progress;
				else textureRegion = Assets.menu_progress_dis;
				break;
			case MENU_STATS: textureRegion = Assets.menu_stats; break;
			case MENU_OPTIONS: textureRegion = Assets.menu_settings; break;
			case MENU_ACHIEVE: textureRegion = Assets.menu_achieve; break;
			case MENU_HELP: textureRegion = Assets.menu_help; break;
			case MENU_QUIT: textureRegion = Assets.menu_quit; break;
			default: break;
			}
			batcher.drawSprite(tmpMenuPosX, 1080-idx*220, 220, 200, -90, textureRegion);
		}

		batcher.endBatch();
	}
	
	/**
	 * Win dialog: two titles, a message and a single OK button, the one updateLevelEnd tests.
	 */
	private void presentLevelEnd() {
		batcher.beginBatch(Assets.tex_bg);
		batcher.drawSprite(360, 640, 960, 540, -90, Assets.bg_game_settings);
		batcher.endBatch();
		
		batcher.beginBatch(Assets.tex_win);
		batcher.drawSprite(gameset.getCoordsTitleAchieve(true).x, gameset.getCoordsTitleAchieve(true).y, 500, 80, -90, Assets.win_title1);
		batcher.drawSprite(gameset.getCoordsTitleAchieve(false).x, gameset.getCoordsTitleAchieve(false).y, 500, 80, -90, Assets.win_title2);
		batcher.drawSprite(gameset.getCoordsBtnOkOnly().x, gameset.getCoordsBtnOkOnly().y, 300, 90, -90, Assets.win_btn_ok);
		batcher.drawSprite(gameset.getCoordsRestartMsg().x, gameset.getCoordsRestartMsg().y, 480, 50, -90, Assets.win_msg);
		batcher.endBatch();
	}

	/**
	 * Searches for a legal move, resuming at the saved source anchor, card depth and target
	 * anchor. Without tmpMaintainHint the target index is first advanced by one, so repeated
	 * presses step to the next candidate. Moving to a new source resets the depth and target, and
	 * a new depth resets the target. Sources of type 3, 1 or 5 and empty sources are skipped;
	 * targets of type 3, 4 or 7 and the source itself are skipped.
	 */
	private boolean findHint(int anchFromIdx, int anchFromCardIdx, int anchToIdx) {
		int tmpAnchFromCardIdx = anchFromCardIdx;
		int tmpAnchToIdx = anchToIdx;
		if (!tmpMaintainHint) tmpAnchToIdx++;
		else tmpMaintainHint = false;

		boolean tmpCanDropCard = false;
		int cardAnchors = world.GetCardAnchors().length;
		for (int cardAnchorFromIdx=anchFromIdx; cardAnchorFromIdx<cardAnchors; cardAnchorFromIdx++) {
			if (cardAnchorFromIdx != anchFromIdx) {
				tmpAnchFromCardIdx = 0;
				tmpAnchToIdx = 0;
			}

			CardAnchor cardAnchorFrom = world.GetCardAnchors()[cardAnchorFromIdx];
			int cardFromCount = cardAnchorFrom.GetCount();
			if (3 == cardAnchorFrom.mType || 1 == cardAnchorFrom.mType 
					|| 5 == cardAnchorFrom.mType || cardFromCount == 0) continue;
			MoveCard moveCard = new MoveCard();
			SelectCard selectCard = new SelectCard();
			selectCard.InitFromAnchor(cardAnchorFrom, cardAnchorFromIdx);
			int selectedCards = selectCard.GetFullCount();
			for (int selectCardIdx=tmpAnchFromCardIdx; selectCardIdx<selectedCards; selectCardIdx++) {
				if (selectCardIdx != tmpAnchFromCardIdx) tmpAnchToIdx = 0;
				selectCard.Release();
				selectCard.InitFromAnchor(cardAnchorFrom, cardAnchorFromIdx);
				selectCard.SetSelected(selectCardIdx);
				// The MoveCard is built with its last flag true, and the drop test below also
				// passes true; both are released before any card position is read.
				moveCard.InitFromSelectCard(selectCard, cardAnchorFromIdx, -1234.0f, -1234.0f, true);
				for (int cardAnchorToIdx=tmpAnchToIdx; cardAnchorToIdx<cardAnchors; cardAnchorToIdx++) {
					if (moveCard.GetCount() == 0) break;
					CardAnchor cardAnchorTo = world.GetCardAnchors()[cardAnchorToIdx];
					if (3 == cardAnchorTo.mType || 4 == cardAnchorTo.mType 
							|| 7 == cardAnchorTo.mType
							|| cardAnchorFrom == cardAnchorTo) continue;
					if (cardAnchorTo.CanDropCard(moveCard, 0, true)) {
						moveCard.ReleaseForHint();
						selectCard.Release();
						// Movable cards sit at the top of the source. With 10 cards and 3 movable,
						// the first movable card is at index 7, so selection depth 1 points at
						// card 8.
						int cardFromIdx = cardAnchorFrom.GetCount() - cardAnchorFrom.GetMovableCount();
						world.mMoveHintFrom.x = cardAnchorFrom.GetCards()[cardFromIdx+selectCardIdx].GetX();
						world.mMoveHintFrom.y = cardAnchorFrom.GetCards()[cardFromIdx+selectCardIdx].GetY();
						if (cardAnchorTo.GetCount() > 0) {
							world.mMoveHintTo.x = cardAnchorTo.GetCards()[cardAnchorTo.GetCount()-1].GetX();
							world.mMoveHintTo.y = cardAnchorTo.GetCards()[cardAnchorTo.GetCount()-1].GetY();
						} else {
							world.mMoveHintTo.x = cardAnchorTo.GetX();
							world.mMoveHintTo.y = cardAnchorTo.GetY();
						}

						// keep the hint markers inside the visible part of their scroll area
						switch (cardAnchorFrom.mType) {
						case 6: 
						case 8: 
							world.mMoveHintFrom.y = Math.min(world.mMoveHintFrom.y, 
									GameBoardLayout.getAnchorBehindScrollY(0, true));
							world.mMoveHintFrom.y = Math.max(world.mMoveHintFrom.y, 
									GameBoardLayout.getAnchorBehindScrollY(0, false));
							break;
						case 7:
							world.mMoveHintFrom.y = Math.min(world.mMoveHintFrom.y, 
									GameBoardLayout.getAnchorBehindScrollY(2, true));
							world.mMoveHintFrom.y = Math.max(world.mMoveHintFrom.y, 
									GameBoardLayout.getAnchorBehindScrollY(2, false));
							break;
						default: break;
						}

						switch (cardAnchorTo.mType) {
						case 1:
						case 5:
							world.mMoveHintTo.y = Math.min(world.mMoveHintTo.y, 
									GameBoardLayout.getAnchorBehindScrollY(1, true));
							world.mMoveHintTo.y = Math.max(world.mMoveHintTo.y, 
									GameBoardLayout.getAnchorBehindScrollY(1, false));
							break;
						case 6: 
						case 8: 
							world.mMoveHintTo.y = Math.min(world.mMoveHintTo.y, 
									GameBoardLayout.getAnchorBehindScrollY(0, true));
							world.mMoveHintTo.y = Math.max(world.mMoveHintTo.y, 
									GameBoardLayout.getAnchorBehindScrollY(0, false));
							break;
						case 7: 
							world.mMoveHintTo.y = Math.min(world.mMoveHintTo.y, 
									GameBoardLayout.getAnchorBehindScrollY(2, true));
							world.mMoveHintTo.y = Math.max(world.mMoveHintTo.y, 
									GameBoardLayout.getAnchorBehindScrollY(2, false));
							break;
						default: break;
						}

						// The found indices are kept, so the next press resumes right after this
						// move.
						hintAnchorFromIdx = cardAnchorFromIdx;
						hintAnchorFromCardIdx = selectCardIdx;
						hintAnchorToIdx = cardAnchorToIdx;
						return true;
					}
				}
				moveCard.ReleaseForHint();
			}
			selectCard.Release();
		}
		// No move was found: the markers go off screen and the caller falls back to its stock or
		// reserve hint.
		if (!tmpCanDropCard) world.mMoveHintFrom.x = world.mMoveHintFrom.y = world.mMoveHintTo.x = world.mMoveHintTo.y = -1234.0f;	
		return tmpCanDropCard;
	}

	/**
	 * Unlike resetHints, keeps the saved search indices. Combined with tmpMaintainHint, the next
	 * hint press finds the same move at its new position.
	 */
	private void hideHints() {
		// move the hint markers off screen
		world.mMoveHintFrom.x = world.mMoveHintFrom.y = world.mMoveHintTo.x = world.mMoveHintTo.y = -1234.0f;
	}

	/**
	 * Restarts the hint search from anchor 0 and hides the markers at -1234.
	 */
	private void resetHints() {
		hintAnchorToIdx = 0;
		hintAnchorFromCardIdx = 0;
		hintAnchorFromIdx = 0;
		world.mMoveHintFrom.x = world.mMoveHintFrom.y = world.mMoveHintTo.x = world.mMoveHintTo.y = -1234.0f;
	}

	/**
	 * Every state change except the direct one on a win passes through here, so lastState is the
	 * state just left.
	 */
	private void setState(int nextState) {
		lastState = state; 
		state = nextState;
	}

	/**
	 * Experience for the game being left. It is credited to Settings.lastPlayedGame under the
	 * values still in Settings.gameSettings, so callers must run it before gameSettings is
	 * overwritten with the next game's values. The score of that game (the one in play, else the
	 * one LoadGameInfo loaded) is scaled by how many settings
	 * isLastlyUnlocked counts. One keeps the full score, two give 0.75 each, three give 0.6 each
	 * and four give 0.5 each, for totals of 1.0, 1.5, 1.8 and 2.0 times the score; a count of zero
	 * gives nothing. A deal setting of 1 or more adds 50%. Example: score 100, two settings
	 * counted, deal 1 gives 100*0.75*1.5 = 112.5 to each of the two.
	 */
	private void calculateEXP() {
		// The three progress calls run before isLastlyUnlocked is queried, so the counts below
		// read the state they leave for lastPlayedGame.
		progress.setLastResult2Result(Settings.lastPlayedGame);
		progress.setCur2LastResult();
		progress.resetUnlocked(Settings.lastPlayedGame);

		float fExpToAdd = Settings.gameStatus[Settings.IDX_RUNNING] ? world.GetRules().GetScore() : Settings.loadedScore;
		int cntLastlySettings = 
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 0, Settings.gameSettings[Settings.IDX_SUITS]) + 
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 1, Settings.gameSettings[Settings.IDX_DECKS]) + 
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 2, Settings.gameSettings[Settings.IDX_RANKS]) + 
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 3, Settings.gameSettings[Settings.IDX_DEAL]);
		switch(cntLastlySettings) {
		case 1: fExpToAdd *= 1.0f; break;
		case 2: fExpToAdd *= 0.75f; break;
		case 3: fExpToAdd *= 0.6f; break;
		case 4: fExpToAdd *= 0.5f; break;
		default: fExpToAdd = 0.0f; break;
		}
		if (Settings.gameSettings[Settings.IDX_DEAL] >= 1) fExpToAdd *= 1.5f;

		Settings.addProgEXP(Settings.lastPlayedGame, 
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 0, Settings.gameSettings[Settings.IDX_SUITS])*fExpToAdd,
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 1, Settings.gameSettings[Settings.IDX_DECKS])*fExpToAdd,
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 2, Settings.gameSettings[Settings.IDX_RANKS])*fExpToAdd,
				progress.isLastlyUnlocked(Settings.lastPlayedGame, 3, Settings.gameSettings[Settings.IDX_DEAL])*fExpToAdd);
	}

	/**
	 * pause, resume and dispose do nothing; the game is saved only where the update handlers call
	 * world.SaveGame.
	 */
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
