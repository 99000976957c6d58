/*
 * Holds every image region, card sheet, font, animation and sound the game draws or plays as
 * public static fields, all filled in one pass by load from the GLGame's asset files and audio.
 * Each sheet is loaded once as a Texture and then cut into TextureRegions at fixed pixel
 * positions, either one by one or by loops that walk a regular grid into a List whose index order
 * other code relies on. The fields are shared global state and stay null until load has run, so
 * load must come before any drawing. Afterwards, reload calls reload on every Texture load
 * created, while the regions, font and animations keep pointing at those same Texture objects.
 * playSound gates all sound playback on the Settings.soundEnabled flag.
 */
package kr.raldator.ultrasolitaire;

import java.util.ArrayList;
import java.util.List;

import kr.raldator.framework.Sound;
import kr.raldator.framework.gl.Animation;
import kr.raldator.framework.gl.Font;
import kr.raldator.framework.gl.Texture;
import kr.raldator.framework.gl.TextureRegion;
import kr.raldator.framework.impl.GLGame;

/**
 * Every member is static, so every screen reads the same objects. Reassigning a field changes what
 * every later reader sees, and nothing here stops a field from being read before load has filled
 * it.
 */
public class Assets {
	// UI Texture
	public static Texture uiTexture;

	// Main Background
	public static Texture tex_bg;
	public static TextureRegion bg_bg;
	/**
	 * Cut from the same top-left corner of bg.png as bg_bg but only 100 by 100, so it is a
	 * sub-area of that region rather than separate artwork.
	 */
	public static TextureRegion bg_scrollblind;
	public static TextureRegion bg_darkbg;
	public static TextureRegion bg_space_waste;
	public static TextureRegion bg_space_found;
	
	/**
	 * Shares its origin with bg_colscroll_left but is 1 pixel wide, so it is a single column taken
	 * from that 20 by 9 strip.
	 */
	public static TextureRegion bg_colscroll_moving;
	public static TextureRegion bg_colscroll_left;
	public static TextureRegion bg_colscroll_right;
	public static TextureRegion bg_colscroll_left_dis;
	public static TextureRegion bg_colscroll_right_dis;
	/**
	 * The arrow variants sit in the row above the 9-high scroll strips, at y 480. They use the
	 * same four 20-wide columns (x 420, 440, 460, 480), ordered left, right, left disabled, right
	 * disabled.
	 */
	public static TextureRegion bg_colscroll_left_arrow;
	public static TextureRegion bg_colscroll_right_arrow;
	public static TextureRegion bg_colscroll_left_dis_arrow;
	public static TextureRegion bg_colscroll_right_dis_arrow;
	
	public static TextureRegion bg_game_settings;
	
	/**
	 * Filled by load with 22 regions of 30 by 60. Indices 0 to 9 and 10 to 19 are two ten-cell
	 * rows, and indices 20 and 21 are one extra cell at the end of each of those rows.
	 */
	public static List<TextureRegion> bg_list_numbers;	
	
	// Main Title Texture
	public static Texture tex_maintitle;
	public static TextureRegion mtitle_ultra;
	public static TextureRegion mtitle_solitaire;
	public static TextureRegion mtitle_pmbts;

	// Game Status Bar Texture
	public static Texture tex_statusbar;
	public static TextureRegion sbar_statusbar;
	/**
	 * Status bar buttons are 104 by 60 cells on statusbar.png. Each enabled image has its disabled
	 * image in the cell directly below, so swapping between them keeps the same size.
	 */
	public static TextureRegion sbar_status_zin;
	public static TextureRegion sbar_status_zin_dis;
	public static TextureRegion sbar_status_zout;
	public static TextureRegion sbar_status_zout_dis;
	public static TextureRegion sbar_status_autoon;
	public static TextureRegion sbar_status_autooff;
	public static TextureRegion sbar_status_hint;
	public static TextureRegion sbar_hint_dis;
	public static TextureRegion sbar_rules;
	public static TextureRegion sbar_rules_dis;
	public static TextureRegion sbar_status_undo;
	public static TextureRegion sbar_status_undo_dis;
	public static TextureRegion sbar_status_redo;
	public static TextureRegion sbar_status_redo_dis;	
	public static TextureRegion sbar_numon;
	public static TextureRegion sbar_numoff;		
	public static TextureRegion sbar_menu;
	public static TextureRegion sbar_score;
	/**
	 * Ten 21 by 30 cells filled by load, five per row in two rows.
	 */
	public static List<TextureRegion> sbar_list_numbers;

	
	// Menu Texture
	public static Texture tex_menu;
	/**
	 * Menu tiles are 110 by 100 cells in three columns at x 120, 230 and 340. The two scroll
	 * arrows at the left edge are 45 wide instead.
	 */
	public static TextureRegion menu_leftscroll;
	public static TextureRegion menu_rightscroll;	
	public static TextureRegion menu_newgame;
	public static TextureRegion menu_restart;
	public static TextureRegion menu_help;
	public static TextureRegion menu_savegame;
	public static TextureRegion menu_progress;
	public static TextureRegion menu_stats;
	public static TextureRegion menu_settings;
	public static TextureRegion menu_achieve;
	public static TextureRegion menu_quit;
	public static TextureRegion menu_restart_dis;
	public static TextureRegion menu_loadgame_dis;
	public static TextureRegion menu_savegame_dis;
	public static TextureRegion menu_progress_dis;
	
	// Game Settings Texture
	public static Texture tex_gameset;
	public static TextureRegion gameset_title;
	public static TextureRegion gameset_menu_suits;
	public static TextureRegion gameset_menu_decks;
	public static TextureRegion gameset_menu_ranks;
	public static TextureRegion gameset_menu_deal;
	/**
	 * The lock, en and dis sets are three rows (y 0, 60 and 120) of six 30 by 60 cells, one column
	 * per suffix 1, 2, 3, 4, 6 and 8 in that order. A suffix's x is its column index times 30; for
	 * example, suffix 6 is column 4, at x 120.
	 */
	public static TextureRegion gameset_lock_1;
	public static TextureRegion gameset_lock_2;
	public static TextureRegion gameset_lock_3;
	public static TextureRegion gameset_lock_4;
	public static TextureRegion gameset_lock_6;
	public static TextureRegion gameset_lock_8;
	public static TextureRegion gameset_en_1;
	public static TextureRegion gameset_en_2;
	public static TextureRegion gameset_en_3;
	public static TextureRegion gameset_en_4;
	public static TextureRegion gameset_en_6;
	public static TextureRegion gameset_en_8;	
	public static TextureRegion gameset_dis_1;
	public static TextureRegion gameset_dis_2;
	public static TextureRegion gameset_dis_3;
	public static TextureRegion gameset_dis_4;
	public static TextureRegion gameset_dis_6;
	public static TextureRegion gameset_dis_8;
	public static TextureRegion gameset_lockbox;
	public static TextureRegion gameset_check_yes;
	public static TextureRegion gameset_check_no;
	public static TextureRegion gameset_disabled;
	public static TextureRegion gameset_btn_ok;
	public static TextureRegion gameset_btn_cancel;
	
