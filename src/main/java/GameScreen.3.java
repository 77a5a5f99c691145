import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen {
	public static boolean extraImagesEnabled = false;
	public static boolean hint = false;
	public boolean systemParams = false;
	public boolean moveCard = false;
	public static boolean pause = false;
	public static String[] menuLabels;
	public static int cardWidth2;
	public static final byte[] cardEncodeTable;
	public static final byte[] cardDecodeTable;
	public Image backgroundImage2;
	public static int keyState;
	private CardPlayer gameState;
	public byte cardValue;
	private boolean cannotPlay;
	private boolean cannotPass;
	private int pageIndex;
	private String title;
	public static Font font;
	public static int screenId;
	public int cursorX;
	public int cursorY2;
	public int animTick2;
	public long startTime;
	private int choice;
	public int cursor;
	private GameCanvas animator;
	private int lastSelected;
	public static Random random;
	private int[] cardIds;
	private int buttonY;
	private int buttonHeight;
	public ResourcePack buttonRenderer;
	private String[] menuTexts = null;
	private String[] helpItems = null;
	public static byte[] saveData;
	public static int screenWidth;
	public static int screenHeight;
	public Image bufferImage;
	public Image frameImage;
	public Image backgroundImage;
	public Image digitSheet;
	public Image arrowImage;
	public Image bottomStrip;
	public Image cardBackImage;
	public Image bannerImage2;
	public Image frameImage2;
	public Image callImage;
	public Image effectSheet;
	public Image buttonImage2;
	public Image bgImage;
	public static int[][] effectTable;
	public static final int[] cardWeights;
	public String[] cardLabels;
	private String[] helpLines;
	private int helpPage;
	private int helpPageCount;
	private int linesPerPage;
	private int helpLineCount;
	public static SoundPlayer bgMusic;
	public static SoundPlayer[] enemySprites;
	public int cursorRow;
	public int ammo;
	public int defense;
	public int costStep;
	public int bestScore2;
	public int coinDelta;
	public int luck;
	public int gold;
	public String[] itemNames;
	public String[][] itemDescriptions;
	public static String deviceId;
	public int blinkCounter;
	public int blinkState;
	public int[] keyCodes;
	public int lives;
	public int difficulty;
	public int menuRows;
	public static byte difficulty2;
	public int cameraX;
	public int cameraY;
	public boolean hasSaveData;
	public static Animation characterAnimator;
	public static Animation bombSound;
	public static boolean assetsReady;
	public static boolean gameInProgress;
	public String statusText;
	public int bidState;
	public int bidMax;
	public int bidCount2;
	public boolean[] cardSelected;
	public int passCount;
	public int[] cardsLeft;
	public int[] bounceOffsets;
	public int[] bounceCounters;
	public int[][][] bouncePositions;
	public static byte coinCount;
	public int dealerStep;
	public int currentCard;
	public int columnCount;
	public int currentRow;
	public String[][] levelTexts;
	public static Vector actionStack;
	public static CardSprite defaultPanel;
	public boolean hasSheets;
	public static String resourcePath;
	public static boolean hasEvent;
	public static byte level;
	public static String currentImagePath;
	public int scrollOffset;
	public int cursorY;
	private int frameCounter;
	public Image musicIcon;
	public Image jnImage;
	public int animFrame2;
	private int[] cardValues2;
	public SplashScreen renderer;
	public boolean exitRequested;
	public boolean exitConfirmed;
	public Image splashImage;
	public static int cardWidth;
	public static int cardHeight;
	private Image logoImage2;
	public Image[] adImages;
	public Image[] altFrameImages;
	public int adIndex;
	public boolean discardPending;
	public boolean cannotSplit;
	public int hideMode;
	public boolean cardArmed;
	public int[] frameXs;
	public int[] frameYs;
	public int dealerIndex;
	public String[] hintTexts;
	public int frameIndex;
	public boolean isHintShown;
	public int endX;
	public int endY;
	public String[] questTitles;
	public String[] hintLines;

	public GameScreen(GameCanvas animator) {
		int[] slotXs = new int[] { 20, 58, 93 };
		int[] slotWidths = new int[] { 12, 33, 12 };
		int[] slotColors = new int[] { 16711680, 65280, 255 };
		cursorRow = 0;
		ammo = 0;
		defense = 0;
		costStep = 5;
		bestScore2 = 999999;
		coinDelta = 0;
		luck = 0;
		gold = 0;
		itemDescriptions = new String[][] {
			{ "正常玩法", "固定输赢" },
			{ "富人的天堂", "以牌的张数算分" },
			{ "炸弹的世界", "更加刺激" },
			{ "随意抽老千", "以牌的张数算分" },
			{ "换取道具", "玩的更爽" }
		};
		blinkCounter = 0;
		blinkState = 0;
		keyCodes = new int[4];
		lives = 10;
		difficulty = 0;
		menuRows = 0;
		cameraX = 0;
		cameraY = 60;
		hasSaveData = false;
		statusText = "";
		bidState = 0;
		bidMax = 0;
		bidCount2 = 0;
		cardSelected = new boolean[3];
		passCount = 0;
		cardsLeft = new int[] { 0, 0, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
		bounceOffsets = new int[] { -15, -3, 15, 4, 0 };
		bounceCounters = new int[] { -1, -1, -1 };
		bouncePositions = new int[][][] {
			{{25, 210}, {25, 85}, {170, 85}},
			{{25, 141}, {7, 72}, {131, 72}},
			{{25, 129}, {7, 72}, {131, 72}},
			{{25, 129}, {7, 72}, {131, 72}},
			{{15, 100}, {5, 60}, {90, 60}},
			{{15, 100}, {5, 60}, {90, 60}},
			{{15, 100}, {5, 60}, {90, 60}},
			{{15, 100}, {5, 60}, {90, 60}}
		};
		dealerStep = 0;
		currentCard = 0;
		columnCount = 0;
		currentRow = 0;
		levelTexts = new String[][] {
			{"刘备被占领", "获得束缚卡50张", "获得金币500", "新关卡<吴国>已开启！"},
			{"孙权被占领", "获得夺宝卡50张", "获得大王卡50张", "获得金币700", "新关卡<魏国>已开启！"},
			{"曹操被占领", "获得洗牌卡50张", "获得地主卡50张", "获得财富卡50张", "获得金币1000", "隐藏关卡已开启！"},
			{"吕布被击败", "最终Boss董卓登场！"},
			{"董卓被击败", "点击“继续”查看四大美女图"}
		};
		hasSheets = true;
		scrollOffset = 0;
		cursorY = 0;
		frameCounter = 0;
		animFrame2 = 5;
		cardValues2 = new int[] {228, 161, 150, 150, 116, 105, 111};
		exitRequested = false;
		exitConfirmed = false;
		adImages = null;
		altFrameImages = null;
		adIndex = 0;
		discardPending = false;
		cannotSplit = false;
		hideMode = 0;
		cardArmed = false;
		frameXs = new int[] {190, 92, 57, 56, 55, 54, 53, 48, -7, -70, -125};
		frameYs = new int[] {33, 85, 111, 112, 113, 114, 115, 120, 177, 192, 258};
		dealerIndex = 0;
		hintTexts = new String[] {"藏一张自己的牌", "抽一张已出的牌"};
		frameIndex = 0;
		isHintShown = false;
		endX = 0;
		endY = 0;
		questTitles = null;
		hintLines = null;
		this.renderer = new SplashScreen(this);
		SplashScreen.loadImages();
		helpItems = splitByChar(SmsSender.footer, ',');
		menuTexts = splitByChar(SmsSender.hotline, ',');
		
		System.out.println("gameHeight========================================" + screenHeight);
		// Snap the reported screen height to one of the supported layouts
		if (screenHeight == 144) screenHeight = 208;
		
		// These checks run in order on the value already snapped. 144 became 208 above and then
		// falls outside every later range.
		if (screenHeight >= 178 && screenHeight <= 205) {
			difficulty2 = 2;
			screenHeight = 205;
		}
		// 128 itself and 150 are left unchanged by both this range and the next.
		if (screenHeight > 128 && screenHeight < 150) {
			difficulty2 = 2;
			screenHeight = 149;
		}
		if (screenHeight < 128) {
			difficulty2 = 2;
			screenHeight = 116;
		}
		if (screenHeight > 250 && screenHeight < 330) {
			screenHeight = 320;
		}
		// The snapped height decides this, so 149, 205 and 320 reach difficulty 5 but 116 does
		// not.
		if (screenHeight > 140) {
			difficulty = 5;
		}
		String[] resolutionDirs = new String[]{"/res_240_320", "/res_176_220", "/res_176_208", "/res_176_205", "/res_128_160", "/res_128_149", "/res_128_128", "/res_128_116"};

		// Only the first directory is probed. If its root.png is missing, resourcePath and level
		// keep their previous values.
		try {
			Image.createImage(resolutionDirs[0] + "/root" + ".png");
			resourcePath = resolutionDirs[0];
			level = 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (extraImagesEnabled) {
				musicIcon = Image.createImage(resourcePath + "/dzk.png");
				jnImage = Image.createImage(resourcePath + "/jn.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		font.getHeight();
		// The id is the decimal sum of two bounded non-negative randoms followed by a third
		// random, so its length varies.
		deviceId = new StringBuffer().append(Math.abs(random.nextInt() % 900000000) + Math.abs(random.nextInt() % 90000000)).toString();
		String idPrefix = deviceId;
		deviceId = new StringBuffer().append(idPrefix).append(Math.abs(random.nextInt() % 99999)).toString();
		title = "";
		cursorX = -1;
		// The line pitch is 110% of the font height. With height 320 and a 16 px font this gives
		// 304 / 17 = 17 lines per page.
		linesPerPage = (screenHeight - font.getHeight()) / (font.getHeight() * 11 / 10);
		buttonRenderer = new ResourcePack("/co.pak");
		cardIds = new int[9];
		// The button strip sits at the bottom of the screen and is one font height plus 9 px
		// padding tall.
		buttonY = screenHeight - font.getHeight() - 9;
		buttonHeight = font.getHeight() + 9;
		this.animator = animator;
		screenId = -1;
		// Widths other than these four leave the card sizes at their earlier values.
		if (GameScreen.screenWidth == 176) {
			cardWidth = 14;
			cardHeight = 25;
			cardWidth2 = 10;
		}

		if (GameScreen.screenWidth == 240) {
			cardWidth = 18;
			cardHeight = 33;
			cardWidth2 = 13;
		}

		if (GameScreen.screenWidth == 128) {
			cardWidth = 11;
			cardHeight = 17;
			cardWidth2 = 7;
		}

		// At width 208 difficulty2 is reset to 0, overriding the 2 chosen from the height.
		if (GameScreen.screenWidth == 208) {
			cardWidth = 18;
			cardHeight = 33;
			difficulty2 = 0;
			cardWidth2 = 12;
		}

		try {
			RecordStore store;
			// On first run saveData must already hold the default record. Its byte 0 is set to 1
			// before being stored as record 1.
			if ((store = RecordStore.openRecordStore("Landlord_new", true)).getNumRecords() <= 0) {
				saveData[0] = 1;
				store.addRecord(saveData, 0, saveData.length);

				for(int i = 0; i < 4; ++i) {
					this.keyCodes[i] = 0;
				}
			} else {
				// Record 1 is the one added on first run and replaces the in-memory defaults. Any
				// store error is swallowed, and loading below proceeds with whatever saveData
				// holds.
				saveData = store.getRecord(1);
			}

			store.closeRecordStore();
		} catch (Exception e) {
		}

		loadSaveData();
		
		if (level == 1 || level == 2 || level == 0) {
			characterAnimator = new Animation("/dragon.png", "/dragon.crd");
			bombSound = new Animation("/flower.png", "/flower.crd");
		}
		// With showLink the list gains one slot, the link name goes second to last, and the last
		// help item stays at the end. For [A,B,C] the result is [A,B,link,C]. helpItems must not
		// be empty.
		itemNames = new String[helpItems.length + (SmsSender.showLink ? 1 : 0)];
		int i;
		for (i = 0; i < helpItems.length; ++i) {
			itemNames[i] = helpItems[i];
		}
		if (SmsSender.showLink) {
			itemNames[itemNames.length - 2] = SmsSender.linkName;
			itemNames[itemNames.length - 1] = helpItems[helpItems.length - 1];
		}

		font.getHeight();
		this.cameraX = this.cameraY;

		GameScreen.effectTable = new int[40][4];
		int slot;
		for(slot = 0; slot < GameScreen.effectTable.length; ++slot) {
			randomizeSlot(slot);
		}

		actionStack = new Vector();
	}

	// Splits text at each separator; a trailing piece without a separator is kept as well
	private static String[] splitByChar(String text, char separator) {
		int count = 0;
		int start = 0;

		int i;
		for(i = 0; i < text.length(); ++i) {
			// A piece ends at each separator, and the last character also ends one unless it is
			// itself a separator. "a,,b" gives 3 pieces ("a", "", "b"), "a,b," gives 2, and an
			// empty string gives an empty array.
			if (text.charAt(i) == separator || i == text.length() - 1) {
				++count;
			}
		}
		String[] parts = new String[count];
		count = 0;
		start = 0;

		for(i = 0; i < text.length(); ++i) {
			if (text.charAt(i) == separator) {
				parts[count] = text.substring(start, i);
				start = i + 1;
				++count;
			}

			// Only a last character that is not a separator closes a trailing piece. A trailing
			// separator was already handled above, so it adds no empty piece.
			if (i == text.length() - 1 && text.charAt(i) != separator) {
				parts[count++] = text.substring(start, text.length());
			}
		}

		return parts;
	}

	private static void randomizeSlot(int slot) {
		GameScreen.effectTable[slot][0] = Math.abs(random.nextInt() % 7);
		effectTable[slot][1] = Math.abs(random.nextInt() % GameScreen.screenWidth);
		effectTable[slot][2] = Math.abs(random.nextInt() % GameScreen.screenHeight);
		// Column 3 is re-rolled only when negative. A non-negative value set by the caller is
		// kept, so updateSlots can assign the lifetime before calling this.
		if (effectTable[slot][3] < 0) {
			effectTable[slot][3] = Math.abs(random.nextInt() % GameScreen.cardWeights.length);
		}

	}

	private void updateSlots() {
		for(int i = 0; i < GameScreen.effectTable.length; ++i) {
			int[] entry = GameScreen.effectTable[i];
			--entry[3];
			// Math.abs(nextInt() % 7) lies in 0..6, so only a 6 passes. An expired slot respawns
			// with roughly a one-in-seven chance per tick.
			if (effectTable[i][3] <= 0 && Math.abs(random.nextInt() % 7) > 5) {
				effectTable[i][3] = GameScreen.cardWeights.length - 1;
				randomizeSlot(i);
			}
		}
	}

	public static void loadSounds() {
		bgMusic = new SoundPlayer("/bg.mid", "audio/midi", true);
		if (DeviceInfo.model.equals("N73")) {
			enemySprites= new SoundPlayer[7];
			enemySprites[0] = new SoundPlayer("/BOMB.wav", "audio/x-wav", false);
			enemySprites[1] = new SoundPlayer("/WIN.wav", "audio/x-wav", false);
			enemySprites[2] = new SoundPlayer("/OUT.wav", "audio/x-wav", false);
			enemySprites[3] = new SoundPlayer("/PASS.wav", "audio/x-wav", false);
			enemySprites[4] = new SoundPlayer("/MOVE.wav", "audio/x-wav", false);
			enemySprites[5] = new SoundPlayer("/OK.wav", "audio/x-wav", false);
			enemySprites[6] = new SoundPlayer("/CANT.wav", "audio/x-wav", false);
		}

	}

	private static void playSound(byte sound) {
		// The clips are created only for the "N73" model in loadSounds. Everywhere else this
		// returns silently.
		if (enemySprites == null) {
			return;
		}

		int i;
		// All clips are paused first, so at most one effect plays at a time.
		for(i = 0; i < enemySprites.length; ++i) {
			enemySprites[i].pause();
		}

		// coinCount is used as the volume, and below 10 nothing is played. The index must be 0..6,
		// matching the array built in loadSounds.
		if (coinCount >= 10) {
			enemySprites[sound].setVolume(coinCount);
			enemySprites[sound].seek(0L);
			enemySprites[sound].play();
		}

	}

	public static int randomRange(int min, int max) {
		if (min == max) {
			return min;
		}
		int value;
		// Both ends are included. randomRange(2, 5) takes the value mod 4, giving 0..3, and adds
		// 2.
		return (value = Math.abs(random.nextInt())) % (max - min + 1) + min;
	}

	public static int nextRandom() {
		return random.nextInt();
	}

	public final void initGame2() {
		try {
			if (SmsSender.showSpLogo) {
				GameScreen.currentImagePath = "/sp.png";
				bufferImage = Image.createImage(currentImagePath);
				cursorY2 = 0;
				menuRows = 20;
				SmsSender.showSpLogo = false;
			} else if (SmsSender.showSecondLogo) {
				SmsSender.showSecondLogo = false;
				GameScreen.currentImagePath = "/HKN.png";
				bufferImage = Image.createImage(currentImagePath);
				cursorY2 = 0;
				menuRows = 20;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		gameState = new CardPlayer();
		pageIndex = 0;
		cardValue = 0;
		animTick2 = 0;
		cannotPlay = false;
		cannotPass = false;
		setState(90);
		loadSplashImages();
		cursor = -100;
	}

	private void loadSplashImages() {
		try {
			splashImage = Image.createImage("/240x320.png");
			logoImage2 = Image.createImage("/logo0.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void releaseSplashImages() {
		splashImage = null;
		logoImage2 = null;
		System.gc();
	}

	private void drawSplash(Graphics graphics) {
		int x = (GameScreen.screenWidth - splashImage.getWidth()) / 2;
		int y = (GameScreen.screenHeight - splashImage.getHeight()) / 4;
		graphics.drawImage(splashImage, x, y, 0);
		graphics.drawImage(logoImage2, (GameScreen.screenWidth - logoImage2.getWidth()) / 2, 135, 0);
	}

	public final void tick() {
		++startTime;
		// Splash images are held only while screen 90 is active. They are dropped on other screens
		// and reloaded on return.
		if (screenId != 90 && (splashImage != null || logoImage2 != null)) {
			releaseSplashImages();
		}

		if (screenId == 90 && (splashImage == null || logoImage2 == null)) {
			loadSplashImages();
		}

		switch(screenId) {
			case 1:
				++cursorY2;
				// This wraps the counter within 0..7.
				cursorY2 &= 7;
				return;
			case 100:
				try {
					// The second logo follows the first once the counter passes menuRows (20
					// ticks) and is itself shown for another 20.
					if (SmsSender.showSecondLogo && cursorY2 > menuRows) {
						SmsSender.showSecondLogo = false;
						cursorY2 = 0;
						menuRows = 20;
						bufferImage = null;
						GameScreen.currentImagePath = "/HKN.png";
						bufferImage = Image.createImage(currentImagePath);
					}
				} catch (IOException e) {
				}

				if (cursorY2 > menuRows) {
					bufferImage = null;
					// A pending event is consumed once. The default panel is pushed and screen 67
					// shown instead of returning to 90.
					if (GameScreen.hasEvent) {
						showInfoDialog((byte)2);
						GameScreen.actionStack.addElement(defaultPanel);
						screenId = 67;
						GameScreen.hasEvent = false;
						return;
					}

					cursor = -100;
					screenId = 90;
				}
				break;
			case 9:
				title = new StringBuffer().append("三家分数:").append(CardPlayer.scores[0]).append(" ").append(CardPlayer.scores[1]).append(" ").append(CardPlayer.scores[2]).append("下一轮..").toString();
				return;
			case 12:
				title = "发牌中...";
				break;
			case 13:
				updateScorePrompt();
				return;
			case 14:
				showHint();
				return;
			case 83:
				title = new StringBuffer().append("三家分数:").append(CardPlayer.scores[0]).append(" ").append(CardPlayer.scores[1]).append(" ").append(CardPlayer.scores[2]).append("下一轮..").toString();
				return;
			default:
				break;
		}
	}

	public static Image loadImage(String path) {
		Image image = null;

		try {
			image = Image.createImage(path);
		} catch (IOException e) {
		}

		return image;
	}

	public final void applyPendingState() {
		// cursorX holds a requested screen, and -1 means nothing is pending.
		if (cursorX < 0) {
			return;
		}
		screenId = cursorX;
		cursorX = -1;
		cursorY2 = 0;
		animTick2 = 0;
		switch(screenId) {
			case 1:
				// This turns music on at volume 30 and records that in saveData[0]. The block
				// below turns the volume to 0 and clears the flag.
				if (exitRequested) {
					loadSounds();
					bgMusic.play();
					GameScreen.coinCount = 30;
					bgMusic.setVolume(GameScreen.coinCount);
					GameScreen.saveData[0] = 1;
					exitRequested = false;
				}

				if (exitConfirmed) {
					GameScreen.coinCount = 0;
					GameScreen.saveData[0] = 0;
					exitConfirmed = false;
				}
				backgroundImage2 = null;
				loadMenuImages();
				if (this.frameImage == null && screenWidth == 128) {
					this.frameImage = loadImage(resourcePath + "/128_title.png");
				}
				return;
			case 2:
				releaseMenuImages();
				loadSelectImages();
				return;
			case 3:
				this.cardLabels = wrapText(SmsSender.about, screenWidth - 20);
				this.scrollOffset = 0;
				// This is the largest scroll offset: total text height minus the screen plus a 25
				// px margin. It is negative when the text fits.
				this.cursorY = this.cardLabels.length * (font.getHeight() + 2) - screenHeight + 25;
				return;
			case 4:
				if (level == 5 || level == 3) {
					// The wrap width leaves room for one full-width glyph plus 10 px.
					this.helpLines = wrapText(buttonRenderer.readText("/help1.txt"), screenWidth - Font.getFont(0, 0, 8).stringWidth("宽") - 10);
				} else {
					this.helpLines = wrapText(buttonRenderer.readText("/help.txt"), screenWidth - Font.getFont(0, 0, 8).stringWidth("宽") - 10);
				}

				this.helpLineCount = this.helpLines.length;

				// This is rounded-up division. 25 lines at 17 per page give 2 pages.
				this.helpPageCount = this.helpLineCount / this.linesPerPage;
				if (this.helpLineCount % this.linesPerPage != 0) {
					++this.helpPageCount;
				}

				this.helpPage = 0;
				return;
			default:
				break;
			case 19:
				choice = 0;
		}

	}

	public final void setState(int state) {
		// Writing cursorX as well makes applyPendingState run this state's entry steps on its next
		// call.
		cursorX = state;
		screenId = state;
		switch(state) {
			case 1:
				loadMenuImages();
				break;
			case 2:
				gameInProgress = true;
				loadGame();
				loadCardImages();
				loadSelectImages();
				lastSelected = -1;
				break;
			default:
				break;
			case 9:
				gameInProgress = true;
				break;
			case 12:
				gameInProgress = true;
				loadShopImages();
				loadCardImages();
				loadImages();
				break;
			case 14:
			case 60:
				gameInProgress = true;
				loadShopImages();
				loadImages();
				break;
			case 55:
			case 57:
			case 58:
			case 63:
			case 72:
				gameInProgress = true;
				randomizeSlots();
				loadGame();
				releaseGameImages();
				break;
			case 61:
				gameInProgress = true;
				loadGame();
				loadCardImages();
				break;
			case 83:
				gameInProgress = true;
				break;
			case 84:
				// assetsReady stays false until every ad and background image has been attempted.
				assetsReady = false;
				altFrameImages = null;
				adImages = null;
				altFrameImages = new Image[4];
				adImages = new Image[4];
				adIndex = 0;

				for(int i = 0; i < altFrameImages.length; ++i) {
					try {
						System.out.println("(=" + "/ad" + i + ".png");
						adImages[i] = Image.createImage(resourcePath + "/ad" + i + ".png");
						altFrameImages[i] = Image.createImage(resourcePath + "/font" + i + ".png");
					} catch (IOException e) {
						System.out.println("找不到图片");
					}
				}

				try {
					arrowImage = Image.createImage(resourcePath + "/bg.png");
					bottomStrip = Image.createImage(resourcePath + "/bgside.png");
				} catch (Exception e) {
					e.printStackTrace();
				}

				assetsReady = true;
				break;
			case 87:
				try {
					buttonImage2 = Image.createImage(resourcePath + "/takecard.png");
					bgImage = Image.createImage(resourcePath + "/hidecard.png");
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

		gameInProgress = false;
		// keyState always ends equal to the requested state, whichever branch ran.
		keyState = state;
	}
}
