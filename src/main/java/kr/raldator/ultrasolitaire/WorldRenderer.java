/*
 * Draws the solitaire screen each frame with a fixed 720x1280 camera: background tiles first, then
 * either the board or the menu card animations, depending on world.mViewMode. Board cards are
 * drawn per anchor type, each face picked by a suit texture and a rank index into
 * Assets.list_backs, which is shifted for decks smaller than 23 ranks. Move animations read their
 * source and target anchor ranges and their progress from the shared static array
 * Settings.anchor2anchor, so each moving card is placed between its old and new position.
 * Foundation flashes are armed in renderCardAnchors, which compares counts against cardsInFound,
 * and are then advanced and drawn later in the same frame. Most sprites are rotated by -90
 * degrees, with the card height passed as the width argument.
 */
package kr.raldator.ultrasolitaire;

import javax.microedition.khronos.opengles.GL10;

import kr.raldator.framework.gl.Camera2D;
import kr.raldator.framework.gl.SpriteBatcher;
import kr.raldator.framework.gl.Texture;
import kr.raldator.framework.gl.TextureRegion;
import kr.raldator.framework.impl.GLGraphics;

/**
 * Draws each frame in order: the background, then in board modes the anchors, cards, counters,
 * foundation animations and rule labels. When mViewMode is MODE_NONE, it draws the main card
 * animations instead.
 */
public class WorldRenderer {
	/**
	 * Size of the camera's world view; render centres the camera at half of each value, so world x
	 * runs from 0 to 720 and y from 0 to 1280.
	 */
	static final float FRUSTUM_WIDTH = 720;
	static final float FRUSTUM_HEIGHT = 1280;
	
	GLGraphics glGraphics;
	World world;
	Camera2D cam;
	SpriteBatcher batcher;
	