	// Game Title Select
	public static Texture tex_selectgame;
	public static TextureRegion selectgame_title;
	/**
	 * Although these are grouped with the game selection screen, load cuts the up, down and
	 * selected regions from tex_gameset, not from tex_selectgame.
	 */
	public static TextureRegion selectgame_btn_up;
	public static TextureRegion selectgame_btn_up_dis;
		
	public static TextureRegion selectgame_selected;
	public static TextureRegion selectgame_btn_down;
	public static TextureRegion selectgame_btn_down_dis;
	public static TextureRegion selectgame_btn_ok;
	public static TextureRegion selectgame_btn_cancel; 
	
	// Game preview texture
	public static Texture tex_gamepreview0;
	/**
	 * Ten 197 by 100 previews filled by load in interleaved order: even indices are the left
	 * column and odd indices are the right column of the same row.
	 */
	public static List<TextureRegion> list_gamepreview0;
	
	// Last played texture
	public static Texture tex_lastplayed;
	public static TextureRegion lastplayed_title;
	public static TextureRegion lastplayed_suits;
	public static TextureRegion lastplayed_decks;
	public static TextureRegion lastplayed_ranks;
	public static TextureRegion lastplayed_deal;
	public static TextureRegion lastplayed_score;
	/**
	 * Ten 30 by 60 cells in one row at y 60; entry i starts at x i times 30.
	 */
	public static List<TextureRegion> list_lastplayed_digits;
	public static TextureRegion lastplayed_msg;	
	public static TextureRegion lastplayed_btn_yes;
	public static TextureRegion lastplayed_btn_no;
	
	// Restart texture
	public static Texture tex_restart;
	public static TextureRegion restart_title;
	public static TextureRegion restart_msg;
	public static TextureRegion restart_btn_ok;
	public static TextureRegion restart_btn_cancel;
	
	// Progress texture
	public static Texture tex_progress;
	public static TextureRegion progress_title;
	public static TextureRegion progress_suits;
	public static TextureRegion progress_decks;
	public static TextureRegion progress_ranks;
	public static TextureRegion progress_deal;
	public static TextureRegion progress_bar;
	public static TextureRegion progress_graph;
	public static TextureRegion progress_lockbox;
	public static TextureRegion progress_check;
	/**
	 * Eleven entries: ten 30 by 60 cells laid out like list_lastplayed_digits, plus one more at x
	 * 320. Because the tenth cell ends at x 300, this leaves a 20-pixel gap before the eleventh.
	 */
	public static List<TextureRegion> list_progress_digits;
	public static TextureRegion progress_btn_ok;
	
	// Options texture
	public static Texture tex_options;
	public static TextureRegion options_title;
	public static TextureRegion options_cardfaces;
	public static TextureRegion options_cardbacks;
	public static TextureRegion options_bg;
	public static TextureRegion options_sound;
	public static TextureRegion options_check_no;
	public static TextureRegion options_check_yes;
	public static TextureRegion options_btn_ok;
	public static TextureRegion options_btn_cancel;
	
	// Win texture
	public static Texture tex_win;	
	public static TextureRegion win_title1;
	public static TextureRegion win_title2;
	public static TextureRegion win_msg;
	public static TextureRegion win_btn_ok;
	
	// Achievement (OFF) texture
	public static Texture tex_achieve_off;
	public static TextureRegion achieve_title1;
	public static TextureRegion achieve_msg;
	public static TextureRegion achieve_btn_signin;
	public static TextureRegion achieve_btn_signout;
	public static TextureRegion achieve_btn_cancel;
	
	// Achievement (ON) texture
	public static Texture tex_achieve_on;
	public static TextureRegion achieve_title2;
	public static TextureRegion achieve_btn_achieve;
	public static TextureRegion achieve_btn_leader;
	
	// Game statistics 1 texture
	public static Texture tex_stats1;
	public static TextureRegion stats1_title;
	public static TextureRegion stats1_totalwins;
	public static TextureRegion stats1_flashysuits;
	public static TextureRegion stats1_deckboost;
	public static TextureRegion stats1_totalwins_;
	public static TextureRegion stats1_flashysuits_;
	public static TextureRegion stats1_deckboost_;
	public static TextureRegion stats1_btn_ok;
	public static TextureRegion stats1_btn_cancel;
	
	// Game statistics 2 texture
	public static Texture tex_stats2;
	public static TextureRegion stats2_strickranks;
	public static TextureRegion stats2_tripledealers;
	public static TextureRegion stats2_largestgame;
	public static TextureRegion stats2_strickranks_;
	public static TextureRegion stats2_tripledealers_;
	public static TextureRegion stats2_largestgame_;
	public static TextureRegion stats2_btn_left;
	public static TextureRegion stats2_btn_right;
	
	// Help texture
	public static Texture tex_help;
	public static TextureRegion help_title;
	public static TextureRegion help_btn_prev;
	public static TextureRegion help_btn_next;
	public static TextureRegion help_btn_ok;
	
	/**
	 * The ten help page sheets are loaded whole and load cuts no regions from them; help_region is
	 * taken from tex_help instead.
	 */
	public static Texture tex_help_suits1;
	public static Texture tex_help_suits2;
	public static Texture tex_help_ctrl1;
	public static Texture tex_help_ctrl2;
	public static Texture tex_help_scr1;
	public static Texture tex_help_scr2;
	public static Texture tex_help_prog1;
	public static Texture tex_help_prog2;
	public static Texture tex_help_about1;
	public static Texture tex_help_about2;
	/**
	 * A 512 by 512 region from the top-left of tex_help, which overlaps the title and button
	 * regions cut from the same sheet.
	 */
	public static TextureRegion help_region;
	
	// Quit texture
	public static Texture tex_quit;
	public static TextureRegion quit_title;
	public static TextureRegion quit_msg1;
	public static TextureRegion quit_msg2;
	public static TextureRegion quit_btn_ok;
	public static TextureRegion quit_btn_cancel;
	
	// Selection regions
	public static Texture tex_cards_highlights;
	/**
	 * The three card overlays are 97 by 141, larger than the 77 by 121 cells used for the card
	 * lists. highlight_nohint is a 300 by 80 strip instead.
	 */
	public static TextureRegion highlight_allowed;
	public static TextureRegion highlight_selected;
	public static TextureRegion highlight_hint;
	public static TextureRegion highlight_nohint;

