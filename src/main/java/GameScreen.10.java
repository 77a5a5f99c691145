import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen {

	public static boolean isActive = false;

	public static boolean isReady = false;

	public boolean eventDeclined = false;

	public boolean bonusGranted = false;

	public static boolean debugMode = false;

	public static String[] textLines;

	// raw key codes, matched against their absolute value
	public static final byte[] cardEncodeTable;

	// game key codes, same order as cardEncodeTable
	public static final byte[] cardDecodeTable;

	private int	animTick;

	private CardPlayer gameState;

	public byte cardValue;

	public static Font font;

	public static int screenId;

	public int keyThreshold;

	public int gameLoopOffset;

	public int currentCard2;

	public long startTime;

	private GameCanvas animator;

	private int lastSelected;

	private String helpItems[] = null;

	public static byte[] saveData;

	public int cursorX2 = 0;

	public int creditLeft = 0;

	public static int screenWidth;

	public static int screenHeight;

	public Image bowImage;

	public Image arrowImage;

	public Image bottomStrip;

	public Image effect2Image;

	public Image effect3Image;

	public Image adImage;

	public Image propListImage;

	public Image cardBackImage;

	public Image handImage;

	public Image arrowImage2;

	public Image bannerImage2;

	public Image frameImage2;

	public Image bonusImage;

	public Image callImage;

	public static int effectTable[][];

	public static SoundPlayer bgMusic;

	public int cursorRow;

	public static int bestScore;

	public int ammo;

	public int defense;

	public int bestScore2;

	public int luck;

	public int gold;

	public static String deviceId;

	public int keyCodes[];

	public int lives;

	public static byte difficulty2;

	public boolean hasSaveData;

	public static Image imgShopBg;

	public static Image[] barImages;

	public static Image finishImage;

	public static Image arrowImage3;

	public static Image expBarImage;

	public static Image[] imgScrolls;

	public static Image numberImage;

	public static int[][][] cardPositions;

	public static int[][] buttonRects;

	public static int gameMode;

	public static int animFrame;

	public static int bidCount;

	public static int[] money;

	public static boolean assetsReady;

	public static int[] bonusCounts;

	public static boolean buyFlags[];

	public static boolean buyDone[];

	public static int bonusPoints;

	public static int focusHand;

	public static boolean eventPending;

	public static boolean isCardsDealt;

	public static int bestScore3;

	public static int cardsPlayed;

	public int bidState;

	public int bidMax;

	public int bidCount2;

	public boolean cardSelected[];

	public int passCount;

	public boolean isDraw;

	public int cardsLeft[];

	public int bounceCounters[];

	public static byte coinCount;

	public int dealerStep;

	public int currentCard;

	public int columnCount;

	public int currentRow;

	public String[][] levelTexts;

	public static byte difficulty4;

	public CreditsScreen commandHandler;

	public static byte activeMode;

	public static String resourcePath;

	public static byte languageId;

	public static boolean awaitingDouble;

	public static byte doubleStep;

	public static boolean hasEvent;

	public static byte level;

	public int saveVersion;

	public static int gameMode2;

	private static final String SAVE_RECORD_ABC = "Landlord_abc";

	private static final String SAVE_RECORD_NEW = "Landlord_new";

	private void handleMenuKey(int key) {
		// 5, 6 and 53 confirm, 7 goes back, and 2 and 48 are ignored.
		switch (key) {
		case 2:
		case 48: {
			return;
		}
		case 5:
		case 6:
		case 53: {
			if (gameMode2 == 1 && isNextLevelUnpaid()) {
				setState(59);
				return;
			} else {
				if (isBroke()) {
					showMessage("您的余额不足,请在商铺变卖道具。");
					return;
				}
				// 确保持久化
				saveGame();

				if (gameMode2 == 1) {
					setState(57);
					return;
				} else {
					initGame();
					return;
				}
			}
		}
		case 7: {
			if (gameMode2 == 1 && isNextLevelUnpaid()) {
				setState(59);
				return;
			} else {
				// 释放资源
				releaseGameImages();
				if (helpItems[1].equals("争霸模式")) {
					setState(2);
					return;
				} else {
					setState(1);
					break;
				}
			}
		}
		default: {
			break;
		}
		}

	}

	private static void applyLevelBonus(int levelBonus) {
		// Only bonus levels 0 to 2 give a reward. Any other value changes nothing.
		switch (levelBonus) {
		case 0:
			bonusCounts[6] += 50;
			money[0]+=500;
			return;
		case 1:
			bonusCounts[8] += 50;
			bonusCounts[1] += 50;
			money[0]+=700;
			return;
		case 2:
			bonusCounts[7] += 50;
			bonusCounts[0] += 50;
			bonusCounts[3] += 50;
			money[0]+=1000;
			break;
		default:
			break;
		}

	}

	private void createPlayer() {
		setState(61);
		commandHandler = null;
		commandHandler = new CreditsScreen();
	}

	private boolean isNextLevelUnpaid() {
		// Also sets up the level text pager (currentCard, columnCount, currentRow) for the screen
		// shown in state 59.
		if (money[gameMode + 1] <= 0) {
			currentCard = gameMode;
			columnCount = levelTexts[gameMode].length;
			currentRow = 0;
			return true;
		}
		return false;
	}

	private void clearCount(int pos) {
		this.bounceCounters[pos] = 0;
	}

	public static void clearFlags() {
		// The loop is bounded by buyDone.length, so buyFlags must be at least that long.
		for (int i = 0; i < buyDone.length; i++) {
			buyFlags[i] = false;
		}
	}

	private static void resetBuyFlags() {
		// The first five purchases are kept between games. A bonusPoints value of -1 marks that no
		// bonus has been picked yet.
		for (int i = 5; i < buyDone.length; i++) {
			buyDone[i] = false;
		}
		bonusPoints = -1;
	}

	public static void clearBuyFlagsB() {
		for (int i = 0; i < buyFlags.length; i++) {
			buyDone[i] = false;
		}
	}

	private void initGame() {
		eventPending = false;
		focusHand = -1;

		for (int i = 0; i < this.bounceCounters.length; i++) {
			// Every counter starts at the full hand size.
			this.bounceCounters[i] = this.cardsLeft.length;
		}

		for (int i = 0; i < CardPlayer.roundScores.length; i++) {
			CardPlayer.roundScores[i] = 0;
			CardPlayer.roundBonus[i] = 0;
		}

		CardPlayer.roundIndex = 0;
		isDraw = false;
		cursorRow = 3;
		cardsPlayed = 0;
		passCount = 0;

		bidState = randomInRange(0, 2);
		bidMax = 0;
		bidCount2 = 0;

		resetBuyFlags();
		isCardsDealt = false;
		if (numberImage == null) {
			numberImage = loadImage(resourcePath + "/num.png");
		}

		gameState.initializeAndDealCards();
		animTick = 0;
		cardValue = 0;
		gameState.reset();
		gameState.buildCardPool();
		gameState.prepareHands();

		// If buyFlags[0] is set, it overrides the random bidState.
		if (buyFlags[0]) {
			bidState = 0;
		}

		for (int i = 0; i < cardSelected.length; i++) {
			cardSelected[i] = false;
		}

		setState(12);
		animFrame = 0;
		bidCount = 2;
		// languageId is decremented on each new game and persisted by the saveGame call below.
		languageId--;

		saveGame();
	}

	private void paintShop(Graphics g) {
		// releaseShopImages clears assetsReady first, so this check stops painting with images
		// that were nulled.
		if (!assetsReady || imgShopBg == null)
			return;

		// 绘制商店背景
		g.drawImage(imgShopBg, 0, 0, 0);

		// The arrow bobs up by 0 to 4 px as animFrame cycles through its values modulo 5.
		g.drawImage(arrowImage3, cardPositions[level][gameMode][0],
				cardPositions[level][gameMode][1] - (GameScreen.animFrame % 5), Graphics.BOTTOM | Graphics.LEFT);

		int barIdx = gameMode;

		if (gameMode == 4) {
			barIdx = 6;
		}

		if (gameMode == 3 && money[2] > 0)
			barIdx = 5;

		int barX = (screenWidth - barImages[barIdx].getWidth()) / 2;
		int barY = screenHeight - barImages[barIdx].getHeight();

		// The bar normally sits at the bottom. It moves to the top when the arrow would fall
		// within 30 px of the bar's top edge.
		if (cardPositions[level][gameMode][1] > (screenHeight - barImages[barIdx].getHeight() - 30)) {
			barY = 0;
		} else if (gameMode == 3) {
			if (dealerStep < 3) {
				barIdx = 5;
			} else {
				barIdx = gameMode + difficulty4;
			}
		}

		g.drawImage(barImages[barIdx], barX, barY, Graphics.TOP | Graphics.LEFT);

		short expViewTable[][] = { { 51, 31 }, { 53, 23 }, { 53, 23 }, { 53, 23 }, { 36, 16 }, { 36, 16 }, { 36, 16 } };

		int ptr = 0;
		if (gameMode == 3) {
			if (money[gameMode + 1] <= 0)
				ptr++;
		}

		// 绘制通关状态
		if (gameMode < 4) {
			if (money[(gameMode + 1) + ptr] <= 0) {
				g.drawImage(finishImage, barX + expViewTable[level][0], barY + expViewTable[level][1], 0);
			}
		}

		if (gameMode < 4) {
			boolean ptr_bool = true;
			int exper = money[gameMode + 1];
			if (gameMode == 3) {
				exper = money[gameMode + 1 + difficulty4];
			}

			if (gameMode == 3) {
				if (dealerStep < 3) {
					ptr_bool = false;
				}
			}

			if (ptr_bool) {
				// Negative experience is shown as 0.
				if (exper < 0)
					exper = 0;

				barIdx = gameMode;
				if (gameMode == 3) {
					barIdx = gameMode + difficulty4;
				}

				short expViewTable1[][] = { { 82, 10 }, { 78, 6 }, { 78, 6 }, { 78, 6 }, { 40, 2 }, { 40, 2 }, { 40, 2 } };
				short expViewTable2[][] = { { 158, 10 }, { 133, 6 }, { 133, 6 }, { 133, 6 }, { 95, 2 }, { 95, 2 }, { 95, 2 } };

				// expBarImage is a strip of 5 equal frames, and barIdx picks the frame.
				// numberImage holds the digits 0 to 9 side by side.
				drawTiled(g, expBarImage, barX + expViewTable1[level][0], barY + expViewTable1[level][1], barIdx,
						expBarImage.getWidth() / 5, expBarImage.getHeight());
				drawDigits(g, numberImage, exper + "", barX + expViewTable2[level][0], barY + expViewTable2[level][1],
						numberImage.getWidth() / 10, 0);
			}
		}

		if (imgScrolls[0] != null) {
			// Each paint moves every scroll left by its step in buttonRects[i][2], so scroll speed
			// depends on the frame rate.
			g.drawImage(imgScrolls[0], buttonRects[0][0] -= buttonRects[0][2], buttonRects[0][1], 0);
			g.drawImage(imgScrolls[1], buttonRects[1][0] -= buttonRects[1][2], buttonRects[1][1], 0);
			g.drawImage(imgScrolls[1], buttonRects[2][0] -= buttonRects[2][2], buttonRects[2][1], 0);
			g.drawImage(imgScrolls[2], buttonRects[3][0] -= buttonRects[3][2], buttonRects[3][1], 0);
			g.drawImage(imgScrolls[2], buttonRects[4][0] -= buttonRects[4][2], buttonRects[4][1], 0);
		}

		// scrolled past the left edge: wrap around to the right
		for (int i = 0; i < 5; i++) {
			// A scroll is reset only after it is more than 50 px off the left edge, so it leaves
			// the screen fully before reappearing at the right.
			if (buttonRects[i][0] < -50) {
				buttonRects[i][0] = screenWidth;
			}
		}

	}

	private void handleSoftKeyMenu(int key) {
		switch (key) {
		case 1: {
			// gameMode2 wraps around within 0 to 4.
			gameMode2--;
			if (gameMode2 < 0)
				gameMode2 = 4;
			break;
		}
		case 2: {
			gameMode2++;
			if (gameMode2 > 4)
				gameMode2 = 0;
			break;
		}
		case 5:
		case 6:
		case 53: {
			// With no lives left, modes 0 to 3 go to state 40. Mode 4 goes to state 35 regardless
			// of lives.
			if (lives <= 0 && gameMode2 < 2) {
				setState(40);
			} else {
				if (gameMode2 == 2) {
					if (lives <= 0) {
						setState(40);
						return;
					} else {
						initGame();
					}
				} else if (gameMode2 == 3) {
					if (lives <= 0) {
						setState(40);
						return;
					} else {
						initGame();
					}
				} else if (gameMode2 == 4) {
					setState(35);
				} else if (gameMode2 == 0 || gameMode2 == 1) {
					initGame();
				}

			}
			break;
		}
		case 7: {
			setState(2);
			break;
		}
		default: {}
		}

	}

	private void handleLevelKey(int key) {
		switch (key) {
		case 1:
		case 3:
		case 50:
		case 52: {
			if (gameMode == 0) {
				// gameMode wraps around over the entries of cardPositions[0].
				gameMode = cardPositions[0].length - 1;
			} else {
				gameMode--;
			}
			break;
		}
		case 2:
		case 4:
		case 54:
		case 56: {
			if (gameMode == cardPositions[0].length - 1) {
				gameMode = 0;
			} else {
				gameMode++;
			}
			break;
		}
		case 5:
		case 6:
		case 53: {
			clearFlags();
			if (isLastRoundLost() && gameMode != 4) {
				createPlayer();
			} else {

				if (gameMode == 4) {
					// Mode 4 sets screenId directly and skips setState.
					screenId = 62;
					return;
				}

				// The balance check is skipped while awaitingDouble is set.
				if (!awaitingDouble) {
					if (isBroke()) {
						showMessage("您的余额不足,请在商铺变卖道具。");
						return;
					}

				}

				// money[gameMode + 1] holds each level's remaining count. Mode 3 is further offset
				// by difficulty4.
				int han = gameMode + 1;
				if (gameMode == 3) {
					han = han + difficulty4;
				}

				// A level can be played only once it is unlocked (gameMode <= dealerStep) and its
				// count is still positive.
				if (gameMode <= dealerStep && money[han] > 0) {
					if (isPrevRoundWon()) {
						resetRound();
					} else {
						setState(57);
						lastSelected = 2;
					}
				} else {
					System.out.println("money[handIndex]==>" + money[gameMode + 1]);
					System.out.println("playLevel==>" + dealerStep);
					if (gameMode > dealerStep)
						showMessage("关卡未开启！");
					else
						showMessage("请选择其他关卡！");
					break;
				}

				if (gameMode < 2) {
					// Modes 2 and higher share activeMode 2.
					activeMode = (byte) gameMode;
				} else {
					activeMode = 2;
				}

			}
			break;
		}
		case 7: {
			// 释放资源
			releaseSelectImages();
			setState(1);
			break;
		}
		default: {}
		}

	}

	public static String[] wrapText(String text, int x) {
		int pos = 0;
		int w, start = 0;
		Vector<String> lines = new Vector<String>();
		StringBuffer strBuffer = new StringBuffer(text);
		strBuffer.append('\n');
		text = strBuffer.toString();
		w = 0;
		for (int i = 0; i < text.length(); i++) {

			w += font.charWidth(text.charAt(i));
			// A '\n' is appended to the text so the last line is always flushed. When the width
			// limit is reached, the character that overflowed starts the next line. A newline
			// character is skipped. An empty text gives one empty line.
			if (w >= x || text.charAt(i) == '\n') {
				int _text = i;
				// On screen 4, the last character before each break is dropped from the line.
				if (screenId == 4) {
					lines.addElement(new String(text.substring(start, _text - 1)));
				} else {
					lines.addElement(new String(text.substring(start, _text)));
				}
				start = i;
				if (text.charAt(i) == '\n') {
					start++;
				}
				w = 0;
			}
		}
		pos = lines.size();
		String whatsRead[] = new String[pos];
		for (int i = 0; i < pos; i++) {
			whatsRead[i] = lines.elementAt(i).toString();
		}
		return whatsRead;
	}

	public static void drawRegionAligned(Graphics g, Image img, int x1, int y1, int x2, int y2, int trans, int x,
			int y) {
		drawRegionDirect(g, img, x1, y1, x2, y2, trans, x, y);
		// The clip is restored to the full screen after every draw.
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	private static void drawRegionDirect(Graphics g, Image img, int x1, int y1, int x2, int y2, int trans, int x,
			int y) {
		// A region larger than the image is not drawn at all.
		if (img == null || x2 - x1 > img.getWidth() || y2 - y1 > img.getHeight())
			return;
		// these devices lack drawRegion, so the Nokia API does the transform
		if (DeviceInfo.deviceModel.equals("N7610") || DeviceInfo.deviceModel.equals("X800")) {
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			switch (trans) {
			case 1:
				dg.drawImage(img, x - x1, y - (img.getHeight() - y2 - y1), Graphics.TOP | Graphics.LEFT,
						DirectGraphics.FLIP_VERTICAL);
				break;
			case 2:
				dg.drawImage(img, x - (img.getWidth() - x2 - x1), y - y1, Graphics.TOP | Graphics.LEFT,
						DirectGraphics.FLIP_HORIZONTAL);
				break;
			case 3:

				dg.drawImage(img, x - (img.getWidth() - x2 - x1), y - (img.getHeight() - y2 - y1),
						Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_180);
				break;
			case 5:
				dg.drawImage(img, x - (img.getHeight() - y2 - y1), y - x1, Graphics.TOP | Graphics.LEFT,
						DirectGraphics.ROTATE_270);
				break;
			case 6:
				dg.drawImage(img, x - y1, y - (img.getWidth() - x2 - x1), Graphics.TOP | Graphics.LEFT,
						DirectGraphics.ROTATE_90);
				break;
			default:
				dg.drawImage(img, x - x1, y - y1, Graphics.TOP | Graphics.LEFT, 0);
			}
		} else {
			g.drawRegion(img, x1, y1, x2, y2, trans, x, y, 0);
		}
	}

	private static void drawImageCentered(Graphics g, Image img, int x, int y, int trans) {
		// Draws the whole image with its top-left corner at (x, y).
		drawRegionAligned(g, img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y);
	}

	private static void saveBackup() {
		try {
			// Any failure here is ignored, so saveAndExit still goes on to the main save.
			RecordStore rs = RecordStore.openRecordStore(SAVE_RECORD_NEW, true);
			rs.setRecord(1, saveData, 0, saveData.length);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	private void saveGame() {
		// hasSaveData stays true only while the record is being written.
		hasSaveData = true;
		int i;
		try {
			// The record layout is ten ints, two booleans, four key codes, the scores, the UTF
			// device id, the money and bonus arrays, three ints, four bytes and two booleans.
			// restoreFromBytes reads this same sequence.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(creditLeft);
			dos.writeInt(cursorX2);
			dos.writeInt(luck);
			dos.writeInt(gold);
			dos.writeInt(bestScore);
			dos.writeInt(ammo);
			dos.writeInt(defense);
			dos.writeInt(bestScore2);
			dos.writeInt(lives);
			dos.writeInt(saveVersion);
			dos.writeBoolean(debugMode);
			dos.writeBoolean(bonusGranted);
			for (i = 0; i < 4; i++) {
				dos.writeInt(keyCodes[i]);
			}

			for (i = 0; i < CardPlayer.scores.length; i++) {
				dos.writeInt(CardPlayer.scores[i]);
			}

			dos.writeUTF(deviceId);
			for (i = 0; i < money.length; i++)
				dos.writeInt(money[i]);

			for (i = 0; i < bonusCounts.length; i++)
				dos.writeInt(bonusCounts[i]);

			dos.writeInt(bestScore3);

			dos.writeInt(dealerStep);
			dos.writeByte(coinCount);
			dos.writeByte(difficulty4);
			dos.writeByte(doubleStep);
			dos.writeByte(languageId);

			dos.writeBoolean(hasEvent);
			dos.writeBoolean(awaitingDouble);
			RecordStore rs = RecordStore.openRecordStore(SAVE_RECORD_ABC, true);
			// The store holds a single record. Record 1 is overwritten once it exists and added on
			// the first save.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, baos.toByteArray(), 0, baos.toByteArray().length);
			} else {
				rs.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
			}
			dos.close();
			baos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		hasSaveData = false;
	}

	private void loadGame() {
		try {
			// 打开RMS
			RecordStore rs = RecordStore.openRecordStore(SAVE_RECORD_ABC, true);

			// With no record, the current values are kept as defaults.
			if (rs.getNumRecords() <= 0) {
				rs.closeRecordStore();
				return;
			}
			restoreFromBytes(rs.getRecord(1));
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void restoreFromBytes(byte[] bt) {
		try {
			int i;
			ByteArrayInputStream bais = new ByteArrayInputStream(bt);

			// Fields are read in exactly the order saveGame writes them, so any field added,
			// removed or reordered must change both methods together. If the record is short, an
			// exception stops reading and the fields already read keep their new values.
			DataInputStream dis = new DataInputStream(bais);

			creditLeft = dis.readInt();

			cursorX2 = dis.readInt();
			luck = dis.readInt();
			gold = dis.readInt();
			bestScore = dis.readInt();
			ammo = dis.readInt();
			defense = dis.readInt();
			bestScore2 = dis.readInt();
			lives = dis.readInt();
			saveVersion = dis.readInt();
			debugMode = dis.readBoolean();
			bonusGranted = dis.readBoolean();

			for (i = 0; i < 4; i++) {
				keyCodes[i] = dis.readInt();
			}

			for (i = 0; i < CardPlayer.scores.length; i++)
				CardPlayer.scores[i] = dis.readInt();

			deviceId = dis.readUTF();

			for (i = 0; i < money.length; i++)
				money[i] = dis.readInt();

			for (i = 0; i < bonusCounts.length; i++)
				bonusCounts[i] = dis.readInt();

			bestScore3 = dis.readInt();

			dealerStep = dis.readInt();
			coinCount = dis.readByte();
			difficulty4 = dis.readByte();
			doubleStep = dis.readByte();
			languageId = dis.readByte();

			hasEvent = dis.readBoolean();
			awaitingDouble = dis.readBoolean();
			dis.close();
			bais.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void saveAndExit() {

		if (bgMusic != null) {
			// Music is stopped before saving. The backup and the main record are written before
			// the animator stops.
			bgMusic.pause();
			bgMusic.close();
		}

		saveBackup();

		saveGame();

		animator.stop();

	}

	private static int getScoreTier() {
		int idx = 0;
		// Maps scores[0] to tiers in steps of 10. For example, a score of 750 falls in the 600 to
		// 999 band and gives 30.
		if (CardPlayer.scores[0] < 300)
			idx = 10;
		else if (CardPlayer.scores[0] >= 300 && CardPlayer.scores[0] < 600)
			idx = 20;
		else if (CardPlayer.scores[0] >= 600 && CardPlayer.scores[0] < 1000)
			idx = 30;
		else if (CardPlayer.scores[0] >= 1000 && CardPlayer.scores[0] < 1500)
			idx = 40;
		else if (CardPlayer.scores[0] >= 1500) {
			idx = 50;
		}
		return idx;
	}

	// translates device key codes into the game's own key codes
	private static int mapKeyCode(int keyCount) {
		// In this mode the absolute key code is looked up in the tables. An unmatched code is
		// returned as its absolute value.
		if (difficulty2 == 2) {
			keyCount = Math.abs(keyCount);
			for (int i = 0; i < cardEncodeTable.length; i++) {
				if (keyCount == cardEncodeTable[i]) {
					return cardDecodeTable[i];
				}
			}
			return keyCount;
		}
		switch (keyCount) {
		// Both codes of each pair map to the same game key, 7 or 6.
		case -22:
		case -7:
			return 7;
		case -21:
		case -6:
			return 6;
		default:
			break;
		}
		return keyCount;
	}

	private void loadShopImages() {
		if (handImage == null){
			handImage = loadImage(resourcePath + "/buyBg.png");
		}
		if (bonusImage == null){
			bonusImage = loadImage(resourcePath + "/buff.png");
		}
		if (propListImage == null){
			propListImage = loadImage(resourcePath + "/propList.png");
		}
		if (cardBackImage == null){
			cardBackImage = loadImage(resourcePath + "/propInfo.png");

		}


		if (arrowImage3 == null)
			arrowImage3 = loadImage(resourcePath + "/arrow.png");
		if (bannerImage2 == null)
			bannerImage2 = loadImage(resourcePath + "/num1.png");
		if (arrowImage2 == null)
			arrowImage2 = loadImage(resourcePath + "/bi.png");
		if (frameImage2 == null)
			frameImage2 = loadImage(resourcePath + "/selected.png");

		// Only images that are still missing are loaded. assetsReady is set after all of them are
		// loaded.
		assetsReady = true;
	}

	private void releaseShopImages() {
		assetsReady = false;

		propListImage = null;
		cardBackImage = null;

		handImage = null;
		arrowImage3 = null;

		bannerImage2 = null;
		arrowImage2 = null;
		frameImage2 = null;
		bonusImage = null;
	}}