	/**
	 * Card count of each foundation as seen on an earlier frame, indexed by anchor number minus
	 * FIRST_FOUND. renderCardAnchors compares it with the live count to detect added or removed
	 * cards. That difference must stay below the 32 slots.
	 */
	int[] cardsInFound;
	
	
	public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher, World world) {
		this.glGraphics = glGraphics;
		this.world = world;
		cam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		this.batcher = batcher;
		
		cardsInFound = new int[ 32 ];
	}

	public void render(float deltaTime) {
		// The camera position is reset on every frame before the matrices are set, so the view
		// always stays at the full 720x1280 area.
		cam.position.x = 360;
		cam.position.y = 640;
		cam.setViewportAndMatrices();
		
		// The background is drawn before the objects so that everything else lands on top of it.
		renderBackground();
		renderObjects(deltaTime);
	}
	
	public void renderBackground() {
		GL10 gl = glGraphics.getGL();
		gl.glEnable(GL10.GL_BLEND);
		
		batcher.beginBatch(Assets.tex_backgrounds);
		
		TextureRegion texRegion;
		// Option 2 selects the background texture; any value other than 1, 2 or 3 falls back to
		// felt.
		switch (Settings.selectedOptions[2]) {
			case 1:
				texRegion = Assets.backg_wood;
				break;
			case 2:
				texRegion = Assets.backg_asphalt;
				break;
			case 3:
				texRegion = Assets.backg_water;
				break;
			default:
				texRegion = Assets.backg_felt;
				break;
		}
		final int nRows = 2;
		final int nCols = 2;
		// Tiles a 2x2 grid. i gives x centres (1*360/2=180 and 3*360/2=540) and j gives y centres
		// (320 and 960). Each 640x360 region, rotated -90, covers 360x640, so the four tiles fill
		// the 720x1280 view exactly.
		for ( int i=0; i < nRows; ++i )
			for ( int j=0; j < nCols; ++j )
				batcher.drawSprite((i*2+1)*360/nRows, (j*2+1)*640/nCols, 640, 360, -90, texRegion);
		
		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void renderObjects(float deltaTime) {
		// Board modes draw cards, then counters, then foundation flashes, then labels, so each
		// later layer sits over the earlier ones.
		if (world.mViewMode != World.MODE_NONE) {
			renderCards(deltaTime);
			
			// For each anchor index below mCardAnchorCount, draws its card-count digits and, for
			// an empty stock, its redeal marker.
			for (int i = 0; i < world.GetRules().mCardAnchorCount; i++){
				renderNums(i);
				renderRedeals(i);
			}
			
			if (world.GetRules() != null) {
				// Foundation indices here are relative to FIRST_FOUND, which matches the indices
				// used by cardsInFound and the animation lists.
				for (int i = 0; i < world.GetRules().NUM_FOUNDS; i++){
					renderAnimFound(i, deltaTime);
					renderAnimFoundComp(i, deltaTime);
				}
			}
			
			renderRulesDesc();
		} else {
			renderMainAnimations(deltaTime);
		}
	}
	
	private void renderCards(float deltaTime) {
		// Indexed by Card.GetSuit(), so suits must fall in 0..7. selectedOptions[0] picks the card
		// style shared by every suit.
		Texture[] tex = new Texture[8];
		tex[0] = Assets.tex_cards_clubs[Settings.selectedOptions[0]];
		tex[1] = Assets.tex_cards_dias[Settings.selectedOptions[0]];
		tex[2] = Assets.tex_cards_spades[Settings.selectedOptions[0]];
		tex[3] = Assets.tex_cards_hearts[Settings.selectedOptions[0]];
		tex[4] = Assets.tex_cards_waterdrops[Settings.selectedOptions[0]];
		tex[5] = Assets.tex_cards_flames[Settings.selectedOptions[0]];
		tex[6] = Assets.tex_cards_bubbles[Settings.selectedOptions[0]];
		tex[7] = Assets.tex_cards_sprouts[Settings.selectedOptions[0]];
		
		Card card;
		GL10 gl = glGraphics.getGL();
		gl.glEnable(GL10.GL_BLEND);
		// Setting values 0, 1 and 2 give 13, 18 and 23 ranks. With fewer than 23 ranks, values
		// above RANKS-3 (the top three ranks) are raised by 23-RANKS so they reuse the last three
		// faces of the 23-rank sheet. For RANKS 13, values 11..13 become 21..23 (list indices
		// 20..22), while value 10 stays at index 9.
		int RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		
		// anchors taking part in the current move are drawn last, on top of the others
		for (int i = 0; i < world.GetCardAnchors().length; i++) {
			// When TOBEGIN is greater than TOEND, no anchor is skipped here and the second loop
			// draws nothing.
			if (i >= Settings.anchor2anchor[Settings.IDX_TOBEGIN] && i <= Settings.anchor2anchor[Settings.IDX_TOEND])
				continue;
			this.renderCardAnchors(i, tex);
		}
		
		for (int i = (int)Settings.anchor2anchor[Settings.IDX_TOBEGIN]; i <= (int)Settings.anchor2anchor[Settings.IDX_TOEND]; i++) {
			this.renderCardAnchors(i, tex);
		}
		
		
		// The allowed-target highlight appears only when both coordinates are positive, so zero or
		// negative values mean there is no target. It is drawn slightly larger than a card by
		// fixed ratios.
		if (World.MODE_MOVE_CARD == world.mViewMode && world.mMoveAllowed.x > 0 && world.mMoveAllowed.y > 0) {
			batcher.beginBatch(Assets.tex_cards_highlights);
			batcher.drawSprite(world.mMoveAllowed.x, world.mMoveAllowed.y, Card.HEIGHT/77.0f*97.0f, Card.WIDTH/121.0f*141.0f, -90, Assets.highlight_allowed);
			batcher.endBatch();
		}
		
		
		
		// Dragged cards are drawn after every anchor and the highlight so they stay on top. Each
		// card gets its own batch because the suit texture can change from one card to the next.
		if (World.MODE_MOVE_CARD == world.mViewMode) {
			MoveCard moveCard = world.GetMoveCards();
			for (int i=0; i < moveCard.GetCount(); i ++) {
				card = moveCard.GetCards()[i];
				int tmpValue = card.GetValue();
				if ( tmpValue > RANKS-3 && RANKS < 23 )
					tmpValue += 23 - RANKS;
				batcher.beginBatch(tex[card.GetSuit()]);
				
				batcher.drawSprite(card.GetX(), card.GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
				
				batcher.endBatch();
			}
		} else if (World.MODE_CARD_SELECT == world.mViewMode) {
			// Card-select mode covers the board with a full-screen dark overlay, then draws every
			// selectable card over it.
			batcher.beginBatch(Assets.tex_bg);
			batcher.drawSprite(360, 640, 720, 1280, Assets.bg_darkbg);
			batcher.endBatch();
			
			SelectCard selectCard = world.GetSelectCards();
			for (int i=0; i < selectCard.GetFullCount(); i ++) {
				card = selectCard.GetCards()[i];
				int tmpValue = card.GetValue();
				if ( tmpValue > RANKS-3 && RANKS < 23 )
					tmpValue += 23 - RANKS;
				batcher.beginBatch(tex[card.GetSuit()]);
				
				batcher.drawSprite(card.GetX(), card.GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
				
				batcher.endBatch();
			}
		}
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	private void renderNums(int cardAnchorNo) {
		// Counters appear only when the number display option is on.
		if (Settings.numDisplayFlag) {
			GL10 gl = glGraphics.getGL();
			
			CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorNo];
			float tmpX = 0, tmpY;
			// X follows the top card, so the counter sits on a fanned pile's last card; Y stays at
			// the anchor's own mY.
			if (cardAnchor.GetCount() == 0) {
				tmpX = cardAnchor.GetX();
			} else {
				tmpX = cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetX();
			}
			tmpY = cardAnchor.mY;
			
			int cardCount = cardAnchor.GetCount();
			int redealCount = world.GetRules().NUM_REDEALS;
			
			gl.glEnable(GL10.GL_BLEND);
			batcher.beginBatch(Assets.tex_bg);
			
			// Non-empty piles get digit sprites stacked along y because of the -90 rotation. Three
			// digits sit at +H/3, 0 and -H/3; for example, 123 gives 1, 2 and 3 from top to
			// bottom. Two digits sit at +H/6 and -H/6.
			if ( cardCount > 0 ) {
				
			//Stock
			if (redealCount < 100 && 3 == cardAnchor.GetType()) {
				if ( cardCount >= 100 ) {
					batcher.drawSprite(tmpX - Card.WIDTH/6, tmpY + Card.HEIGHT/3, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount/100) );
					batcher.drawSprite(tmpX - Card.WIDTH/6, tmpY, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get((cardCount%100)/10) );
					batcher.drawSprite(tmpX - Card.WIDTH/6, tmpY - Card.HEIGHT/3, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount%10) );
				} else if ( cardCount >= 10 ) {
					batcher.drawSprite(tmpX - Card.WIDTH/6, tmpY + Card.HEIGHT/6, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount/10) );
					batcher.drawSprite(tmpX - Card.WIDTH/6, tmpY - Card.HEIGHT/6, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount%10) );
				} else {
					batcher.drawSprite(tmpX - Card.WIDTH/6, tmpY, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount));
				}
				
				// Redeal digits use bg_list_numbers entries offset by 10, a second digit set; for
				// example, 12 redeals draw entries 11 and 12.
				if ( redealCount >= 10 ) {
					batcher.drawSprite(tmpX + Card.WIDTH/6, tmpY + Card.HEIGHT/6, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(redealCount/10+10) );
					batcher.drawSprite(tmpX + Card.WIDTH/6, tmpY - Card.HEIGHT/6, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(redealCount%10+10) );
				} else {
					batcher.drawSprite(tmpX + Card.WIDTH/6, tmpY, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(redealCount+10) );
				}
			} else {
				if ( cardCount >= 100 ) {
					batcher.drawSprite(tmpX, tmpY + Card.HEIGHT/3, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount/100) );
					batcher.drawSprite(tmpX, tmpY, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get((cardCount%100)/10) );
					batcher.drawSprite(tmpX, tmpY - Card.HEIGHT/3, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount%10) );
				} else if ( cardCount >= 10 ) {
					batcher.drawSprite(tmpX, tmpY + Card.HEIGHT/6, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount/10) );
					batcher.drawSprite(tmpX, tmpY - Card.HEIGHT/6, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount%10) );
				} else {
					batcher.drawSprite(tmpX, tmpY, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount));
				}
			}
			} else {
				// An empty pile shows entry 0, because cardCount is 0 here.
				batcher.drawSprite(tmpX, tmpY, Card.HEIGHT/3, Card.WIDTH/3, -90, Assets.bg_list_numbers.get(cardCount));
			}
			
			batcher.endBatch();
			gl.glDisable(GL10.GL_BLEND);
		}
	}
	
	private void renderRedeals(int cardAnchorNo) {
		GL10 gl = glGraphics.getGL();
		
		CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorNo];
		float tmpX = 0, tmpY;
		// The body returns after one pass, so this loop acts as a single check: at most one marker
		// is drawn, and only for an empty type 3 anchor.
		while (3 == cardAnchor.GetType() && cardAnchor.GetCount() <= 0) {
			tmpX = cardAnchor.GetX();
			tmpY = cardAnchor.mY;
			
			gl.glEnable(GL10.GL_BLEND);
			batcher.beginBatch(Assets.tex_bg);
			
			// Entry 20 is shown while redeals remain and entry 21 when NUM_REDEALS is zero or
			// less.
			if ( world.GetRules().NUM_REDEALS > 0 ) {
				batcher.drawSprite(tmpX, tmpY, Card.WIDTH/3, Card.WIDTH/1.5f, -90, Assets.bg_list_numbers.get(20) );
			} else {
				batcher.drawSprite(tmpX, tmpY, Card.WIDTH/3, Card.WIDTH/1.5f, -90, Assets.bg_list_numbers.get(21) );
			}
			
			batcher.endBatch();
			gl.glDisable(GL10.GL_BLEND);
			return;
		}
	}
	
	/**
	 * Works out the anchor's resting target point and the start points of the moving group, blends
	 * between them while this anchor is a move target, then draws the slot and cards by anchor
	 * type.
	 */
	private void renderCardAnchors(int cardAnchorNo, Texture[] tex) {
		// ranks per suit for the selected deck size
		int RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		
		CardAnchor cardAnchor = world.GetCardAnchors()[cardAnchorNo];
		
		float newX = 0, newY;
		// The target X is the top card's X, or the anchor's mX when it is empty.
		if (cardAnchor.GetCount() == 0) {
			newX = cardAnchor.mX;
		} else {
			newX = cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetX();
		}
		// The anchor's own X, ignoring its cards; types 6, 7, 8 and 10 draw their empty-slot image
		// here.
		float newXforGA = cardAnchor.mX;
		newY = cardAnchor.mActY;
		// For type 4, the target Y follows the top card instead of mActY.
		if (4 == cardAnchor.mType) {
			if (cardAnchor.GetCount() == 0) {
				newY = cardAnchor.mActY;
			} else {
				newY = cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetY();
			}
		}
		// Keeps mActY for the type 4 slot image even when newY has moved to the top card.
		float newYforWaste = cardAnchor.mActY;
		
		// start positions of the cards being moved
		float[] array_oldX = new float[world.GetRules().NUM_TABLEAUS], array_oldY = new float[world.GetRules().NUM_TABLEAUS];
		int anchorCount = 0;
		// A negative FROMBEGIN means the cards come from a drag, so the only start point is the
		// MoveCard's current position. Otherwise each anchor in the FROM range adds one start
		// point, so that range may hold at most NUM_TABLEAUS anchors.
		if (Settings.anchor2anchor[Settings.IDX_FROMBEGIN] < 0) {
			array_oldX[0] = world.GetMoveCards().GetCurrentPoint().x;
			array_oldY[0] = world.GetMoveCards().GetCurrentPoint().y;
			anchorCount++;
		} else {
			for (int i = (int)Settings.anchor2anchor[Settings.IDX_FROMBEGIN]; i <= (int)Settings.anchor2anchor[Settings.IDX_FROMEND]; i++) {
				CardAnchor tmpAnchor = world.GetCardAnchors()[i];
				array_oldX[anchorCount] = tmpAnchor.GetCount() == 0 
						? tmpAnchor.mX 
						: tmpAnchor.GetCards()[tmpAnchor.GetCount()-1].GetX();
				// A type 8 source is moved left by anchor2anchor[4] quarter card widths; for
				// example, 3 gives 0.75*WIDTH.
				if (tmpAnchor.GetType() == 8)
					array_oldX[anchorCount] -= Settings.anchor2anchor[4] * Card.WIDTH/4.0f;
				array_oldY[anchorCount] = tmpAnchor.mY;
				anchorCount++;
			}
		}
		
		// By default every moving card is placed at the target, which is where it stays when this
		// anchor is not in the TO range.
		float[] array_newX = new float[world.GetRules().NUM_TABLEAUS], array_newY = new float[world.GetRules().NUM_TABLEAUS];
		for (int i=0; i < anchorCount; i++) {
			array_newX[i] = newX;
			array_newY[i] = newY;
		}
		// interpolate between the old and new positions while the move animation runs
		if ( cardAnchorNo >= Settings.anchor2anchor[Settings.IDX_TOBEGIN]
				&& cardAnchorNo <= Settings.anchor2anchor[Settings.IDX_TOEND] ) {
			for ( int i = 0; i < anchorCount; i ++ ) {
				
				// The blend factor is anchor2anchor[5]*5: 0 keeps the start point and 0.2 reaches
				// the target. For example, 0.1 gives a factor of 0.5, which puts the card halfway.
				array_newX[i] = (1.0f - Settings.anchor2anchor[5]*5.0f) * array_oldX[i] + Settings.anchor2anchor[5]*5.0f * newX;
				array_newY[i] = (1.0f - Settings.anchor2anchor[5]*5.0f) * array_oldY[i] + Settings.anchor2anchor[5]*5.0f * newY;
			}
		}
		
		Card[] cards = cardAnchor.GetCards();
		int cardCount = cardAnchor.GetCount();
		int hiddenCount = cardAnchor.GetHiddenCount();
		int tmpValue;
		float cardAnchorY;
		int tmpValue_STARTWITH = -1;
		int tmpValue_DEAL_TO, tmpValue_DEAL_TO1, tmpValue_DEAL_TO2, tmpValue_DEAL_TO3 = -1;
		// renderRulesDesc labels types 1 and 5 as foundations, 3 as stock, 4 as waste, and 7 and
		// 10 as reserve.
		switch (cardAnchor.GetType()) {
		case 1:
		case 5:
			// When the count has changed since the last frame, a rise starts the flash, and
			// reaching RANKS or more also starts the completion animation. Any change that leaves
			// fewer than RANKS cards cancels the completion. For example, 12 to 13 of 13 starts
			// both, and an undo back to 12 cancels the completion.
			if (cardsInFound[ cardAnchor.GetNumber() - world.GetRules().FIRST_FOUND ] != cardAnchor.GetCount()) {
				if (cardsInFound[ cardAnchor.GetNumber() - world.GetRules().FIRST_FOUND ] < cardAnchor.GetCount()) {
					renderAnimFoundStart(cardAnchor.GetNumber() - world.GetRules().FIRST_FOUND );
					if (cardAnchor.GetCount() >= RANKS)
						renderAnimFoundCompStart(cardAnchor.GetNumber() - world.GetRules().FIRST_FOUND );
				}
				if (cardAnchor.GetCount() < RANKS)
					renderAnimFoundCompCancel(cardAnchor.GetNumber() - world.GetRules().FIRST_FOUND );
				// Saving the new count makes each change fire only once.
				cardsInFound[ cardAnchor.GetNumber() - world.GetRules().FIRST_FOUND ] = cardAnchor.GetCount();
			}
			// Type 5 shows a plain foundation slot. Type 1 shows the start rank from mSTARTSEQ,
			// remapped the same way as card values.
			if (5 == cardAnchor.GetType()) {
				batcher.beginBatch(Assets.tex_bg);
				batcher.drawSprite(newX, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.bg_space_found);
				batcher.endBatch();
			} else {
				batcher.beginBatch(Assets.tex_cards_founds);
				
				tmpValue_STARTWITH = cardAnchor.mSTARTSEQ;
				if (tmpValue_STARTWITH > RANKS-3 && RANKS < 23)
					tmpValue_STARTWITH += 23 - RANKS;
				
				batcher.drawSprite(newX, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_founds.get(tmpValue_STARTWITH-1));
				
				batcher.endBatch();
			}
			
			// Only the top two cards are drawn. The second card stays at the target, so it shows
			// under the top card while the top card moves from its start point.
			if (cardCount > 0) {
				if (2 <= cardCount) {
					tmpValue_DEAL_TO1 = cards[cardCount-2].GetValue();
					if (tmpValue_DEAL_TO1 > RANKS-3 && RANKS < 23)
						tmpValue_DEAL_TO1 += 23 - RANKS;
					batcher.beginBatch(tex[cards[cardCount-2].GetSuit()]);
					
					batcher.drawSprite(newX, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue_DEAL_TO1-1));
					
					batcher.endBatch();
				}
				
				tmpValue_DEAL_TO = cards[cardCount-1].GetValue();
				if (tmpValue_DEAL_TO > RANKS-3 && RANKS < 23)
					tmpValue_DEAL_TO += 23 - RANKS;
				batcher.beginBatch(tex[cards[cardCount-1].GetSuit()]);
				
				batcher.drawSprite(array_newX[0], array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue_DEAL_TO-1));
				
				batcher.endBatch();
			}	//endif count
			break;
		// The stock draws face-down backs only, using the back chosen by option 1.
		case 3:
			batcher.beginBatch(Assets.tex_bg);
			batcher.drawSprite(newX, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.bg_space_waste);
			batcher.endBatch();
			
			if (cardCount > 0) {
				if (2 <= cardCount) {
					batcher.beginBatch(Assets.tex_cards_backs);
					
					batcher.drawSprite(newX, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(Settings.selectedOptions[1]));
					
					batcher.endBatch();
				}
				
				batcher.beginBatch(Assets.tex_cards_backs);
				
				// One back is drawn per start point, so each moving card is animated into the
				// stock. When this anchor is not a target, all of them land on the same spot.
				for(int i=0; i<anchorCount; i++) {
					batcher.drawSprite(array_newX[i], array_newY[i], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(Settings.selectedOptions[1]));
				}
				
				batcher.endBatch();
			}	//endif count
			break;
		case 6:
			batcher.beginBatch(Assets.tex_bg);
			batcher.drawSprite(newXforGA, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.bg_space_waste);
			batcher.endBatch();
			
			if (cardCount > 0) {
				for (int j=0; j < cardCount; j++) {
					tmpValue = cards[j].GetValue();
					if ( tmpValue > RANKS-3 && RANKS < 23 )
						tmpValue += 23 - RANKS;
					
					// The last anchor2anchor[4] cards of a target anchor are laid out from the
					// blended point. j-cardCount+1 is 0 for the top card and negative below it, so
					// a card k places under the top sits k*GetCurSpacing() further along +x. Other
					// cards use their own stored positions.
					if ( cardCount - j <= Settings.anchor2anchor[4] &&
							cardAnchorNo >= Settings.anchor2anchor[Settings.IDX_TOBEGIN] &&
							cardAnchorNo <= Settings.anchor2anchor[Settings.IDX_TOEND] ) {
					batcher.beginBatch(tex[cards[j].GetSuit()]);
					
					batcher.drawSprite(array_newX[0] - (cardAnchor.GetCurSpacing() * (j-cardCount+1)), array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
					
					batcher.endBatch();
					} else {
					batcher.beginBatch(tex[cards[j].GetSuit()]);
					
					batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
					
					batcher.endBatch();
					}
				}	//endfor count
			}	//endif count
			break;
		case 7:
			batcher.beginBatch(Assets.tex_bg);
			batcher.drawSprite(newXforGA, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.bg_space_waste);
			batcher.endBatch();
			
			if (cardCount > 0) {
				for (int j=0; j < cardCount; j++) {
					tmpValue = cards[j].GetValue();
					if ( tmpValue > RANKS-3 && RANKS < 23 )
						tmpValue += 23 - RANKS;
					
					if ( cardCount - j <= Settings.anchor2anchor[4] &&
							cardAnchorNo >= Settings.anchor2anchor[Settings.IDX_TOBEGIN] &&
							cardAnchorNo <= Settings.anchor2anchor[Settings.IDX_TOEND] ) {
					batcher.beginBatch(tex[cards[j].GetSuit()]);
					
					batcher.drawSprite(array_newX[0] - (cardAnchor.GetCurSpacing() * (j-cardCount+1)), array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
					
					batcher.endBatch();
					} else {
					// Resting cards in this type never go below the value from
					// GameBoardLayout.getAnchorBehindScrollY(2, false), because Math.max raises
					// any lower Y to it.
					cardAnchorY = Math.max(cards[j].GetY(), GameBoardLayout.getAnchorBehindScrollY(2, false));
					batcher.beginBatch(tex[cards[j].GetSuit()]);
					
					batcher.drawSprite(cards[j].GetX(), cardAnchorY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
					
					batcher.endBatch();
					}
				}	//endfor count
			}	//endif count
			
			break;
		case 4:
			batcher.beginBatch(Assets.tex_bg);
			batcher.drawSprite(newX, newYforWaste, Card.HEIGHT, Card.WIDTH, -90, Assets.bg_space_waste);
			batcher.endBatch();
			
			if (cardCount > 0) {
				// With three or more cards, the two under the top card are drawn at their own
				// positions and the top card at the blended point. Two cards draw cards[0] in
				// place and cards[1] blended, and a single card is drawn blended.
				if (3 <= cardCount) {
					for (int j=cardCount-3; j<=cardCount-2; j++) {
						tmpValue = cards[j].GetValue();
						if ( tmpValue > RANKS-3 && RANKS < 23 )
							tmpValue += 23 - RANKS;
						
						batcher.beginBatch(tex[cards[j].GetSuit()]);
						
						batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
						
						batcher.endBatch();
					}
					
					tmpValue_DEAL_TO3 = cards[cardCount-1].GetValue();
					if ( tmpValue_DEAL_TO3 > RANKS-3 && RANKS < 23 )
						tmpValue_DEAL_TO3 += 23 - RANKS;
					batcher.beginBatch(tex[cards[cardCount-1].GetSuit()]);
					
					batcher.drawSprite(array_newX[0], array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue_DEAL_TO3-1));
					
					batcher.endBatch();
				} else if (2 == cardCount) {
					tmpValue_DEAL_TO2 = cards[0].GetValue();
					if ( tmpValue_DEAL_TO2 > RANKS-3 && RANKS < 23 )
						tmpValue_DEAL_TO2 += 23 - RANKS;
					batcher.beginBatch(tex[cards[0].GetSuit()]);
					
					batcher.drawSprite(cards[0].GetX(), cards[0].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue_DEAL_TO2-1));
					
					batcher.endBatch();
					
					tmpValue_DEAL_TO2 = cards[1].GetValue();
					if ( tmpValue_DEAL_TO2 > RANKS-3 && RANKS < 23 )
						tmpValue_DEAL_TO2 += 23 - RANKS;
					batcher.beginBatch(tex[cards[cardCount-1].GetSuit()]);
					
					batcher.drawSprite(array_newX[0], array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue_DEAL_TO2-1));
					
					batcher.endBatch();
				} else {
					tmpValue_DEAL_TO1 = cards[0].GetValue();
					if ( tmpValue_DEAL_TO1 > RANKS-3 && RANKS < 23 )
						tmpValue_DEAL_TO1 += 23 - RANKS;
					batcher.beginBatch(tex[cards[0].GetSuit()]);
					
					batcher.drawSprite(array_newX[0], array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue_DEAL_TO1-1));
					
					batcher.endBatch();
				}
			}	//endif count
			break;
		case 8:
			batcher.beginBatch(Assets.tex_cards_wastes);
			// The slot image is list_wastes entry 22 when mSTARTSEQ is 2, and entry 23 otherwise.
			if (2 == cardAnchor.mSTARTSEQ) {
				batcher.drawSprite(newXforGA, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_wastes.get(22));
			} else {
				batcher.drawSprite(newXforGA, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_wastes.get(23));
			}
			
			batcher.endBatch();
			
			if (cardCount > 0) {
				// Display 1 shows all cards face up with the group animation, 2 shows all face
				// down, and 3 shows the first hiddenCount face down and the rest face up and
				// animated. Values outside 1..4 draw only the slot.
				switch (cardAnchor.GetDisplay()) {
				case 1:
					for (int j=0; j < cardCount; j++) {
						tmpValue = cards[j].GetValue();
						if ( tmpValue > RANKS-3 && RANKS < 23 )
							tmpValue += 23 - RANKS;
						
						if ( cardCount - j <= Settings.anchor2anchor[4] &&
								cardAnchorNo >= Settings.anchor2anchor[Settings.IDX_TOBEGIN] &&
								cardAnchorNo <= Settings.anchor2anchor[Settings.IDX_TOEND] ) {
						batcher.beginBatch(tex[cards[j].GetSuit()]);
						
						batcher.drawSprite(array_newX[0] - (cardAnchor.GetCurSpacing() * (j-cardCount+1)), array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
						
						batcher.endBatch();
						} else {
						batcher.beginBatch(tex[cards[j].GetSuit()]);
						
						batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
						
						batcher.endBatch();
						}
					}	//endfor count
					break;
				case 2:
					for (int j=0; j < cardCount; j++) {
						tmpValue = cards[j].GetValue();
						if ( tmpValue > RANKS-3 && RANKS < 23 )
							tmpValue += 23 - RANKS;
						
						batcher.beginBatch(Assets.tex_cards_backs);
						
						batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(Settings.selectedOptions[1]));
						
						batcher.endBatch();
					}	//endfor count
					break;
				case 3:
					for (int j=0; j < cardCount; j++) {
						tmpValue = cards[j].GetValue();
						if ( tmpValue > RANKS-3 && RANKS < 23 )
							tmpValue += 23 - RANKS;
						if (j < hiddenCount) {
							batcher.beginBatch(Assets.tex_cards_backs);
							
							batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(Settings.selectedOptions[1]));
							
							batcher.endBatch();
							continue;
						}
						
						if ( cardCount - j <= Settings.anchor2anchor[4] &&
								cardAnchorNo >= Settings.anchor2anchor[Settings.IDX_TOBEGIN] &&
								cardAnchorNo <= Settings.anchor2anchor[Settings.IDX_TOEND] ) {
						batcher.beginBatch(tex[cards[j].GetSuit()]);
						
						batcher.drawSprite(array_newX[0] - (cardAnchor.GetCurSpacing() * (j-cardCount+1)), array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
						
						batcher.endBatch();
						} else {
						batcher.beginBatch(tex[cards[j].GetSuit()]);
						
						batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
						
						batcher.endBatch();
						}
					}	//endfor count
					
					break;
				case 4:
					// every card but the top one is shown face down
					for (int j=0; j < cardCount; j++) {
						tmpValue = cards[j].GetValue();
						if ( tmpValue > RANKS-3 && RANKS < 23 )
							tmpValue += 23 - RANKS;
						if (j < cardCount-1) {
							batcher.beginBatch(Assets.tex_cards_backs);
							
							batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(Settings.selectedOptions[1]));
							
							batcher.endBatch();
							continue;
						}
						
						batcher.beginBatch(tex[cards[j].GetSuit()]);
						
						batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
						
						batcher.endBatch();
					}	//endfor count
					
					break;
				}	//endsw type
			}	//endif count
			
			break;
		case 10:
			// Draws like type 6, but its slot image comes from list_wastes entry 23.
			batcher.beginBatch(Assets.tex_cards_wastes);
			batcher.drawSprite(newXforGA, newY, Card.HEIGHT, Card.WIDTH, -90, Assets.list_wastes.get(23));
			batcher.endBatch();
			
			if (cardCount > 0) {
				for (int j=0; j < cardCount; j++) {
					tmpValue = cards[j].GetValue();
					if ( tmpValue > RANKS-3 && RANKS < 23 )
						tmpValue += 23 - RANKS;
					
					if ( cardCount - j <= Settings.anchor2anchor[4] &&
							cardAnchorNo >= Settings.anchor2anchor[Settings.IDX_TOBEGIN] &&
							cardAnchorNo <= Settings.anchor2anchor[Settings.IDX_TOEND] ) {
					batcher.beginBatch(tex[cards[j].GetSuit()]);
					
					batcher.drawSprite(array_newX[0] - (cardAnchor.GetCurSpacing() * (j-cardCount+1)), array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
					
					batcher.endBatch();
					} else {
					batcher.beginBatch(tex[cards[j].GetSuit()]);
					
					batcher.drawSprite(cards[j].GetX(), cards[j].GetY(), Card.HEIGHT, Card.WIDTH, -90, Assets.list_backs.get(tmpValue-1));
					
					batcher.endBatch();
					}
				}	//endfor count
			}	//endif count
			
			break;
		default:
			batcher.beginBatch(Assets.tex_bg);
			// Other types draw only a slot, at the first blended point, so the slot itself moves
			// while the anchor is a target.
			batcher.drawSprite(array_newX[0], array_newY[0], Card.HEIGHT, Card.WIDTH, -90, Assets.bg_space_waste);
			batcher.endBatch();
			break;
		}	//endsw
	}
	
	private void renderAnimFoundStart(int i) {
		AnimObject anim_found = world.GetRules().list_anim_found.get(i);
		// Starting at -0.2 gives a 0.2 s lead: updates run from -0.2, but drawing waits until
		// stateTime reaches 0.
		anim_found.stateTime = -0.2f;
	}
	private void renderAnimFound(int index, float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		AnimObject anim_found = world.GetRules().list_anim_found.get(index);
		// Outside the window from -0.2 to 0.5, stateTime is left alone, so a finished flash stays
		// hidden until renderAnimFoundStart arms it again.
		if (-0.2f <= anim_found.stateTime && anim_found.stateTime <= 0.5f)
			anim_found.update(deltaTime);
		
		CardAnchor cardAnchor = world.GetCardAnchors()[world.GetRules().FIRST_FOUND + index];
		
		if (0 < cardAnchor.GetCount()) {
			// An even top-card suit draws the black flash set and an odd suit draws the red set,
			// at the anchor's X and GetActY, scaled larger than a card.
			if (cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetSuit() % 2 == 0) {
				if (0 <= anim_found.stateTime && anim_found.stateTime <= 0.5f) {
					TextureRegion keyFrame = Assets.anim_found_blk.getKeyFrame(anim_found.stateTime, 1);
					CardAnchor tmpAnchor = world.GetCardAnchors()[world.GetRules().FIRST_FOUND + index];
					batcher.beginBatch(Assets.tex_anim_found_blk);
					batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT/77.0f*121.0f, Card.WIDTH/121.0f*165.0f, -90, keyFrame); 
					batcher.endBatch();
				}
			} else {
				if (0 <= anim_found.stateTime && anim_found.stateTime <= 0.5f) {
					TextureRegion keyFrame = Assets.anim_found_red.getKeyFrame(anim_found.stateTime, 1);
					CardAnchor tmpAnchor = world.GetCardAnchors()[world.GetRules().FIRST_FOUND + index];
					batcher.beginBatch(Assets.tex_anim_found_red);
					
					batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(),  Card.HEIGHT/77.0f*121.0f, Card.WIDTH/121.0f*165.0f, -90, keyFrame);
					batcher.endBatch();
				}
			}
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	
	private void renderAnimFoundCompStart(int i) {
		AnimObject anim_found_comp = world.GetRules().list_anim_found_comp.get(i);
		anim_found_comp.stateTime = -0.2f;
	}
	private void renderAnimFoundCompCancel(int i) {
		AnimObject anim_found_comp = world.GetRules().list_anim_found_comp.get(i);
		// -0.25 is below the -0.2 update threshold, so a cancelled completion never advances or
		// draws until it is started again.
		anim_found_comp.stateTime = -0.25f;
	}
	private void renderAnimFoundComp(int index, float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		AnimObject anim_found_comp;
		anim_found_comp = world.GetRules().list_anim_found_comp.get(index);
		
		// the completion animation holds on its last frame
		if (-0.2f <= anim_found_comp.stateTime 
				&& anim_found_comp.stateTime < 0.5f) {
			anim_found_comp.update(deltaTime);
		} else if (0.5f <= anim_found_comp.stateTime) {
			anim_found_comp.stateTime = 0.5f;
		}
		
		CardAnchor cardAnchor = world.GetCardAnchors()[index + world.GetRules().FIRST_FOUND];
		
		if (0 < cardAnchor.GetCount()) {
			// Colour is chosen by suit parity as in renderAnimFound, using the completion frame
			// sets.
			if (cardAnchor.GetCards()[cardAnchor.GetCount()-1].GetSuit() % 2 == 0) {
				if ( 0 <= anim_found_comp.stateTime && anim_found_comp.stateTime <= 0.5f ) {
					TextureRegion keyFrame = Assets.anim_found_comp_blk.getKeyFrame(anim_found_comp.stateTime, 1);
					CardAnchor tmpAnchor = world.GetCardAnchors()[world.GetRules().FIRST_FOUND + index];
					batcher.beginBatch(Assets.tex_anim_found_comp_blk);
					
					batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT/77.0f*121.0f, Card.WIDTH/121.0f*165.0f, -90, keyFrame);
					batcher.endBatch();
				}
			} else {
				if ( 0 <= anim_found_comp.stateTime && anim_found_comp.stateTime <= 0.5f ) {
					TextureRegion keyFrame = Assets.anim_found_comp_red.getKeyFrame(anim_found_comp.stateTime, 1);
					CardAnchor tmpAnchor = world.GetCardAnchors()[world.GetRules().FIRST_FOUND + index];
					batcher.beginBatch(Assets.tex_anim_found_comp_red);
					
					batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT/77.0f*121.0f, Card.WIDTH/121.0f*165.0f, -90, keyFrame);
					batcher.endBatch();
				}
			}
			gl.glDisable(GL10.GL_BLEND);
		}
	}
	
	/**
	 * Menu mode: each entry of world.cards_MainAnim is drawn at its own position, using the card
	 * style chosen by option 0.
	 */
	private void renderMainAnimations(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		Texture tex_card;
		tex_card = Assets.tex_cards_clubs[Settings.selectedOptions[0]];
		for ( int i = 0; i < world.cards_MainAnim.size(); i ++ ) {
			AnimObject anim = world.cards_MainAnim.get(i);
			// Suits 1 to 7 map to their textures; suit 0 and any other value use clubs.
			switch ( anim.suit ) {
			case 1:
				tex_card = Assets.tex_cards_dias[Settings.selectedOptions[0]];
				break;
			case 2:
				tex_card = Assets.tex_cards_spades[Settings.selectedOptions[0]];
				break;
			case 3:
				tex_card = Assets.tex_cards_hearts[Settings.selectedOptions[0]];
				break;
			case 4:
				tex_card = Assets.tex_cards_waterdrops[Settings.selectedOptions[0]];
				break;
			case 5:
				tex_card = Assets.tex_cards_flames[Settings.selectedOptions[0]];
				break;
			case 6:
				tex_card = Assets.tex_cards_bubbles[Settings.selectedOptions[0]];
				break;
			case 7:
				tex_card = Assets.tex_cards_sprouts[Settings.selectedOptions[0]];
				break;
			default:
				tex_card = Assets.tex_cards_clubs[Settings.selectedOptions[0]];
				break;
			}
			
			batcher.beginBatch( tex_card );
			// anim.rank indexes list_clubs directly, with no -1 offset and no small-deck
			// remapping.
			batcher.drawSprite(anim.position.x, anim.position.y, Card.HEIGHT, Card.WIDTH, -90,
					Assets.list_clubs.get( anim.rank ));
			batcher.endBatch();
		}
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	private void renderRulesDesc() {
		// Labels are drawn only when the rules description option is on.
		if (!Settings.rulesDescFlag) return;
		
		GL10 gl = glGraphics.getGL();
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1, 1, 1, 1);
		
		Rules rules = world.GetRules();
		// Every label comes from tex_fonts, so one batch covers all anchors. Positions come from
		// rules.GetAnchorArray() rather than world.GetCardAnchors().
		batcher.beginBatch(Assets.tex_fonts);
		for (int i = 0; i < rules.GetAnchorArray().length; i++) {
			CardAnchor tmpAnchor = rules.GetAnchorArray()[i];
			
			switch (tmpAnchor.mType) {
			case 1:
			case 5:
				batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT, Card.WIDTH, -90, Assets.fonts_space_found);
				break;
			case 3:
				batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT, Card.WIDTH, -90, Assets.fonts_space_stock);
				break;
			case 4:
				batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT, Card.WIDTH, -90, Assets.fonts_space_waste);
				break;
				
			case 7:
			case 10:
				batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT, Card.WIDTH, -90, Assets.fonts_space_reserve);
				break;
				
			default:
				// Any type without its own label, including 6 and 8, is labelled as a tableau.
				batcher.drawSprite(tmpAnchor.GetX(), tmpAnchor.GetActY(), Card.HEIGHT, Card.WIDTH, -90, Assets.fonts_space_tab);
				break;
			}
		}
		batcher.endBatch();
		
		gl.glDisable(GL10.GL_BLEND);
	}
}