	// Game backgrounds
	public static Texture tex_backgrounds;
	public static TextureRegion backg_felt;
	public static TextureRegion backg_wood;
	public static TextureRegion backg_asphalt;
	public static TextureRegion backg_water;
	/**
	 * Each blind region is the top-left 100 by 100 corner of the matching 250 by 150 background,
	 * not separate artwork.
	 */
	public static TextureRegion backg_felt_blind;
	public static TextureRegion backg_wood_blind;
	public static TextureRegion backg_asphalt_blind;
	public static TextureRegion backg_water_blind;
	
	// Games
	public static Texture tex_gametitle;
	/**
	 * Ten 225 by 60 titles in the same interleaved left/right order as list_gamepreview0, so both
	 * lists use the same index layout.
	 */
	public static List<TextureRegion> list_gtitles;
	
	// Playable cards
	public static TextureRegion card_frontside;
	public static TextureRegion card_spade_left;
	public static TextureRegion card_spade_leftup;
	public static TextureRegion card_spade_up;

	/**
	 * Four sheets per suit, indexed 0 to 3 by the suffix load chooses: the plain name, _plain,
	 * _big and _plain_big. Only the index 0 sheet is sliced into the list_ regions.
	 */
	public static Texture[] tex_cards_spades;
	public static Texture[] tex_cards_hearts;
	public static Texture[] tex_cards_clubs;
	public static Texture[] tex_cards_dias;

	/**
	 * Same four-variant layout as the standard suit arrays above.
	 */
	public static Texture[] tex_cards_waterdrops;
	public static Texture[] tex_cards_flames;
	public static Texture[] tex_cards_bubbles;
	public static Texture[] tex_cards_sprouts;
	
	public static Texture tex_cards_founds;
	public static Texture tex_cards_wastes;
	
	public static Texture tex_cards_backs;

	/**
	 * Each card list holds 24 regions of 77 by 121, built row by row from a six-column, four-row
	 * grid. The region at index n therefore lies at column n % 6 and row n / 6.
	 */
	public static List<TextureRegion> list_spades;
	public static List<TextureRegion> list_hearts;
	public static List<TextureRegion> list_clubs;
	public static List<TextureRegion> list_dias;
	public static List<TextureRegion> list_flames;
	public static List<TextureRegion> list_waterdrops;
	public static List<TextureRegion> list_bubbles;
	public static List<TextureRegion> list_sprouts;
	public static List<TextureRegion> list_founds;
	public static List<TextureRegion> list_wastes;
	
	public static List<TextureRegion> list_backs;
	
	// Fonts + background
	public static Texture tex_fonts;
	public static List<TextureRegion> list_fonts;
	public static TextureRegion fonts_stock;
	public static TextureRegion fonts_waste;
	public static TextureRegion fonts_found;
	public static TextureRegion fonts_tab;
	public static TextureRegion fonts_reserve;
	public static TextureRegion fonts_space_stock;
	public static TextureRegion fonts_space_waste;
	public static TextureRegion fonts_space_found;
	public static TextureRegion fonts_space_tab;
	public static TextureRegion fonts_space_reserve;
	/**
	 * Built in load from tex_fonts together with tex_bg and the 28-entry cwidth array.
	 */
	public static Font font;
	public static TextureRegion fonts_bg;
	
	// Sounds
	public static Sound soundDropCard;
	public static Sound soundClickBtn;
	public static Sound soundSelectOpt;
	public static Sound soundWin;
	
	public static TextureRegion platform, game_opening;
	
	// Animations
	public static Animation bobJump;
	public static Animation bobFall;
	public static TextureRegion bobHit;
	public static Animation coinAnim;
	/**
	 * Each foundation animation holds ten 121 by 165 frames taken from its own sheet. The Texture
	 * fields below keep those sheets reachable so reload can reach them.
	 */
	public static Animation anim_found_blk;
	public static Animation anim_found_comp_blk;
	public static Animation anim_found_red;
	public static Animation anim_found_comp_red;
	
	public static Texture tex_anim_found_blk;
	public static Texture tex_anim_found_red;
	public static Texture tex_anim_found_comp_blk;
	public static Texture tex_anim_found_comp_red;
	
	// Select A/B
	public static TextureRegion selChap_A;
	public static TextureRegion selChap_A_en;
	public static TextureRegion selChap_B;
	public static TextureRegion selChap_B_en;
	public static TextureRegion selChap_btn_start;
	public static TextureRegion selChap_btn_start_white;
	public static TextureRegion selChap_btn_back;
	
	public static TextureRegion selChap_bg;
	public static TextureRegion selChap_plat;
	public static TextureRegion selChap_btn_OK;
	
	// Select Level
	public static TextureRegion selLvl_bg;
	public static TextureRegion selLvl_btn_lvl;
	
	/**
	 * Creates every Texture, region, list, font, animation and sound in one pass, making each
	 * Texture from the GLGame and an asset name. A region can only be built once the Texture it is
	 * cut from exists, and the order of steps here keeps that true. Calling load again replaces
	 * every field with new objects, so any region a caller kept from an earlier call still points
	 * at the old Textures.
	 */
	public static void load(GLGame game) {
		// BG
		tex_bg = new Texture(game, "bg.png");
		bg_bg = new TextureRegion(tex_bg, 0, 0, 315, 180);
		bg_scrollblind = new TextureRegion(tex_bg, 0, 0, 100, 100);
		bg_darkbg = new TextureRegion(tex_bg, 504, 0, 4, 4);
		bg_space_waste = new TextureRegion(tex_bg, 0, 180, 77, 121);
		bg_space_found = new TextureRegion(tex_bg, 77, 180, 77, 121);
		
		
		bg_colscroll_moving = new TextureRegion(tex_bg, 420, 500, 1, 9);
		bg_colscroll_left = new TextureRegion(tex_bg, 420, 500, 20, 9);
		bg_colscroll_right = new TextureRegion(tex_bg, 440, 500, 20, 9);
		bg_colscroll_left_dis = new TextureRegion(tex_bg, 460, 500, 20, 9);
		bg_colscroll_right_dis = new TextureRegion(tex_bg, 480, 500, 20, 9);
		bg_colscroll_left_arrow = new TextureRegion(tex_bg, 420, 480, 20, 20);
		bg_colscroll_right_arrow = new TextureRegion(tex_bg, 440, 480, 20, 20);
		bg_colscroll_left_dis_arrow = new TextureRegion(tex_bg, 460, 480, 20, 20);
		bg_colscroll_right_dis_arrow = new TextureRegion(tex_bg, 480, 480, 20, 20);
		
		bg_game_settings = new TextureRegion(tex_bg, 5, 305, 310, 170);
		
		// 22 regions end up in this list. For example, index 13 comes from the second loop with i
		// = 3, giving x = 3 * 30 + 160 = 250 and y = 240.
		bg_list_numbers = new ArrayList<TextureRegion>();
		// First row: i from 0 to 9 gives x 160 through 430 at y 180, filling entries 0 to 9.
		for (int i = 0; i < 10; i++) {
			bg_list_numbers.add(new TextureRegion(tex_bg, i * 30 + 160, 180, 30, 60));
		}
		
		// Second row uses the same x steps at y 240, filling entries 10 to 19. Adding ten to a
		// first-row index reaches the cell directly below it.
		for (int i = 0; i < 10; i++) {
			bg_list_numbers.add(new TextureRegion(tex_bg, i * 30 + 160, 240, 30, 60));
		}
		
		// x 460 is where i = 10 would fall (10 * 30 + 160), so entries 20 and 21 extend each row
		// by one cell, at y 180 and y 240 respectively.
		bg_list_numbers.add(new TextureRegion(tex_bg, 460, 180, 30, 60));
		
		bg_list_numbers.add(new TextureRegion(tex_bg, 460, 240, 30, 60));
		
		// Main title
		tex_maintitle = new Texture(game, "maintitle.png");
		mtitle_ultra = new TextureRegion(tex_maintitle, 80, 0, 340, 120);
		mtitle_solitaire = new TextureRegion(tex_maintitle, 0, 120, 500, 120);
		mtitle_pmbts = new TextureRegion(tex_maintitle, 0, 240, 500, 40);
		
		// sbar_statusbar itself is the 310 by 25 strip along the bottom of the sheet at y 475. The
		// buttons below are laid out in 104-wide columns at x 105, 210 and 315.
		tex_statusbar = new Texture(game, "statusbar.png");
		sbar_statusbar = new TextureRegion(tex_statusbar, 0, 475, 310, 25);
		sbar_status_zin = new TextureRegion(tex_statusbar, 315, 20, 104, 60);
		sbar_status_zin_dis = new TextureRegion(tex_statusbar, 315, 80, 104, 60);
		sbar_status_zout = new TextureRegion(tex_statusbar, 315, 140, 104, 60);
		sbar_status_zout_dis = new TextureRegion(tex_statusbar, 315, 200, 104, 60);
		
		sbar_status_autoon = new TextureRegion(tex_statusbar, 210, 20, 104, 60);
		sbar_status_autooff = new TextureRegion(tex_statusbar, 210, 80, 104, 60);
		sbar_status_hint = new TextureRegion(tex_statusbar, 210, 140, 104, 60);
		sbar_hint_dis = new TextureRegion(tex_statusbar, 210, 200, 104, 60);
		sbar_rules = new TextureRegion(tex_statusbar, 210, 260, 104, 60);
		sbar_rules_dis = new TextureRegion(tex_statusbar, 210, 320, 104, 60);
		sbar_status_undo = new TextureRegion(tex_statusbar, 315, 260, 104, 60);
		sbar_status_undo_dis = new TextureRegion(tex_statusbar, 315, 320, 104, 60);
		sbar_status_redo = new TextureRegion(tex_statusbar, 315, 380, 104, 60);
		sbar_status_redo_dis = new TextureRegion(tex_statusbar, 315, 440, 104, 60);
		
		sbar_numon = new TextureRegion(tex_statusbar, 105, 140, 104, 60);
		sbar_numoff = new TextureRegion(tex_statusbar, 105, 200, 104, 60);
		
		// 209 wide from x 0, so it spans the first column and the one starting at x 105.
		sbar_menu = new TextureRegion(tex_statusbar, 0, 20,209, 60);
		sbar_score = new TextureRegion(tex_statusbar, 105, 80, 104, 60);
		
		// Index example: entry 7 comes from the second loop with i = 2, so x = 42 and y = 110.
		sbar_list_numbers = new ArrayList<TextureRegion>();
		// First row of five 21 by 30 cells at y 80, running from x 0 to x 105, which is where
		// sbar_score begins.
		for (int i = 0; i < 5; i++) {
			sbar_list_numbers.add(new TextureRegion(tex_statusbar, i * 21, 80, 21, 30));
		}
		// Second row sits directly below, at y 110 (80 + 30), and fills entries 5 to 9.
		for (int i = 0; i < 5; i++) {
			sbar_list_numbers.add(new TextureRegion(tex_statusbar, i * 21, 110, 21, 30));
		}
		
		tex_menu = new Texture(game, "menu.png");
		menu_leftscroll = new TextureRegion(tex_menu, 0, 0, 45, 100);
		menu_rightscroll = new TextureRegion(tex_menu, 45, 0, 45, 100);
		menu_newgame = new TextureRegion(tex_menu, 120, 0, 110, 100);
		menu_restart = new TextureRegion(tex_menu, 230, 0, 110, 100);
		menu_help = new TextureRegion(tex_menu, 340, 0, 110, 100);
		menu_savegame = new TextureRegion(tex_menu, 120, 100, 110, 100);
		menu_progress = new TextureRegion(tex_menu, 230, 100, 110, 100);
		menu_stats = new TextureRegion(tex_menu, 340, 100, 110, 100);
		menu_settings = new TextureRegion(tex_menu, 120, 200, 110, 100);
		menu_achieve = new TextureRegion(tex_menu, 230, 200, 110, 100);
		menu_quit = new TextureRegion(tex_menu, 340, 200, 110, 100);
		menu_restart_dis = new TextureRegion(tex_menu, 120, 300, 110, 100);
		menu_loadgame_dis = new TextureRegion(tex_menu, 230, 300, 110, 100);
		menu_savegame_dis = new TextureRegion(tex_menu, 340, 300, 110, 100);
		menu_progress_dis = new TextureRegion(tex_menu, 120, 400, 110, 100);
		
		// Selection overlays
		tex_cards_highlights = new Texture(game, "cards_highlights.png");
		highlight_allowed = new TextureRegion(tex_cards_highlights, 0, 0, 97, 141);
		highlight_selected = new TextureRegion(tex_cards_highlights, 0, 141, 97, 141);
		highlight_hint = new TextureRegion(tex_cards_highlights, 97, 0, 97, 141);
		highlight_nohint = new TextureRegion(tex_cards_highlights, 200, 0, 300, 80);

		// Backgrounds
		tex_backgrounds = new Texture(game, "backgrounds.png");
		backg_felt = new TextureRegion(tex_backgrounds, 0, 0, 250, 150);
		backg_wood = new TextureRegion(tex_backgrounds, 250, 0, 250, 150);
		backg_asphalt = new TextureRegion(tex_backgrounds, 0, 150, 250, 150);
		backg_water = new TextureRegion(tex_backgrounds, 250, 150, 250, 150);
		backg_felt_blind = new TextureRegion(tex_backgrounds, 0, 0, 100, 100);
		backg_wood_blind = new TextureRegion(tex_backgrounds, 250, 0, 100, 100);
		backg_asphalt_blind = new TextureRegion(tex_backgrounds, 0, 150, 100, 100);
		backg_water_blind = new TextureRegion(tex_backgrounds, 250, 150, 100, 100);
		
		// Game Settings
		tex_gameset = new Texture(game, "gamesettings.png");
		// Title, label and button positions recur on several dialog sheets. The title is 500 by 80
		// at y 180, labels are 200 by 60 from y 260 in steps of 60, and the OK and cancel buttons
		// are 300 by 90 at x 200, y 260 and 350.
		gameset_title = new TextureRegion(tex_gameset, 0, 180, 500, 80);
		gameset_menu_suits = new TextureRegion(tex_gameset, 0, 260, 200, 60);
		gameset_menu_decks = new TextureRegion(tex_gameset, 0, 320, 200, 60);
		gameset_menu_ranks = new TextureRegion(tex_gameset, 0, 380, 200, 60);
		gameset_menu_deal = new TextureRegion(tex_gameset, 0, 440, 200, 60);
		gameset_lock_1 = new TextureRegion(tex_gameset, 0, 0, 30, 60);
		gameset_lock_2 = new TextureRegion(tex_gameset, 30, 0, 30, 60);
		gameset_lock_3 = new TextureRegion(tex_gameset, 60, 0, 30, 60);
		gameset_lock_4 = new TextureRegion(tex_gameset, 90, 0, 30, 60);
		gameset_lock_6 = new TextureRegion(tex_gameset, 120, 0, 30, 60);
		gameset_lock_8 = new TextureRegion(tex_gameset, 150, 0, 30, 60);
		gameset_en_1 = new TextureRegion(tex_gameset, 0, 60, 30, 60);
		gameset_en_2 = new TextureRegion(tex_gameset, 30, 60, 30, 60);
		gameset_en_3 = new TextureRegion(tex_gameset, 60, 60, 30, 60);
		gameset_en_4 = new TextureRegion(tex_gameset, 90, 60, 30, 60);
		gameset_en_6 = new TextureRegion(tex_gameset, 120, 60, 30, 60);
		gameset_en_8 = new TextureRegion(tex_gameset, 150, 60, 30, 60);
		gameset_dis_1 = new TextureRegion(tex_gameset, 0, 120, 30, 60);
		gameset_dis_2 = new TextureRegion(tex_gameset, 30, 120, 30, 60);
		gameset_dis_3 = new TextureRegion(tex_gameset, 60, 120, 30, 60);
		gameset_dis_4 = new TextureRegion(tex_gameset, 90, 120, 30, 60);
		gameset_dis_6 = new TextureRegion(tex_gameset, 120, 120, 30, 60);
		gameset_dis_8 = new TextureRegion(tex_gameset, 150, 120, 30, 60);
		// Lock box and checkbox icons are 60 by 60 cells in the columns to the right of the
		// numeral grid, starting at x 200.
		gameset_lockbox = new TextureRegion(tex_gameset, 200, 0, 60, 60);
		gameset_check_yes = new TextureRegion(tex_gameset, 260, 60, 60, 60);
		gameset_check_no = new TextureRegion(tex_gameset, 200, 60, 60, 60);
		gameset_disabled = new TextureRegion(tex_gameset, 200, 120, 60, 60);
		gameset_btn_ok = new TextureRegion(tex_gameset, 200, 260, 300, 90);
		gameset_btn_cancel = new TextureRegion(tex_gameset, 200, 350, 300, 90);
				
		// Game Select
		tex_selectgame = new Texture(game, "selectgame.png");
		selectgame_title = new TextureRegion(tex_selectgame, 0, 180, 500, 80);
		selectgame_btn_ok = new TextureRegion(tex_selectgame, 200, 260, 300, 90);
		selectgame_btn_cancel = new TextureRegion(tex_selectgame, 200, 350, 300, 90);
		
		// These arrow cells sit at y 0 from x 200 in steps of 60, so selectgame_btn_up covers
		// exactly the same pixels as gameset_lockbox.
		selectgame_btn_up = new TextureRegion(tex_gameset, 200, 0, 60, 60);
		selectgame_btn_down = new TextureRegion(tex_gameset, 260, 0, 60, 60);
		selectgame_btn_up_dis = new TextureRegion(tex_gameset, 320, 0, 60, 60);
		selectgame_btn_down_dis = new TextureRegion(tex_gameset, 380, 0, 60, 60);
		// 248 by 83 from x 0, y 60. This covers the gameset_en_ numeral cells (y 60 to 120, x 0 to
		// 180) and extends beyond them.
		selectgame_selected = new TextureRegion(tex_gameset, 0, 60, 248, 83);
		
		// Game preview
		tex_gamepreview0 = new Texture(game, "gamepreview0.png");
		list_gamepreview0 = new ArrayList<TextureRegion>();
		// Each pass adds the left and then the right 197 by 100 cell of row i, so index 2i is at x
		// 0 and index 2i + 1 is at x 200. For example, index 7 is i = 3, right column, y 300.
		for (int i = 0; i < 5; i++) {
			list_gamepreview0.add(new TextureRegion(tex_gamepreview0, 0, i * 100, 197, 100));
			list_gamepreview0.add(new TextureRegion(tex_gamepreview0, 200, i * 100, 197, 100));
		}
		
		// Last played
		tex_lastplayed = new Texture(game, "lastplayed.png");
		lastplayed_title = new TextureRegion(tex_lastplayed, 0, 180, 500, 80);
		lastplayed_suits = new TextureRegion(tex_lastplayed, 0, 260, 200, 60);
		lastplayed_decks = new TextureRegion(tex_lastplayed, 0, 320, 200, 60);
		lastplayed_ranks = new TextureRegion(tex_lastplayed, 0, 380, 200, 60);
		lastplayed_deal = new TextureRegion(tex_lastplayed, 0, 440, 200, 60);
		lastplayed_score = new TextureRegion(tex_lastplayed, 200, 440, 200, 60);
		// Entry d sits at x d * 30 on the y 60 row; for example, entry 9 is at x 270.
		list_lastplayed_digits = new ArrayList<TextureRegion>();
		for (int i = 0; i < 10; i++) {
			list_lastplayed_digits.add(new TextureRegion(tex_lastplayed, i * 30, 60, 30, 60));
		}
		lastplayed_msg = new TextureRegion(tex_lastplayed, 0, 0, 270, 50);
		lastplayed_btn_yes = new TextureRegion(tex_lastplayed, 200, 260, 300, 90);
		lastplayed_btn_no = new TextureRegion(tex_lastplayed, 200, 350, 300, 90);
		
		// Restart
		tex_restart = new Texture(game, "restart.png");
		restart_title = new TextureRegion(tex_restart, 0, 180, 500, 80);
		restart_msg = new TextureRegion(tex_restart, 0, 0, 450, 100);
		restart_btn_ok = new TextureRegion(tex_restart, 200, 260, 300, 90);
		restart_btn_cancel = new TextureRegion(tex_restart, 200, 350, 300, 90);
		
		// Progress
		tex_progress = new Texture(game, "progress.png");
		progress_title = new TextureRegion(tex_progress, 0, 180, 500, 80);
		progress_suits = new TextureRegion(tex_progress, 0, 260, 200, 60);
		progress_decks = new TextureRegion(tex_progress, 0, 320, 200, 60);
		progress_ranks = new TextureRegion(tex_progress, 0, 380, 200, 60);
		progress_deal = new TextureRegion(tex_progress, 0, 440, 200, 60);
		progress_bar = new TextureRegion(tex_progress, 0, 0, 370, 60);
		progress_graph = new TextureRegion(tex_progress, 10, 130, 20, 40);
		progress_lockbox = new TextureRegion(tex_progress, 450, 0, 60, 60);
		progress_check = new TextureRegion(tex_progress, 450, 60, 60, 60);
		// Entries 0 to 9 follow the same 30-wide steps as list_lastplayed_digits; index 10 is
		// appended separately at x 320.
		list_progress_digits = new ArrayList<TextureRegion>();
		for (int i = 0;i < 10; i++) {
			list_progress_digits.add(new TextureRegion(tex_progress, i * 30, 60, 30, 60));
		}
		list_progress_digits.add(new TextureRegion(tex_progress, 320, 60, 30, 60));
		progress_btn_ok = new TextureRegion(tex_progress, 200, 260, 300, 90);
		
		// stats1
		tex_stats1 = new Texture(game, "stats1.png");
		stats1_title = new TextureRegion(tex_stats1, 0, 180, 500, 80);
		stats1_totalwins = new TextureRegion(tex_stats1, 0, 0, 500, 60);
		stats1_flashysuits = new TextureRegion(tex_stats1, 0, 60, 500, 60);
		stats1_deckboost = new TextureRegion(tex_stats1, 0, 120, 500, 60);
		stats1_totalwins_ = new TextureRegion(tex_stats1, 0, 260, 200, 60);
		stats1_flashysuits_ = new TextureRegion(tex_stats1, 0, 320, 200, 60);
		stats1_deckboost_ = new TextureRegion(tex_stats1, 0, 380, 200, 60);
		stats1_btn_ok = new TextureRegion(tex_stats1, 200, 260, 300, 90);
		stats1_btn_cancel = new TextureRegion(tex_stats1, 200, 350, 300, 90);
		
		// stats2
		tex_stats2 = new Texture(game, "stats2.png");
		stats2_strickranks = new TextureRegion(tex_stats2, 0, 0, 500, 60);
		stats2_tripledealers = new TextureRegion(tex_stats2, 0, 60, 500, 60);
		stats2_largestgame = new TextureRegion(tex_stats2, 0, 120, 500, 60);
		stats2_strickranks_ = new TextureRegion(tex_stats2, 0, 260, 350, 60);
		stats2_tripledealers_ = new TextureRegion(tex_stats2, 0, 320, 350, 60);
		stats2_largestgame_ = new TextureRegion(tex_stats2, 0, 380, 350, 60);
		stats2_btn_left = new TextureRegion(tex_stats2, 0, 440, 60, 60);
		stats2_btn_right = new TextureRegion(tex_stats2, 60, 440, 60, 60);
		
		// Options
		tex_options = new Texture(game, "options.png");
		options_title = new TextureRegion(tex_options, 0, 180, 500, 80);
		options_cardfaces = new TextureRegion(tex_options, 0, 0, 500, 60);
		options_cardbacks = new TextureRegion(tex_options, 0, 60, 500, 60);
		options_bg = new TextureRegion(tex_options, 0, 120, 500, 60);
		options_sound = new TextureRegion(tex_options, 0, 260, 200, 60);
		// The two checkboxes are side-by-side 60 by 60 cells at y 320: no at x 0 and yes at x 60.
		options_check_no = new TextureRegion(tex_options, 0, 320, 60, 60);
		options_check_yes = new TextureRegion(tex_options, 60, 320, 60, 60);
		options_btn_ok = new TextureRegion(tex_options, 200, 260, 300, 90);
		options_btn_cancel = new TextureRegion(tex_options, 200, 350, 300, 90);
		
		// Win
		tex_win = new Texture(game, "win.png");
		// The two titles are stacked: win_title2 at y 100 ends exactly where win_title1 starts at
		// y 180, and each is 500 by 80.
		win_title1 = new TextureRegion(tex_win, 0, 180, 500, 80);
		win_title2 = new TextureRegion(tex_win, 0, 100, 500, 80);
		win_msg = new TextureRegion(tex_win, 0, 450, 480, 50);
		win_btn_ok = new TextureRegion(tex_win, 200, 260, 300, 90);
		
		// Achievement off
		tex_achieve_off = new Texture(game, "achieve_off.png");
		achieve_title1 = new TextureRegion(tex_achieve_off, 0, 180, 400, 80);
		achieve_msg = new TextureRegion(tex_achieve_off, 0, 450, 430, 50);
		// Sign in and sign out stack at the top of the sheet (y 0 and 90), while cancel uses the
		// shared y 350 slot.
		achieve_btn_signin = new TextureRegion(tex_achieve_off, 200, 0, 300, 90);
		achieve_btn_signout = new TextureRegion(tex_achieve_off, 200, 90, 300, 90);
		achieve_btn_cancel = new TextureRegion(tex_achieve_off, 200, 350, 300, 90);
		
		// Achievement on
		tex_achieve_on = new Texture(game, "achieve_on.png");
		achieve_title2 = new TextureRegion(tex_achieve_on, 0, 180, 400, 80);
		// These buttons are 512 wide, wider than the 300-wide buttons on the other sheets.
		achieve_btn_achieve= new TextureRegion(tex_achieve_on, 0, 0, 512, 90);
		achieve_btn_leader = new TextureRegion(tex_achieve_on, 0, 90, 512, 90);
		
		// Help
		tex_help = new Texture(game, "help.png");
		help_title = new TextureRegion(tex_help, 0, 180, 200, 80);
		// Three stacked 300 by 90 buttons at x 200: next at y 170, OK at y 260 and previous at y
		// 350.
		help_btn_ok = new TextureRegion(tex_help, 200, 260, 300, 90);
		help_btn_prev = new TextureRegion(tex_help, 200, 350, 300, 90);
		help_btn_next = new TextureRegion(tex_help, 200, 170, 300, 90);
		
		// Loaded as whole Textures with no regions cut here, so reload must list each of them
		// separately.
		tex_help_suits1 = new Texture(game, "help/help_suits1.png");
		tex_help_suits2 = new Texture(game, "help/help_suits2.png");
		tex_help_ctrl1 = new Texture(game, "help/help_control1.png");
		tex_help_ctrl2 = new Texture(game, "help/help_control2.png");
		tex_help_scr1 = new Texture(game, "help/help_screen1.png");
		tex_help_scr2 = new Texture(game, "help/help_screen2.png");
		tex_help_prog1 = new Texture(game, "help/help_progress1.png");
		tex_help_prog2 = new Texture(game, "help/help_progress2.png");
		tex_help_about1 = new Texture(game, "help/help_about1.png");
		tex_help_about2 = new Texture(game, "help/help_about2.png");
		
		help_region = new TextureRegion(tex_help, 0, 0, 512, 512);
		
		
		// Quit
		tex_quit = new Texture(game, "quit.png");
		// quit_btn_cancel uses the y 170 slot while OK keeps y 260; the two messages are 320 by
		// 100 at y 0 and y 400.
		quit_title = new TextureRegion(tex_quit, 0, 180, 200, 80);
		quit_msg1 = new TextureRegion(tex_quit, 0, 0, 320, 100);
		quit_msg2 = new TextureRegion(tex_quit, 0, 400, 320, 100);
		quit_btn_ok = new TextureRegion(tex_quit, 200, 260, 300, 90);
		quit_btn_cancel = new TextureRegion(tex_quit, 200, 170, 300, 90);
		
		// Fonts
		tex_fonts = new Texture(game, "fonts.png");
		list_fonts = new ArrayList<TextureRegion>();
		// The fonts_ labels are 60-high strips from y 120 to y 300; the fonts_space_ cells are 35
		// by 55 in a block starting at x 407.
		fonts_stock = new TextureRegion(tex_fonts, 0, 120, 190, 60);
		fonts_waste = new TextureRegion(tex_fonts, 190, 120, 201, 60);
		fonts_found = new TextureRegion(tex_fonts, 0, 180, 376, 60);
		fonts_tab = new TextureRegion(tex_fonts, 0, 240, 273, 60);
		fonts_reserve = new TextureRegion(tex_fonts, 0, 300, 259, 60);
		fonts_space_stock = new TextureRegion(tex_fonts, 407, 120, 35, 55);
		fonts_space_waste = new TextureRegion(tex_fonts, 442, 120, 35, 55);
		fonts_space_found = new TextureRegion(tex_fonts, 477, 120, 35, 55);
		fonts_space_tab = new TextureRegion(tex_fonts, 442, 175, 35, 55);
		fonts_space_reserve = new TextureRegion(tex_fonts, 477, 175, 35, 55);
		
		// 28 entries, written in rows of five with a final row of three, and passed unchanged into
		// the Font constructor below.
		float cwidth[] = {40, 36, 36, 39, 35, 
								31, 39, 40, 21, 26,
								41, 35, 48, 41, 38,  
								32, 38, 39, 28, 33, 
								40, 40, 51, 40, 40,
								34, 25, 35};
		
		// Font also receives tex_bg, so both sheets must already be loaded at this point, which
		// the earlier steps ensure.
		font = new Font(tex_fonts, tex_bg, cwidth);
		
		fonts_bg = new TextureRegion(tex_fonts, 0, 508, 8, 4);
		
		// Animations
		tex_anim_found_blk = new Texture(game, "anim_found_blk.png");
		anim_found_blk = new Animation(0.05f,
				new TextureRegion(tex_anim_found_blk, 0, 0, 121, 165),
				new TextureRegion(tex_anim_found_blk, 121, 0, 121, 165),
				new TextureRegion(tex_anim_found_blk, 242, 0, 121, 165),
				new TextureRegion(tex_anim_found_blk, 363, 0, 121, 165),
				new TextureRegion(tex_anim_found_blk, 0, 165, 121, 165),
				new TextureRegion(tex_anim_found_blk, 121, 165, 121, 165),
				new TextureRegion(tex_anim_found_blk, 242, 165, 121, 165),
				new TextureRegion(tex_anim_found_blk, 363, 165, 121, 165),
				new TextureRegion(tex_anim_found_blk, 0, 330, 121, 165),
				new TextureRegion(tex_anim_found_blk, 121, 330, 121, 165)
				);
		
		// Same ten-frame grid and 0.05f as anim_found_blk, taken from its own sheet.
		tex_anim_found_red = new Texture(game, "anim_found_red.png");
		anim_found_red = new Animation(0.05f,
				new TextureRegion(tex_anim_found_red, 0, 0, 121, 165),
				new TextureRegion(tex_anim_found_red, 121, 0, 121, 165),
				new TextureRegion(tex_anim_found_red, 242, 0, 121, 165),
				new TextureRegion(tex_anim_found_red, 363, 0, 121, 165),
				new TextureRegion(tex_anim_found_red, 0, 165, 121, 165),
				new TextureRegion(tex_anim_found_red, 121, 165, 121, 165),
				new TextureRegion(tex_anim_found_red, 242, 165, 121, 165),
				new TextureRegion(tex_anim_found_red, 363, 165, 121, 165),
				new TextureRegion(tex_anim_found_red, 0, 330, 121, 165),
				new TextureRegion(tex_anim_found_red, 121, 330, 121, 165)
				);
		
		// Same ten-frame grid again, from the sheet loaded just above.
		tex_anim_found_comp_blk = new Texture(game, "anim_found_comp_blk.png");
		anim_found_comp_blk = new Animation(0.05f,
				new TextureRegion(tex_anim_found_comp_blk, 0, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 121, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 242, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 363, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 0, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 121, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 242, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 363, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 0, 330, 121, 165),
				new TextureRegion(tex_anim_found_comp_blk, 121, 330, 121, 165)
				);
		
		// Same ten-frame grid again, from the last of the four animation sheets.
		tex_anim_found_comp_red = new Texture(game, "anim_found_comp_red.png");
		anim_found_comp_red = new Animation(0.05f,
				new TextureRegion(tex_anim_found_comp_red, 0, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 121, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 242, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 363, 0, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 0, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 121, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 242, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 363, 165, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 0, 330, 121, 165),
				new TextureRegion(tex_anim_found_comp_red, 121, 330, 121, 165)
				);
		
		// Game list
		tex_gametitle = new Texture(game, "games.png");
		// Same interleaved two-column order as list_gamepreview0: index 2i is at x 0 and index 2i
		// + 1 at x 225, on the row y = i * 60. For example, index 5 is i = 2, right column, y 120.
		list_gtitles = new ArrayList<TextureRegion>();
		for (int i = 0; i < 5; i++) {
			list_gtitles.add(new TextureRegion(tex_gametitle, 0, i * 60, 225, 60));
			list_gtitles.add(new TextureRegion(tex_gametitle, 225, i * 60, 225, 60));
		}
		
		// Playable cards
		tex_cards_spades = new Texture[4];
		tex_cards_hearts = new Texture[4];
		tex_cards_clubs = new Texture[4];
		tex_cards_dias = new Texture[4];
		tex_cards_waterdrops = new Texture[4];
		tex_cards_flames = new Texture[4];
		tex_cards_bubbles = new Texture[4];
		tex_cards_sprouts = new Texture[4];
		
		// i = 0 keeps the default ".png", while 1, 2 and 3 pick the _plain, _big and _plain_big
		// files. In total 32 card Textures load (8 suits times 4).
		for (int i = 0; i <= 3; i++) {
			String strSuffix = ".png";
			switch (i) {
			case 1: strSuffix = "_plain.png"; break;
			case 2: strSuffix = "_big.png"; break;
			case 3: strSuffix = "_plain_big.png"; break;
			}
			// File names are built as cards/cards_<suit><suffix>; for example, i = 2 for spades
			// gives cards/cards_spades_big.png.
			tex_cards_spades[i] = new Texture(game, "cards/cards_spades" + strSuffix);
			tex_cards_hearts[i] = new Texture(game, "cards/cards_hearts" + strSuffix);
			tex_cards_clubs[i] = new Texture(game, "cards/cards_clubs" + strSuffix);
			tex_cards_dias[i] = new Texture(game, "cards/cards_dias" + strSuffix);							
			tex_cards_waterdrops[i] = new Texture(game, "cards/cards_waterdrops" + strSuffix);
			tex_cards_flames[i] = new Texture(game, "cards/cards_flames" + strSuffix);
			tex_cards_bubbles[i] = new Texture(game, "cards/cards_bubbles" + strSuffix);
			tex_cards_sprouts[i] = new Texture(game, "cards/cards_sprouts" + strSuffix);
		}
				
		tex_cards_founds = new Texture(game, "cards_founds.png");
		tex_cards_wastes = new Texture(game, "cards_wastes.png");
		tex_cards_backs = new Texture(game, "cards_backs.png");
		
		list_spades = new ArrayList<TextureRegion>();
		list_hearts = new ArrayList<TextureRegion>();
		list_clubs = new ArrayList<TextureRegion>();
		list_dias = new ArrayList<TextureRegion>();
		list_waterdrops = new ArrayList<TextureRegion>();
		list_flames = new ArrayList<TextureRegion>();
		list_bubbles = new ArrayList<TextureRegion>();
		list_sprouts = new ArrayList<TextureRegion>();
		list_founds = new ArrayList<TextureRegion>();
		list_wastes = new ArrayList<TextureRegion>();
		list_backs = new ArrayList<TextureRegion>();
		
		// i is the row and j the column, so each list gets 24 regions in row-major order. For
		// example, index 14 is i = 2, j = 2, at x 154, y 242.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 6; j++) {
				// Only the index 0 sheet of each suit is cut here; load builds no regions for the
				// _plain, _big or _plain_big sheets.
				list_spades.add(new TextureRegion(tex_cards_spades[0], j * 77, i * 121, 77, 121));
				list_hearts.add(new TextureRegion(tex_cards_hearts[0], j * 77, i * 121, 77, 121));
				list_clubs.add(new TextureRegion(tex_cards_clubs[0], j * 77, i * 121, 77, 121));
				list_dias.add(new TextureRegion(tex_cards_dias[0], j * 77, i * 121, 77, 121));
				list_waterdrops.add(new TextureRegion(tex_cards_waterdrops[0], j * 77, i * 121, 77, 121));
				list_flames.add(new TextureRegion(tex_cards_flames[0], j * 77, i * 121, 77, 121));
				list_bubbles.add(new TextureRegion(tex_cards_bubbles[0], j * 77, i * 121, 77, 121));
				list_sprouts.add(new TextureRegion(tex_cards_sprouts[0], j * 77, i * 121, 77, 121));
				// The foundation, waste and back sheets use the same 77 by 121 grid, so all 11
				// lists share one indexing scheme.
				list_founds.add(new TextureRegion(tex_cards_founds, j * 77, i * 121, 77, 121));
				list_wastes.add(new TextureRegion(tex_cards_wastes, j * 77, i * 121, 77, 121));
				list_backs.add(new TextureRegion(tex_cards_backs, j * 77, i * 121, 77, 121));
			}
		}
		
		// Sound
		soundDropCard = game.getAudio().newSound("sounds/dropcard.mp3");
		soundClickBtn = game.getAudio().newSound("sounds/clickbtn.mp3");
		soundSelectOpt = game.getAudio().newSound("sounds/selectopt.mp3");
		soundWin = game.getAudio().newSound("sounds/win.mp3");
	}
	
	/**
	 * Calls reload on every Texture that load created, including all four variants of each suit
	 * array. Regions, the Font and the Animations keep referring to these same Texture objects, so
	 * none of them is rebuilt. Must run after load; otherwise the first null field throws a
	 * NullPointerException.
	 */
	public static void reload() {
		tex_bg.reload();
		tex_maintitle.reload();
		tex_statusbar.reload();
		tex_menu.reload();
		tex_gameset.reload();
		tex_selectgame.reload();
		tex_lastplayed.reload();
		tex_restart.reload();
		tex_win.reload();
		tex_progress.reload();
		tex_options.reload();
		tex_stats1.reload();
		tex_stats2.reload();
		tex_help.reload();
		
		tex_help_suits1.reload();
		tex_help_suits2.reload();
		tex_help_ctrl1.reload();
		tex_help_ctrl2.reload();
		tex_help_scr1.reload();
		tex_help_scr2.reload();
		tex_help_prog1.reload();
		tex_help_prog2.reload();
		tex_help_about1.reload();
		tex_help_about2.reload();
		
		tex_achieve_off.reload();
		tex_achieve_on.reload();
		tex_quit.reload();
		tex_gametitle.reload();
		tex_gamepreview0.reload();
		
		// Covers indices 0 to 3, the same four variants load fills, not only the index 0 sheets
		// the card lists are cut from.
		for (int i = 0; i <= 3; i++) {
			tex_cards_spades[i].reload();
			tex_cards_hearts[i].reload();
			tex_cards_clubs[i].reload();
			tex_cards_dias[i].reload();
			tex_cards_waterdrops[i].reload();
			tex_cards_flames[i].reload();
			tex_cards_bubbles[i].reload();
			tex_cards_sprouts[i].reload();
		}
		tex_cards_founds.reload();
		tex_cards_wastes.reload();
		tex_cards_backs.reload();
		
		tex_cards_highlights.reload();
		tex_backgrounds.reload();
		tex_fonts.reload();
		tex_anim_found_blk.reload();
		tex_anim_found_red.reload();
		tex_anim_found_comp_blk.reload();
		tex_anim_found_comp_red.reload();
	}
	
	/**
	 * Reads Settings.soundEnabled on every call, so turning sound off takes effect on the next
	 * call. When enabled, the sound plays with argument 1; a null sound throws only while sound is
	 * enabled.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled) sound.play(1);
	}
}
