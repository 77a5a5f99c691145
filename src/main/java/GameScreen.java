/*
 * Runs a three-seat landlord card game on a MIDP phone. One object holds the screen state machine,
 * the loaded images, the shop and purchase flows and the saved progress, and most of that lives in
 * public static fields that any caller can change. The canvas calls tick() for timed text,
 * handleKeyAction() for each key after mapKeyCode() translates it, and render() to draw whatever
 * screenId names. setState() switches screens and loads or frees images, and applyPendingState()
 * runs a new screen's entry steps the next time it is called. Round logic goes to CardPlayer,
 * whose hands are 54-bit masks (bit rank*4+suit, with 52 and 53 the jokers); progress goes through
 * saveGame() and loadGame() in two RecordStore records, whose field order must match.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The static screenWidth and screenHeight copy GameCanvas's values when this class is first
 * initialised. Those values must therefore be set before any member of this class is touched. The
 * constructor then snaps screenHeight to one of the supported heights.
 */
public final class GameScreen {
    /**
     * When set, loadImages loads adBanner and the play screen draws it at a fixed spot. drawShop
     * also draws left and right arrow images beside the item grid.
     */
    public static boolean adVisible = false;
    public static boolean gamePaused = false;
    public boolean confirmPending = false;
    public static boolean bonusGranted = false;
    /**
     * Saved with the progress record. While true, both buy shops charge itemDiscountPrices instead
     * of itemPrices. A successful registration purchase in states 68, 75 or 76 sets it, and a
     * player who already has it sees the success panel again without another message being sent.
     */
    public static boolean debugMode = false;

    public static String[] bonusNames;
    public static String[] helpTexts;
    /**
     * Horizontal distance between neighbouring cards in the hand and in played rows. The
     * constructor sets it from screenWidth: 7 at width 128, 10 at 176, 12 at 208 and 13 at 240.
     * Other widths leave it at 0, which stacks every card at one x.
     */
    public static int cardStep;

    public Image exitBackgroundImage;

    private int animTick;

    /**
     * Seat whose turn it is; 0 is the local player. finishRound advances it as (turnSeat + 1) % 3
     * while that seat still holds cards. A key in state 7 sets it to the landlord, so the landlord
     * leads the first trick.
     */
    public byte turnSeat;
    /**
     * Set by updateTurn when a play is refused; cannotPass is set when a pass is refused.
     * updateHint shows the matching message for 20 ticks and clears the flag, so each refusal is
     * reported once.
     */
    private boolean cannotPlay;
    private boolean cannotPass;
    /**
     * Index into gameState.codes of the card under the arrow. Key handlers may push it to -1 or to
     * handCounts[0]. drawCursor wraps it on the next paint, so code that runs before that paint
     * may see a value one step out of range.
     */
    public int handCursor;
    private int cardCursor2;
    /**
     * Line drawn under the table by drawMessage. tick rewrites it on every tick in states 9, 12,
     * 13, 14 and 83, so a value set elsewhere lasts only until the next tick in those states.
     */
    private String tableMessage;
    public static Font smallFont;
    /**
     * Current screen. setState writes it together with pendingScreenId, but several handlers
     * assign it directly. A direct assignment skips both the image loading in setState and the
     * entry steps in applyPendingState, so the target screen must not rely on either.
     */
    public static int screenId;
    /**
     * Screen whose entry steps are still owed. applyPendingState copies it into screenId, resets
     * screenTimer and hintIndex, and sets it back to -1.
     */
    public int pendingScreenId;
    /**
     * Counter whose meaning depends on the screen. In state 1, tick cycles it through 0 to 7; in
     * state 100, render counts logo frames in it; in state 14, updateHint uses it as the countdown
     * to the next hint line. applyPendingState resets it to 0 on every screen change.
     */
    public int screenTimer;
    /**
     * Position in updateHint's rotating hint list. applyPendingState resets it on a screen change,
     * and each list sets it back to 0 after its last line.
     */
    public int hintIndex;
    public long tickCounter;
    /**
     * Highlighted row of the pause menu, 0 to 4. It wraps against pauseMenuItems.length, and
     * applyPendingState resets it to 0 when state 19 is entered.
     */
    private int choice;
    private int lastPlayer;
    public int tickGate;
    /**
     * The canvas passed to the constructor. saveAndExit calls its stop() after both records have
     * been written.
     */
    private GameCanvas animator;
    /**
     * Screen to go back to from help (state 4), the sell shop (state 63) and several purchase
     * dialogs. It is only read when those screens are left, so every path into them must set it
     * first. For example, help opened from the pause menu sets 14, and help opened from the title
     * sets 1.
     */
    private int returnScreenId;

    private Graphics graphics;
    /**
     * Draws single cards from card.png at cardWidth by cardHeight. loadImages builds it and
     * releaseGameImages drops it. The card-drawing methods return early while it is null.
     */
    private CardRenderer cardPainter;
    private int[] playerHandCount;
    /**
     * Top edge of the bottom soft-key strip; buttonHeight is its height. Both come from the font
     * in the constructor: a font 12 pixels high gives buttonHeight 21 and buttonY screenHeight -
     * 21.
     */
    private int buttonY;
    private int buttonHeight;

    // Pause menu entries when the game was entered from the map
    private String[] mapPauseMenuItems = {"\u9053\u5177\u5546\u5e97", "\u7ee7\u7eed\u6e38\u620f", "\u97f3\u6548\uff1a",
            "\u6e38\u620f\u8bf4\u660e", "\u8fd4\u56de\u5730\u56fe"};
    // Pause menu entries leading back to the main menu
    private String[] mainPauseMenuItems = {"\u9053\u5177\u5546\u5e97", "\u7ee7\u7eed\u6e38\u620f", "\u97f3\u6548\uff1a",
            "\u6e38\u620f\u8bf4\u660e", "\u56de\u4e3b\u83dc\u5355"};
    private String[] menuItems = null;
    private String[] subMenuItems = null;
    // Labels for a switch: off, on
    private String[] offOnLabels = {"\u5173", "\u5f00"};
    public static byte[] recordData;
    public int offsetX = 0;
    public int offsetY = 0;

    public Image backgroundImage;
    public Image titleImage;
    public Image frameImage;
    public Image panelImage;
    public Image cardBackIcon;
    public Image buttonPressedImage;
    public Image introBackgroundImage;
    public Image cursorImage;
    public static Image numberImage;
    public Image smallNumberImage;
    public Image iconImage;
    public static Image coinImage;
    public Image starImage;
    public Image lockImage;
    public Image dialogImage;
    public Image tipImage;
    public static Image barImage;
    public Image barFillImage;
    public Image headImage;
    public Image shadowImage;
    public Image selectImage;
    public Image[] animationFrames;
    public Image menuImage;
    public Image logoImage;
    public Image loadingImage;
    public Image pauseImage;
    public Image helpImage;
    public static int[][] layoutTable;
    public static int[] colorTable;
    public String[] messages;
    private String[] pageLines;
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;

    public static int actorCount;
    public static int activeActor;
    public static int viewX;
    public static int viewY;
    public int selectedIndex;
    public Image leftArrowImage;
    public Image rightArrowImage;
    public int scrollX;
    public int scrollY;
    public int scrollSpeed;
    public int frameCounter;
    public int itemIndex;
    public int itemCount;
    public int itemOffset;
    public int listTop;
    public int listHeight;
    public int rowHeight;
    public int visibleRows;
    public String[] titleMenuWithLink;
    public String[][] modeDescriptions;
    public static String[] stageNames;
    public static String[] stageDescriptions;
    public static String[] tipTexts;
    public static String noticeText;
    public int priceIndex;
    public int price;

    public int shopCursor;
    public int shopPage;
    public int shopPageCount;
    public static byte currentMode;
    public int dialogX;
    public int dialogY;
    public boolean dialogVisible;
    public Image dialogTopImage;
    public Image dialogMiddleImage;
    public Image dialogBottomImage;
    public static Image fontImage;
    public static Image characterNameImage;
    public static Image smallDigitImage;
    public static Image[] effectImages;
    public static Image hpBarImage;
    public static Image mpBarImage;
    public static Image bossNameImage;
    public static Image emptyBarImage;
    public static Image[] skillIcons;
    public static Image[] itemIcons;
    public static Image mapImage;
    public static Image mapIconImage;
    public static Image playerIconImage;
    public static Image enemyIconImage;
    public static Image bossIconImage;
    public static int[][][] mapData;
    public static int[] mapSize;
    public static int[][] mapPoints;
    public static int mapX;
    public static int mapY;

    public static int unitX;
    public static int unitY;
    public String statusText;
    public int gold;
    public static int score;
    public static byte screenLayout;
    public static int experience;
    public static int[] stats;
    public static boolean levelUp;
    public static String[] propertyNames;
    public static String[][] skillTexts;
    public static Image skillImage;
    public static Image skillFrameImage;
    public static boolean skillActive;
    public static int skillIndex;
    public static byte skillType;
    public static int[] skillLevels;
    public static boolean[] skillUnlocked;
    public static boolean[] skillUsed;
    public static int skillCost;
    public static int skillTimer;
    public static boolean skillReady;
    public static String skillName;

    public static int[] itemIds;
    public static int[] itemEffects;

    public static String[] itemTitles;
    public static String[] itemInfos;
    public static int itemTotal;
    public String hintText;
    public static int hintTimer;
    public static boolean hintVisible;
    public static long lastTime;
    public static boolean timerRunning;
    public static String[] tutorialTexts;
    public static int tutorialStep;
    public static int tutorialX;
    public static int tutorialY;
    public int bonusX;
    public int bonusY;
    public int bonusTimer;
    public boolean[] bonusTaken;
    public int bonusIndex;
    public boolean bonusShown;
    public static boolean firstRun;
    public int[] effectX;
    public int[] effectY;
    public int[] effectFrame;
    public int[][][] effectData;
    public int difficulty;
    public int resultX;
    public int resultY;
    public int resultScore;
    public int resultStars;
    public String[][] resultTexts;
    public static byte resultType;

    public static byte popupType;
    public static String[] popupTexts;
    public static int popupTimer;
    public static Vector messageQueue;
    public static TextBox infoBox;
    public static String titleText;
    public static String okText;
    public static String cancelText;
    public static String backText;
    public static String yesText;
    public static String noText;
    public static String continueText;
    public static TextBox confirmBox;
    public boolean boxVisible;
    public static String boxText;
    public static byte boxType;
    public static boolean soundEnabled;
    public static byte soundVolume;
    public static boolean vibrationEnabled;
    public static byte language;
    public static String footerText;
    public int rewardX;
    public int rewardY;
    private int rewardFrame;
    private int rewardTimer;
    private int rewardAmount;
    public int popupX;
    public int popupY;
    public int popupWidth;
    public int popupHeight;
    public Image rewardImage;
    public Image rewardBackImage;
    public Image rewardLightImage;
    public int rewardIndex;
    private int[] rewardList;

    public boolean guideActive;
    public boolean guideDone;
    public Image guideImage;
    public static int guideX;
    public static int guideY;
    public Image startupLogoImage;
    private boolean bufferReady;
    public Image[] buttonImages;
    public Image[] buttonPressedImages;
    public int buttonIndex;

    public int stageIndex;
    public boolean stageCleared;
    public boolean stageFailed;
    public int stageTimer;
    public boolean stageStarted;
    public static int stageCount;
    public static int unlockedStages;
    public int[] starCounts;
    public int[] bestScores;
    public int[] stageX;
    public int[] stageY;
    public int stageCursor;
    public String[] stageTitles;
    public int scrollOffset;
    public boolean scrolling;
    public int touchStartX;
    public int touchStartY;
    public int touchX;
    public int touchY;
    public int dragX;
    public int dragY;
    public String[] helpLines;
    public String[] aboutLines;
    public int helpPage;
    public int helpPageCount;
    public int helpX;
    public int helpY;
    public int helpWidth;
    public int helpHeight;
    private static int[][] pathTable;
    private static int[][] offsetTable;
    public long lastTickTime;
    public int tickCount;
    public int fps;
    public static int loadProgress;

    /**
 * Shared game state held entirely in static fields. Almost every field is public and mutable, so
 * any class can change these values at any time. The only instance field is exitBackgroundImage.
 */

    static {
        int[][] stageRewards = {{60, 10}, {120, 15}, {180, 20}, {240, 25}};
        String[] beautyEras = {"\u6c49\u671d\u7f8e\u5973", "\u4e09\u56fd\u65f6\u671f\u7f8e\u5973",
                "\u6218\u56fd\u65f6\u671f\u7f8e\u5973", "\u5510\u671d\u65f6\u671f\u7f8e\u5973"};
        String[] unlockConditions = {"\u6761\u4ef6\uff1a\u65e0", "\u6761\u4ef6\uff1a50\u5f97\u5206\u53ef\u7528\u6b64\u89d2\u8272",
                "\u6761\u4ef6\uff1a100\u5f97\u5206\u53ef\u7528\u6b64\u89d2\u8272",
                "\u6761\u4ef6\uff1a200\u5f97\u5206\u53ef\u7528\u6b64\u89d2\u8272"};
        int[] unlockScores = new int[4];
        unlockScores[1] = 50;
        unlockScores[2] = 100;
        unlockScores[3] = 200;
        String[] betLabels = {"\u4e0d\u62bc", "\u62bc2\u500d", "\u62bc3\u500d", "\u62bc4\u500d"};
    }

    public static boolean gameStarted = false;
    public static String[] beautyNames = new String[] { "王昭君", "貂婵", "西施", "杨玉环"};
    public static String[] propNames = new String[]{"\u8001\u5343\u624b", "\u679c  \u76d8", "\u732a  \u5934"};
    public static String[] rankTitles = new String[]{"\u6b66\u4e61\u4faf", "\u76ca\u5dde\u7267", "\u5927\u53f8\u9a6c",
            "\u5927\u5c06\u519b", "\u592a\u5e08"};
    public static int warningCount = 10;
    /**
     * With keyLayout 2, mapKeyCode looks up the absolute key code here and returns the
     * gameKeyCodes entry at the same index, which handleKeyAction then makes positive. For
     * example, device code 6 sits at index 1, maps to -2 and reaches the handlers as 2. Code 21
     * reaches them as 7.
     */
    public static final byte[] deviceKeyCodes = new byte[] {1, 6, 2, 5, 20, 21, 22};
    /**
     * Holds seven entries, the same count as deviceKeyCodes. Like that table, its contents are
     * still writable.
     */
    public static final byte[] gameKeyCodes = new byte[] { -1, -2, -3, -4, -5, -7, -6};

    public static int itemSellerId = 0;
    /**
     * Small plain system font used for every text measurement. wrapText, the panel sizes and the
     * soft-key positions all read its widths and height, so changing it changes every layout.
     */
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                           Font.SIZE_SMALL);
    /**
     * Seeded from the clock, so deals, seat characters and chat lines differ between runs.
     * randomRange, randomInRange, nextRandom and the effect table all draw from this one
     * generator.
     */
    public static Random random = new Random(System.currentTimeMillis());
    /**
     * One-byte settings record, kept in the store named by SAVE_RECORD_NEW. Entry 0 is the sound
     * switch, 1 for on and 0 for off. drawPauseMenu uses it as an index into onOffLabels, so it
     * must stay 0 or 1. Changes reach storage only through saveSettings, which saveAndExit calls.
     */
    public static byte[] saveData = new byte[1];
    /**
     * Read once from GameCanvas during class initialisation and not tracked afterwards. Every
     * layout formula in this class uses this copy.
     */
    public static int screenWidth = GameCanvas.screenWidth;
    public static int screenHeight = GameCanvas.screenHeight;
    /**
     * Thirty frame offsets, one per countdown value of an effect row. drawResult adds the entry to
     * the effect's base frame. updateEffects restarts a countdown at length - 1, so a new effect
     * plays from index 29 down to 1. Entry 0 is never drawn, because drawResult only draws while
     * the countdown is above 0.
     */
    public static final int[] frameOffsets = new int[] {
        -1, 0, 0, 0, 0, 1, 1, 1, 1, 2,
        2, 2, 3, 3, 3, 3, 3, 2, 2, 2,
        2, 2, 1, 1, 1, 1, 0, 0, 0, 0
    };
    public static int baseY = 202;
    public static int pausedScreenId = 0;
    public static int timer = 0;
    public static int poundCount = 0;
    public static int selfPlayerId = 0;
    public static String[] propDescriptions = new String[]{"\u60f3\u4f53\u4f1a\u5343\u738b\u4e4b\u738b\u7684\u4eba\u751f\u5417\uff1f10\u4e2a\u79ef\u5206\u6362\u53d65\u6b21\u673a\u4f1a\uff0c\u62bd\u8001\u5343\u8d62\u5927\u94b1\uff01",
            "\u8fdb\u8d21\u679c\u76d8\u7ed9\u8d22\u795e\uff0c\u8fde\u7eed5\u6b21\u5f97\u5230\u968f\u673a\u7684\u597d\u724c\uff0c\u591a\u6b21\u8fdb\u8d21\u6b21\u6570\u4e0d\u80fd\u53e0\u52a0\uff0c\u4e0d\u80fd\u548c\u4f73\u80b4\u540c\u65f6\u8fdb\u8d21\uff0c\u6bcf\u4e2a\u679c\u76d8\u5c06\u6263\u966410\u70b9\u79ef\u5206\uff01",
            "\u8fdb\u8d21\u4f73\u80b4\u7ed9\u8d22\u795e\uff0c\u5c06\u4f1a\u5f97\u5230\u4e00\u6b21\u8d85\u7ea7\u7684\u597d\u724c\uff0c\u591a\u6b21\u8fdb\u8d21\u6b21\u6570\u4e0d\u80fd\u53e0\u52a0\uff0c\u4e0d\u80fd\u548c\u679c\u76d8\u540c\u65f6\u8fdb\u8d21\uff0c\u6bcf\u4efd\u4f73\u80b4\u5c06\u6263\u966410\u70b9\u79ef\u5206\uff01",
            "\u4f60\u5c06\u4f53\u9a8c\u5230\u524d\u6240\u672a\u6709\u7684\u5feb\u611f\uff0c2\u5143\u8d2d\u4e70\u4e14\u90019\u6761\u751f\u547d\n\u4e00\u6b21\u8d2d\u4e70\uff0c\u6c38\u4e45\u62e5\u6709",
            "\u8fd9\u662f\u5141\u8bb8\u62bd\u8001\u5343\u7684\u5730\u65b9\uff0c2\u5143\u8d2d\u4e70\u4e14\u90019\u6761\u751f\u547d\n\u4e00\u6b21\u8d2d\u4e70\uff0c\u6c38\u4e45\u62e5\u6709"};
    public static String[] lifeOfferHints = new String[]{"\u5f53\u62e5\u6709300\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7020\u6761\u751f\u547d",
            "\u5f53\u62e5\u6709600\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7030\u6761\u751f\u547d",
            "\u5f53\u62e5\u67091000\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7040\u6761\u751f\u547d",
            "\u5f53\u62e5\u67091500\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7050\u6761\u751f\u547d",
            "\u4f60\u597d\u5389\u5bb3\u5440"};
    public static String[] bonusInvitations = new String[]{"\u4f60\u8981\u662f\u613f\u966a\u6211\u4e00\u8d77\u8d4f\u6708, \u83b7\u80dc\u65f6\u4f1a\u6709\u53cc\u500d\u7684\u5956\u52b1\u54df",
            "\u6d63\u7eb1\u5982\u6b64\u8f9b\u82e6\uff01,\u4f60\u8981\u662f\u966a\u6211\u804a\u804a\u5929, \u6211\u5c31\u8ba9\u6211\u5bb6\u8303\u8821\u7ed9\u4f60\u4e09\u500d\u7684\u5956\u52b1",
            "\u6211\u8001\u516c\u53ef\u662f\u5510\u660e\u7687, \u60f3\u8981\u56db\u500d\u7684\u5956\u52b1\u6ca1\u95ee\u9898\u3002"};
    /**
     * Seven layouts, each with five {x, y} pairs. Layouts 2 and 3 are identical, and so are 4 and
     * 5. portraitX and portraitY also hold seven rows each.
     */
    public static int mapNodePositions[][][] = new int[][][] {{{47, 175}, {202, 200}, {183, 60}, {45, 60}, {140, 135}},
            {{30, 127}, {142, 141}, {134, 48}, {30, 43}, {100, 99}},
            {{33, 118}, {148, 132}, {139, 35}, {33, 36}, {102, 88}},
            {{33, 118}, {148, 132}, {139, 35}, {33, 36}, {102, 88}},
            {{21, 88}, {111, 101}, {101, 29}, {22, 27}, {74, 68}},
            {{21, 88}, {111, 101}, {101, 29}, {22, 27}, {74, 68}},
            {{27, 78}, {109, 89}, {99, 25}, {23, 23}, {77, 59}}};
    public static int[] bonusValues = new int[]{100, 200, 150};
    /**
     * Five map clouds, each {x, y, step}. drawCampaignMap moves x left by step on every paint and
     * puts a cloud back at screenWidth once x drops below -50.
     */
    public static int[][] mapCloudPositions = new int[][]{{100, 140, 2}, {140, 175, 1}, {20, 120, 2}, {54, 90, 1}, {180, 38, 1}};
    /**
     * Number of plays the local player has made this round; initGame resets it. Challenge rules 0
     * and 2 treat a value of 0 as the first play, and mode 2 needs it above 0 to count a win.
     */
    public static int cardsPlayed = 0;
    /**
     * Frames since the last chat bubble started, counted up by render in state 14. Bubbles and
     * speaking faces show while it is below 20. The start value of 100 means no bubble is showing,
     * and opening remarks wait until it passes 20 between lines.
     */
    public static int chatBubbleTicks = 100;
    public static String faceText = "^_^";
    public static int spriteStepOriantation = 1;
    public static int flowTxt = 0;
    public static int soundChange = 0;
    public static int updateWinCoin = 0;
    /**
     * Coin balances. Entry 0 is the player's purse. Entries 1 to 5 are the remaining purses of the
     * map levels, read as money[mapNode + 1]; level 3 uses entry 4 or 5 depending on hiddenStage.
     * A level counts as cleared when its purse is 0 or less. The whole array is saved and loaded
     * by index, so its length must not change.
     */
    public static int[] money = {
        5000, 3999, 4999, 5999, 500, 6000
    };
    /**
     * Gate for drawing. Release methods clear it before dropping images and load methods set it
     * afterwards. Drawing code that needs those images returns while it is false.
     */
    public static boolean assetsReady = true;
    public static final String[] endingStories = {
            "\u63a8\u7ffb\u4e86\u8463\u5353\u7684\u66b4\u653f\u540e\uff0c\u8c82\u8749\u8d70\u4e86\uff0c\u5979\u8d70\u7684\u4fcf\u65e0\u58f0\u606f\uff0c\u6b63\u5982\u5979\u6765\u4e34\u7684\u90a3\u65e5\u3002\u6ca1\u4eba\u77e5\u9053\u5979\u5f52\u5f80\u4f55\u5904\uff0c\u6709\u4eba\u8bf4\u5979\u968f\u5415\u5e03\u6d6a\u8ff9\u5929\u6daf\uff0c\u6709\u4eba\u8bf4\u5979\u88ab\u66f9\u64cd\u6240\u6536\uff0c\u751a\u81f3\u6709\u4eba\u8bf4\u5979\u51fa\u4e86\u5bb6\uff0c\u4e0d\u8bba\u7ed3\u679c\u5982\u4f55\uff0c\u4eba\u4eec\u90fd\u8bb0\u4f4f\u4e86\u5979\u90a3\u66fc\u5999\u7684\u8eab\u59ff\u548c\u7cbe\u7edd\u7684\u724c\u827a\uff0c\u8fd8\u6709\u4e00\u6bb5\u4e0d\u4e16\u7684\u4f20\u5947\u3002",
            "\u5979\u7684\u964d\u4e34\u672c\u8eab\u5c31\u662f\u4e00\u4e2a\u8ff7\uff0c\u672c\u4e8b\u6625\u79cb\u65f6\u4ee3\u7684\u7edd\u4e16\u7f8e\u5973\uff0c\u5c45\u7136\u6765\u5230\u4e86\u8fd9\u4e2a\u5730\u65b9\uff0c\u548c\u4e00\u7fa4\u964c\u751f\u4eba\u540c\u573a\u7ade\u6280\uff0c\u81ea\u5df1\u5e73\u65f6\u7684\u724c\u827a\u4e5f\u7b97\u7edd\u4f26\uff0c\u4f46\u7ec8\u7a76\u8fd8\u662f\u9047\u5230\u4e86\u5bf9\u624b\u2014\u2014\u4e0d\u8fc7\u5979\u7ec8\u7a76\u51fb\u8d25\u4e86\u6240\u6709\u4eba\uff0c\u5982\u540c\u90a3\u65f6\u50b2\u7acb\u5728\u695a\u738b\u5bab\u4e00\u6837\uff0c\u9e64\u7acb\u9e21\u7fa4\uff0c\u751a\u81f3\u8fde\u5929\u5b50\u4e5f\u4e3a\u5176\u503e\u5c3d\u5929\u4e0b\uff0c\u8fd9\u4fbf\u662f\u5979\u7684\u9b45\u529b\u3002",
            "\u6000\u5ff5\u5927\u6c49\uff0c\u6000\u5ff5\u90a3\u91cc\u7684\u4e00\u8349\u4e00\u6728\uff0c\u4e00\u57ce\u4e00\u7c9f\u3002\u6ca7\u6d77\u6851\u7530\uff0c\u5979\u4ece\u5927\u6c49\u8f97\u8f6c\u5230\u5308\u5974\uff0c\u5982\u4eca\u53c8\u5230\u4e86\u8fd9\u964c\u751f\u7684\u5730\u65b9\uff1a\u743c\u9601\u63a9\u5377\u56fe\uff0c\u6000\u671b\u4e0d\u77e5\u5e90\u3002\u5979\u770b\u4e0d\u5230\u8fdc\u65b9\uff0c\u53ea\u6362\u5f97\u7389\u5e18\u63a9\u76ee\u3002\u966a\u4f34\u81ea\u5df1\u7684\u53ea\u662f\u4e00\u526f\u724c\u5c40\uff0c\u4e00\u573a\u6c38\u65e0\u6b62\u5883\u7684\u724c\u5c40\u3002\u4efb\u5979\u6280\u827a\u8d85\u7fa4\uff0c\u4f9d\u65e7\u957f\u8def\u9761\u9761\uff1b\u4efb\u5979\u95ef\u5173\u593a\u5be8\uff0c\u601d\u5ff5\u4f9d\u65e7\u6d88\u79bb\u3002\u5979\u7684\u5bb6\u4e61\uff0c\u4e5f\u8bb8\u53ea\u662f\u6591\u6591\u68a6\u4e2d\u7684\u7b11\u5453\u2026\u2026",
            "\u56de\u5230\u8fc7\u53bb\u6ca1\u4ec0\u4e48\u4e0d\u597d\u2014\u2014\u867d\u7136\u5979\u559c\u6b22\u5927\u5510\u66f4\u591a\u4e00\u4e9b\uff0c\u4f46\u662f\u5076\u5c14\u9886\u7565\u4e00\u4e0b\u4e71\u4e16\u7684\u6c1b\u56f4\u4e5f\u662f\u76f8\u5f53\u60ec\u610f\u7684\u4e8b\u3002\u6768\u7389\u73af\u2014\u2014\u4e00\u4e2a\u4f55\u5176\u9500\u9b42\u7684\u79f0\u8c13\uff0c\u5982\u540c\u5176\u4ed6\u7f8e\u5973\u4e00\u6837\u62e5\u6709\u51fa\u4f17\u7684\u724c\u827a\u548c\u503e\u56fd\u4e4b\u8272\uff0c\u5728\u6311\u6218\u4e86\u6700\u540e\u4e00\u4e2a\u9738\u4e3b\u8463\u5353\u540e\uff0c\u5979\u7ec8\u4e8e\u8fd8\u662f\u538c\u5026\u2014\u2014\u6069\uff0c\u539f\u6765\u4e0d\u8fc7\u5982\u6b64\uff0c\u770b\u6765\uff0c\u662f\u5979\u79bb\u53bb\u7684\u65f6\u5019\u4e86\u2026\u2026"
    };
    // one row of table talk per character
    public static String[][] chatLines = new String[][]{{"\u6709\u4eba\u7f8e\u7684\u8fc7\u6211\u5417\uff1f",
            "\u8c01\u89c1\u6211\u51c6\u6d51\u8eab\u53d1\u6296\uff01",
            "\u7f8e\uff0c\u9700\u8981\u7406\u7531\u5417\uff1f",
            "\u54c8\u54c8\u54c8\uff0c\u96d5\u866b\u5c0f\u6280\uff01", "\u4e0d\u8d56\u561b\uff01",
            "\u53c8\u8981\u8d62\u7f57\uff01", "\u6162\u6b7b\u4e86\uff0c\u8717\u725b\u5417\uff1f",
            "\u5feb\u70b9\u6492\uff01", "\u7761\u7740\u4e86\u5417\uff1f",
            "\u672c\u5c0f\u59d0\u751f\u6c14\u4e86\uff01", "\u600e\u4e48\u8fd9\u6837\u554a\uff1f",
            "\u70c2\u724c\u3001\u81ed\u724c\uff01"},
            {"\u77e5\u9053\u6211\u7684\u6545\u4e8b\u5417\uff1f", "\u5fc3\u7075\u7f8e\u6700\u91cd\u8981\uff01",
            "\u522b\u592a\u8d2a\u73a9\u5594\uff01", "\u8fd9\u724c\u8fd8\u884c\uff01",
            "\u8d62\u4e00\u6b21\u4e24\u6b21\u6ca1\u4ec0\u4e48\u3002", "\u4e0d\u9519\u7684\u724c\uff01",
            "\u5feb\u70b9\u5427\uff0c\u8981\u56de\u5bb6\u505a\u996d\u5462\uff01", "\u771f\u6162\u5440\uff01",
            "\u6211\u997f\u4e86\uff01", "\u4e0d\u8981\uff0c\u8ba9\u4f60\u8fc7\u5427\uff01",
            "\u5fcd\u8ba9\u662f\u4e00\u79cd\u7f8e\u5fb7\u3002", "\u8f93\u4e86\u53ef\u4ee5\u518d\u6765\uff01"},
            {"\u60f3\u542c\u6211\u5f39\u7684\u300a\u51fa\u585e\u66f2\u300b\u5417\uff1f",
            "\u771f\u662f\u60f3\u5ff5\u5bb6\u4e61\uff01",
            "\u77e5\u9053\u5308\u5974\u4eba\u7684\u5389\u5bb3\u5417\uff1f",
            "\u8d62\u70b9\u94b1\u4e70\u98de\u673a\u7968\u56de\u5bb6\uff01",
            "\u4eca\u5929\u624b\u6c14\u4e0d\u9519\uff01", "\u6069\uff0c\u5f88\u597d\uff01",
            "\u60f3\u7684\u592a\u4e45\u4e86\u5427\uff01", "\u5feb\u70b9\uff0c\u6709\u90a3\u4e48\u96be\u5417\uff1f",
            "\u8d85\u65f6\u5566\uff01", "\u54ce\uff0c\u4e0d\u8981\uff01",
            "\u4e0d\u662f\u5427\uff01\u53c8\u8981\u4e0d\u4e86\uff01", "\u53c8\u56de\u4e0d\u4e86\u5bb6\u4e86\uff01"},
            {"\u6709\u8c01\u559c\u6b22\u5403\u8354\u679d\u5417\uff1f",
            "\u7687\u5bab\u7684\u65e5\u5b50\u53ef\u771f\u6ca1\u52b2\uff01",
            "\u94b1\u82b1\u4e0d\u5b8c\u600e\u4e48\u529e\u5462\uff1f",
            "\u6709\u80fd\u96be\u7684\u4f4f\u672c\u5a18\u5a18\u7684\u5417\uff1f",
            "\u724c\u4e0d\u9519\u561b\uff01\u54c8\u54c8\u54c8",
            "\u597d\u724c\u60f3\u6321\u90fd\u6321\u4e0d\u4f4f\uff01",
            "\u5feb\u70b9\u5566\uff01\u771f\u78e8\u8e6d\uff01", "\u8fd8\u6ca1\u60f3\u51fa\u6765\u554a\uff1f",
            "\u592a\u9633\u90fd\u4e0b\u5c71\u4e86\uff01", "\u8fd9\u724c\u771f\u81ed\uff01",
            "\u8fd9\u8981\u547d\u7684\u724c\uff01", "\u597d\u70c2\u7684\u724c\uff01"},
            {"\u545c\u545c\u545c\uff0c\u6211\u8700\u56fd\u6700\u7a77\u554a\uff01",
            "\u6211\u8981\u662f\u4f60\uff0c\u5148\u6253\u66f9\u64cd\uff01",
            "\u6211\u4ece\u5c0f\u547d\u5c31\u82e6\uff01", "\u724c\u4e0d\u9519\u561b\u3002",
            "\u50bb\u773c\u4e86\u5427\uff1f", "\u54c8\u54c8\u54c8\uff0c\u5f00\u5fc3\uff01",
            "\u59d1\u5a18\u5feb\u70b9\u51fa\u724c\u554a\uff01", "\u59d1\u5a18\u7761\u7740\u4e86\u5417\uff1f",
            "\u4e0b\u96e8\u5566\uff0c\u56de\u5bb6\u6536\u8863\u670d\u554a\uff01",
            "\u545c\u545c\u545c\uff0c\u4f24\u5fc3\u4eba\u603b\u662f\u6211\uff01",
            "\u611f\u89c9\u6211\u8001\u4e86\u5417\uff1f",
            "\u624b\u6c14\u771f\u81ed\uff0c\u59d1\u5a18\u7559\u60c5\uff01"},
            {"\u59d1\u5a18\u4e4b\u7f8e\u76d6\u8fc7\u5927\u4e54\u554a\uff01",
            "\u6709\u7a7a\u5e38\u6765\u966a\u6211\u73a9\u73a9\uff01", "\u59d1\u5a18\u559c\u6b22SLK\u5417\uff1f",
            "\u6253\u8d62\u4e86\u9001\u4f60\u597d\u4e1c\u897f\uff01",
            "\u59d1\u5a18\u6253\u724c\u522b\u7d27\u5f20\u561b\uff01", "\u6211\u5403\u5b9a\u4f60\u4e86\uff01",
            "\u6253\u724c\u7684\u59ff\u52bf\u90fd\u8fd9\u4e48\u7f8e\uff01",
            "\u6162\u70b9\u6253\uff0c\u8ba9\u6211\u518d\u6b23\u8d4f\u4e00\u4f1a\uff01",
            "\u665a\u4e0a\u9001\u4f60\u4e00\u53f0SLK\uff01", "\u522b\u6025\uff0c\u7b49\u7740\uff01",
            "\u77e5\u9053\u6211\u5e72\u5c06\u5468\u90ce\u5417\uff1f",
            "\u4e0d\u8981\uff0c\u6211\u672c\u5584\u826f\uff01"},
            {"\u77e5\u9053\u6211\u94dc\u96c0\u53f0\u5426\uff1f",
            "\u54c8\u54c8\u54c8\uff0c\u8ddf\u6211\u6253\uff1f\uff01",
            "\u6211\u4ece\u4e0d\u653e\u8fc7\u730e\u7269\uff01", "\u54c8\u54c8\u54c8\uff0c\u6211\u559c\u6b22\uff01",
            "\u59d1\u5a18\u6253\u724c\u522b\u7d27\u5f20\u561b\uff01",
            "\u8001\u592b\u5fc3\u4ecd\u654c\u5c0f\u5e74\u8f7b\uff01",
            "\u4f60\u8fd9\u6837\u7684\u6253\u6cd5\u6211\u5f88\u559c\u6b22\uff01",
            "\u613f\u610f\u7eb3\u4e3a\u6211\u59be\u5426\uff1f",
            "\u5feb\u70b9\uff0c\u8001\u592b\u8fd8\u6709\u4ed6\u4e8b\uff01",
            "\u80dc\u8d25\u4e43\u5175\u5bb6\u5e38\u4e8b\uff01", "\u6ca1\u4eba\u62bd\u8001\u5343\u5427\uff1f",
            "\u77e5\u9053\u8c01\u662f\u82f1\u96c4\u5417\uff1f"},
            {"\u6211\u4e43\u5415\u5e03\u5415\u5949\u5148\uff01\uff01",
            "\u4e0d\u77e5\u6b7b\u6d3b\u7684\u5c31\u653e\u9a6c\u8fc7\u6765\uff01",
            "\u8ba9\u4f60\u89c1\u8bc6\u4e00\u4e0b\u9b3c\u795e\u4e0e\u51e1\u4eba\u4e4b\u95f4\u7684\u5dee\u8ddd\uff01",
            "\u6742\u9c7c,\u4f60\u7684\u597d\u8fd0\u5230\u6b64\u4e3a\u6b62\u4e86\uff01",
            "\u6709\u4e24\u628a\u5237\u5b50\u554a\u4f60,\u8fd9\u6837\u5982\u4f55\uff1f",
            "\u4f60\u5c31\u53ea\u6709\u8fd9\u70b9\u80fd\u8010\u5417\uff01",
            "\u4f60\u4ee5\u4e3a\u62d6\u5ef6\u65f6\u95f4\u5c31\u80fd\u9003\u51fa\u6211\u7684\u624b\u5fc3\u4e86\u5417\uff1f",
            "\u770b\u4f60\u80fd\u6491\u51e0\u65f6\uff01",
            "\u6211\u7684\u5fcd\u8010\u662f\u6709\u9650\u5ea6\u7684\uff01", "\u4e0e\u6211\u4f55\u5e72\uff01",
            "\u770b\u4f60\u80fd\u6491\u51e0\u65f6\uff01", "\u653e\u4f60\u4e00\u9a6c\uff01"},
            {"\u6211\u4e43\u5929\u4e0b\u4e4b\u4e3b\u8463\u5353\uff01\uff01",
            "\u9152\u6c60\u8089\u6797\u5c31\u662f\u6211\u7684\u4eba\u751f\u76ee\u6807\uff01",
            "\u6211\u559c\u6b22\u5973\u4eba\uff0c\u66f4\u559c\u6b22\u4f1a\u6597\u5730\u4e3b\u7684\u5973\u4eba\uff01",
            "\u522b\u5f97\u610f\uff0c\u8ba9\u4f60\u89c1\u8bc6\u4e00\u4e0b\u6211\u8463\u5353\u7684\u5389\u5bb3",
            "\u4f60\u628a\u6211\u60f9\u607c\u4e86\uff0c\u6211\u8981\u6cbb\u4f60\u5f97\u7f6a\uff01",
            "\u65e0\u540d\u5c0f\u5352\uff0c\u7adf\u7136\u6562\u5728\u6211\u9762\u524d\u653e\u8086\uff01",
            "\u5feb\u70b9\u51fa\u724c\uff1f",
            "\u518d\u4e0d\u51fa\u724c\u6211\u5c31\u53bb\u627e\u8c82\u8749\u4e86\uff0c\u563f\u563f\u563f",
            "\u7b49\u4e86\u4f60\u4e00\u4e2a\u65f6\u8fb0\uff0c\u997f\u6b7b\u6211\u4e86\uff01",
            "\u8fd9\u724c\u6211\u4e0d\u8981\uff0c\u6ca1\u610f\u601d\uff01",
            "\u8ba9\u6211\u60f3\u60f3......\u7f8e\u5973\u548c\u7f8e\u98df\uff01",
            "\u597d\u5389\u5bb3\u7684\u724c\uff0c\u7adf\u7136\u8ba9\u6211\u8463\u5353\u6536\u624b\uff01"}};

    public static byte PlayerStateChangeMode = 0;
    /**
     * Every per-item array in this class has nine slots: counts, used-this-round flags, active
     * flags, prices, names and descriptions. They must all stay the same length.
     */
    public static int[] itemCounts = new int[9];
    public static boolean[] itemUsedInRound = new boolean[9];
    public static boolean[] itemActive = new boolean[9];
    /**
     * Set to 1, 2 or 3 before states 50 to 52. Their confirm key records the item in ownedItems
     * and equipped only for those three values.
     */
    public static int selectedItem = -1;
    public static int targetItem = -1;
    public static boolean chargeVisible = false;
    public static String loser = null;
    /**
     * Price per item in coins, indexed by the shop cursor 0 to 8. It must stay in step with
     * shopItemNames, itemCounts and the other nine-entry tables.
     */
    public static int[] itemPrices = new int[]{30, 60, 50, 30, 50, 30, 50, 10, 70};
    /**
     * What selling one item in state 63 pays; each entry is half of the matching itemPrices entry.
     */
    public static int[] itemSellPrices = new int[]{15, 30, 25, 15, 25, 15, 25, 5, 35};
    // half of each item price
    public static int[] itemDiscountPrices = new int[]{itemPrices[0] / 2, itemPrices[1] / 2, itemPrices[2] / 2,
            itemPrices[3] / 2, itemPrices[4] / 2, itemPrices[5] / 2, itemPrices[6] / 2, itemPrices[7] / 2,
            itemPrices[8] / 2};
    public static int last_popup_no = 0;
    /**
     * Indices 0 to 4 are items used before a round (state 55), and 5 to 8 are items used during
     * play (state 58). The key handlers and drawShop's greying both rely on that split.
     */
    public static final String[] shopItemNames = {
        "地主卡", "大王卡", "炸弹卡", "财富卡",
            "破解卡",
            "代金卡", "束缚卡", "洗牌卡", "夺宝卡"
    };
    public static final String[] shopItemDescriptions = new String[]{"100%\u53eb\u5230\u5730\u4e3b", "\u5f97\u5230\u5927\u738b",
            "\u5f97\u52301\u4e2a\u70b8\u5f39",
            "\u8be5\u5c40\u5f97\u5230\u7684\u91d1\u5e01\u7ffb3\u500d",
            "\u8be5\u5c40\u7535\u8111\u73a9\u5bb6\u4e0d\u80fd\u4f7f\u7528\u9053\u5177",
            "\u7acb\u523b\u79bb\u5f00\u724c\u684c",
            "\u4f7f\u7528\u540e\uff0c\u7535\u8111\u73a9\u5bb61\u8f6e\u4e0d\u80fd\u51fa\u724c",
            "\u91cd\u65b0\u53d1\u724c",
            "\u7528\u6700\u5c0f\u76841\u5f20\u724c\u4ea4\u6362\u5176\u4ed6\u73a9\u5bb6\u624b\u91cc\u6700\u5927\u7684\u724c"};
    public static int currentItem = -1;
    /**
     * Indexed by challengeRule, 0 to 2. The first two entries contain the literal XXX, which
     * pickCard replaces with a card name. Entry 2 has no placeholder and is used unchanged.
     */
    public static String[] challengeHints = new String[]{"\u7b2c\u4e00\u624b\u724c\u5305\u542bXXX\u80dc\u5229\u79ef\u5206\u7ffb2\u500d\n\u5426\u5219\u6311\u6218\u5931\u8d25\uff0c\u5c06\u91cd\u65b0\u5f00\u5c40\uff01",
            "\u6700\u540e\u4e00\u624b\u724c\u5305\u542bXXX\u80dc\u5229\u79ef\u5206\u7ffb2\u500d\n\u5426\u5219\u6311\u6218\u5931\u8d25\uff0c\u5c06\u91cd\u65b0\u5f00\u5c40\uff01",
            "\u7b2c\u4e00\u624b\u724c\u6253\u51fa\u70b8\u5f39,\u80dc\u5229\u79ef\u5206\u7ffb2\u500d\n\u5426\u5219\u6311\u6218\u5931\u8d25\uff0c\u5c06\u91cd\u65b0\u5f00\u5c40\uff01"};
    public static int savingCount = 0;
    /**
     * initGame sets this to 2. updateTurn uses the value itself as the speaking seat, so seat 2
     * speaks first and then seat 1, each once chatBubbleTicks has passed 20.
     */
    public static int openingChatsLeft = 0;
    public static boolean eventVisible = false;
    public static byte waitTicks = 30;
    public static byte specialItem = 0;
    public static byte speedLevel = 2;
    public static String[] shopTabs = new String[]{"\u8d2d\u4e70\u9053\u5177", "\u5356\u51fa\u9053\u5177"};
    public static int shopTabIndex = 0;
    /**
     * Copies SmsSender.helpText once. Reading it first triggers SmsSender's own initialization.
     */
    public static String buyCoinsText = SmsSender.helpText;
    /**
     * A one-time copy of SmsSender.contact.
     */
    public static String unlockModeText = SmsSender.contact;
    /**
     * Body of the dialog built by showInfoDialog(2). It is shown after the logo screen while
     * hasEvent is set.
     */
    public static String welcomeText = new StringBuffer()
    .append("欢迎来到四大美女斗地主2！")
    .append("\n")
    .append("游戏包含快速开局普通模式、争霸模式、挑战模式。不一样的斗地主，不一样的争霸世界，等待您的加入!")
    .toString();

    /**
     * Body of showInfoDialog(3). SmsSender.price is read once, when this class is initialised, so
     * a later change to it does not appear in this text. The same holds for the two offer texts
     * that follow.
     */
    public static String discountCardOfferText = new StringBuffer()
    .append("\n")
    .append("购买折扣卡，即可永久享受金币购买所有游戏道具5折的优惠！")
    .append("\n")
    .append("一卡在手，天下任走！")
    .append("\n")
    .append("点击“确定”即可，")
    .append("\n")
    .append("需发送")
    .append("1")
    .append("条短信，")
	.append(SmsSender.price)
    .append("/条，共")
	.append(SmsSender.price)
    .append("。")
    .append("（不含通信费）")
    .toString();

	/**
	 * Same assembly as discountCardOfferText. The per-message price and total agree only because the
	 * message count is 1.
	 */
	public static String hintBagOfferText = new StringBuffer()
    .append("\n")
    .append("您想拥有锦囊妙计吗？想让对手投来羡慕的眼光吗？每次购买可获得20个锦囊，享受获胜后5倍金钱的待遇！")
    .append("\n")
    .append("超级过瘾！")	
    .append("\n")
    .append("点击“确定”即可,")
    .append("\n")
    .append("需发送")
    .append("1")
    .append("条短信，")
	.append(SmsSender.price)
    .append("/条，共")
	.append(SmsSender.price)
    .append("(不含通信费)")
    .toString();

/**
 * Body of showInfoDialog(7), which the cheat-hand purchase path opens.
 */
public static String cheatHandOfferText = new StringBuffer()
    .append("\n")
    .append("您想成为赌圣吗？只要发送短信即可购买老千手50个，即可享受藏牌和抽牌的手法哦，想成为千王之王不再是梦想！")
    .append("\n")
    .append("点击“确定”即可,")
    .append("\n")
    .append("需发送")
    .append("1")
    .append("条短信，")
	.append(SmsSender.price)
    .append("/条，共")
	.append(SmsSender.price)
    .append("(不含通信费)")
    .toString();

    /**
     * Body of showInfoDialog(5).
     */
    public static String lowBalanceText = new StringBuffer()
    .append("您的余额不足")
    .append("\n")
    .append("是否购买金币？")
    .toString();
    public static String resPath = "/res_128_160";
    public static byte soundLevel = 1;
    public static boolean winDoubleMonther = false;
    public static byte bankerIndex_first = 0;
    /**
     * render draws a full-screen loading cover while this is set. setState always clears it before
     * returning. The cover therefore only appears if a paint happens during a setState call that
     * is loading images, or between a handler setting the flag and its later setState call.
     */
    public static boolean loading = false;
    public static byte lastCardsCnt = 0;
    public static String updateStatus = "";

    static {
        font.stringWidth("\u5bbd\u5ea6");
    }

    public static int hoverIndex = -1;
    public static int rocketDoubleTimes = 0;
    /**
     * Seven rows of three ints, matching the seven layouts of mapNodePositions.
     */
    private static int[][] portraitX = new int[][]{{88, 20, 170}, {72, 5, 139}, {72, 5, 139}, {72, 5, 139},
            {51, 4, 94}, {51, 4, 94}, {51, 4, 94}};
    /**
     * Top edge of each seat's portrait per layout, paired with portraitX. Seat 0 is the local
     * player at the bottom; seats 1 and 2 share a top row at the left and the right.
     */
    private static int[][] portraitY = new int[][]{{168, 18, 18}, {125, 25, 25}, {115, 20, 20}, {115, 20, 20},
            {80, 14, 14}, {69, 14, 14}, {69, 14, 14}};
    /**
     * Incremented on every render. Bobbing arrows use animFrame % 5 as a 0 to 4 pixel offset.
     * drawAnimation steps its frame whenever the value is a multiple of 4, and drawCommandPopup
     * derives its highlight colour from animFrame % 8. initGame resets it.
     */
    public static int animFrame = 0;


	/**
	 * Off by default. When off, the constructor skips loading discountCardImage and jnImage. State
	 * 90 then skips drawSplash, because it draws the splash only when discountCardImage is
	 * present.
	 */
	public static boolean extraImagesEnabled = false;
	public static boolean hint = false;
	public boolean systemParams = false;
	public boolean moveCard = false;
	public static boolean pause = false;

	/**
	 * Round state: the hands as 54-bit masks, the local hand as codes, the bids and the scores.
	 * startUp creates it, and state 11 drops it before leaving the application.
	 */
	private CardPlayer gameState;

	/**
	 * Character id per seat. The slot methods only change entries 0 to 2, but loadPortraitImages
	 * scans all nine. The ids index portraitImages, the rows of chatLines and the name strip in
	 * drawHud.
	 */
	private int[] seatCharacterIds;

	/**
	 * Packed resource read from /co.pak. applyPendingState reads the help text from it when state
	 * 4 is entered.
	 */
	public ResourcePack resourcePack;
	/**
	 * Paired entry by entry with titleMenuItems and rotated along with it. Each entry must parse
	 * as an integer, because drawTitleMenu passes it to Integer.parseInt to pick a row of
	 * barImage.
	 */
	public String[] menuTexts = null;
	/**
	 * Title menu labels. handleMenuAction chooses its action by comparing the text at index 1 with
	 * fixed strings, so the labels supplied through SmsSender.footer must match those strings
	 * exactly.
	 */
	private String[] titleMenuItems = null;

	/**
	 * Ten equal digit cells side by side, used for the music volume on the title screen.
	 */
	public Image digitSheet;

	public Image bottomStrip;
	public Image itemInfoBoxImage;
	public Image coinDigitsImage;
	public Image activeItemFrame;
	public Image callImage;
	public Image effectSheet;
	public Image takeCardImage;
	public Image hideCardImage;
	public static int[][] effectTable;

	public String[] aboutTextLines;

	private int linesPerPage;
	private int helpLineCount;
	/**
	 * Looping background music created by loadSounds. The menu handlers create it on first use if
	 * it is still null.
	 */
	public static SoundPlayer bgMusic;
	/**
	 * Stays null except on the one device model tested in loadSounds, and playSound does nothing
	 * while it is null.
	 */
	public static SoundPlayer[] soundEffects;
	/**
	 * Row of cardCursor in the draw-a-card grid of state 88. It is recomputed after every key
	 * there as cardCursor / cardsPerRow.
	 */
	public int cursorRow;
	/**
	 * Rounds with a positive local score go into winCount and all others into lossCount.
	 * finishRound counts them, and both are saved with the progress and shown on the stats screen.
	 */
	public int winCount;
	public int lossCount;
	public int costStep;
	public int bestScore2;
	public int coinDelta;
	public int luck;

	public static String deviceId;
	public int blinkCounter;
	public int blinkState;
	public int[] keyCodes;
	public int lives;

	public int logoTicks;
	public static byte keyLayout;
	public int cameraX;
	public int cameraY;
	public boolean isSaving;
	public static Animation characterAnimator;
	public static Animation dragonAnimation;

	public int bidSeat;
	public int bidsMade;
	public int bidFrames;
	public boolean[] seatHasBid;
	public int takenBids;
	public int[] bounceFrameSequence;
	public int[] bounceOffsets;
	public int[] bounceCounters;
	public int[][][] bouncePositions;
	public static byte musicVolume;
	public int levelsCleared;
	public int clearedLevel;
	public int storyPageCount;
	public int storyPage;
	public String[][] levelTexts;
	public static Vector actionStack;
	public static CardSprite defaultPanel;
	public boolean hasSheets;
	public static String resourcePath;
	public static boolean hasEvent;

	public static String currentImagePath;

	public int aboutScrollMax;

	public Image discountCardImage;
	public Image jnImage;
	public int handX;
	private int[] handYs;
	public SplashScreen renderer;
	public boolean musicAccepted;
	public boolean musicDeclined;
	public Image splashImage;
	public static int cardWidth;
	public static int cardHeight;
	public Image splashLogoImage;
	public Image[] adImages;
	public Image[] captionImages;
	public int adIndex;
	public boolean cannotHide;
	public boolean cannotDraw;
	public int hideMode;
	public boolean cardArmed;
	public int[] frameXs;
	public int[] captionXs;
	public int cheatOptionCursor;
	public String[] cheatOptionLabels;
	public int frameIndex;
	public boolean isHintShown;
	public int descriptionScrollY;
	public int descriptionPause;
	public String[] descriptionLines;
	public String[] hintLines;

	public GameScreen(GameCanvas animator) {
		cursorRow = 0;
		winCount = 0;
		lossCount = 0;
		costStep = 5;
		bestScore2 = 999999;
		coinDelta = 0;
		luck = 0;
		gold = 0;
		modeDescriptions = new String[][] {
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
		logoTicks = 0;
		cameraX = 0;
		cameraY = 60;
		isSaving = false;
		statusText = "";
		bidSeat = 0;
		bidsMade = 0;
		bidFrames = 0;
		seatHasBid = new boolean[3];
		takenBids = 0;
		bounceFrameSequence = new int[] { 0, 0, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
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
		levelsCleared = 0;
		clearedLevel = 0;
		storyPageCount = 0;
		storyPage = 0;
		levelTexts = new String[][] {
			{"刘备被占领", "获得束缚卡50张", "获得金币500", "新关卡<吴国>已开启！"},
			{"孙权被占领", "获得夺宝卡50张", "获得大王卡50张", "获得金币700", "新关卡<魏国>已开启！"},
			{"曹操被占领", "获得洗牌卡50张", "获得地主卡50张", "获得财富卡50张", "获得金币1000", "隐藏关卡已开启！"},
			{"吕布被击败", "最终Boss董卓登场！"},
			{"董卓被击败", "点击“继续”查看四大美女图"}
		};
		hasSheets = true;
		scrollOffset = 0;
		aboutScrollMax = 0;
		frameCounter = 0;
		handX = 5;
		handYs = new int[] {228, 161, 150, 150, 116, 105, 111};
		musicAccepted = false;
		musicDeclined = false;
		adImages = null;
		captionImages = null;
		adIndex = 0;
		cannotHide = false;
		cannotDraw = false;
		hideMode = 0;
		cardArmed = false;
		frameXs = new int[] {190, 92, 57, 56, 55, 54, 53, 48, -7, -70, -125};
		captionXs = new int[] {33, 85, 111, 112, 113, 114, 115, 120, 177, 192, 258};
		cheatOptionCursor = 0;
		cheatOptionLabels = new String[] {"藏一张自己的牌", "抽一张已出的牌"};
		frameIndex = 0;
		isHintShown = false;
		descriptionScrollY = 0;
		descriptionPause = 0;
		descriptionLines = null;
		hintLines = null;
		this.renderer = new SplashScreen(this);
		SplashScreen.loadImages();
		titleMenuItems = splitByChar(SmsSender.footer, ',');
		menuTexts = splitByChar(SmsSender.hotline, ',');
		
		System.out.println("gameHeight========================================" + screenHeight);
		// Snap the reported screen height to one of the supported layouts
		if (screenHeight == 144) screenHeight = 208;
		
		if (screenHeight >= 178 && screenHeight <= 205) {
			keyLayout = 2;
			screenHeight = 205;
		}
		if (screenHeight > 128 && screenHeight < 150) {
			keyLayout = 2;
			screenHeight = 149;
		}
		if (screenHeight < 128) {
			keyLayout = 2;
			screenHeight = 116;
		}
		if (screenHeight > 250 && screenHeight < 330) {
			screenHeight = 320;
		}
		if (screenHeight > 140) {
			difficulty = 5;
		}
		String[] resolutionDirs = new String[]{"/res_240_320", "/res_176_220", "/res_176_208", "/res_176_205", "/res_128_160", "/res_128_149", "/res_128_128", "/res_128_116"};

		try {
			Image.createImage(resolutionDirs[0] + "/root" + ".png");
			resourcePath = resolutionDirs[0];
			screenLayout = 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (extraImagesEnabled) {
				discountCardImage = Image.createImage(resourcePath + "/dzk.png");
				jnImage = Image.createImage(resourcePath + "/jn.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		font.getHeight();
		deviceId = String.valueOf(Math.abs(random.nextInt() % 900000000) + Math.abs(random.nextInt() % 90000000));
		deviceId = deviceId + Math.abs(random.nextInt() % 99999);
		tableMessage = "";
		pendingScreenId = -1;
		linesPerPage = (screenHeight - font.getHeight()) / (font.getHeight() * 11 / 10);
		resourcePack = new ResourcePack("/co.pak");
		seatCharacterIds = new int[9];
		buttonY = screenHeight - font.getHeight() - 9;
		buttonHeight = font.getHeight() + 9;
		this.animator = animator;
		screenId = -1;
		if (GameScreen.screenWidth == 176) {
			cardWidth = 14;
			cardHeight = 25;
			cardStep = 10;
		}

		if (GameScreen.screenWidth == 240) {
			cardWidth = 18;
			cardHeight = 33;
			cardStep = 13;
		}

		if (GameScreen.screenWidth == 128) {
			cardWidth = 11;
			cardHeight = 17;
			cardStep = 7;
		}

		// At width 208 keyLayout is reset to 0, overriding the 2 chosen from the height.
		if (GameScreen.screenWidth == 208) {
			cardWidth = 18;
			cardHeight = 33;
			keyLayout = 0;
			cardStep = 12;
		}

		try {
			RecordStore store;
			if ((store = RecordStore.openRecordStore(SAVE_RECORD_NEW, true)).getNumRecords() <= 0) {
				saveData[0] = 1;
				store.addRecord(saveData, 0, saveData.length);

				for(int i = 0; i < 4; ++i) {
					this.keyCodes[i] = 0;
				}
			} else {
				saveData = store.getRecord(1);
			}

			store.closeRecordStore();
		} catch (Exception e) {
		}

		loadGame();
		
		if (screenLayout == 1 || screenLayout == 2 || screenLayout == 0) {
			characterAnimator = new Animation("/dragon.png", "/dragon.crd");
			dragonAnimation = new Animation("/flower.png", "/flower.crd");
		}
		// With showLink the list gains one slot, the link name goes second to last, and the last
		// help item stays at the end. For [A,B,C] the result is [A,B,link,C]. titleMenuItems must not
		// be empty.
		titleMenuWithLink = new String[titleMenuItems.length + (SmsSender.showLink ? 1 : 0)];
		int i;
		for (i = 0; i < titleMenuItems.length; ++i) {
			titleMenuWithLink[i] = titleMenuItems[i];
		}
		if (SmsSender.showLink) {
			titleMenuWithLink[titleMenuWithLink.length - 2] = SmsSender.linkName;
			titleMenuWithLink[titleMenuWithLink.length - 1] = titleMenuItems[titleMenuItems.length - 1];
		}
		titleMenuItems = titleMenuWithLink;

		font.getHeight();
		this.cameraX = this.cameraY;

		GameScreen.effectTable = new int[40][4];
		int slot;
		for(slot = 0; slot < GameScreen.effectTable.length; ++slot) {
			randomizeEffect(slot);
		}

		actionStack = new Vector();
	}

	// Splits text at each separator; a trailing piece without a separator is kept as well
	private static String[] splitByChar(String text, char separator) {
		int count = 0;
		int start = 0;

		int i;
		for(i = 0; i < text.length(); ++i) {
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

			if (i == text.length() - 1 && text.charAt(i) != separator) {
				parts[count++] = text.substring(start, text.length());
			}
		}

		return parts;
	}

	private static void randomizeEffect(int slot) {
		GameScreen.effectTable[slot][0] = Math.abs(random.nextInt() % 7);
		effectTable[slot][1] = Math.abs(random.nextInt() % GameScreen.screenWidth);
		effectTable[slot][2] = Math.abs(random.nextInt() % GameScreen.screenHeight);
		// Column 3 is re-rolled only when negative. A non-negative value set by the caller is
		// kept, so updateEffects can assign the lifetime before calling this.
		if (effectTable[slot][3] < 0) {
			effectTable[slot][3] = Math.abs(random.nextInt() % GameScreen.frameOffsets.length);
		}

	}

	private void updateEffects() {
		for(int i = 0; i < GameScreen.effectTable.length; ++i) {
			--effectTable[i][3];
			if (effectTable[i][3] <= 0 && Math.abs(random.nextInt() % 7) > 5) {
				effectTable[i][3] = GameScreen.frameOffsets.length - 1;
				randomizeEffect(i);
			}
		}
	}

	public static void loadSounds() {
		bgMusic = new SoundPlayer("/bg.mid", "audio/midi", true);
		if (DeviceInfo.model.equals("N73")) {
			soundEffects= new SoundPlayer[7];
			soundEffects[0] = new SoundPlayer("/BOMB.wav", "audio/x-wav", false);
			soundEffects[1] = new SoundPlayer("/WIN.wav", "audio/x-wav", false);
			soundEffects[2] = new SoundPlayer("/OUT.wav", "audio/x-wav", false);
			soundEffects[3] = new SoundPlayer("/PASS.wav", "audio/x-wav", false);
			soundEffects[4] = new SoundPlayer("/MOVE.wav", "audio/x-wav", false);
			soundEffects[5] = new SoundPlayer("/OK.wav", "audio/x-wav", false);
			soundEffects[6] = new SoundPlayer("/CANT.wav", "audio/x-wav", false);
		}

	}

	private static void playSound(byte sound) {
		if (soundEffects == null) {
			return;
		}

		int i;
		for(i = 0; i < soundEffects.length; ++i) {
			soundEffects[i].pause();
		}

		// musicVolume is used as the volume, and below 10 nothing is played. The index must be 0..6,
		// matching the array built in loadSounds.
		if (musicVolume >= 10) {
			soundEffects[sound].setVolume(musicVolume);
			soundEffects[sound].seek(0L);
			soundEffects[sound].play();
		}

	}

	public static int randomRange(int min, int max) {
		if (min == max) {
			return min;
		}
		return Math.abs(random.nextInt()) % (max - min + 1) + min;
	}

	public static int nextRandom() {
		return random.nextInt();
	}

	public final void startUp() {
		try {
			if (SmsSender.showSpLogo) {
				GameScreen.currentImagePath = "/sp.png";
				startupLogoImage = Image.createImage(currentImagePath);
				screenTimer = 0;
				logoTicks = 20;
				SmsSender.showSpLogo = false;
			} else if (SmsSender.showHaKuNaLogo) {
				SmsSender.showHaKuNaLogo = false;
				GameScreen.currentImagePath = "/HKN.png";
				startupLogoImage = Image.createImage(currentImagePath);
				screenTimer = 0;
				logoTicks = 20;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		gameState = new CardPlayer();
		handCursor = 0;
		turnSeat = 0;
		hintIndex = 0;
		cannotPlay = false;
		cannotPass = false;
		setState(90);
		loadSplashImages();
		tickGate = -100;
	}

	private void loadSplashImages() {
		try {
			splashImage = Image.createImage("/240x320.png");
			splashLogoImage = Image.createImage("/logo0.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void releaseSplashImages() {
		splashImage = null;
		splashLogoImage = null;
		System.gc();
	}

	private void drawSplash(Graphics graphics) {
		int x = (GameScreen.screenWidth - splashImage.getWidth()) / 2;
		int y = (GameScreen.screenHeight - splashImage.getHeight()) / 4;
		graphics.drawImage(splashImage, x, y, 0);
		graphics.drawImage(splashLogoImage, (GameScreen.screenWidth - splashLogoImage.getWidth()) / 2, 135, 0);
	}

	public final void tick() {
		++tickCounter;
		if (screenId != 90 && (splashImage != null || splashLogoImage != null)) {
			releaseSplashImages();
		}

		if (screenId == 90 && (splashImage == null || splashLogoImage == null)) {
			loadSplashImages();
		}

		switch(screenId) {
			case 1:
				++screenTimer;
				screenTimer &= 7;
				return;
			case 100:
				try {
					// The second logo follows the first once the counter passes logoTicks (20
					// ticks) and is itself shown for another 20.
					if (SmsSender.showHaKuNaLogo && screenTimer > logoTicks) {
						SmsSender.showHaKuNaLogo = false;
						screenTimer = 0;
						logoTicks = 20;
						startupLogoImage = null;
						GameScreen.currentImagePath = "/HKN.png";
						startupLogoImage = Image.createImage(currentImagePath);
					}
				} catch (IOException e) {
				}

				if (screenTimer > logoTicks) {
					startupLogoImage = null;
					if (GameScreen.hasEvent) {
						showInfoDialog((byte)2);
						GameScreen.actionStack.addElement(defaultPanel);
						screenId = 67;
						GameScreen.hasEvent = false;
						return;
					}

					tickGate = -100;
					screenId = 90;
				}
				break;
			case 9:
				tableMessage = "三家分数:" + CardPlayer.scores[0] + " " + CardPlayer.scores[1] + " " + CardPlayer.scores[2] + "下一轮..";
				return;
			case 12:
				tableMessage = "发牌中...";
				break;
			case 13:
				updateScorePrompt();
				return;
			case 14:
				updateHint();
				return;
			case 83:
				tableMessage = "三家分数:" + CardPlayer.scores[0] + " " + CardPlayer.scores[1] + " " + CardPlayer.scores[2] + "下一轮..";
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
		// pendingScreenId holds a requested screen, and -1 means nothing is pending.
		if (pendingScreenId < 0) {
			return;
		}
		screenId = pendingScreenId;
		pendingScreenId = -1;
		screenTimer = 0;
		hintIndex = 0;
		switch(screenId) {
			case 1:
				if (musicAccepted) {
					loadSounds();
					bgMusic.play();
					GameScreen.musicVolume = 30;
					bgMusic.setVolume(GameScreen.musicVolume);
					GameScreen.saveData[0] = 1;
					musicAccepted = false;
				}

				if (musicDeclined) {
					GameScreen.musicVolume = 0;
					GameScreen.saveData[0] = 0;
					musicDeclined = false;
				}
				exitBackgroundImage = null;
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
				this.aboutTextLines = wrapText(SmsSender.about, screenWidth - 20);
				this.scrollOffset = 0;
				this.aboutScrollMax = this.aboutTextLines.length * (font.getHeight() + 2) - screenHeight + 25;
				return;
			case 4:
				if (screenLayout == 5 || screenLayout == 3) {
					this.helpLines = wrapText(resourcePack.readText("/help1.txt"), screenWidth - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth("宽") - 10);
				} else {
					this.helpLines = wrapText(resourcePack.readText("/help.txt"), screenWidth - Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth("宽") - 10);
				}

				this.helpLineCount = this.helpLines.length;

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
		// Writing pendingScreenId as well makes applyPendingState run this state's entry steps on its next
		// call.
		pendingScreenId = state;
		screenId = state;
		switch(state) {
			case 1:
				loadMenuImages();
				break;
			case 2:
				loading = true;
				loadGame();
				loadPortraitImages();
				loadSelectImages();
				returnScreenId = -1;
				break;
			default:
				break;
			case 9:
				loading = true;
				break;
			case 12:
				loading = true;
				loadShopImages();
				loadPortraitImages();
				loadImages();
				break;
			case 14:
			case SCREEN_DESTINY_CARD:
				loading = true;
				loadShopImages();
				loadImages();
				break;
			case 55:
			case 57:
			case 58:
			case 63:
			case 72:
				loading = true;
				randomizeSlots();
				loadGame();
				releaseGameImages();
				loadShopImages();
				break;
			case 61:
				loading = true;
				loadGame();
				loadPortraitImages();
				break;
			case 83:
				loading = true;
				break;
			case 84:
				assetsReady = false;
				captionImages = null;
				adImages = null;
				captionImages = new Image[4];
				adImages = new Image[4];
				adIndex = 0;

				for(int i = 0; i < captionImages.length; ++i) {
					try {
						System.out.println("(=" + "/ad" + i + ".png");
						adImages[i] = Image.createImage(resourcePath + "/ad" + i + ".png");
						captionImages[i] = Image.createImage(resourcePath + "/font" + i + ".png");
					} catch (IOException e) {
						System.out.println("找不到图片");
					}
				}

				try {
					introBackgroundImage = Image.createImage(resourcePath + "/bg.png");
					bottomStrip = Image.createImage(resourcePath + "/bgside.png");
				} catch (Exception e) {
					e.printStackTrace();
				}

				assetsReady = true;
				break;
			case 87:
				try {
					takeCardImage = Image.createImage(resourcePath + "/takecard.png");
					hideCardImage = Image.createImage(resourcePath + "/hidecard.png");
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

		loading = false;
		// pausedScreenId always ends equal to the requested state, whichever branch ran.
		pausedScreenId = state;
	}


    public static int playMode;

    public static boolean autoPlayEnabled = false;

    public static boolean paused = false;

    public int currentScreen;
    public static int mapNode;

    public int cursorOffset;

    public boolean isDraw;

    // 菜单项
    private String[] pauseMenuItems = {"道具商店", "继续游戏", "音效：", "游戏说明", "返回地图"};

    public Image[] portraitImages;

    public static byte hiddenStage;

    public Image arrowDownImage;
    public Image arrowRightImage;

    public static String[] commandNames = {"\u8d2d\u4e70\u9053\u5177", "\u5356\u51fa\u9053\u5177", "\u8d2d\u4e70\u91d1\u5e01",
            "\u8d2d\u4e70\u9526\u56ca", "\u8d2d\u4e70\u6253\u6298\u5361"};

    public static String configPath;
    public static CardSprite confirmPanel;

    public static String dialogHintBox;

    public static String dataPath;

    public static byte doubleStep = 0;
    public static boolean awaitingDouble = false;

    public static String dialogHintWarn;
    public static String dialogHintLow;

    /**
     * Reads the last entry of money, and isLuBuLevel reads the second to last. Both need money
     * to be non-null and to have at least two entries.
     */
    private static boolean isFinalBossPending() {
        if (playMode == 1 && money[money.length - 1] > 0 && mapNode == 3) {
            return true;
        }
        return false;
    }

    public static boolean isLuBuLevel() {
        if (playMode == 1 && money[money.length - 2] > 0 && mapNode == 3) {
            return true;
        }
        return false;
    }

    private static boolean isFinalBossBeaten() {
        if (money[money.length - 1] <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isLiuBeiLevel() {
        if (playMode == 1 && mapNode == 0) {
            return true;
        }
        return false;
    }

    public static boolean isSunQuanLevel() {
        if (playMode == 1 && mapNode == 1) {
            return true;
        }
        return false;
    }

    public static boolean isCaoCaoLevel() {
        if (playMode == 1 && mapNode == 2) {
            return true;
        }
        return false;
    }

    private void handleKey(int key) {
        switch (key) {
            case 1:
            case Canvas.KEY_NUM2:
                choice--;
                if (choice < 0) {
                    choice = pauseMenuItems.length - 1; // 循环到最后一项
                }
                break;
            case 2:
            case Canvas.KEY_NUM8:
                choice++;
                if (choice >= pauseMenuItems.length) {
                    choice = 0; // 循环到第一项
                }
                break;
            case 5:
            case 6:
            case Canvas.KEY_NUM5:
                // 确认选择

                switch (choice) {
                    case 0:
                        setState(72);

                        break;
                    case 1:

                        setState(14);

                        break;

                    case 2:
                        if (saveData[0] == 0) {
                            saveData[0] = 1;
                            if (bgMusic == null) {
                                // 背景音乐（立即播放）
                                loadSounds();
                                bgMusic.play();
                                musicVolume = 30;
                                bgMusic.setVolume(musicVolume);
                            } else {
                                bgMusic.play();
                                musicVolume = 30;
                                bgMusic.setVolume(musicVolume);
                            }
                        } else {
                            saveData[0] = 0;
                            if (bgMusic != null) {
                                bgMusic.pause();
                                musicVolume = 0;
                            }
                        }

                        break;
                    case 3:
                        // 游戏说明选项
                        returnScreenId = 14;
                        setState(4);
                        break;
                    case 4:
                        // 返回地图选项
                        setState(20);
                        break;
                }
                break;
            case 7:
                setState(14);
                break;
        }
    }

    /**
     * titleMenuItems and menuTexts are rotated in step so that their entries stay paired. The entry at
     * index 1 is the one the menu actions test. For example, [A,B,C] becomes [B,C,A]. menuTexts
     * must be at least as long as titleMenuItems.
     */
    private void rotateMenuLeft() {
        String firstElement = titleMenuItems[0];
        String firstMenuText = menuTexts[0];
        for (int i = 0; i < titleMenuItems.length - 1; i++) {
            titleMenuItems[i] = titleMenuItems[i + 1];
            menuTexts[i] = menuTexts[i + 1];
        }
        titleMenuItems[titleMenuItems.length - 1] = firstElement;
        menuTexts[menuTexts.length - 1] = firstMenuText;
    }

    // 向右轮换数组元素
    private void rotateMenuRight() {
        String lastElement = titleMenuItems[titleMenuItems.length - 1];
        String lastMenuText = menuTexts[menuTexts.length - 1];
        for (int i = titleMenuItems.length - 2; i >= 0; i--) {
            titleMenuItems[i + 1] = titleMenuItems[i];
            menuTexts[i + 1] = menuTexts[i];
        }
        titleMenuItems[0] = lastElement;
        menuTexts[0] = lastMenuText;
    }

    private void randomizeSlots() {

        int i = 1;

        while (i < 3) {
            int randomIndex = Math.abs(random.nextInt() % 4);
            boolean isDuplicate = false;

            for (int slot = 0; slot < 3; slot++) {
                if (seatCharacterIds[i] != 0) {
                    isDuplicate = false;
                    i++;
                    break;
                }
                if (seatCharacterIds[slot] == randomIndex) {
                    isDuplicate = false;
                    break;
                }

                isDuplicate = true;
            }

            if (isDuplicate) {
                seatCharacterIds[i] = randomIndex;
                i++;
            }
        }

        // In duel mode slot 1 is overwritten with a value derived from the round. For example,
        // mapNode 2 and hiddenStage 1 give 4 + 2 + 1 = 7.
        if (playMode == 1) {

            seatCharacterIds[1] = 4 + mapNode + hiddenStage;
        }
    }

    private void fillSlotsRandomly() {
        // 遍历数组
        for (int i = 0; i < 3; i++) {
            boolean isDuplicate = false;
            // 随机生成四个数字[0-3]
            int randomNum = Math.abs(random.nextInt() % 4);
            for (int j = 0; j < 3; j++) {
                // 检查是否已经存在
                if (seatCharacterIds[j] == randomNum) {
                    isDuplicate = true;
                    break;
                }
            }
            // 如果不重复，则添加到数组
            if (!isDuplicate) {
                seatCharacterIds[i] = randomNum;
            } else {
                // 如果重复，重新生成
                i--;
            }
        }
        // 随机一个元素位为空
        if (Math.abs(random.nextInt() % 2) == 1) {
            seatCharacterIds[Math.abs(random.nextInt() % 3)] = 0;
        }
    }

    private void clearSlots() {
        portraitImages = null;
        for (int i = 0; i < seatCharacterIds.length; i++) {
            seatCharacterIds[i] = 0;
        }
    }

    /**
     * The action is chosen by titleMenuItems[1], the entry rotated into the highlighted position.
     */
    private void handleMenuAction(int key) {
        switch (key) {
            case 1:
            case Canvas.KEY_NUM2:
                rotateMenuRight();
                break;
            case 3:
            case Canvas.KEY_NUM4:
                if (titleMenuItems[1].equals("音乐")) {
                    // 背景音乐（立即播放）
                    if (bgMusic == null) {
                        loadSounds();
                    }
                    if (musicVolume > 0) {
                        musicVolume -= 10;
                        // 更新音量
                        bgMusic.setVolume(musicVolume);
                        if (musicVolume == 0) {
                            bgMusic.pause();
                            saveData[0] = 0;
                        }
                    }

                }
                break;

            case 2:
            case Canvas.KEY_NUM8:
                rotateMenuLeft();
                break;
            case 4:
            case Canvas.KEY_NUM6:
                if (titleMenuItems[1].equals("音乐")) {

                    // 背景音乐（立即播放）
                    if (bgMusic == null) {
                        loadSounds();
                    }
                    if (musicVolume < 100) {
                        musicVolume += 10;
                        // 音量=10开启音乐
                        if (musicVolume == 10) {
                            bgMusic.play();
                            saveData[0] = 1;
                        } else {
                            if (bgMusic.player.getState() == Player.REALIZED) {
                                bgMusic.play();
                                saveData[0] = 1;
                            }
                        }
                        bgMusic.setVolume(musicVolume);
                    }
                }
                break;
            case 5:
            case 6:
            case Canvas.KEY_NUM5:
                if (titleMenuItems[1].equals("更多游戏")) {
                    setState(102);
                }
                if (titleMenuItems[1].equals(SmsSender.linkName)) {
                    // The page viewer fills the screen between its 18 px title and bottom bars.
                    pageLoader = new PageLoader();
                    pageLoader.baseUrl = SmsSender.linkUrl;
                    pageLoader.spid = SmsSender.spId;
                    pageLoader.originY = 18;
                    pageLoader.width = screenWidth;
                    pageLoader.height = screenHeight - 36;
                    PageLoader.font = font;
                    pageLoader.lineHeight = font.getHeight() + 4;
                    pageLoader.visibleLines = pageLoader.height / pageLoader.lineHeight;
                    pageLoader.cellWidth = font.charWidth('宽');
                    pageLoader.cellHeight = font.getHeight();
                    pageLoader.historyUrls = new String[10];
                    pageLoader.historyContent = new String[10];
                    pageLoader.historyLine = new int[10];
                    pageLoader.historyScroll = new int[10];
                    pageLoader.loadUrl("");
                    setState(105);
                }
                if (titleMenuItems[1].equals("快速开始")) {
                    // 检查余额
                    if (!awaitingDouble && isBroke()) {
                        showMessage("您的余额不足,请在商铺变卖道具。");
                        return;
                    }
                    loading = true;
                    playMode = 0;
                    clearSlots();
                    fillSlotsRandomly();
                    loadImages();
                    initGame();
                }
                if (titleMenuItems[1].equals("争霸模式")) {
                    playMode = 1;
                    clearSlots();
                    setState(2);

                }
                if (titleMenuItems[1].equals("挑战模式")) {

                    // playMode is set before the balance check, so it stays 2 even when the start
                    // is refused. Quick start sets its mode only after the check passes.
                    playMode = 2;
                    // 检查余额
                    if (!awaitingDouble && isBroke()) {
                        showMessage("您的余额不足,请在商铺变卖道具。");
                        return;
                    }
                    loading = true;
                    clearSlots();
                    randomizeSlots();
                    loadImages();
                    initGame();
                }

                if (titleMenuItems[1].equals("音乐")) {

                    // 背景音乐（立即播放）
                    if (bgMusic == null) {
                        loadSounds();
                    }
                    musicVolume += 10;
                    if (musicVolume > 100) {
                        musicVolume = 0;
                    }
                    // 音量=10开启音乐
                    if (musicVolume == 10) {
                        bgMusic.play();
                        saveData[0] = 1;
                    }

                    if (musicVolume == 0) {
                        bgMusic.pause();
                        saveData[0] = 0;
                    }

                    bgMusic.setVolume(musicVolume);
                }

                if (titleMenuItems[1].equals("玩家状态")) {
                    if (arrowDownImage == null) {
                        arrowDownImage = loadImage(resourcePath + "/ad.png");
                    }
                    setState(30);
                }
                if (titleMenuItems[1].equals("帮助说明")) {
                    returnScreenId = 1;
                    if (arrowRightImage == null) {
                        arrowRightImage = loadImage(resourcePath + "/adr.png");
                    }
                    if (arrowDownImage == null) {
                        arrowDownImage = loadImage(resourcePath + "/ad.png");
                    }
                    setState(4);
                }
                if (titleMenuItems[1].equals("游戏关于")) {
                    if (arrowRightImage == null) {
                        arrowRightImage = loadImage(resourcePath + "/adr.png");
                    }
                    if (arrowDownImage == null) {
                        arrowDownImage = loadImage(resourcePath + "/ad.png");
                    }
                    setState(3);
                    scrollOffset = 0;
                }
                if (titleMenuItems[1].equals("退出游戏")) {
                    screenId = 104;
                }
                break;
            case 7:
                setState(1);
                break;
        }
    }

    private boolean hasThreeValue() {
        for (byte index = 0; index < 3; index++) {
            if (gameState.multipliers[index] == 3) {
                return true;
            }
        }
        return false;
    }

    private void pickLandlord() {
        byte max = -1;
        // 求数组中最大值的序号
        for (byte j = 0; j < 3; j++) {
            if (gameState.multipliers[j] > max) {
                max = gameState.multipliers[j];
                gameState.landlord = j;
            }
        }

        // 标记置位时改选0号
        if (itemActive[0]) {
            gameState.landlord = 0;
            itemActive[0] = false;
        }

        // 保存上一次选择
        gameState.lastPickIndex = gameState.landlord;

        if (gameState.multipliers[gameState.landlord] == 0) {
            isDraw = true;
            setState(9);
            animTick = 0;

        } else {
            gameState.codes[gameState.revealOrder[animTick]] = gameState.prevCodes[gameState.revealOrder[animTick]];
            setState(7);
        }
    }

    private static void showSendResult(boolean status, byte type) {
        confirmPanel = null;
        String message = "";
        switch (type) {
            case 0:
                message = "发送成功\n获得金币9999";
                break;
            case 1:
                message = "发送成功\n您已发送" + doubleStep + "次，还需" + (2 - doubleStep) + "次";
                break;
            case 3:
                if (debugMode) {
                    message = "已购买！";
                    confirmPanel = new CardSprite(message, null, 0, 0, 128, 100);
                } else {
                    message = "发送成功\n获得打折卡";
                }
                break;
            case 4:
                message = "已购买！";
                break;
            case 6:
                message = "发送成功\n获得锦囊20个";
                break;
            case 7:
                message = "发送成功\n获得老千手50个";
                break;
        }
        if (confirmPanel == null) {
            if (status) {
                confirmPanel = new CardSprite(message, null, 0, 0, 128, 100);
            } else {
                confirmPanel = new CardSprite("发送失败", null, 0, 0, 128, 100);
            }
        }
        confirmPanel.prepare();
        confirmPanel.layout(screenWidth, screenHeight);
        confirmPanel.hasButtons = false;
        confirmPanel.style = 2;

    }

    private static void showInfoDialog(byte type) {
        defaultPanel = null;
        switch (type) {
            case 0:
                defaultPanel = new CardSprite(commandNames[2], buyCoinsText, 0, 0, screenWidth, screenHeight);
                break;
            case 1:
                defaultPanel = new CardSprite("开启模式", unlockModeText, 0, 0, screenWidth, screenHeight);
                break;
            case 2:
                defaultPanel = new CardSprite("温馨提示", welcomeText, 0, 0, screenWidth, screenHeight);
                break;
            case 3:
                defaultPanel = new CardSprite("购买打折卡", discountCardOfferText, 0, 0, screenWidth, screenHeight);
                break;
            case 5:
                defaultPanel = new CardSprite("温馨提示", lowBalanceText, 0, 0, screenWidth, screenHeight);
                break;
            case 6:
                defaultPanel = new CardSprite("购买锦囊", hintBagOfferText, 0, 0, screenWidth, screenHeight);
                break;
            case 7:
                defaultPanel = new CardSprite("购买老千手", cheatHandOfferText, 0, 0, screenWidth, screenHeight);
                break;

        }

    }


    public static boolean active = false;
    public static boolean hintActive = false;
    public boolean returnToRound = false;
    public boolean coinsBought = false;
    public static boolean registered = false;

    public static String[] shopOptions;

    public static byte[] dataTable;
    public static byte[] indexTable;

    public byte turnPlayer;
    private int discardCursor;
    public int cardCursor;

    public static int state;

    public int cursorStep;

    private GameMidlet midlet;
    private int returnState;

    private int[] equipped;

    public int hintBags = 0;
    public int cardSwaps = 0;

    public Image tableImage;
    public Image avatarImage;
    public static int[] palette;
    public static String[] textLines;
    public int bidCursor;
    public int itemPrice;
    public int spent;
    public int shopOption;
    public int[] ownedItems;

    public int savedShopCursor;
    public boolean inputLocked;
    public static int stage;

    public static boolean shopVisited;
    public static byte menuCursor;

    public static boolean[] usedThisRound;
    public static int bonusTurns;
    public static int[] prices;
    public static int[] memberPrices;
    public static int[] sellPrices;
    public static int bonusPoints;

    public int nBid;
    public boolean[] pass;
    public int bidMask;
    public int progressStep;
    public int pageCount;

    public PageLoader pageLoader;
    public static String[] shopMenu;
    public static int shopMenuIdx;

    public static CardSprite backPanel;
    public static CardSprite resultPanel;
    public static boolean giftPending;
    public static byte giftCount;

    public int scrollMax;

    private int rowCount;
    private int cardsPerRow;
    public boolean accepted;
    public boolean declined;

    private boolean linkOpened;
    public CardSprite activeDialog;
    public boolean handTooSmall;
    public boolean handFull;
    public int optionCursor;
    public String[] optionItems;

    public final void handleKeyAction(int keyCode) {
        if (inputLocked) {
            return;
        }
        // Handlers only see the magnitude of the mapped code. Any sign from mapKeyCode is dropped, so
        // a code and its negative lead to the same action.
        int key = Math.abs(mapKeyCode(keyCode));
        if (activeDialog != null) {
            if (activeDialog.style != 4) {
                activeDialog.handleKey(key);
                return;
            }
            activeDialog.text = null;
            activeDialog = null;
            return;
        }
        if (activeDialog != null) {
            if (activeDialog.style != 4) {
                activeDialog.handleKey(key);
                return;
            }
            activeDialog.text = null;
            activeDialog = null;
            return;
        }
        l1: switch (screenId) {
            case 1:
                handleMenuAction(key);
                return;
            case 2:
                handleLevelKey(key);
                return;
            case 3:
                switch (key) {
                    case 1:
                    case Canvas.KEY_NUM2:
                        // scrollOffset moves by one line, the font height plus 2 pixels. The bound is
                        // checked before the step, so scrollOffset can end up to one step past 0
                        // or past aboutScrollMax.
                        if (scrollOffset > 0) {
                            scrollOffset -= font.getHeight() + 2;
                            return;
                        }
                        return;
                    case 2:
                    case Canvas.KEY_NUM8:
                        if (scrollOffset < aboutScrollMax) {
                            scrollOffset += font.getHeight() + 2;
                            break;
                        }
                        return;
                    case 7:
                        {
                            font.getHeight();
                            aboutTextLines = null;
                            setState(1);
                            return;
                        }
                    default:
                        break;
                }
                return;
            case 4:
                handleHelpKey(key);
                return;
            case 7:
                // Any key ends this screen. The pending play is committed first, so turnSeat
                // below is read after the play. Mode 2 starts the next card pick at once; other
                // modes continue in state 14. animTick restarts at 0.
                gameState.giveBottomCards();
                if (playMode == 2) {
                    pickCard();
                } else {
                    setState(14);
                }
                turnSeat = gameState.landlord;
                animTick = 0;
                return;
            case 9:
                handleResultKey(key);
                return;
            case 11:
                gameState = null;
                DeviceInfo.midlet.exitApp();
                return;
            case 12:
                revealNextSlot();
                return;
            case 13:
                // Keys are ignored only when at least three choices have been taken and bidSeat
                // is not 0.
                if (bidSeat != 0 && bidsMade >= 3) {
                    return;
                }
                switch (key) {
                    case 3:
                    case Canvas.KEY_NUM4:
                        // move to the previous choice not yet taken
                        for (int i = bidCursor - 1; i >= 0; i--) {
                            if ((takenBids >> i & 1) == 0) {
                                bidCursor = i;
                                break;
                            }
                        }
                        if (bidCursor < 0) {
                            bidCursor = 3;
                        }
                        playSound((byte) 4);
                        return;
                    case 4:
                    case Canvas.KEY_NUM6:
                        // move to the next choice not yet taken
                        for (int i = bidCursor + 1; i < 4; i++) {
                            if ((takenBids >> i & 1) == 0) {
                                bidCursor = i;
                                break;
                            }
                        }
                        if (bidCursor > 3) {
                            bidCursor = 0;
                        }
                        playSound((byte) 4);
                        return;
                    case 5:
                    case Canvas.KEY_NUM5:
                        if (bidCursor == 0) {
                            gameState.multipliers[0] = 1;
                        } else if (bidCursor == 1) {
                            gameState.multipliers[0] = 2;
                        } else if (bidCursor == 2) {
                            gameState.multipliers[0] = 3;
                        } else if (bidCursor == 3) {
                            gameState.multipliers[0] = 0;
                        }
                        // Bit n of takenBids marks choice n as taken, so the cursor loops skip it.
                        // pass is indexed by the seat whose turn it was. bidSeat cycles 0, 1, 2,
                        // 0; for example, 2 becomes (2 + 1) % 3 = 0.
                        takenBids |= 1 << bidCursor;
                        seatHasBid[bidSeat] = true;
                        bidsMade++;
                        bidSeat = (bidSeat + 1) % 3;
                        playSound((byte) 5);
                        break;
                    default:
                        break;
                }
                return;
            case 14:
                updateTurn(key);
                return;
            case 19:
                handleKey(key);
                return;
            case 20:
                switch (key) {
                    case 6:
                        money[0] -= 40;
                        releaseGameImages();
                        saveGame();
                        if (playMode == 1) {
                            setState(2);
                        } else {
                            setState(1);
                        }
                        clearFlags();
                        clearItemUseFlags();
                        return;
                    case 7:
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 21:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        // state is assigned directly here, not through setState. Confirm also
                        // clears the count of turnSeat and advances animTick; 7 does neither.
                        screenId = 14;
                        clearCount(turnSeat);
                        animTick++;
                        return;
                    case 7:
                        screenId = 14;
                        break;
                    default:
                        break;
                }
                return;
            case 22:
                gameState.randomMultipliers();
                setState(13);
                return;
            case 23:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        setState(1);
                        break;
                    default:
                        break;
                }
                return;
            case 27:
                handleModeSelectKey(key);
                return;
            case 28:
                handleCheatChoiceKey(key);
                return;
            case 30:
                if (key == 7) {
                    setState(1);
                    return;
                }
                return;
            case 33:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (CardPlayer.scores[0] > 9) {
                            CardPlayer.scores[0] -= 10;
                            spent += itemPrice;
                            setState(28);
                            return;
                        }
                        return;
                    case 7:
                        shopCursor = savedShopCursor;
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 34:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (CardPlayer.scores[0] > 9) {
                            CardPlayer.scores[0] -= 10;
                            spent += itemPrice;
                            setState(35);
                            return;
                        }
                        return;
                    case 7:
                        shopCursor = savedShopCursor;
                        setState(35);
                        break;
                    default:
                        break;
                }
                return;
            case 35:
                switch (key) {
                    case 1:
                        shopOption--;
                        if (shopOption < 0) {
                            shopOption = propNames.length - 1;
                            return;
                        }
                        return;
                    case 2:
                        shopOption++;
                        if (shopOption > propNames.length - 1) {
                            shopOption = 0;
                            return;
                        }
                        return;
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (shopOption == 0) {
                            setState(34);
                        }
                        if (shopOption == 1) {
                            setState(36);
                        }
                        if (shopOption == 2) {
                            setState(37);
                            break;
                        }
                        return;
                    case 7:
                        setState(27);
                        return;
                    default:
                        break;
                }
                return;
            case 36:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (CardPlayer.scores[0] > 9) {
                            CardPlayer.scores[0] -= 10;
                            // State 36 sets CardPlayer.itemUses to 6 and state 37 sets it to 7, each
                            // for 10 chips.
                            CardPlayer.itemUses = 6;
                            setState(35);
                            return;
                        }
                        return;
                    case 7:
                        shopCursor = savedShopCursor;
                        setState(35);
                        break;
                    default:
                        break;
                }
                return;
            case 37:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (CardPlayer.scores[0] > 9) {
                            CardPlayer.scores[0] -= 10;
                            CardPlayer.itemUses = 7;
                            setState(35);
                            return;
                        }
                        return;
                    case 7:
                        shopCursor = savedShopCursor;
                        setState(35);
                        break;
                    default:
                        break;
                }
                return;
            case 50:
            case 51:
            case 52:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (selectedItem == 1) {
                            ownedItems[1] = 1;
                            equipped[0] = selectedItem;
                            setState(27);
                        }
                        if (selectedItem == 2) {
                            ownedItems[2] = 1;
                            equipped[0] = selectedItem;
                            setState(27);
                        }
                        if (selectedItem == 3) {
                            ownedItems[3] = 1;
                            equipped[0] = selectedItem;
                            setState(27);
                            break;
                        }
                        return;
                    case 7:
                        setState(2);
                        shopCursor = savedShopCursor;
                        return;
                    default:
                        break;
                }
                return;
            case 54:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        setState(55);
                        return;
                    case 7:
                        initGame();
                        break;
                    default:
                        break;
                }
                return;
            case 55:
                moveSelection(key);
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        // Items 0 to 4 are used here, before a round. bonusPoints counts uses and
                        // blocks a third one, and itemActive stops the same item being used twice.
                        // On refusal, the limit is checked first, then empty stock, then earlier
                        // use.
                        if (menuCursor < 5) {
                            if (itemCounts[menuCursor] > 0 && !itemActive[menuCursor]) {
                                if (bonusPoints < 2) {
                                    itemActive[menuCursor] = true;
                                    itemCounts[menuCursor]--;
                                    showMessage("\u4f7f\u7528" + shopItemNames[menuCursor]);
                                    bonusPoints++;
                                    return;
                                }
                                showMessage("\u6bcf\u5c40\u53ea\u80fd\u4f7f\u75282\u4e2a\u9053\u5177");
                                return;
                            }
                            if (itemCounts[menuCursor] == 0) {
                                showMessage("\u60a8\u6ca1\u6709\u8be5\u9053\u5177\uff01");
                                return;
                            }
                            if (itemActive[menuCursor]) {
                                showMessage("\u65e0\u6cd5\u518d\u6b21\u4f7f\u7528\uff01");
                                return;
                            }
                            return;
                        }
                        if (itemCounts[menuCursor] > 0) {
                            showMessage("\u8be5\u9053\u5177\u8bf7\u5728\u6e38\u620f\u4e2d\u4f7f\u7528");
                            return;
                        }
                        showMessage("\u60a8\u6ca1\u6709\u8be5\u9053\u5177");
                        return;
                    case 7:
                        saveGame();
                        bonusPoints = 0;
                        initGame();
                        break;
                    default:
                        break;
                }
                return;
            case 56:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        setState(57);
                        return;
                    case 7:
                        if (anyBonusLeft()) {
                            setState(54);
                            return;
                        }
                        initGame();
                        break;
                    default:
                        break;
                }
                return;
            case 57:
                moveSelection(key);
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        // Registered players pay itemDiscountPrices and others pay itemPrices. A buy that
                        // costs more than money[0] changes nothing.
                        if (debugMode) {
                            if (money[0] >= itemDiscountPrices[menuCursor]) {
                                money[0] -= itemDiscountPrices[menuCursor];
                                itemCounts[menuCursor]++;
                                showMessage("\u8d2d\u4e70\u4e86" + shopItemNames[menuCursor]);
                                return;
                            }
                            return;
                        }
                        if (money[0] >= itemPrices[menuCursor]) {
                            money[0] -= itemPrices[menuCursor];
                            itemCounts[menuCursor]++;
                            showMessage("\u8d2d\u4e70\u4e86" + shopItemNames[menuCursor]);
                            return;
                        }
                        showMessage("\u4f59\u989d\u4e0d\u8db3...");
                        return;
                    case 7:
                        // Order matters on leaving. A pending round reset runs first. Then map node
                        // 4 returns to state 2, and any remaining stock routes to state 54. Only
                        // when neither applies is shopVisited set and the round reset.
                        saveGame();
                        if (returnToRound) {
                            initGame();
                            returnToRound = false;
                        }
                        if (mapNode == 4) {
                            setState(2);
                            return;
                        }
                        if (anyBonusLeft()) {
                            setState(54);
                            return;
                        }
                        shopVisited = true;
                        initGame();
                        break;
                    default:
                        break;
                }
                return;
            case 58:
                moveSelection(key);
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        // Item 6 may only be used while hasLeadRight holds. itemUsedInRound limits
                        // every item to one use per round.
                        if (menuCursor == 6 && !hasLeadRight()) {
                            showMessage("\u8bf7\u5728\u7edd\u5bf9\u51fa\u724c\u6743\u65f6\u4f7f\u7528\uff01");
                            return;
                        }
                        if (itemUsedInRound[menuCursor]) {
                            showMessage("\u6bcf\u5c40\u53ea\u80fd\u4f7f\u7528\u4e00\u6b21");
                            return;
                        }
                        // Only items 5 to 8 are used during play. Item 5 is consumed and goes to
                        // state 2 without being marked in itemUsedInRound. Item 6 adds 2 to
                        // itemTurns and returns to play. Items 7 and 8 stay on the screens they
                        // open, so backToGame is cleared for them.
                        if (menuCursor > 4 && itemCounts[menuCursor] > 0) {
                            int backToGame = 1;
                            switch (menuCursor) {
                                case 5:
                                    itemCounts[menuCursor]--;
                                    saveGame();
                                    setState(2);
                                    return;
                                case 6:
                                    itemActive[6] = true;
                                    itemTurns += 2;
                                    showMessage("\u4f7f\u7528+" + shopItemNames[menuCursor]);
                                    break;
                                case 7:
                                    initGame();
                                    backToGame = 0;
                                    showMessage("\u4f7f\u7528" + shopItemNames[menuCursor]);
                                    break;
                                case 8:
                                    itemActive[8] = true;
                                    swapCards(0, -1);
                                    backToGame = 0;
                                    break;
                                default:
                                    break;
                            }
                            itemUsedInRound[menuCursor] = true;
                            itemCounts[menuCursor]--;
                            if (backToGame != 0) {
                                setState(14);
                                return;
                            }
                            return;
                        }
                        if (itemCounts[menuCursor] > 0) {
                            showMessage("\u8be5\u9053\u5177\u8bf7\u5728\u6e38\u620f\u524d\u4f7f\u7528");
                            return;
                        }
                        showMessage("\u60a8\u6ca1\u6709\u8be5\u9053\u5177");
                        return;
                    case 7:
                        saveGame();
                        releaseShopImages();
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 59:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        // Confirm turns the page. On the last page of level 3, money[mapNode + 2],
                        // which is money[5], decides what follows: 0 or less shows the ending, and
                        // anything else returns to state 2.
                        saveGame();
                        if (storyPage < storyPageCount - 1) {
                            storyPage++;
                        } else if (mapNode == 3) {
                            if (money[mapNode + 1 + 1] <= 0) {
                                showEnding();
                            } else {
                                setState(2);
                            }
                        } else {
                            setState(2);
                        }
                        break;
                    default:
                        break;
                }
                return;
            case SCREEN_DESTINY_CARD:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 61:
                if (creditsScreen == null) {
                    showMessage("\u65e0\u6cd5\u663e\u793a");
                    return;
                }
                // When handleKey returns false, the page display ends. The loader is dropped, and
                // money[1] to money[5] and levelsCleared are set to fixed starting values before
                // the title.
                if (!creditsScreen.handleKey(key)) {
                    creditsScreen = null;
                    setState(1);
                    money[1] = 3999;
                    money[2] = 4999;
                    money[3] = 5999;
                    money[4] = 500;
                    money[5] = 6000;
                    levelsCleared = 0;
                }
                saveGame();
                return;
            case 62:
                switch (key) {
                    case 1:
                    case Canvas.KEY_NUM2:
                        // Up and down both wrap around commandNames.
                        if (commandCursor > 0) {
                            commandCursor--;
                            return;
                        }
                        commandCursor = commandNames.length - 1;
                        return;
                    case 2:
                    case Canvas.KEY_NUM8:
                        if (commandCursor < commandNames.length - 1) {
                            commandCursor++;
                            return;
                        }
                        commandCursor = 0;
                        return;
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        // Entries are chosen by comparing their text with these literals, so
                        // commandNames must hold exactly these strings. Any other entry falls through
                        // to the last branch, state 68 with purchase dialog 3. The first branch is
                        // the only one that leaves returnScreenId unchanged.
                        if (commandNames[commandCursor].equals("\u8d2d\u4e70\u9526\u56ca")) {
                            screenId = 81;
                            showInfoDialog((byte) 6);
                            actionStack.addElement(defaultPanel);
                            return;
                        }
                        if (commandNames[commandCursor].equals("\u8d2d\u4e70\u91d1\u5e01")) {
                            screenId = 64;
                            showInfoDialog((byte) 0);
                            actionStack.addElement(defaultPanel);
                            returnScreenId = 2;
                            return;
                        }
                        if (commandNames[commandCursor].equals("\u8d2d\u4e70\u9053\u5177")) {
                            setState(57);
                            returnScreenId = 2;
                            return;
                        }
                        if (commandNames[commandCursor].equals("\u5356\u51fa\u9053\u5177")) {
                            setState(63);
                            returnScreenId = 2;
                            return;
                        }
                        screenId = 68;
                        showInfoDialog((byte) 3);
                        actionStack.addElement(defaultPanel);
                        returnScreenId = 2;
                        return;
                    case 7:
                        screenId = 2;
                        break;
                    default:
                        break;
                }
                return;
            case 63:
                moveSelection(key);
                switch (key) {
                    case 5:
                    case 6:
                        // Selling accepts keys 5 and 6 only, not 53. Each sale removes one item
                        // from stock and adds itemSellPrices[menuCursor] to money[0].
                        if (itemCounts[menuCursor] > 0) {
                            itemCounts[menuCursor]--;
                            money[0] += itemSellPrices[menuCursor];
                            showMessage("\u91d1\u5e01+" + itemSellPrices[menuCursor]);
                            return;
                        }
                        showMessage("\u6ca1\u6709\u8be5\u9053\u5177\uff01");
                        return;
                    case 7:
                        saveGame();
                        setState(returnScreenId);
                        break;
                    default:
                        break;
                }
                return;
            case 64:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    if (playMode == 1) {
                                        screenId = 2;
                                        return;
                                    }
                                    setState(1);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            // Every purchase calls SmsSender.sendMessage with 0; products differ only in
                            // what is credited afterwards. A coin purchase adds 9999 to money[0]
                            // and sets coinsBought. If showing the result throws, the credit
                            // already made stays and no result panel is pushed, so the confirm
                            // panel remains on top.
                            if (SmsSender.sendMessage(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showSendResult(true, (byte) 0);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 0);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 66:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    setState(1);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            // The gift needs two successful payments. giftCount counts them, and
                            // the second one clears giftPending. A player who bought coins keeps
                            // the current balance. Otherwise money[0] is set to 2200, replacing
                            // rather than adding, and items 6 and 8 each gain 5. Without a pending
                            // gift, confirm only clears the stack and returns to returnScreenId.
                            if (giftPending) {
                                if (SmsSender.sendMessage(0)) {
                                    giftCount++;
                                    if (giftCount == 2) {
                                        giftPending = false;
                                        if (coinsBought) {
                                            money[0] = money[0];
                                        } else {
                                            money[0] = 2200;
                                            itemCounts[6] += 5;
                                            itemCounts[8] += 5;
                                        }
                                    }
                                    showSendResult(true, (byte) 1);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                }
                                showSendResult(false, (byte) 0);
                                actionStack.addElement(confirmPanel);
                                return;
                            }
                            actionStack.removeAllElements();
                            screenId = returnScreenId;
                            return;
                        case 2:
                            if (key != 268435455) {
                                if (!giftPending) {
                                    actionStack.removeAllElements();
                                    setState(1);
                                    return;
                                }
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 67:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                break;
                            }
                            setState(1);
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 68:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    setState(2);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            // Registration is charged only once. An already registered player sees
                            // the success result without paying. Setting debugMode switches later
                            // purchases to itemDiscountPrices.
                            if (!debugMode) {
                                if (SmsSender.sendMessage(0)) {
                                    try {
                                        debugMode = true;
                                        showSendResult(true, (byte) 3);
                                        actionStack.addElement(confirmPanel);
                                        saveGame();
                                        return;
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                        return;
                                    }
                                }
                                showSendResult(false, (byte) 3);
                                actionStack.addElement(confirmPanel);
                                return;
                            }
                            showSendResult(true, (byte) 3);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 69:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            // 5 or 6 quits the game; 7 clears the panel and restores returnScreenId.
                            if (key == 6 || key == 5) {
                                actionStack.removeAllElements();
                                saveAndExit();
                            }
                            if (key == 7) {
                                actionStack.removeAllElements();
                                screenId = returnScreenId;
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 71:
                // keys other than 6 and 7 go on to the shared key handling below
                switch (key) {
                    case 6:
                        DeviceInfo.openUrl(SmsSender.linkUrl);
                        break;
                    case 7:
                        break;
                    default:
                        break l1;
                }
                // Both 6 and 7 reach saveAndExit. The break then leaves the state switch and
                // runs the shared handler below, so 6 also ends in state 102 with linkOpened set,
                // and 7 ends in state 1. Other keys skip saveAndExit but still run the shared
                // handler, which ignores them.
                saveAndExit();
                break;
            case 72:
                moveSelection(key);
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        if (debugMode) {
                            if (money[0] >= itemDiscountPrices[menuCursor]) {
                                money[0] -= itemDiscountPrices[menuCursor];
                                itemCounts[menuCursor]++;
                                showMessage("\u8d2d\u4e70\u4e86" + shopItemNames[menuCursor]);
                                System.out.println("\u8d2d\u4e70\u4e86" + shopItemNames[menuCursor]);
                                return;
                            }
                            showMessage("\u4f59\u989d\u4e0d\u8db3...");
                            return;
                        }
                        if (money[0] >= itemPrices[menuCursor]) {
                            money[0] -= itemPrices[menuCursor];
                            itemCounts[menuCursor]++;
                            showMessage("\u8d2d\u4e70\u4e86" + shopItemNames[menuCursor]);
                            return;
                        }
                        showMessage("\u4f59\u989d\u4e0d\u8db3...");
                        return;
                    case 7:
                        saveGame();
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 73:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    screenId = 2;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (SmsSender.sendMessage(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showSendResult(true, (byte) 0);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 0);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 75:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    setState(57);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (!debugMode) {
                                if (SmsSender.sendMessage(0)) {
                                    try {
                                        debugMode = true;
                                        showSendResult(true, (byte) 3);
                                        actionStack.addElement(confirmPanel);
                                        saveGame();
                                        return;
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                        return;
                                    }
                                }
                                showSendResult(false, (byte) 3);
                                actionStack.addElement(confirmPanel);
                                return;
                            }
                            showSendResult(true, (byte) 3);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 76:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    setState(72);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (!debugMode) {
                                if (SmsSender.sendMessage(0)) {
                                    try {
                                        debugMode = true;
                                        showSendResult(true, (byte) 3);
                                        actionStack.addElement(confirmPanel);
                                        saveGame();
                                        return;
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                        return;
                                    }
                                }
                                showSendResult(false, (byte) 3);
                                actionStack.addElement(confirmPanel);
                                return;
                            }
                            showSendResult(true, (byte) 3);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 77:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    screenId = 57;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (SmsSender.sendMessage(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showSendResult(true, (byte) 0);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 0);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 78:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    screenId = 72;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (SmsSender.sendMessage(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showSendResult(true, (byte) 0);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 0);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 79:
                switch (key) {
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        System.out.println("money[0]=" + money[0]);
                        // A new game starts only when isBroke() is false; otherwise only a
                        // message is shown.
                        if (isBroke()) {
                            showMessage("\u60a8\u7684\u4f59\u989d\u4e0d\u8db3,\u8bf7\u5728\u5546\u94fa\u53d8\u5356\u9053\u5177\u3002");
                            return;
                        }
                        saveGame();
                        initGame();
                        return;
                    case 7:
                        setState(1);
                        break;
                    default:
                        break;
                }
                return;
            case 80:
                switch (key) {
                    case 5:
                    case 6:
                        if (this.hintBags == 0) {
                            screenId = 82;
                            showInfoDialog((byte) 6);
                            actionStack.addElement(defaultPanel);
                            return;
                        }
                        this.hintBags--;
                        rewardBoost = true;
                        gameState.useHint();
                        saveGame();
                        setState(83);
                        return;
                    case 7:
                        // Declining in mode 1 opens the item shop, state 57; other modes start a
                        // new game. rewardBoost is cleared either way.
                        if (playMode == 1) {
                            setState(57);
                        } else {
                            initGame();
                        }
                        rewardBoost = false;
                        break;
                    default:
                        break;
                }
                return;
            case 81:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    setState(2);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (SmsSender.sendMessage(0)) {
                                this.hintBags += 20;
                                try {
                                    showSendResult(true, (byte) 6);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 6);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 82:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    screenId = 80;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (SmsSender.sendMessage(0)) {
                                this.hintBags += 20;
                                try {
                                    showSendResult(true, (byte) 6);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 6);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 83:
                handleHintKey(key);
                return;
            case 86:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (key != 6 && key != 5) {
                                if (key == 7) {
                                    actionStack.removeAllElements();
                                    setState(14);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(key);
                                return;
                            }
                            if (SmsSender.sendMessage(0)) {
                                cardSwaps += 50;
                                try {
                                    showSendResult(true, (byte) 7);
                                    actionStack.addElement(confirmPanel);
                                    saveGame();
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showSendResult(false, (byte) 7);
                            actionStack.addElement(confirmPanel);
                            return;
                        case 2:
                            if (key != 268435455) {
                                actionStack.removeElement(actionStack.lastElement());
                                break;
                            }
                            return;
                        default:
                            break;
                    }
                    return;
                }
                return;
            case 87:
                switch (key) {
                    case 1:
                        // The cursor wraps at both ends of cheatOptionLabels.
                        cheatOptionCursor--;
                        if (cheatOptionCursor < 0) {
                            cheatOptionCursor = cheatOptionLabels.length - 1;
                            return;
                        }
                        return;
                    case 2:
                        cheatOptionCursor++;
                        if (cheatOptionCursor > cheatOptionLabels.length - 1) {
                            cheatOptionCursor = 0;
                            return;
                        }
                        return;
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        switch (cheatOptionCursor) {
                            case 0:
                                screenId = 89;
                                return;
                            case 1:
                                {
                                    cardCursor = 0;
                                    screenId = 88;
                                    // cards not held by any of the three players
                                    gameState.deck = 18014398509481983L - gameState.hands[0] - gameState.hands[1] - gameState.hands[2];
                                    byte deckSize = CardPlayer.countCards(gameState.deck);
                                    cardsPerRow = (screenWidth - 20) / (cardWidth - 5) + 1;
                                    System.out.println("cardWidth=" + cardWidth);
                                    System.out.println("CardposRow_CardNum=" + cardsPerRow);
                                    rowCount = deckSize / cardsPerRow;
                                    if (deckSize % cardsPerRow != 0) {
                                        rowCount++;
                                        return;
                                    }
                                    return;
                                }
                            default:
                                return;
                        }
                    case 7:
                        setState(14);
                        return;
                    default:
                        break;
                }
                return;
            case 88:
                {
                    byte deckSize = CardPlayer.countCards(gameState.deck);
                    switch (key) {
                        case 1:
                        case Canvas.KEY_NUM2:
                            if (cardCursor >= cardsPerRow) {
                                cardCursor -= cardsPerRow;
                            }
                            if (cardCursor < 0) {
                                cardCursor = 0;
                            }
                            break;
                        case 2:
                        case Canvas.KEY_NUM8:
                            if (cardCursor < deckSize - cardsPerRow) {
                                cardCursor += cardsPerRow;
                            }
                            if (cursorRow * cardsPerRow + cursorRow > deckSize) {
                                cardCursor = deckSize - 1;
                            }
                            break;
                        case 3:
                        case Canvas.KEY_NUM4:
                            if (cardCursor > 0) {
                                cardCursor--;
                            } else {
                                cardCursor = deckSize - 1;
                            }
                            if (cardCursor < 0) {
                                cursorRow--;
                                cardCursor = 0;
                            }
                            break;
                        case 4:
                        case Canvas.KEY_NUM6:
                            if (cardCursor < deckSize - 1) {
                                cardCursor++;
                                break;
                            }
                            cardCursor = 0;
                            break;
                        case 5:
                        case 6:
                        case Canvas.KEY_NUM5:
                            {
                                if (CardPlayer.countCards(gameState.hands[0]) > 16) {
                                    handFull = true;
                                    return;
                                }
                                cardSwaps--;
                                long drawn = selectDraw();
                                gameState.hands[0] += drawn;
                                gameState.deck -= drawn;
                                gameState.handCounts[0]++;
                                gameState.encodeHand();
                                screenId = 14;
                                break;
                            }
                        case 7:
                            setState(14);
                            handFull = false;
                            break;
                        default:
                            break;
                    }
                    cursorRow = cardCursor / cardsPerRow;
                    return;
                }
            case 89:
                switch (key) {
                    case 3:
                    case Canvas.KEY_NUM4:
                        discardCursor--;
                        return;
                    case 4:
                    case Canvas.KEY_NUM6:
                        discardCursor++;
                        return;
                    case 5:
                    case 6:
                    case Canvas.KEY_NUM5:
                        {
                            long picked = selectDiscard();
                            if (CardPlayer.countCards(gameState.hands[0]) < 2) {
                                handTooSmall = true;
                                return;
                            }
                            gameState.hands[0] -= picked;
                            gameState.encodeHand();
                            CardPlayer.discarded |= picked;
                            gameState.handCounts[0]--;
                            gameState.encodeHand();
                            cardSwaps--;
                            screenId = 14;
                            return;
                        }
                    case 7:
                        setState(14);
                        handTooSmall = false;
                        break;
                    default:
                        break;
                }
                return;
            case 90:
                switch (key) {
                    case 6:
                        setState(101);
                        musicAccepted = true;
                        return;
                    case 7:
                        musicDeclined = true;
                        setState(101);
                        break;
                    default:
                        break;
                }
                return;
            case 102:
                switch (key) {
                    case 6:
                        DeviceInfo.openUrl(SmsSender.linkUrl);
                        saveAndExit();
                        return;
                    case 7:
                        // Until the link has been opened once, 7 returns to the title directly;
                        // after that it goes through saveAndExit. Only the shared handler below
                        // sets linkOpened.
                        if (!linkOpened) {
                            setState(1);
                            return;
                        }
                        saveAndExit();
                        break;
                    default:
                        break;
                }
                return;
            case 103:
                switch (key) {
                    case 6:
                        screenId = 104;
                        return;
                    case 7:
                        setState(1);
                        break;
                    default:
                        break;
                }
                return;
            case 104:
                break;
            case 105:
                pageLoader.onKey(key);
                // goHome (the 9# link, key 0 or the menu) drops the pak and sets state 4; an
                // emoticon pick or a stopped load also sets state 4 but keeps the viewer open.
                if (pageLoader.pak == null) {
                    setState(1);
                }
                return;
            default:
                return;
        }
        switch (key) {
            case 6:
                setState(102);
                linkOpened = true;
                return;
            case 7:
                setState(1);
                break;
            default:
                break;
        }
    }

    /**
 * 游戏画面类，负责绘制各个界面。
 */

    public boolean ready = false;

    public static String[] infoTexts;

    public Image backdrop;
    public Image passImage;

    /** 文字行高（字体高度）。 */
    public int fontHeight;

    public Image bossImage;
    public static Image badgeImage;

    public static int speakerSeat;

    public static int contentBottom;
    /** 提示消息剩余显示的帧数（-1 表示不显示）。 */
    public static int messageTicks = -1;

    public int[] bounceFrames;

    public CreditsScreen creditsScreen;

    public Image adBanner;

    private boolean helpTexts2Visible;

    public int pickMode;
    public boolean optionChosen;

    /** 当前出牌玩家标记的坐标。 */
    private static int[][] turnMarkerX;
    private static int[][] turnMarkerY;
    public long cardMask;

    public final void render(Graphics graphics) {
        if (this.activeDialog != null && this.activeDialog.style != 4) {
            this.activeDialog.paint(graphics);
        } else {
            ++animFrame;
            if (this.graphics == null) {
                this.graphics = graphics;
            }

            graphics.setFont(font);
            contentBottom = screenHeight - graphics.getFont().getHeight() - 3;
            this.fontHeight = graphics.getFont().getHeight();
            switch (screenId) {
                case 1:
                    this.drawTitleMenu(graphics);
                    break;
                case 2:
                    this.drawCampaignMap(graphics);
                    break;
                case 3:
                    if (arrowDownImage == null) {
                        arrowDownImage = loadImage(resourcePath + "/ad.png");
                    }
                    this.drawFullPanel(graphics);
                    break;
                case 4:
                    this.drawHelpPage(graphics);
                    break;
                case 9:
                    this.drawResult(graphics);
                    break;
                case 12:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawMessage(graphics);
                    break;
                case 13:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawMessage(graphics);
                    // The bid selector is shown while bidSeat is 0 and bidsMade is below 3.
                    // Otherwise bidFrames counts frames and a card is dealt every 15 frames while
                    // bidsMade stays below 3.
                    if (this.bidSeat == 0 && this.bidsMade < 3) {
                        this.drawSlots(graphics);
                    } else {
                        ++this.bidFrames;
                        if (this.bidsMade < 3 && this.bidFrames % 15 == 0) {
                            this.bidFrames = 0;
                            this.autoBid();
                        }
                    }

                    // If hasThreeValue holds, pickLandlord fires as soon as bidFrames passes 10.
                    // Otherwise it fires only after bidsMade has reached 3 and more than 15 frames
                    // have been counted.
                    if (this.hasThreeValue()) {
                        if (this.bidFrames > 10) {
                            this.pickLandlord();
                        }
                    } else if (this.bidsMade >= 3 && this.bidFrames > 15) {
                        this.pickLandlord();
                    }

                    this.drawCalls(graphics);
                    break;
                case 14:
                    try {
                        if (!assetsReady) {
                            return;
                        }

                        graphics.setColor(0);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        // chatBubbleTicks counts frames spent on this screen. The face text below is
                        // drawn only while it stays below 20.
                        ++chatBubbleTicks;
                        this.drawHud(graphics);
                        if (this.bossImage == null) {
                            return;
                        }

                        if (this.gameState.landlord == 0) {
                            graphics.drawImage(this.bossImage, portraitX[screenLayout][this.gameState.landlord] - this.bossImage.getWidth(), portraitY[screenLayout][this.gameState.landlord], 0);
                        }

                        if (this.gameState.landlord == 1) {
                            graphics.drawImage(this.bossImage, portraitX[screenLayout][this.gameState.landlord] + this.portraitImages[0].getHeight(), portraitY[screenLayout][this.gameState.landlord], 0);
                        }

                        if (this.gameState.landlord == 2) {
                            graphics.drawImage(this.bossImage, portraitX[screenLayout][this.gameState.landlord] - this.bossImage.getWidth(), portraitY[screenLayout][this.gameState.landlord], 0);
                        }

                        if (adVisible) {
                            graphics.drawImage(this.adBanner, 150, 189, 0);
                        }

                        this.drawCursor(graphics);
                        this.drawAllPlayedCards(graphics);
                        this.drawMessage(graphics);
                        this.drawPlayerHand(graphics);
                        this.drawBottomCards(graphics);

                        // Each bounce counter advances once per frame and stops drawing once it
                        // reaches the length of bounceFrameSequence. Resetting a counter to 0 replays
                        // that entry's animation.
                        for (int i = 0; i < this.bounceCounters.length; ++i) {
                            if (this.bounceCounters[i] < this.bounceFrameSequence.length) {
                                int offsetIndex;
                                // Once a counter runs past the end of bounceOffsets, the last
                                // offset is reused. This lets bounceOffsets be shorter than
                                // bounceFrameSequence, and the frame sequence then finishes at a fixed
                                // height.
                                if (this.bounceCounters[i] >= this.bounceOffsets.length) {
                                    offsetIndex = this.bounceOffsets.length - 1;
                                } else {
                                    offsetIndex = this.bounceCounters[i];
                                }

                                int bounceOffset = this.bounceOffsets[offsetIndex];
                                if (i == 0) {
                                    bounceOffset *= -1;
                                }

                                // The tile height passed is one third of the bow image height. The
                                // frame number taken from bounceFrameSequence picks which third is drawn.
                                drawFrame(graphics, this.passImage, this.bouncePositions[screenLayout][i][0], this.bouncePositions[screenLayout][i][1] + bounceOffset, this.bounceFrameSequence[this.bounceCounters[i]], this.passImage.getWidth(), this.passImage.getHeight() / 3);
                                ++this.bounceCounters[i];
                            }
                        }

                        // The badge sits 5 pixels in from the bottom-right corner, or from the
                        // left edge when keyLayout is 2. It is drawn only for levels below 6.
                        if (playMode == 1 && badgeImage != null) {
                            int badgeX = screenWidth - badgeImage.getWidth() - 5;
                            int badgeY = screenHeight - badgeImage.getHeight() - 5;
                            if (keyLayout == 2) {
                                badgeX = 5;
                            }

                            if (screenLayout < 6) {
                                graphics.drawImage(badgeImage, badgeX, badgeY, Graphics.TOP | Graphics.LEFT);
                            }
                        }

                        if (chatBubbleTicks < 20) {
                            // One row per level, so level must be 0 to 6. Each row holds x,y for
                            // speakerSeat equal to 1, followed by x,y for every other value.
                            int[][] textPositions = new int[][]{{10, 100, 40, 100}, {5, 70, 20, 70}, {5, 70, 20, 70}, {5, 70, 20, 70}, {3, 70, 20, 70}, {5, 61, 20, 61}, {5, 61, 20, 61}};
                            if (speakerSeat == 1) {
                                this.drawFaceText(graphics, faceText, textPositions[screenLayout][0], textPositions[screenLayout][1], speakerSeat);
                            } else {
                                this.drawFaceText(graphics, faceText, textPositions[screenLayout][2], textPositions[screenLayout][3], speakerSeat);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawAllPlayedCards(graphics);
                    this.drawBottomCards(graphics);
                    this.drawPauseMenu(graphics);
                    break;
                case 20: {
                    if (this.cardPainter == null) {
                        return;
                    }

                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawAllPlayedCards(graphics);
                    this.drawBottomCards(graphics);
                    String[] promptLines = wrapText("牌局中退出将扣除40金币\n是否回主菜单？", screenWidth - 30);
                    wrapText("牌局中退出将扣除40金币\n是否反回地图？", screenWidth - 30);
                    int lineHeight = graphics.getFont().getHeight() + 2;
                    int panelW = screenWidth - 5;
                    int panelH = lineHeight * promptLines.length + 16;
                    int panelY;
                    if ((panelY = screenHeight - 160) < 0) {
                        panelY = 0;
                    }
                    paintPanel(graphics, 5, panelY, panelW, panelH);
                    graphics.setColor(16777215);

                    for (int line = 0; line < promptLines.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(promptLines[line]) >> 1;
                        graphics.drawString(promptLines[line], lineX, panelY + 5 + line * lineHeight, Graphics.TOP | Graphics.LEFT);
                    }

                    graphics.setColor(16776960);
                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    this.drawColoredSoftKeys(graphics, "确定", "返回", 16777215);
                    break;
                }
                case 21: {
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawAllPlayedCards(graphics);
                    this.drawBottomCards(graphics);
                    String prompt = "要过牌吗？";
                    int panelW = font.stringWidth(prompt) + 10 + 6;
                    int panelH = font.getHeight() + 4 + 6;
                    int panelX = (screenWidth - panelW >> 1) - 3;
                    int panelY = screenHeight / 2 - 3;
                    paintPanel(graphics, panelX, panelY, panelW, panelH);
                    graphics.setColor(16776960);
                    graphics.drawString(prompt, panelX + 7 + 3, panelY + 3 + 3, Graphics.TOP | Graphics.LEFT);
                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    this.drawColoredSoftKeys(graphics, "确定", "取消", 16777215);
                    break;
                }
                case 23:
                    this.drawGameOver(graphics);
                    break;
                case 27: {
                    int frameShiftX = 0;
                    int rowShift = 0;
                    int widthTrim = 0;
                    int heightTrim = 0;
                    int arrowOffsetX = 0;
                    int arrowOffsetY = 0;
                    int rowTrim = 0;
                    // 128 像素宽的屏幕使用更紧凑的布局
                    if (screenWidth == 128) {
                        rowShift = 9;
                        widthTrim = 4;
                        heightTrim = 9;
                        arrowOffsetX = 7;
                        arrowOffsetY = 7;
                        rowTrim = 13;
                    }

                    ++this.blinkCounter;
                    if (this.blinkCounter < 15) {
                        this.blinkState = 0;
                    } else {
                        if (this.blinkCounter == 30) {
                            this.blinkCounter = 0;
                        }

                        this.blinkState = 1;
                    }

                    int frameW = this.leftArrowImage.getWidth() + 8 - widthTrim;
                    int frameX = screenWidth - this.leftArrowImage.getWidth() >> 1;
                    int frameY = (screenHeight - this.leftArrowImage.getHeight() >> 1) + 3;
                    graphics.drawImage(this.backdrop, 0, 0, 0);
                    graphics.drawImage(this.leftArrowImage, frameX + 7 - arrowOffsetX, frameY - arrowOffsetY, 0);
                    graphics.setColor(16559865);
                    // The highlight moves down 32 pixels per playMode step (19 pixels on 128-wide
                    // screens). Its height is 30 pixels (21 on 128-wide screens), so the two
                    // layouts must keep these numbers in step with the backdrop art.
                    graphics.drawRect(frameX + 1 + frameShiftX, playMode * (32 - rowTrim) + frameY - rowShift + 1, frameW - 2, 30 - heightTrim);
                    graphics.drawRoundRect(frameX + frameShiftX, playMode * (32 - rowTrim) + frameY - rowShift, frameW, 30 - heightTrim, 2, 2);
                    graphics.setColor(14631897);
                    graphics.drawRect(frameX + 1 + frameShiftX, playMode * (32 - rowTrim) + frameY - rowShift + 1, frameW - 2, 30 - heightTrim - 2);
                    graphics.drawRect(frameX + 2 + frameShiftX, playMode * (32 - rowTrim) + frameY - rowShift + 2, frameW - 4, 30 - heightTrim - 4);
                    graphics.setColor(16776960);
                    if (screenWidth != 128) {
                        graphics.drawString("【" + this.modeDescriptions[playMode][this.blinkState] + "】", screenWidth / 2, 2, Graphics.TOP | Graphics.HCENTER);
                    }
                    break;
                }
                case 28: {
                    if (this.optionChosen) {
                        graphics.setColor(0);
                        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                        graphics.setColor(16777215);
                        if (this.pickMode == 0) {
                            if (CardPlayer.countCards(this.gameState.hands[0]) >= 17 && this.pickMode == 0) {
                                graphics.setColor(16776960);
                                graphics.drawString("少于17张牌才可以抽", screenWidth / 2, screenHeight - cardHeight * 2 - 105, Graphics.TOP | Graphics.HCENTER);
                            }
                            graphics.drawString("= 我的牌型 =", screenWidth / 2, screenHeight - cardHeight * 2 - 85, Graphics.TOP | Graphics.HCENTER);
                            this.drawCursor(graphics);
                            this.drawAllCards(graphics, this.cardMask);
                            graphics.drawImage(this.arrowDownImage, this.cardCursor % 17 * cardWidth, this.cardCursor / 17 * (cardHeight + 10) + 2, Graphics.TOP | Graphics.LEFT);
                            break;
                        }
                        if (CardPlayer.countCards(this.gameState.hands[0]) == 1 && this.pickMode == 1) {
                            graphics.drawString("1张牌不可在藏", screenWidth / 2, screenHeight - cardHeight * 2 - 105, Graphics.TOP | Graphics.HCENTER);
                        }
                        graphics.drawString("= 选择要藏的牌 =", screenWidth / 2, screenHeight - cardHeight * 2 - 85, Graphics.TOP | Graphics.HCENTER);
                        this.drawCursor(graphics);
                        this.drawPlayerHand(graphics);
                        break;
                    }
                    int centerX = screenWidth / 2;
                    paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    graphics.drawRect(5, this.pickMode * 30 + 5, screenWidth - 10, 30);
                    graphics.drawString("抽一张已出的牌", centerX, 10, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("藏一张自己的牌", centerX, 40, Graphics.TOP | Graphics.HCENTER);
                    break;
                }
                case 30:
                    this.paintStats(graphics);
                    break;
                case 31:
                    this.drawLifeDialog(graphics, "生命不足");
                    break;
                case 32:
                    this.drawLifeDialog(graphics, "购买生命");
                    break;
                case 33:
                    this.drawItemDialog(graphics, "老千手不足", propDescriptions[0]);
                    break;
                case 34:
                    this.drawItemDialog(graphics, "换取老千手", propDescriptions[0]);
                    break;
                case 35:
                    this.drawExchangeMenu(graphics);
                    break;
                case 36:
                    this.drawItemDialog(graphics, "进贡果盘", propDescriptions[1]);
                    break;
                case 37:
                    this.drawItemDialog(graphics, "进贡佳肴", propDescriptions[2]);
                    break;
                case 38:
                    this.drawItemDialog(graphics, "购买炸弹楼", propDescriptions[3]);
                    break;
                case 39:
                    this.drawItemDialog(graphics, "购买老千楼", propDescriptions[4]);
                    break;
                case 40:
                    this.drawLifeDialog(graphics, "生命不足");
                    break;
                case 50:
                    this.drawPurchaseDialog(graphics, 0);
                    break;
                case 51:
                    this.drawPurchaseDialog(graphics, 1);
                    break;
                case 52:
                    this.drawPurchaseDialog(graphics, 2);
                    break;
                case 54:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    this.drawShop(graphics);
                    this.drawTextPanel(graphics, "是否使用道具？");
                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                case 55:
                case 58:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    this.drawHud(graphics);
                    this.drawShop(graphics);
                    if (screenId == 55) {
                        this.drawSoftKeys(graphics, "使用", "进入游戏");
                    } else {
                        this.drawSoftKeys(graphics, "使用", "返回游戏");
                    }
                    break;
                case 56:
                    this.drawCampaignMap(graphics);
                    this.drawTextPanel(graphics, "是否购买道具？");
                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                case 57:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    this.drawShop(graphics);
                    if (mapNode == 4) {
                        this.drawSoftKeys(graphics, "确定", "返回");
                    } else {
                        this.drawSoftKeys(graphics, "确定", "继续");
                    }
                    break;
                case 59: {
                    int charWidth = graphics.getFont().stringWidth("宽");
                    int textShift = 0;
                    if (this.clearedLevel == 3 && money[money.length - 1] <= 0) {
                        textShift = 1;
                    }

                    String[] lines = wrapText(this.levelTexts[this.clearedLevel + textShift][this.storyPage], screenWidth - charWidth);
                    int panelW = screenWidth;
                    int panelH = lines.length * (this.fontHeight + 2) + 10;
                    int panelY = contentBottom - lines.length * (this.fontHeight + 2) >> 1;
                    paintPanel(graphics, 0, panelY, panelW, panelH);
                    graphics.setColor(16777215);

                    for (int line = 0; line < lines.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(lines[line]) >> 1;
                        graphics.drawString(lines[line], lineX, panelY + (this.fontHeight + 2) * line + 5, 0);
                    }

                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    graphics.setColor(16777215);
                    this.drawSoftKeys(graphics, "继续", null);
                    break;
                }
                case SCREEN_DESTINY_CARD:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawAllPlayedCards(graphics);
                    this.drawBottomCards(graphics);
                    this.drawMessagePanel(graphics);
                    break;
                case 61:
                    if (this.creditsScreen != null) {
                        this.creditsScreen.render(graphics);
                        String pageText = (this.creditsScreen.frameIndex + 1) + "/" + this.creditsScreen.frameCount;
                        graphics.setColor(16777215);
                        this.drawSoftKeys(graphics, "下一页", "退出");
                        graphics.drawString(pageText, screenWidth - graphics.getFont().stringWidth(pageText) >> 1, contentBottom, 0);
                    }
                    break;
                case 62:
                    this.drawCampaignMap(graphics);
                    this.drawCommandPopup(graphics);
                    break;
                case 63:
                    this.drawShop(graphics);
                    this.drawSoftKeys(graphics, "卖出", "返回");
                    break;
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 73:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                case 81:
                case 82:
                case 86:
                    if (actionStack.size() > 0) {
                        for (int i = 0; i < actionStack.size(); ++i) {
                            ((CardSprite) actionStack.elementAt(i)).paint(graphics);
                        }

                        if (screenId == 67) {
                            ((CardSprite) actionStack.lastElement()).setState((byte) 2);
                            this.drawSoftKeys(graphics, "不再提示", null);
                        } else if (screenId != 64 && screenId != 67 && screenId != 68 && screenId != 73 && screenId != 74 && screenId != 82 && screenId != 81 && screenId != 86) {
                            this.drawSoftKeys(graphics, "确定", "取消");
                        } else {
                            this.drawSoftKeys(graphics, "确定", "取消");
                        }
                    }
                    break;
                case 70:
                    fillScreen(graphics, 0);
                    graphics.setColor(16777215);
                    graphics.drawString("更多劲爆免费游戏", screenWidth / 2, screenHeight / 2 - 10, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("应用请确认进入", screenWidth / 2, screenHeight / 2 + 5, Graphics.TOP | Graphics.HCENTER);
                    drawSoftKeys(graphics, "确认", "退出");
                    break;
                case 71:
                    fillScreen(graphics, 0);
                    graphics.setColor(16777215);
                    if (screenLayout == 0) {
                        graphics.drawString("登录官方网站下载更多游戏", (screenWidth - font.stringWidth("登录官方网站下载更多游戏")) / 2, (screenHeight - font.getHeight()) / 2, 0);
                    } else {
                        graphics.drawString("登录官方网站", (screenWidth - font.stringWidth("登录官方网站")) / 2, (screenHeight - font.getHeight()) / 2 - 10, 0);
                        graphics.drawString("下载更多游戏", (screenWidth - font.stringWidth("下载更多游戏")) / 2, (screenHeight - font.getHeight()) / 2 + 10, 0);
                    }
                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                case 72:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    this.drawShop(graphics);
                    this.drawSoftKeys(graphics, "确定", "继续");
                    break;
                case 79: {
                    this.drawHud(graphics);
                    this.drawAllPlayedCards(graphics);
                    paintPanel(graphics, (screenWidth >> 1) - 60, 20, 120, font.getHeight() * 2 + font.getHeight() * 11 / 10 * 3 + 6);
                    String failText = "挑战失败！";
                    String retryText = "重开一局！";
                    graphics.setColor(16776960);
                    graphics.drawString(failText, screenWidth - font.stringWidth(failText) >> 1, 23, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString(retryText, screenWidth - font.stringWidth(retryText) >> 1, 23 + font.getHeight(), Graphics.TOP | Graphics.LEFT);
                    if (CardPlayer.winState == 1 || CardPlayer.winState == 2) {
                        graphics.drawString(failText, screenWidth - font.stringWidth(failText) >> 1, 23, Graphics.TOP | Graphics.LEFT);
                    }

                    graphics.setColor(16776960);
                    font.getHeight();
                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    this.drawColoredSoftKeys(graphics, "继续", "退出", 16777215);
                    break;
                }
                case 80:
                    this.drawTextPanel(graphics, "是否使用锦囊？\n金钱立刻翻5倍哦！");
                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                case 83:
                    this.drawResult(graphics);
                    break;
                case 84:
                    fillScreen(graphics, 16777215);
                    this.drawBackground(graphics);
                    // Indexes 0 to 3 play the animation, so adImages and captionImages need at
                    // least four entries. Any higher index shows a black screen instead.
                    if (this.adIndex <= 3) {
                        this.drawAnimation(graphics, this.adImages[this.adIndex], this.captionImages[this.adIndex]);
                    } else {
                        graphics.setColor(0);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                    }
                    break;
                case 87:
                    paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                    graphics.drawImage(this.hideCardImage, (screenWidth - this.hideCardImage.getWidth()) / 2, (screenHeight - this.hideCardImage.getHeight() * 2 - 10) / 2, 0);
                    graphics.drawImage(this.takeCardImage, (screenWidth - this.hideCardImage.getWidth()) / 2, (screenHeight + 10) / 2, 0);
                    // With cheatOptionCursor 0 the arrow is centred on the upper image, to the left of
                    // it. Each step of cheatOptionCursor moves it down by hideCardImage height minus arrow
                    // height plus 10.
                    graphics.drawImage(this.arrowRightImage, (screenWidth - this.hideCardImage.getWidth()) / 2 - this.arrowRightImage.getWidth(), (screenHeight - this.hideCardImage.getHeight() * 2 - 10) / 2 + (this.hideCardImage.getHeight() - this.arrowRightImage.getHeight()) / 2 + this.cheatOptionCursor * (this.hideCardImage.getHeight() - this.arrowRightImage.getHeight() + 10), 0);
                    this.drawColoredSoftKeys(graphics, "确定", "返回", 16777215);
                    break;
                case 88:
                    fillScreen(graphics, 0);
                    paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                    this.drawPlayedCards(graphics);
                    this.drawSelector(graphics);
                    if (screenLayout < 1) {
                        this.drawColoredSoftKeys(graphics, "确定", "返回", 16777215);
                    }

                    if (this.cannotDraw) {
                        this.showMessage("17张牌不可再抽牌！");
                    }
                    break;
                case 89:
                    this.drawPlayerHand(graphics);
                    if (screenLayout <= 3) {
                        this.drawColoredSoftKeys(graphics, "确定", "返回", 16777215);
                    }

                    if (this.cannotHide) {
                        this.showMessage("1张牌不可再藏！");
                    }
                    break;
                case 90:
                    fillScreen(graphics, 0);
                    graphics.setColor(16777215);
                    if (this.splashLogoImage != null && this.discountCardImage != null) {
                        this.drawSplash(graphics);
                    }

                    graphics.drawString("是否开启音乐？", screenWidth >> 1, (screenHeight >> 1) + 50, Graphics.TOP | Graphics.HCENTER);
                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                case 91:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    graphics.setColor(16776960);
                    graphics.drawString("按任意键返回", screenWidth - font.stringWidth("按任意键返回") >> 1, screenHeight >> 1, 0);
                    break;
                case 100: {
                    graphics.setColor(16777215);
                    if (this.startupLogoImage == null) {
                        return;
                    }

                    // Counts the frames this screen is shown, but only once startupLogoImage exists.
                    ++this.screenTimer;
                    graphics.setColor(16777215);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    int imageX = (screenWidth - this.startupLogoImage.getWidth()) / 2;
                    int imageY = (screenHeight - this.startupLogoImage.getHeight()) / 2;
                    graphics.drawImage(this.startupLogoImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
                    break;
                }
                case 101:
                    this.renderer.paint(graphics);
                    break;
                case 102: {
                    graphics.setFont(font);

                    try {
                        if (this.exitBackgroundImage == null) {
                            this.exitBackgroundImage = Image.createImage("/xiaoshou.png");
                        }
                    } catch (IOException e) {
                    }

                    int imageX = (screenWidth - this.exitBackgroundImage.getWidth()) / 2;
                    int imageY = (screenHeight - this.exitBackgroundImage.getHeight()) / 2;
                    graphics.drawImage(this.exitBackgroundImage, imageX, imageY, 0);
                    String[] lines;
                    if (!this.linkOpened) {
                        lines = new String[]{"您确定要访问", "游戏频道并退", "出游戏吗？"};
                    } else {
                        lines = new String[]{"更多精彩游戏", "尽在游戏频道", "m.games.example"};
                    }

                    graphics.setColor(16777215);

                    for (int line = 0; line < lines.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(lines[line]) >> 1;
                        graphics.drawString(lines[line], lineX, 90 + line * 22, 0);
                    }

                    if (!this.linkOpened) {
                        this.drawSoftKeys(graphics, "是", "否");
                    } else {
                        this.drawSoftKeys(graphics, "确认", "退出");
                    }
                    break;
                }
                case 103: {
                    graphics.setFont(font);

                    try {
                        if (this.exitBackgroundImage == null) {
                            this.exitBackgroundImage = Image.createImage("/xiaoshou.png");
                        }
                    } catch (IOException e) {
                    }

                    int imageX = (screenWidth - this.exitBackgroundImage.getWidth()) / 2;
                    int imageY = (screenHeight - this.exitBackgroundImage.getHeight()) / 2;
                    graphics.drawImage(this.exitBackgroundImage, imageX, imageY, 0);
                    String[] lines = new String[]{"确认退出"};
                    graphics.setColor(16777215);

                    for (int line = 0; line < lines.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(lines[line]) >> 1;
                        graphics.drawString(lines[line], lineX, 90 + line * 15, 0);
                    }

                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                }
                case 104: {
                    graphics.setFont(font);
                    this.exitBackgroundImage = loadImage("/xiaoshou.png");
                    int imageX = (screenWidth - this.exitBackgroundImage.getWidth()) / 2;
                    int imageY = (screenHeight - this.exitBackgroundImage.getHeight()) / 2;

                    try {
                        if (this.exitBackgroundImage == null) {
                            this.exitBackgroundImage = Image.createImage("/xiaoshou.png");
                        }
                    } catch (IOException e) {
                    }

                    graphics.drawImage(this.exitBackgroundImage, imageX, imageY, 0);
                    String[] lines = new String[]{"退出游戏"};
                    graphics.setColor(16777215);

                    for (int line = 0; line < lines.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(lines[line]) >> 1;
                        graphics.drawString(lines[line], lineX, 90 + line * 15, 0);
                    }

                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                }
                case 105:
                    this.pageLoader.drawPage(graphics);
                    break;
                default:
                    break;
            }

            try {
                this.paintScene(graphics);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (screenId == 14 && CardPlayer.showOpponentHands) {
                this.drawCardSet(graphics, this.gameState.hands[1], 0, 40);
                this.drawCardSet(graphics, this.gameState.hands[2], 0, 100);
            }

            graphics.setClip(0, 0, screenWidth, screenHeight);
            // The loading cover hides everything drawn so far while loading is set.
            if (loading) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(16777215);
                graphics.drawString("加载中...", (screenWidth - graphics.getFont().stringWidth("加载中...")) / 2, screenHeight >> 1, 0);
            }

            if (messageTicks != -1) {
                String[] lines = wrapText(this.statusText, screenWidth - graphics.getFont().stringWidth("宽"));
                System.out.println("---------------->" + lines.length);
                // With playMode equal to 2 the panel starts 10 pixels higher while the extra text
                // offset leaves every line at its usual position. The panel keeps the same height,
                // so it covers 10 pixels more above the text and 10 pixels less below it.
                int msgY = (screenHeight - lines.length * graphics.getFont().getHeight()) / 2 - 5;
                int msgWidth = screenWidth;
                int msgHeight = lines.length * graphics.getFont().getHeight() + 10;
                int offset = 0;
                if (playMode == 2) {
                    offset = 10;
                    msgY -= 10;
                    System.out.println("llllllllll");
                }

                paintPanel(graphics, 0, msgY, msgWidth, msgHeight);
                graphics.setColor(16777215);

                for (int line = 0; line < lines.length; ++line) {
                    int lineX = (screenWidth - graphics.getFont().stringWidth(lines[line])) / 2;
                    graphics.drawString(lines[line], lineX, msgY + 5 + offset + line * graphics.getFont().getHeight(), 0);
                }

                --messageTicks;
            }
        }
    }


    public static String[] dialogTexts;

    public static byte[] valueTable;

    public int thinkState;
    public int thinkDelay;
    public int thinkSteps;
    public long frameTicks;

    private String[] pauseMenuItemsToTitle = {"道具商店", "继续游戏", "音效：", "游戏说明", "回主菜单"};

    private String[] onOffLabels = {"关", "开"};
    public static byte[] settings;

    public Image blinkCursorImage;
    public Image pageArrowImage;

    public Image menuBackground;
    public Image overlayImage;

    public Image shopGridImage;
    public Image descriptionBoxImage;
    public Image shopBackground;
    public Image coinIcon;
    public Image coinDigits;

    public Image gridMaskImage;

    public static Image cursorArrowImage;
    public static Image[] cloudImages;
    public static int[] cloudX = new int[3];

    public static Animation bgAnimation;
    public static Animation hintAnimation;

    public static String challengeText;
    public static int[] cardCounts;
    public static int[] cardValues;
    public static int[] enemyTypes;

    public static boolean bonusEnabled;
    public static long bonusMask;

    public static int commandCursor;

    public int boxWidth;
    public int boxHeight;
    public int anchorX;
    public int anchorY;

    public int popupTextX;
    public int popupTextY;

    public int iconX;
    public int iconY;
    public int barX;
    public int barY;
    public int barRowHeight;
    public int barWidth;

    // Fullscreen background drawing
    private void drawBackground(Graphics graphics) {
        if (introBackgroundImage == null || bottomStrip == null) {
            return;
        }
        graphics.drawImage(introBackgroundImage, 0, 0, 0);

        // Draw the strip at the top and at the bottom
        for (int i = 0; i < 2; i++) {
            graphics.drawImage(
                    bottomStrip,
                    0,
                    i * (screenHeight - bottomStrip.getHeight()),
                    0);
        }
    }

    // Looping sprite animation
    private void drawAnimation(Graphics graphics, Image image, Image captionImage) {
        if (!assetsReady) {
            return;
        }
        if (dragonAnimation == null) {
            return;
        }
        if (frameIndex == frameXs.length - 1) {
            isHintShown = false;
            frameIndex = 0;
            adIndex++;
            if (adIndex == 4) {
                characterAnimator.reset();
                startScene(1);
            }
            dragonAnimation.reset();
        }

        if (frameIndex == 1) {
            isHintShown = true;
        }
        if (frameIndex < 1) {
            dragonAnimation.reset();
        }
        boolean frameAdvanced = false;

        if (animFrame % 4 == 0) {
            frameIndex = (frameIndex + 1) % frameXs.length;
            frameAdvanced = true;
        }
        if (isHintShown && frameAdvanced) {
            dragonAnimation.nextFrame();
        }
        if (isHintShown) {
            if (screenLayout <= 0) {
                dragonAnimation.paint(graphics, 113, 216);
            }
            if (screenLayout <= 2) {
                dragonAnimation.paint(graphics, 83, 142);
            }
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        int figureX = frameXs[frameIndex];
        int captionX = captionXs[frameIndex];

        // Centre the second sprite on its frame position
        captionX -= captionImage.getWidth() >> 1;
        if (screenLayout == 1 || screenLayout == 2) {
            figureX = (figureX * 7) / 10;
            captionX = (captionX * 7) / 10;
        }

        graphics.drawImage(image, figureX, screenHeight - bottomStrip.getHeight() - image.getHeight(), 0);
        graphics.drawImage(captionImage, captionX, screenHeight - 50, 0);
    }

    // Command list popup
    private void drawCommandPopup(Graphics graphics) {
        int maxTextWidth = 0;
        int commandTotal = commandNames.length;
        int lineHeight = graphics.getFont().getHeight() + 2;
        int fontHeight = graphics.getFont().getHeight();
        for (int i = 0; i < commandNames.length; i++) {
            if (graphics.getFont().stringWidth(commandNames[i]) > maxTextWidth) {
                maxTextWidth = graphics.getFont().stringWidth(commandNames[i]);
            }
        }

        // The top edge comes from screenHeight and the left edge from screenWidth. Each side gets
        // 10 pixels of padding.
        int top = (screenHeight - commandTotal * lineHeight) / 2;
        int left = (screenWidth - maxTextWidth - 20) / 2;

        // Determine popup dimensions
        int width = maxTextWidth + 20;
        int height = commandTotal * lineHeight + 20;
        popupWidth = width;
        popupHeight = height;

        paintPanel(graphics, left, top, width, height);
        int highlightColor = 61245 * (animFrame % 8);
        for (int i = 0; i < commandNames.length; i++) {
            popupTextX = left + 10;
            popupTextY = top + 10;
            if (i == commandCursor) {
                graphics.setColor(highlightColor);
            } else {
                graphics.setColor(16777215);
            }
            graphics.drawString(
                    commandNames[i],
                    popupTextX,
                    popupTextY + i * lineHeight,
                    0);
        }
    }

    private void drawMessagePanel(Graphics graphics) {
        String[] lines = wrapText(
                challengeText,
                screenWidth - graphics.getFont().stringWidth("宽"));
        int startY = (screenHeight - lines.length * graphics.getFont().getHeight()) / 2 - 5;
        int width = screenWidth;
        int height = lines.length * graphics.getFont().getHeight() + 10;
        int textOffset = 0;
        // Mode 2 adds 10 pixels of padding above and below, and shifts the text down by textOffset to
        // match.
        if (playMode == 2) {
            textOffset = 10;
            startY -= 10;
            height += 20;
        }
        paintPanel(graphics, 0, startY, width, height);
        graphics.setColor(16777215);
        for (int i = 0; i < lines.length; i++) {
            int x = (screenWidth - graphics.getFont().stringWidth(lines[i])) / 2;
            graphics.drawString(
                    lines[i],
                    x,
                    startY + 5 + textOffset + i * graphics.getFont().getHeight(),
                    0);
        }

        if (bonusEnabled && playMode == 1) {
            int x = (screenWidth - cardWidth) >> 1;
            int y = startY + lines.length * graphics.getFont().getHeight() + 5;
            drawCards(graphics, bonusMask, x, y);
        }
    }

    private void autoBid() {
        int handStrength = 0;

        // Rate the current player's hand
        if (gameState.hasFour(gameState.hands[bidSeat])) {
            handStrength += 6;
        }
        if (CardPlayer.isJokerPair(gameState.hands[bidSeat])) {
            handStrength += 8;
        } else {
            if (CardPlayer.hasBigJoker(gameState.hands[bidSeat])) {
                handStrength += 4;
            }
            if (CardPlayer.hasSmallJoker(gameState.hands[bidSeat])) {
                handStrength += 3;
            }
        }
        handStrength += decodeSuit(gameState.hands[bidSeat], 13) * 2;

        // Convert the aggregate score into an actual bid level
        if (handStrength > 3) {
            if (isValueFree(1)) {
                gameState.multipliers[bidSeat] = 1;
            } else {
                gameState.multipliers[bidSeat] = 0;
            }
        }
        if (handStrength > 5) {
            if (isValueFree(2)) {
                gameState.multipliers[bidSeat] = 2;
            } else if (isValueFree(1)) {
                gameState.multipliers[bidSeat] = 1;
            } else {
                gameState.multipliers[bidSeat] = 0;
            }
        }
        if (handStrength > 7) {
            if (isValueFree(3)) {
                gameState.multipliers[bidSeat] = 3;
            } else if (isValueFree(2)) {
                gameState.multipliers[bidSeat] = 2;
            } else if (isValueFree(1)) {
                gameState.multipliers[bidSeat] = 1;
            } else {
                gameState.multipliers[bidSeat] = 0;
            }
        }
        if (handStrength == 0) {
            gameState.multipliers[bidSeat] = 0;
        } else {
            takenBids |= 1 << gameState.multipliers[bidSeat] - 1;
        }
        seatHasBid[bidSeat] = true;
        // A bid of 3 ends the rotation: the seat stays current and bidsMade does not advance. Any
        // other bid passes to the next of the three seats.
        if (gameState.multipliers[bidSeat] != 3) {
            bidSeat = (bidSeat + 1) % 3;
            bidsMade++;
        }

    }

    // Utility: bidding and card summaries
    private boolean isValueFree(int value) {
        boolean free = true;
        for (int k = 0; k < 3; k++) {
            if (gameState.multipliers[k] == value) {
                free = false;
                break;
            }
        }
        return free;
    }

    private static int decodeSuit(long mask, int bitOffset) {
        switch ((int) ((mask >> bitOffset) & 0xFL)) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    private void drawCards(Graphics graphics, long mask, int x, int y) {
        if (cardPainter == null) {
            return;
        }
        for (int i = 0; i < 54; i++) {
            if (((mask >> i) & 1L) > 0) {
                int suit = i % 4;
                int rank = i / 4;
                switch (i) {
                    case 52:
                        suit = 1;
                        rank = 13;
                        break;
                    case 53:
                        suit = 0;
                        rank = 13;
                }
                cardPainter.drawCard(graphics, x, y, suit, rank);

            }
        }
    }

    // Shop screen
    private void drawShop(Graphics graphics) {
        if (!assetsReady || shopBgImage == null || disabledMaskImage == null) {
            System.out.print(assetsReady);
            System.out.println("buyBgImg=" + shopBgImage);
            System.out.println("grideImg=" + disabledMaskImage);
            return;
        }
        graphics.setColor(0x9E552E);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(shopBgImage, 0, 0, 0);
        int infoHeight = itemInfoBoxImage.getHeight();
        int infoWidth = itemInfoBoxImage.getWidth();
        int gridWidth = propListImage.getWidth();
        int gridHeight = propListImage.getHeight();
        int gridX = (screenWidth - gridWidth) >> 1;
        int gridY = ((contentBottom - infoHeight - gridHeight) >> 1);
        int infoX = (screenWidth - infoWidth) >> 1;
        int infoY = contentBottom - infoHeight - 3;
        graphics.drawImage(propListImage, gridX, gridY, 0);
        int iconOffsetX = 11;
        int iconOffsetY = 12;
        int cellPitch = 34;
        if (screenLayout >= 6) {
            iconOffsetX = 0;
            iconOffsetY = 0;
            cellPitch = gridWidth / 3;
        }
        if (screenLayout == 4 || screenLayout == 5) {
            iconOffsetX = 8;
            iconOffsetY = 8;
            cellPitch = 30;
        }
        if (screenId != 63) {
            for (int item = 0; item < itemActive.length; item++) {
                int itemX = gridX + iconOffsetX + (item % 3) * cellPitch;
                int itemY = gridY + iconOffsetY + (item / 3) * cellPitch;
                if (itemActive[item]) {
                    graphics.drawImage(activeItemFrame, itemX, itemY, 0);
                }
                if (screenId == 58 && (item < 5 || itemCounts[item] <= 0)) {
                    graphics.drawImage(disabledMaskImage, itemX + 1, itemY + 1, 0);
                }
                if (screenId == 55 && (item >= 5 || itemCounts[item] <= 0)) {
                    graphics.drawImage(disabledMaskImage, itemX + 1, itemY + 1, 0);
                }
            }

        }
        if (adVisible) {
            graphics.drawImage(
                    leftArrowImage,
                    5,
                    screenHeight - leftArrowImage.getHeight() >> 1,
                    0);
            graphics.drawImage(
                    rightArrowImage,
                    screenWidth - 5 - rightArrowImage.getWidth(),
                    screenHeight - rightArrowImage.getHeight() >> 1,
                    0);
        }
        graphics.drawImage(itemInfoBoxImage, infoX, infoY, 0);
        int unitPrice = itemPrices[menuCursor];
        if (debugMode) {
            unitPrice = itemDiscountPrices[menuCursor];
        }
        if (screenId == 63) {
            unitPrice = itemSellPrices[menuCursor];
        }
        String msg = shopItemNames[menuCursor] + "(共有" + itemCounts[menuCursor] + "个)\n" + unitPrice + "金币/个，";
        if (screenId != 57 && screenId != 63 && screenId != 72) {
            msg = shopItemNames[menuCursor] + "(共有" + itemCounts[menuCursor] + "个)\n";
        }
        if (!adVisible) {
            descriptionLines = wrapText(msg + shopItemDescriptions[menuCursor], infoWidth - 16);
            hintLines = wrapText("", infoWidth - 16);
        } else {
            descriptionLines = wrapText(msg + shopItemDescriptions[menuCursor], infoWidth - 16);
            hintLines = wrapText("", infoWidth - 16);
        }
        int fontHeight = graphics.getFont().getHeight();
        graphics.setColor(0);
        graphics.setClip(infoX, infoY, infoWidth, infoHeight);
        for (int line = 0; line < descriptionLines.length; line++) {
            graphics.drawString(descriptionLines[line], infoX + 8, infoY + 8 + line * fontHeight + descriptionScrollY, 0);
        }

        // Scroll the description when it does not fit, pausing at each line
        if (infoHeight - descriptionScrollY - fontHeight - 8 < descriptionLines.length * fontHeight) {
            if (descriptionPause == 0) {
                descriptionScrollY--;
            }
            if (descriptionPause > 0) {
                descriptionPause--;
            } else if ((descriptionScrollY + 8) % fontHeight == 0) {
                descriptionPause = 20;
            }
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        int selectedX = gridX + iconOffsetX + (menuCursor % 3) * cellPitch;
        int selectedY = gridY + iconOffsetY + (menuCursor / 3) * cellPitch;
        graphics.drawImage(cursorArrowImage, selectedX + cellPitch - 7, selectedY + 2 - animFrame % 5, 0);
        graphics.drawImage(coinIconImage, 0, 2, 0);
        drawDigits(graphics, coinDigitsImage, money[0] + "", coinIconImage.getWidth() + 4, 2, coinDigitsImage.getWidth() / 11, 1);
    }

    private void drawFullPanel(Graphics graphics) {
        fillScreen(graphics, 0);
        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
        drawOverlayContent(graphics);
        drawOverlayLabels(graphics);
    }

    private void drawTextPanel(Graphics graphics, String msg) {
        String[] lines = wrapText(msg, screenWidth - font.stringWidth("宽"));
        int boxY = contentBottom - 60;
        int boxHeight = 60 + (screenHeight - contentBottom);
        paintPanel(graphics, 0, boxY, screenWidth, boxHeight);
        for (int k = 0; k < lines.length; k++) {
            int lineX = (screenWidth - graphics.getFont().stringWidth(lines[k])) / 2;
            int firstLineY = contentBottom - 30;
            if (lines[k].equals("是否使用道具？")) {
                graphics.setColor(0xFFFF00);
            } else {
                graphics.setColor(0xFFFFFF);
            }
            if (screenLayout == 5) {
                // Lines are spaced fontHeight pixels apart. Level 5 lifts the text by 10.
                graphics.drawString(lines[k], lineX, firstLineY + fontHeight * k - 10, 0);
            } else {
                graphics.drawString(lines[k], lineX, firstLineY + fontHeight * k, 0);
            }
            graphics.setColor(0xFFFFFF);
        }
    }

    /**
     * When keyLayout is 2, the left and right labels swap sides. Anchor 36 is BOTTOM|LEFT and 40
     * is BOTTOM|RIGHT. A null label is skipped.
     */
    private static void drawSoftKeys(Graphics graphics, String leftLabel, String rightLabel) {
        if (keyLayout == 2) {
            String label = leftLabel;
            leftLabel = rightLabel;
            rightLabel = label;
        }
        if (leftLabel != null) {
            graphics.drawString(leftLabel, 5, screenHeight - 4, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (rightLabel != null) {
            graphics.drawString(rightLabel, screenWidth - 5, screenHeight - 4, Graphics.BOTTOM | Graphics.RIGHT);
        }

    }

    private static void drawColoredSoftKeys(Graphics graphics, String leftLabel, String rightLabel, int color) {
        if (keyLayout == 2) {
            String label = leftLabel;
            leftLabel = rightLabel;
            rightLabel = label;
        }

        graphics.setColor(color);
        graphics.setClip(6, screenHeight - font.getHeight() - 3, screenWidth, screenHeight - font.getHeight() - 3);
        graphics.drawString(leftLabel, 6, screenHeight - font.getHeight() - 3, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(rightLabel, screenWidth - 6, screenHeight - font.getHeight() - 3, Graphics.TOP | Graphics.RIGHT);

    }

    private void drawPauseMenu(Graphics graphics) {
        boxWidth = font.stringWidth(pauseMenuItems[0]) + 10;
        boxHeight = font.getHeight() * pauseMenuItems.length + (font.getHeight() / 10) * (pauseMenuItems.length - 1) + 6;
        anchorX = screenWidth - boxWidth >> 1;
        anchorY = screenHeight - boxHeight >> 1;
        // Panel padding
        anchorX -= 10;
        boxWidth += 20;
        paintPanel(graphics, anchorX, anchorY, boxWidth, boxHeight);
        for (int k = 0; k < pauseMenuItems.length; k++) {
            String itemLabel;
            if (playMode == 1) {
                itemLabel = pauseMenuItems[k];
            } else {
                itemLabel = pauseMenuItemsToTitle[k];
            }
            if (k == 2) {
                itemLabel += onOffLabels[saveData[0]];
            }

            if (k == choice) {
                PanelRenderer.drawHighlightedText(graphics, itemLabel, anchorX + 15, anchorY + 3 + font.getHeight() * 11 / 10 * k, 0xFF0095, 0xFFFFFF);
            } else {
                graphics.setColor(0xFFFFFF);
                graphics.drawString(itemLabel, anchorX + 15, anchorY + 3 + font.getHeight() * 11 / 10 * k, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    private void drawTitleMenu(Graphics graphics) {
        if (!assetsReady || barImage == null || badgeImage == null) {
            return;
        }

        int shownRows = 3;
        if (screenLayout > 0) {
            shownRows = 1;
        }
        barRowHeight = barImage.getHeight() / 9;
        barWidth = barImage.getWidth();
        barX = (screenWidth - barImage.getWidth()) / 2;
        barY = (screenHeight - barRowHeight * shownRows) - 5;
        iconX = barX - badgeImage.getWidth() - 5;
        iconY = barY + barRowHeight + (barRowHeight - badgeImage.getHeight()) / 2;
        if (shownRows == 1) {
            iconY = barY + (barRowHeight - badgeImage.getHeight()) / 2;
        }

        if (backdrop != null) {
            graphics.drawImage(backdrop, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        // Scroll the three cloud layers at different speeds
        if (cloudImages[0] != null && cloudImages[1] != null && cloudImages[2] != null) {
            cloudX[0] -= 3;
            cloudX[1] -= 2;
            cloudX[2]--;
            if (cloudX[0] < -cloudImages[0].getWidth()) {
                cloudX[0] = screenWidth;
            }
            if (cloudX[1] < -cloudImages[1].getWidth()) {
                cloudX[1] = screenWidth;
            }
            if (cloudX[2] < -cloudImages[2].getWidth()) {
                cloudX[2] = screenWidth;
            }
            graphics.drawImage(cloudImages[2], cloudX[2], barY, 0);
            graphics.drawImage(cloudImages[1], cloudX[1], barY + barRowHeight, 0);
            graphics.drawImage(cloudImages[0], cloudX[0], barY + barRowHeight * 2, 0);
        }

        graphics.drawImage(badgeImage, iconX - animFrame % 5, iconY, 0);
        drawRegionAligned(graphics, badgeImage, 0, 0, badgeImage.getWidth(), badgeImage.getHeight(), Sprite.TRANS_MIRROR, barX + barWidth + 5 + animFrame % 5, iconY);

        int digitWidth = digitSheet.getWidth() / 10;
        int digitHeight = digitSheet.getHeight();
        int digitX = barX + barWidth - digitWidth * 3;
        int digitY = barY + findMusicRow() * barRowHeight + (barRowHeight - digitHeight) / 2;
        if (shownRows != 1) {
            for (int row = 0; row < shownRows; row++) {
                drawFrame(graphics, barImage, barX, barY + row * barRowHeight, Integer.parseInt(menuTexts[row]), barWidth, barRowHeight);
            }

            if (findMusicRow() < shownRows) {
                drawDigits(graphics, digitSheet, musicVolume + "", digitX, digitY, digitWidth, 0);
            }
        } else {
            drawFrame(graphics, barImage, barX, barY, Integer.parseInt(menuTexts[1]), barWidth, barRowHeight);
            digitY = barY + (barRowHeight - digitHeight) / 2;
            if (titleMenuItems[1].equals("音乐")) {
                drawDigits(graphics, digitSheet, musicVolume + "", digitX, digitY, digitWidth, 0);
            }
        }
    }

    // Row of the music entry, or 100 when there is none
    private int findMusicRow() {
        for (int i = 0; i < titleMenuItems.length; i++) {
            if (titleMenuItems[i].equals("音乐")) {
                return i;
            }
        }
        return 100;
    }

    // Draws one cell of a sprite sheet laid out in rows of cells
    private static void drawFrame(Graphics graphics, Image image, int x, int y, int frame, int cellWidth, int cellHeight) {
        graphics.setClip(x, y, cellWidth, cellHeight);
        int columns = image.getWidth() / cellWidth;
        graphics.drawImage(image, x - frame % columns * cellWidth, y - frame / columns * cellHeight, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    // Help text, one page at a time
    private void drawHelpPage(Graphics graphics) {
        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
        graphics.setColor(16777215);
        if (helpLines != null) {
            int first = helpPage * linesPerPage;
            for (int i = 0; i < linesPerPage && first + i < helpLineCount; i++) {
                int stringWidth = graphics.getFont().stringWidth(helpLines[first + i]);
                int x = (screenWidth - 5 - stringWidth) / 2;
                graphics.drawString(helpLines[first + i], x, 5 + font.getHeight() * 11 / 10 * i, Graphics.TOP | Graphics.LEFT);
            }
        }
        if (helpPage != 0) {
            drawTransformedImage(graphics, arrowRightImage, 0, 0, Sprite.TRANS_MIRROR);
        }
        if (helpPage != helpPageCount - 1) {
            graphics.drawImage(arrowRightImage, screenWidth - arrowRightImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
        }
        int x = screenWidth - 15;
        if (keyLayout == 2) {
            x = 15;
        }
        graphics.drawImage(arrowDownImage, x, screenHeight - 9 - ((int) (tickCounter >> 1) & 1), Graphics.TOP | Graphics.LEFT);
    }

    private void handleHelpKey(int key) {
        switch (key) {
            case 1:
            case 3:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM4:
                helpPage--;
                if (helpPage < 0) {
                    helpPage = 0;
                    return;
                }
                break;
            case 2:
            case 4:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM8:
                helpPage++;
                if (helpPage >= helpPageCount) {
                    helpPage = helpPageCount - 1;
                }
                break;
            case 7:
                helpLines = null;
                setState(returnScreenId);
                return;
            default:
                break;
        }
    }

    private void updateScorePrompt() {
        if (gameState.phase != 0) {
            if (thinkDelay != 0) {
                thinkDelay--;
                return;
            }
            thinkSteps++;
            tableMessage = "请选择分数";
        }
        tableMessage = "请选择分数";
    }


	public boolean visible = false;

	public Image effect1Image;

	public Image arrowUpImage;

	public Image effectImage;

	public static int bestScore;

	public int cursorLift;

	public static Image multiplierDigitsImage;

	public static Animation bombSheet;

	public static Animation tripleAnimation;

	public static int idleTicks;

	public static int faceFrame;

	public static String[][] chatMessages;

	public static int itemTurns;

	public static int focusHand;
	public static int challengeRule;
	public static int challengeCard;

	public static boolean landlordWon;

	public static byte rewardFlag;

	private static int[][] bgColors;
	private static int[][] borderColors;

	// Cycles the hint line shown while it is the local player's turn.
	private void updateHint() {
		if (turnSeat == 0) {
			if (screenTimer != 0) {
				screenTimer--;
			} else if (cannotPlay) {
				tableMessage = "不能出此牌";
				screenTimer = 20;
				hintIndex = 0;
				cannotPlay = false;
			} else if (cannotPass) {
				tableMessage = "现在不能过牌";
				screenTimer = 20;
				hintIndex = 0;
				cannotPass = false;
			} else {
				hintIndex++;
				// The three hint lists differ by whether hasSelection() holds and by mode 3, which
				// adds a sixth hint.
				if (!gameState.hasSelection() && playMode == 3) {
					switch (hintIndex) {
					case 1:
						tableMessage = "该你出牌了";
						break;
					case 2:
						tableMessage = "5键过牌";
						break;
					case 3:
						tableMessage = "2键选择牌";
						break;
					case 4:
						tableMessage = "4/6键移动";
						break;
					case 5:
						tableMessage = "左软键菜单";
						break;
					case 6:
						tableMessage = "右键使用老千手";
						hintIndex = 0;
						break;
					}
				} else if (!gameState.hasSelection()) {
					switch (hintIndex) {
					case 1:
						tableMessage = "该你出牌了";
						break;
					case 2:
						tableMessage = "5键过牌";
						break;
					case 3:
						tableMessage = "2键选择牌";
						break;
					case 4:
						tableMessage = "4/6键移动";
						break;
					case 5:
						tableMessage = "左软键菜单";
						hintIndex = 0;
						break;
					}
				} else {
					switch (hintIndex) {
					case 1:
						tableMessage = "该你出牌了";
						break;
					case 2:
						tableMessage = "2键选择牌";
						break;
					case 3:
						tableMessage = "8键取消牌";
						break;
					case 4:
						tableMessage = "4/6键移动";
						break;
					case 5:
						tableMessage = "5键出牌";
						break;
					case 6:
						tableMessage = "左软键菜单";
						hintIndex = 0;
						break;
					}
				}
				screenTimer = 20;
			}
		} else {
			tableMessage = "请稍候...";
			screenTimer = 0;
			hintIndex = 0;
		}
	}

	private void revealNextSlot() {
		if (animTick <= 19) {
			// One slot is restored per call, in revealOrder order; after all 20 the state moves on.
			gameState.codes[gameState.revealOrder[animTick]] = gameState.prevCodes[gameState.revealOrder[animTick]];
			animTick++;
		} else {
			setState(13);
			animTick = 0;
		}
	}

	public static int randomInRange(int min, int max) {
		int value = 0;
		while (true) {
		value = Math.abs(random.nextInt() % (max + 1));
		if(value>=min&&value<=max){
			break;
		}
		}
		return value;
	}

	private void updateTurn(int key) {
		if (openingChatsLeft > 0) {
			if (chatBubbleTicks > 20) {
				faceFrame = 1;
				speakerSeat = openingChatsLeft;
				faceText = chatLines[seatCharacterIds[speakerSeat]][randomInRange(0, 2)] ;
				chatBubbleTicks = 0;
				openingChatsLeft--;
			}
		}
		if (turnSeat != 0) {
			idleTicks = 0;
			if (animTick == 0) {
				if (bonusPoints >= 0 && bonusPoints < 3) {
					bonusPoints++;
					animTick = 10;
					return;
				}
				gameState.playTurn(turnSeat);
				if (gameState.played[turnSeat] != 0) {
					if (CardPlayer.lastPlaySize == 4 && hasBomb(gameState.played[turnSeat])) {
						if (hasSheets) {
							bombSheet.elapsed = 0;
							startScene(0);
						}
						gameState.scale++;
					}
					if (CardPlayer.lastPlaySize == 2&&CardPlayer.isJokerPair(gameState.played[turnSeat])) {
						if (hasSheets) {
							bombSheet.elapsed = 0;
							startScene(0);
						}
						gameState.scale++;
					}
					if(randomInRange(0, 2)==1){
					faceText = chatLines[seatCharacterIds[turnSeat]][randomInRange(3, 5)]; 
					speakerSeat = turnSeat;
					chatBubbleTicks = 0;
					faceFrame = 1;
					}
					if (!hasBomb(gameState.played[turnSeat])) {
						playSound((byte) 2);
					} else {
						playSound((byte) 0);
					}
				} else {
					playSound((byte) 3);
					if(randomInRange(0, 2)==1){
						faceFrame = 3;
						speakerSeat = turnSeat;
						chatBubbleTicks = 0;
						faceText = chatLines[seatCharacterIds[turnSeat]][randomInRange(9, 11)];
					}
					clearCount(turnSeat);
				}
				animTick = 10;
			} else {
				animTick--;
				if (animTick == 0) {
					finishRound();
				}
			}
		} else if (animTick == 0) {
			if (bonusPoints >= 0 && bonusPoints < 3) {
				bonusPoints++;
				animTick = 0;
				turnSeat = (byte) 1;
				return;
			}
			idleTicks++;
			if(idleTicks==100){
				idleTicks = 0;
				if(randomInRange(0, 1)==1){
					speakerSeat = randomInRange(1, 2);
					faceText = chatLines[seatCharacterIds[speakerSeat]][randomInRange(6, 8)];
					chatBubbleTicks = 0;
					faceFrame = 2;
				}
			}
			// The play mask is rebuilt from the selected slots by decodeSelection, so it is cleared on
			// every call.
			gameState.played[0] = 0L;
			switch (key) {
			case 1:
			case Canvas.KEY_NUM2:
				if (gameState.codes[handCursor] >= 0) {
					gameState.codes[handCursor] = CardPlayer.setFlag(gameState.codes[handCursor]);
					playSound((byte) 5);
				}
				break;
			case 2:
			case Canvas.KEY_NUM8:
				if (gameState.codes[handCursor] < 0) {
					gameState.codes[handCursor] = CardPlayer.clearFlag(gameState.codes[handCursor]);
					playSound((byte) 5);
				}
				break;
			case 3:
			case Canvas.KEY_NUM4:
				playSound((byte) 4);
				handCursor--;
				break;
			case 4:
			case Canvas.KEY_NUM6:
				handCursor++;
				playSound((byte) 4);
				break;
			case 5:
			case Canvas.KEY_NUM5:
				gameState.decodeSelection();
				if (gameState.played[0] != 0) {
					if (gameState.canBeat()) {
						for (int i = 0; i < 20; i++) {
							if (gameState.codes[i] < 0) {
								gameState.codes[i] = 0;
							}
						}
						int indexes[] = new int[25];
						int j = 0;
						for (int k = 0; k < 54; k++) {
							if (((gameState.played[0] >> k) & 1L) == 1L) {
								indexes[j] = k;
								j++;
							}
						}
						// both jokers played together
						if (((gameState.played[0] >> 52) & 3L) == 3L && CardPlayer.countCards(gameState.played[0]) == 2) {
							gameState.scale++;
							if (hasSheets) {
								bombSheet.elapsed = 0;
								startScene(0);
							}
						}
						if (j == 4) {
							int c = 0;
							for (int k = 0; k < 4; k++) {
								if (indexes[k] / 4 == indexes[0] / 4) {
									c++;
								}
							}
							if (c == 4) {
								gameState.scale++;
								if (hasSheets) {
									bombSheet.elapsed = 0;
									startScene(0);
								}
							} else if (hasSheets) {
								startScene(2);
								tripleAnimation.elapsed = 0;
							}
						}
						if (j > 4) {
							if (hasSheets) {
								if (hasSheets) {
									dragonAnimation.elapsed = 0;
									startScene(1);
								}
							}
						}
						gameState.compactCodes();
						// Subtracting clears the played bits only because each of them is set in
						// hands[0]; a played bit missing from the hand would borrow into other
						// bits.
						gameState.hands[0] -= gameState.played[0];
						animTick++;
						byte handCount = 0;
						byte playedCount = 0;
						// turnSeat is 0 on this path, so these counts refresh the local player's
						// hand.
						for (byte p = 0; p < 54; p++) {
							if (((gameState.hands[turnSeat] >> p) & 1L) > 0) {
								handCount++;
							}
							if (((gameState.played[turnSeat] >> p) & 1L) > 0) {
								playedCount++;
							}
						}
						gameState.handCounts[0] = handCount;
						gameState.playedCounts[0] = playedCount;
						if (!hasBomb(gameState.played[0])) {
							playSound((byte) 2);
						} else {
							playSound((byte) 0);
						}
						// In mode 2 the first play must hold card challengeCard (rule 0) or be a
						// bomb (rule 2); otherwise the round is scored and ends at once.
						if (playMode == 2) {
							switch (challengeRule) {
							default:
								break;
							case 0:
								if (cardsPlayed == 0) {
									if (((gameState.played[0] >> challengeCard) & 1L) > 0) {
										gameState.scale++;
										break;
									}
									gameState.settleScores();
									setState(79);
									return;
								}
								break;
							case 2:
								if (cardsPlayed == 0) {
									if (hasBomb(gameState.played[0])) {
										gameState.scale++;
										break;
									}
									gameState.settleScores();
									setState(79);
									return;
								}
								break;
							}
						}
						CardPlayer.lastPlayed = gameState.played[0];
						cardsPlayed++;
						// lastPlaySize stores the card count of the last play, which later turns check
						// against 4 and 2.
						CardPlayer.lastPlaySize = CardPlayer.countCards(gameState.played[0]);
						CardPlayer.playCounts[0]++;
						gameState.humanPlayedCards |= gameState.played[0];
					} else {
						CardPlayer.playCounts[0]++;
						cannotPlay = true;
						deselectAllCards();
						playSound((byte) 6);
						screenTimer = 0;
						gameState.played[0] = 0L;
						CardPlayer.passCounts[0]++;
					}
				} else {
					if (gameState.landlord == 0 && gameState.handCounts[0] == 20) {
						cannotPass = true;
						screenTimer = 0;
						gameState.played[0] = 0L;
						return;
					}
					if (gameState.othersPassed()) {
						cannotPass = true;
						screenTimer = 0;
						gameState.played[0] = 0L;
						return;
					}
					playSound((byte) 3);
					setState(21);
				}
				// The item count keeps falling until it goes below zero, and itemActive[6] (束缚卡) is
				// cleared on the play after that. A count of 2 lasts through three plays and is
				// cleared on the fourth.
				if (itemActive[7] || itemActive[6]) {
					if (itemTurns >= 0) {
						itemTurns--;
					} else {
						itemActive[6] = false;
					}
				}
				focusHand = 0;
				break;
			case 6:
				setState(19);
				break;
			case 7:
				if (playMode == 1) {
					if (isLuBuLevel()) {
						showMessage("该关卡不能使用道具！");
					} else {
						setState(58);
					}
				}
				break;
			case Canvas.KEY_NUM0:
				deselectAllCards();
				break;
			default:
				break;
			}
		} else {
			animTick++;
			if (animTick == 12) {
				finishRound();
				animTick = 0;
			}
		}
	}

	private void deselectAllCards() {
		for (int i = 0; i < 20; i++) {
			if (gameState.codes[i] < 0) {
				gameState.codes[i] = CardPlayer.clearFlag(gameState.codes[i]);
			}
		}
	}

	// True when the mask holds exactly four cards of one rank.
	public static boolean hasBomb(long mask) {
		if (CardPlayer.countCards(mask) != 4) {
			return false;
		}
		for (int i = 0; i < 13; ++i) {
			if (((mask >> (i * 4)) & 0xF) == 0xF) { return true; }
		}
		return false;
	}

	private void finishRound() {
		if (gameState.hands[turnSeat] <= 0) {
			if (playMode == 2 && challengeRule == 1) {
				// Under rule 1 of mode 2, the round is lost unless the local player ends it with
				// card challengeCard in the last play.
				if (turnSeat != 0 || ((gameState.played[0] >> challengeCard) & 1L) <= 0) {
					setState(79);
					return;
				}
				gameState.scale++;
			}
			if (turnSeat == gameState.landlord) {
				landlordWon = true;
			} else {
				landlordWon = false;
			}
			// winState 1: the winner played and neither other seat ever did. winState 2: the other
			// winner's side played once and turnSeat had no rejected plays.
			if (gameState.landlord == turnSeat) {
				if (CardPlayer.playCounts[(turnSeat + 1) % 3] == 0 && CardPlayer.playCounts[(turnSeat + 2) % 3] == 0) {
					CardPlayer.winState = 1;
				}
			} else {
				if (CardPlayer.playCounts[gameState.landlord] == 1 && CardPlayer.passCounts[turnSeat] == 0) {
					CardPlayer.winState = 2;
				}
			}
			if (CardPlayer.winState != 0) {
				gameState.scale++;
			}
			gameState.settleScores();
			if (playMode == 1) {
				if (isLevelCleared()) {
					if (mapNode == 3 && hiddenStage == 0) {
						hiddenStage = 1;
					}
					applyLevelBonus(clearedLevel);
					levelsCleared++;
				}
			}
			try {
				Thread.sleep(1500L);
			} catch (InterruptedException e) {
			}
			if (playMode == 2) {
				gameState.settleScores();
				if (gameState.scores[0] > 0 && cardsPlayed != 0) {
					setState(9);
				} else {
					setState(79);
				}
			} else {
				setState(9);
			}
			playSound((byte) 1);
			// winCount counts rounds with a positive score and lossCount counts the others.
			if (gameState.scores[0] > 0) {
				winCount++;
				if (gameState.scores[0] > bestScore) {
					bestScore = gameState.scores[0];
				}
			} else {
				lossCount++;
			}
			clearFlags();
		} else {
			turnSeat++;
			turnSeat %= 3;
		}
	}

	private void drawHud(Graphics g) {
		if (backgroundImage == null || cardBackIcon == null) { return; }
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		if (!assetsReady) { return; }
		for (int k = 0; k < 3; k++) {
			if (speakerSeat == k && chatBubbleTicks < 20) {
				drawFrame(g, portraitImages[seatCharacterIds[k]], portraitX[screenLayout][k], portraitY[screenLayout][k], faceFrame, portraitImages[seatCharacterIds[k]].getWidth() / 4, portraitImages[seatCharacterIds[k]]
						.getHeight());
			} else {
				drawFrame(g, portraitImages[seatCharacterIds[k]], portraitX[screenLayout][k], portraitY[screenLayout][k], 0, portraitImages[seatCharacterIds[k]].getWidth() / 4, portraitImages[seatCharacterIds[k]].getHeight());
			}
			// One row per layout; every layout-indexed table here needs 7 rows, for layouts 0 to 6.
			int[][] handCountPositions = { 
					{ 35, 67, ( screenWidth - portraitImages[0].getWidth() / 4 -5), 67 },
					{ 10, 57, ( screenWidth - portraitImages[0].getWidth() / 4 - 5), 57 },
					{ 10, 57, ( screenWidth - portraitImages[0].getWidth() / 4 - 5), 57 },
					{ 10, 57, ( screenWidth - portraitImages[0].getWidth() / 4 - 5), 57 },
					{ 9,  48,  101, 48 },
					{ 9,  48,  101, 48 },
					{ 9,  48,  101, 48 }};
			if (k == 1) {
				g.drawImage(cardBackIcon,  5,  9, Graphics.TOP | Graphics.LEFT);
				drawDigits(g, numberImage, String.valueOf(gameState.handCounts[k - 0]), handCountPositions[screenLayout][0], handCountPositions[screenLayout][1], numberImage.getWidth() / 10, 0);
			} else if (k == 2) {
				drawDigits(g, numberImage, String.valueOf(gameState.handCounts[k]), handCountPositions[screenLayout][2], handCountPositions[screenLayout][3], numberImage.getWidth() / 10, 0);
			}
			int cardNumber = seatCharacterIds[k];
			int offsetX = portraitImages[0].getWidth() / 4 - characterNameImage.getWidth() >> 1;
			int offsetY = -1 * characterNameImage.getHeight() / 20;
			if (k == 0) {
				offsetY = portraitImages[0].getHeight() -characterNameImage.getHeight() / 18;
			}
			drawFrame(g, characterNameImage, portraitX[screenLayout][k] + offsetX, portraitY[screenLayout][k] + offsetY, cardNumber, characterNameImage.getWidth(), characterNameImage.getHeight() / 9);
		}
		// Score Panel
		int posX = portraitX[screenLayout][1] + portraitImages[0].getWidth() / 4;
		int posY = portraitY[screenLayout][1] + portraitImages[0].getHeight() - 20;
		int panelWidth = portraitX[screenLayout][2] - portraitX[screenLayout][1] - portraitImages[0].getWidth() / 4;
		if (screenLayout == 2 || screenLayout == 3) {
			posY +=  10;
		}
		if (screenLayout >= 4) {
			posY +=  6;
		}
		paintPanel(g, posX, posY, panelWidth, 20);
		int assetsWidth = coinImage.getWidth() * 2 + (String.valueOf(gameState.currentMultiplier()).length() + ("×" + gameState.scale).length())
				* (multiplierDigitsImage.getWidth() / 11);
		int startX = posX + (panelWidth - assetsWidth) / 2;

		startX += 3;
		posY +=  3;
		int digitOffsetY = (coinImage.getHeight() / 2 - multiplierDigitsImage.getHeight()) / 2 + 1;
		drawFrame(g, coinImage, startX, posY, 1, coinImage.getWidth(), coinImage.getHeight() / 2);
		startX += coinImage.getWidth() + 1;
		drawDigits(g, multiplierDigitsImage, String.valueOf(gameState.currentMultiplier()), startX, posY + digitOffsetY, multiplierDigitsImage.getWidth() / 11, 0);
		startX += String.valueOf(gameState.currentMultiplier()).length() * (multiplierDigitsImage.getWidth() / 11);
		startX += 3;
		drawFrame(g, coinImage, startX, posY, 0, coinImage.getWidth(), coinImage.getHeight() / 2);
		startX += coinImage.getWidth();
		drawDigits(g, multiplierDigitsImage, "×" + gameState.scale, startX, posY + digitOffsetY, multiplierDigitsImage.getWidth() / 11, 0);
		
		}

	private void drawBottomCards(Graphics g) {
		if (cardPainter == null) { return; }
		int[][] offset = { { 91,  15 }, { 65, 11 }, { 65, 11 }, { 65, 11 }, { 46, 11 }, { 46, 11 }, { 46, 11 } };
		int startX = offset[screenLayout][0], startY = offset[screenLayout][1];
		int step = cardWidth + 2;
		for (int bit = 0; bit < 54; bit++) {
			if (((gameState.pool >> bit) & 1) > 0) {
				if (bit == 52) {
					cardPainter.drawCard(g,  startX,  startY, 1, 13);
					startX += step;
					continue;
				}
				if (bit == 53) {
					cardPainter.drawCard(g,  startX,  startY, 0, 13);
					startX += step;
					continue;
				}
				// Bits 52 and 53 are drawn as rank 13 with suit 1 and 0; other bits split into
				// suit bit&3 and rank bit/4.
				cardPainter.drawCard(g,  startX,  startY, bit & 0x3, bit / 4);
				startX += step;
			}
		}
	}
 
	private void drawCursor(Graphics g) {
		int[] offsetY = { 228,  161, 150, 150,  113, 105, 111  };
		// The cursor index wraps here, at draw time, not in the key handler, so handCursor can sit
		// one past either end until the next paint.
		if (handCursor >= gameState.handCounts[0]) {
			handCursor = 0;
		}
		if (handCursor < 0) {
			handCursor = gameState.handCounts[0] - 1;
		}
		int startX = handCursor * cardStep - arrowDownImage.getWidth() / 3;
		if (screenLayout >= 4) {
			startX +=  4;
		}
		int startY = offsetY[screenLayout];
		// hands longer than 17 cards wrap onto a second row
		if (handCursor > 16) {
			startX = screenWidth - (gameState.handCounts[0] - 17) * (cardWidth - 3) + (handCursor - 17) * cardStep - arrowDownImage.getWidth() / 2;
			startY -= cardHeight +  4;
		}
		int pointerY = startY - 3 - cursorLift - animFrame % 5 - arrowDownImage.getHeight();
		g.drawImage(arrowDownImage, startX, pointerY, Graphics.TOP | Graphics.LEFT);
	}

	private void drawPlayerHand(Graphics g) {
		int startY = handYs[screenLayout];
		int handCount = 0;
		int breakPoint = 0;
		for (int m = 0; m < 20; m++) {
			if (gameState.codes[m] != 0) {
				handCount++;
			}
			if (handCount == 17) {
				breakPoint = m;
			}
		}
		if (handCount > 17) {
			drawHandCards(g, 0, breakPoint + 1, handX, startY);
			drawHandCards(g,  breakPoint + 1, 20, screenWidth - (handCount - 17) * (cardWidth - 3) - 3, startY - cardHeight - 4);
		} else {
			drawHandCards(g, 0, 20, handX, startY);
		}
	}

	private void drawSelector(Graphics g) {
		arrowDownImage.getWidth();
		if (cardsPerRow == 0) { return; }
		int startX = 5 + (cardCursor % cardsPerRow - 1) * (cardWidth -  5);
		int startY = cursorRow * (cardHeight + arrowDownImage.getHeight() + 5) + animFrame % 5;
		g.drawImage(arrowDownImage, startX, startY, Graphics.TOP | Graphics.LEFT);
	}

	private void drawPlayedCards(Graphics g) {
		int startY = 5 + arrowDownImage.getHeight() + 5;
		int colCount = 0;
		for (int bit = 0; bit < 54; bit++) {
			if (((gameState.humanPlayedCards >> bit) & 1) > 0) {
				int suit = bit % 4;
				int rank = bit / 4;
				if (bit == 52) {
					suit = 1;
					rank = 13;
				}
				if (bit == 53) {
					suit = 0;
					rank = 13;
				}
				cardPainter.drawCard(g, 5 + (cardWidth -  5) * colCount, startY, suit, rank);
				colCount++;
				if (isRowFull(colCount)) {
					startY += cardHeight + arrowDownImage.getHeight() + 5;
					colCount = 0;
				}
			}
		}
	}

	private static boolean isRowFull(int col) {
		if (col * (cardWidth -  5) > screenWidth - 20) { return true; }
		return false;
	}


   public static boolean rewardBoost = false;//结算时金币乘5

   public static int cardSpacing;//两张牌之间的间距
   public Image extraImage;

   public byte mySeat;
   private String message;

   public int counter;

   private int barHeight;

   public static byte[] data;
   public int cursor2 = 0;
   public int cursor3 = 0;

   public int lineHeight;
   public Image optionImage;
   public Image slotImage;
   public int slotX;
   public int slotY;
   public int slotIndex;
   public int cheatCount;
   public int menuIndex;
   public static String[] lifeDescriptions;

   public Image menuTitleImage;
   public Image menuPanelImage;
   public static int levelIndex;
   public boolean[] showCall;

   public int[][][] callPositions;
   public int rewardTimes;
   public int reward;
   public static byte bonusFlag;
   public static byte layoutIndex;//屏幕尺寸对应的布局索引

   //牌值为负时上移5像素绘制
   private void drawHandCards(Graphics graphics, int from, int to, int x, int y)
   {
      if (cardPainter == null) {
         return;
      }
      for (int index = from; index < to; index++) {
         if (gameState.codes[index] != 0) {
            if (CardPlayer.suitOf(gameState.codes[index]) < 4) {
               if (gameState.codes[index] < 0) {
                  cardPainter.drawCard(graphics, x, y - 5, CardPlayer.suitOf(gameState.codes[index]),
                        CardPlayer.rankOf(gameState.codes[index]) - 1);
               } else {
                  cardPainter.drawCard(graphics, x, y, CardPlayer.suitOf(gameState.codes[index]),
                        CardPlayer.rankOf(gameState.codes[index]) - 1);
               }
               x += cardStep;
            } else {
               switch (CardPlayer.suitOf(gameState.codes[index])) {
                  case 4:
                     if (gameState.codes[index] < 0) {
                        cardPainter.drawCard(graphics, x, y - 5, 1, 13);
                     } else {
                        cardPainter.drawCard(graphics, x, y, 1, 13);
                     }
                     x += cardStep;
                     break;
                  case 5:
                     if (gameState.codes[index] < 0) {
                        cardPainter.drawCard(graphics, x, y - 5, 0, 13);
                     } else {
                        cardPainter.drawCard(graphics, x, y, 0, 13);
                     }
                     x += cardStep;
                     break;
                  default:
                     break;
               }
            }
         }
      }
   }

   //按位掩码绘制一组牌,第52、53位为大小王
   private void drawCardSet(Graphics graphics, long mask, int x, int y)
   {
      int drawn = 0;
      for (int bit = 0; bit < 54; bit++) {
         if ((mask >> bit & 1L) > 0L) {
            int suit = bit % 4;
            int rank = bit / 4;
            if (bit == 52) {
               suit = 1;
               rank = 13;
            }
            if (bit == 53) {
               suit = 0;
               rank = 13;
            }
            cardPainter.drawCard(graphics, x + (cardWidth - 5) * drawn, y, suit, rank);
            drawn++;
         }
      }
   }

   private void drawPlayedCards(int seat, Graphics graphics)
   {
      int x = 0;
      byte y = 0;
      byte shownCount = CardPlayer.getShownCount(gameState.playedCounts[1]);
      switch (seat) {
         case 0:
            {
               x = screenWidth / 2 - cardStep * (gameState.playedCounts[0] >> 1);
               int top = 60;
               if (screenWidth == 176) {
                  top = 90;
               }
               if (screenWidth == 240) {
                  top = 127;
               }
               if (screenHeight <= 160) {
                  top = 65;
               }
               y = (byte) top;
               break;
            }
         case 1:
            x = 5;
            y = 80;
            if (screenWidth == 128) {
               y = 60;
            }
            if (screenLayout == 2) {
               y = 74;
            }
            break;
         case 2:
            x = screenWidth - 10 - cardStep * gameState.playedCounts[2];
            y = 80;
            if (screenWidth == 128) {
               y = 60;
            }
            if (screenLayout == 2 || screenLayout == 3) {
               y = 74;
            }
            if (5 + shownCount * cardStep > x) {
               y += cardHeight;
            }
            break;
         default:
            break;
      }
      if (gameState.played[seat] != 0L) {
         for (int bit = 0; bit < 54; bit++) {
            if ((gameState.played[seat] >> bit & 1L) > 0L) {
               if (bit == 52) {
                  cardPainter.drawCard(graphics, x, y, 1, 13);
                  x += cardStep;
               } else if (bit == 53) {
                  cardPainter.drawCard(graphics, x, y, 0, 13);
                  x += cardStep;
               } else {
                  cardPainter.drawCard(graphics, x, y, bit & 3, bit / 4);
                  x += cardStep;
               }
            }
         }
         return;
      }
   }

   //每行最多17张
   private void drawAllCards(Graphics graphics, long mask)
   {
      int x = 0;
      byte y = 10;
      int inRow = 0;
      if (mask != 0L) {
         for (int bit = 0; bit < 54; bit++) {
            if ((mask >> bit & 1L) > 0L) {
               if (bit == 52) {
                  cardPainter.drawCard(graphics, x, y, 1, 13);
                  x += cardStep;
                  inRow++;
               } else if (bit == 53) {
                  cardPainter.drawCard(graphics, x, y, 0, 13);
                  x += cardStep;
                  inRow++;
               } else {
                  cardPainter.drawCard(graphics, x, y, bit & 3, bit / 4);
                  x += cardStep;
                  inRow++;
               }
               if (inRow >= 17) {
                  y += cardHeight + 10;
                  x = 0;
                  inRow = 0;
               }
            }
         }
         return;
      }
   }

   private void drawAllPlayedCards(Graphics graphics)
   {
      if (cardPainter == null) {
         return;
      }
      drawPlayedCards(1, graphics);
      drawPlayedCards(2, graphics);
      drawPlayedCards(0, graphics);
   }

   private void drawMessage(Graphics graphics)
   {
      if (screenLayout >= 6) {
         return;
      }
      int[] rows = {288, 197, 186, 183, 141, 130};
      graphics.getFont().getHeight();
      graphics.setColor(16777215);
      graphics.drawString(tableMessage, (screenWidth - font.stringWidth(tableMessage) >> 1) + 15, rows[screenLayout], Graphics.TOP | Graphics.LEFT);
   }

   private void drawSlots(Graphics graphics)
   {
      int[] slotRows = {screenHeight / 2 - 20, 94, 85, 85, 85, 85, 60};
      slotX = screenWidth / 2 - call1Image.getWidth() * 4 / 2;
      slotY = slotRows[screenLayout];
      graphics.setColor(16776960);
      graphics.drawRoundRect(slotX - 1 + bidCursor * 26, slotY - 4, 25, 25, 6, 6);
      for (int slot = 0; slot < 4; slot++) {
         graphics.drawImage(call1Image, slotX + slot * (call1Image.getWidth() + 2), slotY - 3, 0);
      }
      for (int slot = 0; slot < 4; slot++) {
         graphics.setClip(slotX + 3 + call1Image.getWidth() * slot, slotY, call1Image.getWidth(), call1Image.getHeight());
         graphics.drawImage(bidLabelsImage, slotX + slot * 3, slotY + 2, 0);
      }
      graphics.setClip(0, 0, screenWidth, screenHeight);
   }

   private void drawCalls(Graphics graphics)
   {
      for (int seat = 0; seat < 3; seat++) {
         if (seatHasBid[seat]) {
            int frame;
            if ((frame = gameState.multipliers[seat] - 1) < 0) {
               frame = 3;
            }
            drawFrame(graphics, callImage, bouncePositions[screenLayout][seat][0], bouncePositions[screenLayout][seat][1],
                  frame, callImage.getWidth(), callImage.getHeight() / 4);
         }
      }
   }

   private void drawItemDialog(Graphics graphics, String title, String text)
   {
      drawDialogBackground(graphics);
      int lineStep = 25;
      String status = "";
      if (screenWidth < 240) {
         lineStep = fontHeight + 2;
      }
      if (title.equals("\u8fdb\u8d21\u4f73\u80b4")) {
         status = "\u8be5\u9053\u5177\u672a\u751f\u6548";
         if (CardPlayer.itemUses == 7) {
            status = "\u8be5\u9053\u5177\u5df2\u751f\u6548";
         }
      }
      if (title.equals("\u8fdb\u8d21\u679c\u76d8")) {
         if (CardPlayer.itemUses > 1 && CardPlayer.itemUses < 7) {
            status = "\u8be5\u9053\u5177\u81ea\u52a8\u4f7f\u7528\n\u8fd8\u5269" + (CardPlayer.itemUses - 1) + "\u6b21";
         } else {
            status = "\u8be5\u9053\u5177\u672a\u4f7f\u7528";
         }
      }
      if (title.equals("\u6362\u53d6\u8001\u5343\u624b")) {
         status = "\u8001\u5343\u624b\u8fd8\u5269:" + cardSwaps + "\u4e2a";
      }
      // Anchor 65 is HCENTER | BASELINE, and 17 below is HCENTER | TOP.
      graphics.drawString("\u3010  " + title + "  \u3011", screenWidth >> 1, 20, Graphics.BASELINE | Graphics.HCENTER);
      if (screenHeight == 160) {
         lineStep = font.getHeight();
      }
      if (screenHeight < 160) {
         lineStep = font.getHeight();
         scrollY -= 2;
         if (scrollY < -screenHeight - 60) {
            scrollY = 100;
         }
         graphics.setClip(0, 25, screenWidth, screenHeight - 40);
      } else if (screenHeight == 204) {
         lineStep = font.getHeight() + 3;
         scrollY -= 2;
         if (scrollY < -screenHeight) {
            scrollY = 150;
         }
         if (title.equals("\u6362\u53d6\u8001\u5343\u624b")) {
            scrollY = 0;
         }
      } else {
         scrollY = 0;
      }
      String[] lines = wrapText(text + "\n\u60a8\u73b0\u5728\u7684\u79ef\u5206\u4e3a:" + CardPlayer.scores[0] + "\n" + status, screenWidth - 25);
      graphics.setColor(10581480);
      graphics.setClip(0, 25, screenWidth, screenHeight - 45);
      graphics.fillRect(5, 25, screenWidth - 10, lineStep * (lines.length + 1) - 5);
      graphics.setColor(16776960);
      for (int line = 0; line < lines.length; line++) {
         graphics.drawString(lines[line], screenWidth >> 1, 30 + line * lineStep + scrollY, Graphics.TOP | Graphics.HCENTER);
      }
      drawColoredSoftKeys(graphics, "\u662f", "\u5426", 16776960);
   }

   private void drawPurchaseDialog(Graphics graphics, int item)
   {
      drawDialogBackground(graphics);
      int lineStep = 25;
      // Names sit one index ahead of descriptions: item n uses beautyNames[n + 1] but
      // bonusInvitations[n].
      graphics.drawString("\u3010  " + beautyNames[item + 1] + "  \u3011",
            screenWidth >> 1, 20, Graphics.BASELINE | Graphics.HCENTER);
      String[] lines = wrapText(bonusInvitations[item] + "\n\u4e00\u6b21\u8d2d\u4e70\u6c38\u4e45\u62e5\u6709\n2\u5143\u8d2d\u4e70\u4e0d\u542b\u4fe1\u606f\u8d39", screenWidth - 25);
      if (screenWidth == 128) {
         lineStep = 20;
         scrollY -= 2;
         if (scrollY < -screenHeight - 50) {
            scrollY = 95;
         }
         graphics.setClip(0, 25, screenWidth, screenHeight - 45);
      } else {
         scrollY = 0;
      }
      graphics.setColor(10581480);
      graphics.fillRect(5, 25, screenWidth - 10, lineStep * (lines.length + 1) - 5);
      graphics.setColor(16776960);
      for (int line = 0; line < lines.length; line++) {
         graphics.drawString(lines[line], screenWidth >> 1, 30 + line * lineStep + scrollY, Graphics.TOP | Graphics.HCENTER);
      }
      drawColoredSoftKeys(graphics, "\u662f", "\u5426", 16776960);
   }

   private void drawLifeDialog(Graphics graphics, String title)
   {
      drawDialogBackground(graphics);
      graphics.drawString("\u3010   " + title + "  \u3011", screenWidth >> 1, 20, Graphics.BASELINE | Graphics.HCENTER);
      int lives = getScoreTier();
      int row = 0;
      int bottom = 30;
      int lineStep = 25;
      int shift = 0;
      if (screenHeight < 140) {
         shift = 6;
      }
      graphics.setColor(10581480);
      graphics.fillRect(5, 25 - shift, screenWidth - 10, screenHeight - 25 - font.getHeight() + shift);
      graphics.setColor(11897085);
      graphics.fillRect(7, 27 - shift, screenWidth - 14, 5 + font.getHeight() * 2 - shift);
      graphics.setColor(16776960);
      graphics.drawString("2\u5143\u8d2d\u4e70" + lives + "\u6761\u547d",
            screenWidth >> 1, 25 + font.getHeight() - shift, Graphics.BASELINE | Graphics.HCENTER);
      graphics.drawString("\u4e0d\u542b\u4fe1\u606f\u8d39", screenWidth >> 1, 27 + font.getHeight() * 2 - 2 * shift, Graphics.BASELINE | Graphics.HCENTER);
      // The index is lives / 10 - 1, so getScoreTier must return a positive multiple of ten. A
      // tier of 20 reads lifeOfferHints[1], and a tier under 10 gives a negative index.
      String[] lines = wrapText(lifeOfferHints[lives / 10 - 1] + "\n\u60a8\u73b0\u5728\u5f97\u5206\u4e3a\uff1a" + CardPlayer.scores[0],
            screenWidth - font.getHeight());
      if (screenHeight == 160) {
         bottom = font.getHeight();
      }
      if (screenHeight < 160) {
         bottom = font.getHeight();
         lineStep = font.getHeight();
         scrollY--;
         if (scrollY < -screenHeight + 60 + 2 * shift) {
            scrollY = 95 - 2 * shift;
         }
         graphics.setClip(0, 32 + font.getHeight() * 2 - 2 * shift, screenWidth,
               screenHeight - 32 - font.getHeight() * 3 + 2 * shift);
      } else {
         scrollY = 0;
      }
      if (screenWidth == 240) {
         bottom = 100;
      }
      if (screenHeight == 116) {
         bottom = 0;
      }
      graphics.setColor(4144959);
      //自下而上逐行绘制
      for (int line = lines.length - 1; line >= 0; line--) {
         row++;
         graphics.drawString(lines[line], screenWidth >> 1, screenHeight - bottom - row * lineStep + scrollY, Graphics.TOP | Graphics.HCENTER);
      }
      drawColoredSoftKeys(graphics, "\u662f", "\u5426", 16776960);
   }

   private void drawMenu(Graphics graphics)
   {
      int rowShift = 0;
      int widthShrink = 0;
      int heightShrink = 0;
      int panelShift = 0;
      int titleShift = 0;
      int rowShrink = 0;
      if (screenWidth == 128) {
         rowShift = 9;
         widthShrink = 7;
         heightShrink = 8;
         panelShift = 10;
         rowShrink = 9;
      }
      int panelY = screenHeight - menuPanelImage.getHeight() >> 1;
      int boxWidth = 110 - widthShrink;
      int boxHeight = 32 - heightShrink;
      int boxX = (screenWidth - menuPanelImage.getWidth()) / 2 - 6;
      graphics.drawImage(backgroundImage, 0, 0, 0);
      graphics.drawImage(menuPanelImage, boxX + 6, panelY + 2 - panelShift, 0);
      if (screenWidth == 128) {
         titleShift = 30;
      }
      graphics.drawImage(menuTitleImage, screenWidth / 2, -menuPanelImage.getHeight() - 39 + titleShift, Graphics.TOP | Graphics.HCENTER);
      graphics.setColor(16776960);
      graphics.setColor(16559865);
      graphics.drawRect(boxX + 1 - 0, menuIndex * (30 - rowShrink) + panelY + 1 - rowShift, boxWidth - 2, boxHeight - 2);
      graphics.drawRoundRect(boxX - 0, menuIndex * (30 - rowShrink) + panelY - rowShift, boxWidth, boxHeight, 2, 2);
      graphics.setColor(14631897);
      graphics.drawRect(boxX + 1 - 0, menuIndex * (30 - rowShrink) + panelY + 1 - rowShift, boxWidth - 2, boxHeight - 2);
      graphics.setColor(16746746);
      graphics.drawRect(boxX + 2 - 0, menuIndex * (30 - rowShrink) + panelY + 2 - rowShift, boxWidth - 4, boxHeight - 4);
      graphics.setColor(16776960);
   }

   private void drawGameOver(Graphics graphics)
   {
      drawHud(graphics);
      paintPanel(graphics, (screenWidth >> 1) - 60, 10, 120, 80);
      String title = "\u6e38\u620f\u7ed3\u675f";
      graphics.setColor(16776960);
      graphics.drawString(title, screenWidth - font.stringWidth(title) >> 1, 16, Graphics.TOP | Graphics.LEFT);
      graphics.drawLine((screenWidth >> 1) - 50, 33, (screenWidth >> 1) + 50, 33);
      graphics.setColor(16777215);
      String text = "\u8fd4\u56de\u4e3b\u83dc\u5355";
      graphics.drawString(text, screenWidth - font.stringWidth(text) >> 1, 39, Graphics.TOP | Graphics.LEFT);
      paintPanel(graphics, 0, buttonY, screenWidth, buttonHeight);
      drawColoredSoftKeys(graphics, "\u786e\u5b9a", "", 16777215);
   }

   private void drawResult(Graphics graphics)
   {
      drawHud(graphics);
      drawAllPlayedCards(graphics);
      paintPanel(graphics, (screenWidth >> 1) - 60, 10, 120, font.getHeight() * 4 + font.getHeight() * 11 / 10 * 3 + 6);
      String title;
      if (turnSeat == gameState.landlord) {
         title = "\u5730\u4e3b\u80dc\u5229";
      } else {
         title = "\u5730\u4e3b\u5931\u8d25";
      }
      if (isDraw) {
         title = "\u6d41\u5c40";
      }
      graphics.setColor(16776960);
      graphics.drawString(title, screenWidth - font.stringWidth(title) >> 1, 13, Graphics.TOP | Graphics.LEFT);
      graphics.setColor(16777215);
      graphics.drawLine((screenWidth >> 1) - 50, 13 + font.getHeight() + 1, (screenWidth >> 1) + 50, 13 + font.getHeight() + 1);
      int firstY = 13 + font.getHeight() * 11 / 10;
      int multiplier;
      if (rewardBoost) {
         multiplier = 5;
      } else {
         multiplier = 1;
      }
      int offset;
      if (DeviceInfo.model.equals("E2")) {
         offset = 13;
      } else {
         offset = 0;
      }
      String line1 = "\u672c\u5bb6 " + (gameState.deltas[0] * multiplier) + "\u91d1\u5e01";
      graphics.drawString(line1, screenWidth - font.stringWidth(line1) >> 1, firstY + offset, Graphics.TOP | Graphics.LEFT);
      int secondY = firstY + font.getHeight() * 11 / 10;
      String line2 = "\u4e0b\u5bb6 " + (gameState.deltas[1] * multiplier) + "\u91d1\u5e01";
      graphics.drawString(line2, screenWidth - font.stringWidth(line2) >> 1, secondY + offset, Graphics.TOP | Graphics.LEFT);
      int thirdY = secondY + font.getHeight() * 11 / 10;
      String line3 = "\u4e0a\u5bb6 " + (gameState.deltas[2] * multiplier) + "\u91d1\u5e01";
      graphics.drawString(line3, screenWidth - font.stringWidth(line3) >> 1, thirdY + offset, Graphics.TOP | Graphics.LEFT);
      int springY = thirdY + font.getHeight() * 11 / 10;
      if (CardPlayer.winState == 1) {
         line3 = "\u6625\u5929";
      }
      if (CardPlayer.winState == 2) {
         line3 = "\u53cd\u6625";
      }
      if (CardPlayer.winState == 1 || CardPlayer.winState == 2) {
         graphics.drawString(line3, screenWidth - font.stringWidth(line3) >> 1, springY, Graphics.TOP | Graphics.LEFT);
      }
      graphics.setColor(16776960);
      font.getHeight();
      paintPanel(graphics, 0, buttonY, screenWidth, buttonHeight);
      drawColoredSoftKeys(graphics, "\u7ee7\u7eed", "\u9000\u51fa", 16777215);
      if (effectSheet != null) {
         updateEffects();
         for (int index = 0; index < effectTable.length; index++) {
            int frameBase = effectTable[index][0] * 4;
            int effectX = effectTable[index][1];
            int effectY = effectTable[index][2];
            if (effectTable[index][3] > 0) {
               //春天时只画类型>=4的特效,否则只画类型<4的
               if (CardPlayer.winState != 0) {
                  if (effectTable[index][0] >= 4) {
                     drawFrame(graphics, effectSheet, effectX, effectY, frameBase + frameOffsets[effectTable[index][3]],
                           effectSheet.getWidth() / 4, effectSheet.getHeight() / 7);
                  }
               } else if (effectTable[index][0] < 4) {
                  drawFrame(graphics, effectSheet, effectX, effectY, frameBase + frameOffsets[effectTable[index][3]],
                        effectSheet.getWidth() / 4, effectSheet.getHeight() / 7);
               }
            }
         }
         return;
      }
   }

   private void handleHintKey(int key)
   {
      switch (key) {
         case 2:
         case Canvas.KEY_NUM0:
            return;
         case 5:
         case 6:
         case Canvas.KEY_NUM5:
            if (playMode == 1 && isLevelCleared()) {
               if (mapNode == 3 && hiddenStage == 0) {
                  hiddenStage = 1;
               }
               applyLevelBonus(clearedLevel);
               levelsCleared++;
               setState(59);
               return;
            }
            if (isBroke()) {
               showMessage("\u60a8\u7684\u4f59\u989d\u4e0d\u8db3,\u8bf7\u5728\u5546\u94fa\u53d8\u5356\u9053\u5177\u3002");
               return;
            }
            finishRound();
            if (playMode == 1 && !canContinue()) {
               setState(57);
            } else {
               initGame();
            }
            rewardBoost = false;
            return;
         case 7:
            if (playMode == 1 && isLevelCleared()) {
               if (mapNode == 3 && hiddenStage == 0) {
                  hiddenStage = 1;
               }
               applyLevelBonus(clearedLevel);
               levelsCleared++;
               setState(59);
               return;
            }
            releaseGameImages();
            // The return state depends on the text of titleMenuItems[1]: state 2 when it matches, state
            // 1 otherwise.
            if (titleMenuItems[1].equals("\u4e89\u9738\u6a21\u5f0f")) {
               setState(2);
               return;
            }
            setState(1);
            break;
         default:
            break;
      }
   }


	public static boolean isActive = false;

	public static boolean isReady = false;

	public boolean eventDeclined = false;

	public int keyThreshold;

	public int gameLoopOffset;

	public int currentCard2;

	public int cursorX2 = 0;

	public int creditLeft = 0;

	public Image effect2Image;

	public Image effect3Image;

	public Image propListImage;

	public Image shopBgImage;

	public Image coinIconImage;

	public Image disabledMaskImage;

	public static Image mapBackground;

	public static Image[] barImages;

	public static Image finishImage;

	public static Image[] mapCloudImages;

	public static boolean eventPending;

	public static boolean isCardsDealt;

	public static byte aiStrength;

	public static byte dealCountdown;

	public int saveVersion;

	private static final String SAVE_RECORD_ABC = "Landlord_abc";

	private static final String SAVE_RECORD_NEW = "Landlord_new";

	private void handleResultKey(int key) {
		switch (key) {
		case 2:
		case Canvas.KEY_NUM0: {
			return;
		}
		case 5:
		case 6:
		case Canvas.KEY_NUM5: {
			if (playMode == 1 && isLevelCleared()) {
				setState(59);
				return;
			} else {
				if (isBroke()) {
					showMessage("您的余额不足,请在商铺变卖道具。");
					return;
				}
				// 确保持久化
				saveGame();

				if (playMode == 1) {
					setState(57);
					return;
				} else {
					initGame();
					return;
				}
			}
		}
		case 7: {
			if (playMode == 1 && isLevelCleared()) {
				setState(59);
				return;
			} else {
				// 释放资源
				releaseGameImages();
				if (titleMenuItems[1].equals("争霸模式")) {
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
		switch (levelBonus) {
		case 0:
			itemCounts[6] += 50;
			money[0]+=500;
			return;
		case 1:
			itemCounts[8] += 50;
			itemCounts[1] += 50;
			money[0]+=700;
			return;
		case 2:
			itemCounts[7] += 50;
			itemCounts[0] += 50;
			itemCounts[3] += 50;
			money[0]+=1000;
			break;
		default:
			break;
		}

	}

	private void showEnding() {
		setState(61);
		creditsScreen = null;
		creditsScreen = new CreditsScreen();
	}

	private boolean isLevelCleared() {
		// Also sets up the level text pager (clearedLevel, storyPageCount, storyPage) for the screen
		// shown in state 59.
		if (money[mapNode + 1] <= 0) {
			clearedLevel = mapNode;
			storyPageCount = levelTexts[mapNode].length;
			storyPage = 0;
			return true;
		}
		return false;
	}

	private void clearCount(int pos) {
		this.bounceCounters[pos] = 0;
	}

	public static void clearFlags() {
		// The loop is bounded by itemUsedInRound.length, so itemActive must be at least that long.
		for (int i = 0; i < itemUsedInRound.length; i++) {
			itemActive[i] = false;
		}
	}

	private static void resetRoundItemUse() {
		for (int i = 5; i < itemUsedInRound.length; i++) {
			itemUsedInRound[i] = false;
		}
		bonusPoints = -1;
	}

	public static void clearItemUseFlags() {
		for (int i = 0; i < itemActive.length; i++) {
			itemUsedInRound[i] = false;
		}
	}

	private void initGame() {
		eventPending = false;
		focusHand = -1;

		for (int i = 0; i < this.bounceCounters.length; i++) {
			this.bounceCounters[i] = this.bounceFrameSequence.length;
		}

		for (int i = 0; i < CardPlayer.playCounts.length; i++) {
			CardPlayer.playCounts[i] = 0;
			CardPlayer.passCounts[i] = 0;
		}

		CardPlayer.roundCount = 0;
		isDraw = false;
		cursorRow = 3;
		cardsPlayed = 0;
		takenBids = 0;

		bidSeat = randomInRange(0, 2);
		bidsMade = 0;
		bidFrames = 0;

		resetRoundItemUse();
		isCardsDealt = false;
		if (numberImage == null) {
			numberImage = loadImage(resourcePath + "/num.png");
		}

		gameState.reset();
		animTick = 0;
		turnSeat = 0;
		gameState.startRound();
		gameState.encodeHand();
		gameState.shuffleCodes();

		// If itemActive[0] is set, it overrides the random bidSeat.
		if (itemActive[0]) {
			bidSeat = 0;
		}

		for (int i = 0; i < seatHasBid.length; i++) {
			seatHasBid[i] = false;
		}

		setState(12);
		animFrame = 0;
		openingChatsLeft = 2;
		// dealCountdown is decremented on each new game and persisted by the saveGame call below.
		dealCountdown--;

		saveGame();
	}

	private void drawCampaignMap(Graphics g) {
		if (!assetsReady || mapBackground == null)
			return;

		// 绘制商店背景
		g.drawImage(mapBackground, 0, 0, 0);

		g.drawImage(cursorArrowImage, mapNodePositions[screenLayout][mapNode][0],
				mapNodePositions[screenLayout][mapNode][1] - (GameScreen.animFrame % 5), Graphics.BOTTOM | Graphics.LEFT);

		int barIdx = mapNode;

		if (mapNode == 4) {
			barIdx = 6;
		}

		if (mapNode == 3 && money[2] > 0)
			barIdx = 5;

		int barX = (screenWidth - barImages[barIdx].getWidth()) / 2;
		int barY = screenHeight - barImages[barIdx].getHeight();

		if (mapNodePositions[screenLayout][mapNode][1] > (screenHeight - barImages[barIdx].getHeight() - 30)) {
			barY = 0;
		} else if (mapNode == 3) {
			if (levelsCleared < 3) {
				barIdx = 5;
			} else {
				barIdx = mapNode + hiddenStage;
			}
		}

		g.drawImage(barImages[barIdx], barX, barY, Graphics.TOP | Graphics.LEFT);

		short finishOffsets[][] = { { 51, 31 }, { 53, 23 }, { 53, 23 }, { 53, 23 }, { 36, 16 }, { 36, 16 }, { 36, 16 } };

		int stageOffset = 0;
		if (mapNode == 3) {
			if (money[mapNode + 1] <= 0)
				stageOffset++;
		}

		// 绘制通关状态
		if (mapNode < 4) {
			if (money[(mapNode + 1) + stageOffset] <= 0) {
				g.drawImage(finishImage, barX + finishOffsets[screenLayout][0], barY + finishOffsets[screenLayout][1], 0);
			}
		}

		if (mapNode < 4) {
			boolean showProgress = true;
			int bossCoins = money[mapNode + 1];
			if (mapNode == 3) {
				bossCoins = money[mapNode + 1 + hiddenStage];
			}

			if (mapNode == 3) {
				if (levelsCleared < 3) {
					showProgress = false;
				}
			}

			if (showProgress) {
				// A negative purse is shown as 0.
				if (bossCoins < 0)
					bossCoins = 0;

				barIdx = mapNode;
				if (mapNode == 3) {
					barIdx = mapNode + hiddenStage;
				}

				short bossNameOffsets[][] = { { 82, 10 }, { 78, 6 }, { 78, 6 }, { 78, 6 }, { 40, 2 }, { 40, 2 }, { 40, 2 } };
				short bossCoinsOffsets[][] = { { 158, 10 }, { 133, 6 }, { 133, 6 }, { 133, 6 }, { 95, 2 }, { 95, 2 }, { 95, 2 } };

				// bossNameImage is a strip of 5 equal frames, and barIdx picks the frame.
				// numberImage holds the digits 0 to 9 side by side.
				drawFrame(g, bossNameImage, barX + bossNameOffsets[screenLayout][0], barY + bossNameOffsets[screenLayout][1], barIdx,
						bossNameImage.getWidth() / 5, bossNameImage.getHeight());
				drawDigits(g, numberImage, bossCoins + "", barX + bossCoinsOffsets[screenLayout][0], barY + bossCoinsOffsets[screenLayout][1],
						numberImage.getWidth() / 10, 0);
			}
		}

		if (mapCloudImages[0] != null) {
			// Each paint moves every scroll left by its step in mapCloudPositions[i][2], so scroll speed
			// depends on the frame rate.
			g.drawImage(mapCloudImages[0], mapCloudPositions[0][0] -= mapCloudPositions[0][2], mapCloudPositions[0][1], 0);
			g.drawImage(mapCloudImages[1], mapCloudPositions[1][0] -= mapCloudPositions[1][2], mapCloudPositions[1][1], 0);
			g.drawImage(mapCloudImages[1], mapCloudPositions[2][0] -= mapCloudPositions[2][2], mapCloudPositions[2][1], 0);
			g.drawImage(mapCloudImages[2], mapCloudPositions[3][0] -= mapCloudPositions[3][2], mapCloudPositions[3][1], 0);
			g.drawImage(mapCloudImages[2], mapCloudPositions[4][0] -= mapCloudPositions[4][2], mapCloudPositions[4][1], 0);
		}

		// scrolled past the left edge: wrap around to the right
		for (int i = 0; i < 5; i++) {
			if (mapCloudPositions[i][0] < -50) {
				mapCloudPositions[i][0] = screenWidth;
			}
		}

	}

	private void handleModeSelectKey(int key) {
		switch (key) {
		case 1: {
			// playMode wraps around within 0 to 4.
			playMode--;
			if (playMode < 0)
				playMode = 4;
			break;
		}
		case 2: {
			playMode++;
			if (playMode > 4)
				playMode = 0;
			break;
		}
		case 5:
		case 6:
		case Canvas.KEY_NUM5: {
			if (lives <= 0 && playMode < 2) {
				setState(40);
			} else {
				if (playMode == 2) {
					if (lives <= 0) {
						setState(40);
						return;
					} else {
						initGame();
					}
				} else if (playMode == 3) {
					if (lives <= 0) {
						setState(40);
						return;
					} else {
						initGame();
					}
				} else if (playMode == 4) {
					setState(35);
				} else if (playMode == 0 || playMode == 1) {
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
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM4: {
			if (mapNode == 0) {
				// mapNode wraps around over the entries of mapNodePositions[0].
				mapNode = mapNodePositions[0].length - 1;
			} else {
				mapNode--;
			}
			break;
		}
		case 2:
		case 4:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM8: {
			if (mapNode == mapNodePositions[0].length - 1) {
				mapNode = 0;
			} else {
				mapNode++;
			}
			break;
		}
		case 5:
		case 6:
		case Canvas.KEY_NUM5: {
			clearFlags();
			if (isFinalBossBeaten() && mapNode != 4) {
				showEnding();
			} else {

				if (mapNode == 4) {
					screenId = 62;
					return;
				}

				if (!awaitingDouble) {
					if (isBroke()) {
						showMessage("您的余额不足,请在商铺变卖道具。");
						return;
					}

				}

				// money[mapNode + 1] holds each level's remaining count. Mode 3 is further offset
				// by hiddenStage.
				int moneyIndex = mapNode + 1;
				if (mapNode == 3) {
					moneyIndex = moneyIndex + hiddenStage;
				}

				// A level can be played only once it is unlocked (mapNode <= levelsCleared) and its
				// count is still positive.
				if (mapNode <= levelsCleared && money[moneyIndex] > 0) {
					if (isLuBuLevel()) {
						// 吕布's level skips the shop, whose setState seats the level's boss
						randomizeSlots();
						initGame();
					} else {
						setState(57);
						returnScreenId = 2;
					}
				} else {
					System.out.println("money[handIndex]==>" + money[mapNode + 1]);
					System.out.println("playLevel==>" + levelsCleared);
					if (mapNode > levelsCleared)
						showMessage("关卡未开启！");
					else
						showMessage("请选择其他关卡！");
					break;
				}

				if (mapNode < 2) {
					// Modes 2 and higher share aiStrength 2.
					aiStrength = (byte) mapNode;
				} else {
					aiStrength = 2;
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

	public static String[] wrapText(String text, int maxWidth) {
		int lineCount = 0;
		int w, start = 0;
		Vector<String> lines = new Vector<String>();
		StringBuffer strBuffer = new StringBuffer(text);
		strBuffer.append('\n');
		text = strBuffer.toString();
		w = 0;
		for (int i = 0; i < text.length(); i++) {

			w += font.charWidth(text.charAt(i));
			if (w >= maxWidth || text.charAt(i) == '\n') {
				if (screenId == 4) {
					lines.addElement(new String(text.substring(start, Math.max(start, i - 1))));
				} else {
					lines.addElement(new String(text.substring(start, i)));
				}
				start = i;
				if (text.charAt(i) == '\n') {
					start++;
				}
				w = 0;
			}
		}
		lineCount = lines.size();
		String result[] = new String[lineCount];
		for (int i = 0; i < lineCount; i++) {
			result[i] = lines.elementAt(i).toString();
		}
		return result;
	}

	public static void drawRegionAligned(Graphics g, Image img, int srcX, int srcY, int srcWidth, int srcHeight, int trans, int x,
			int y) {
		drawRegionDirect(g, img, srcX, srcY, srcWidth, srcHeight, trans, x, y);
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	private static void drawRegionDirect(Graphics g, Image img, int srcX, int srcY, int srcWidth, int srcHeight, int trans, int x,
			int y) {
		if (img == null || srcWidth - srcX > img.getWidth() || srcHeight - srcY > img.getHeight())
			return;
		// these devices lack drawRegion, so the Nokia API does the transform
		if (DeviceInfo.model.equals("N7610") || DeviceInfo.model.equals("X800")) {
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			// the whole image is drawn, so the clip keeps only the region (sides swap from 4 on)
			g.clipRect(x, y, trans < 4 ? srcWidth : srcHeight, trans < 4 ? srcHeight : srcWidth);
			switch (trans) {
			case Sprite.TRANS_MIRROR_ROT180:
				dg.drawImage(img, x - srcX, y - (img.getHeight() - srcHeight - srcY), Graphics.TOP | Graphics.LEFT,
						DirectGraphics.FLIP_VERTICAL);
				break;
			case Sprite.TRANS_MIRROR:
				dg.drawImage(img, x - (img.getWidth() - srcWidth - srcX), y - srcY, Graphics.TOP | Graphics.LEFT,
						DirectGraphics.FLIP_HORIZONTAL);
				break;
			case Sprite.TRANS_ROT180:

				dg.drawImage(img, x - (img.getWidth() - srcWidth - srcX), y - (img.getHeight() - srcHeight - srcY),
						Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_180);
				break;
			case Sprite.TRANS_ROT90:
				dg.drawImage(img, x - (img.getHeight() - srcHeight - srcY), y - srcX, Graphics.TOP | Graphics.LEFT,
						DirectGraphics.ROTATE_270);
				break;
			case Sprite.TRANS_ROT270:
				dg.drawImage(img, x - srcY, y - (img.getWidth() - srcWidth - srcX), Graphics.TOP | Graphics.LEFT,
						DirectGraphics.ROTATE_90);
				break;
			default:
				dg.drawImage(img, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT, 0);
			}
		} else {
			g.drawRegion(img, srcX, srcY, srcWidth, srcHeight, trans, x, y, 0);
		}
	}

	private static void drawTransformedImage(Graphics g, Image img, int x, int y, int trans) {
		drawRegionAligned(g, img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y);
	}

	private static void saveSettings() {
		try {
			RecordStore rs = RecordStore.openRecordStore(SAVE_RECORD_NEW, true);
			rs.setRecord(1, saveData, 0, saveData.length);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public final void saveGame() {
		// isSaving stays true only while the record is being written.
		isSaving = true;
		int i;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(cardSwaps);
			dos.writeInt(hintBags);
			dos.writeInt(luck);
			dos.writeInt(gold);
			dos.writeInt(bestScore);
			dos.writeInt(winCount);
			dos.writeInt(lossCount);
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

			for (i = 0; i < itemCounts.length; i++)
				dos.writeInt(itemCounts[i]);

			dos.writeInt(challengeRule);

			dos.writeInt(levelsCleared);
			dos.writeByte(musicVolume);
			dos.writeByte(hiddenStage);
			dos.writeByte(doubleStep);
			dos.writeByte(dealCountdown);

			dos.writeBoolean(hasEvent);
			dos.writeBoolean(awaitingDouble);
			RecordStore rs = RecordStore.openRecordStore(SAVE_RECORD_ABC, true);
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, baos.toByteArray(), 0, baos.toByteArray().length);
			} else {
				rs.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
			}
			rs.closeRecordStore();
			dos.close();
			baos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		isSaving = false;
	}

	private void loadGame() {
		try {
			// 打开RMS
			RecordStore rs = RecordStore.openRecordStore(SAVE_RECORD_ABC, true);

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

	private void restoreFromBytes(byte[] record) {
		try {
			int i;
			ByteArrayInputStream bais = new ByteArrayInputStream(record);

			DataInputStream dis = new DataInputStream(bais);

			cardSwaps = dis.readInt();

			hintBags = dis.readInt();
			luck = dis.readInt();
			gold = dis.readInt();
			bestScore = dis.readInt();
			winCount = dis.readInt();
			lossCount = dis.readInt();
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

			for (i = 0; i < itemCounts.length; i++)
				itemCounts[i] = dis.readInt();

			challengeRule = dis.readInt();

			levelsCleared = dis.readInt();
			musicVolume = dis.readByte();
			hiddenStage = dis.readByte();
			doubleStep = dis.readByte();
			dealCountdown = dis.readByte();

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
			bgMusic.pause();
			bgMusic.close();
		}

		saveSettings();

		saveGame();

		animator.stop();

	}

	private static int getScoreTier() {
		int tier = 0;
		if (CardPlayer.scores[0] < 300)
			tier = 10;
		else if (CardPlayer.scores[0] >= 300 && CardPlayer.scores[0] < 600)
			tier = 20;
		else if (CardPlayer.scores[0] >= 600 && CardPlayer.scores[0] < 1000)
			tier = 30;
		else if (CardPlayer.scores[0] >= 1000 && CardPlayer.scores[0] < 1500)
			tier = 40;
		else if (CardPlayer.scores[0] >= 1500) {
			tier = 50;
		}
		return tier;
	}

	// translates device key codes into the game's own key codes
	private static int mapKeyCode(int keyCode) {
		if (keyLayout == 2) {
			keyCode = Math.abs(keyCode);
			for (int i = 0; i < deviceKeyCodes.length; i++) {
				if (keyCode == deviceKeyCodes[i]) {
					return gameKeyCodes[i];
				}
			}
			return keyCode;
		}
		switch (keyCode) {
		case -22:
		case -7:
			return 7;
		case -21:
		case -6:
			return 6;
		default:
			break;
		}
		return keyCode;
	}

	private void loadShopImages() {
		if (shopBgImage == null){
			shopBgImage = loadImage(resourcePath + "/buyBg.png");
		}
		if (disabledMaskImage == null){
			disabledMaskImage = loadImage(resourcePath + "/buff.png");
		}
		if (propListImage == null){
			propListImage = loadImage(resourcePath + "/propList.png");
		}
		if (itemInfoBoxImage == null){
			itemInfoBoxImage = loadImage(resourcePath + "/propInfo.png");

		}

		if (cursorArrowImage == null)
			cursorArrowImage = loadImage(resourcePath + "/arrow.png");
		if (coinDigitsImage == null)
			coinDigitsImage = loadImage(resourcePath + "/num1.png");
		if (coinIconImage == null)
			coinIconImage = loadImage(resourcePath + "/bi.png");
		if (activeItemFrame == null)
			activeItemFrame = loadImage(resourcePath + "/selected.png");

		assetsReady = true;
	}

	private void releaseShopImages() {
		assetsReady = false;

		propListImage = null;
		itemInfoBoxImage = null;

		shopBgImage = null;
		cursorArrowImage = null;

		coinDigitsImage = null;
		coinIconImage = null;
		activeItemFrame = null;
		disabledMaskImage = null;
	}

    public static final int SCREEN_DESTINY_CARD = 60;
    private static final String CARD_PLACEHOLDER = "XXX";
    private static final String[] SUIT_NAMES = new String[]{"方块", "草花", "红桃", "黑桃"};
    private static final String[] JOKER_NAMES = new String[]{"小王", "大王"};

    public boolean stateFlag = false;

    public Image call1Image;
    public Image bidLabelsImage;

    public static Image bubbleImageLeft;
    public static Image bubbleImageRight;

    public static Animation extraAnimation;

    public static Image kkImage;
    public static Image gameOverImage;

    public static String[] cardNames;
    public static int cardNameIndex;

    public Image[] slotImages;
    public Image[] extraImages;

    private void loadImages() {
        releaseMenuImages();

        if (adVisible && adBanner == null) adBanner = loadImage(resourcePath + "/outcard.png");
        if (effectSheet == null) effectSheet = loadImage(resourcePath + "/light.png");
        if (characterNameImage == null) characterNameImage = loadImage(resourcePath + "/name_all.png");
        if (cardBackIcon == null) cardBackIcon = loadImage(resourcePath + "/cardBack.png");
        if (arrowDownImage == null) arrowDownImage = loadImage(resourcePath + "/ad.png");
        if (arrowRightImage == null) arrowRightImage = loadImage(resourcePath + "/adr.png");
        if (cardPainter == null) cardPainter = new CardRenderer(loadImage(resourcePath + "/card.png"), cardWidth, cardHeight);
        if (call1Image == null) call1Image = loadImage(resourcePath + "/call1.png");
        if (bidLabelsImage == null) bidLabelsImage = loadImage(resourcePath + "/call2.png");
        if (bossImage == null) bossImage = loadImage(resourcePath + "/boss.png");
        if (arrowUpImage == null) arrowUpImage = loadImage(resourcePath + "/adu.png");
        if (effect1Image == null) effect1Image = loadImage(resourcePath + "/et1.png");
        if (effect2Image == null) effect2Image = loadImage(resourcePath + "/et2.png");
        if (effect3Image == null) effect3Image = loadImage(resourcePath + "/et3.png");

        loadPortraitImages();
        // Reloaded on every call, unlike the null-guarded images, so a change of playMode picks
        // the matching background.
        backgroundImage = null;
        if (playMode == 1) backgroundImage = loadImage(resourcePath + "/bg1.png");
        else backgroundImage = loadImage(resourcePath + "/bg2.png");

        if (bubbleImageLeft == null)
            if (DeviceInfo.model.equals("S700")) bubbleImageLeft = loadImage(resourcePath + "/speek3.png");
            else bubbleImageLeft = loadImage(resourcePath + "/speek1.png");
        if (bubbleImageRight == null) bubbleImageRight = loadImage(resourcePath + "/speek2.png");
        if (badgeImage == null) badgeImage = loadImage(resourcePath + "/point.png");
        if (multiplierDigitsImage == null) multiplierDigitsImage = loadImage(resourcePath + "/num2.png");
        if (coinImage == null) coinImage = loadImage(resourcePath + "/on.png");
        if (callImage == null) callImage = loadImage(resourcePath + "/call.png");
        if (passImage == null) passImage = loadImage(resourcePath + "/pass.png");

        // Animations are rebuilt on each call when the layout allows. Dragon and three sheets exist
        // only for layout 0 or 1, and hasSheets records which case applied.
        if (screenLayout < 4) bombSheet = new Animation("/bomb.png", "/bomb.crd");
        if (screenLayout <= 1) {
            hasSheets = true;
            dragonAnimation = new Animation("/dragon.png", "/dragon.crd");
            tripleAnimation = new Animation("/three.png", "/three.crd");
        } else {
            hasSheets = false;
        }
        System.gc();
        assetsReady = true;
    }

    private void loadPortraitImages() {
        // seatCharacterIds needs at least 9 entries. Slot i gets "<i>a.png" only if i appears among them;
        // other slots stay null.
        if (portraitImages == null) {
            portraitImages = new Image[9];
            for (int i = 0; i < portraitImages.length; i++) {
                for (int j = 0; j < portraitImages.length; j++) {
                    if (i == seatCharacterIds[j]) {
                        portraitImages[i] = loadImage(resourcePath + "/" + seatCharacterIds[j] + "a.png");
                    }
                }
            }
        }
    }

    private void releaseExtras() {
        extraAnimation = null;
        dragonAnimation = null;
        overlayImage = null;
        for (int i = 0; i < slotImages.length; i++) {
            slotImages[i] = null;
        }
        for (int i = 0; i < extraImages.length; i++) {
            extraImages[i] = null;
        }
    }

    /**
     * Clears assetsReady before nulling. badgeImage, arrowDownImage, arrowRightImage and adBanner are not
     * cleared here, so they stay loaded for the next screen.
     */
    private void releaseGameImages() {
        assetsReady = false;
        characterNameImage = null;
        bubbleImageLeft = null;
        bubbleImageRight = null;
        cardBackIcon = null;
        backgroundImage = null;
        cardPainter = null;
        call1Image = null;
        bidLabelsImage = null;
        bossImage = null;
        arrowUpImage = null;
        effect1Image = null;
        effect2Image = null;
        effect3Image = null;
        cursorArrowImage = null;
        activeItemFrame = null;
        disabledMaskImage = null;
        multiplierDigitsImage = null;
        coinImage = null;
        callImage = null;
        passImage = null;
        effectSheet = null;

        portraitImages = null;

        bombSheet = null;
        dragonAnimation = null;
        tripleAnimation = null;
    }

    private void releaseMenuImages() {
        assetsReady = false;
        backdrop = null;
        barImage = null;
        cloudImages = null;
        digitSheet = null;
        System.gc();
    }

    // 主界面
    private void loadMenuImages() {
        if (cloudImages == null) {
            cloudImages = new Image[3];
            cloudImages[0] = loadImage(resourcePath + "/cloud1.png");
            cloudImages[1] = loadImage(resourcePath + "/cloud2.png");
            cloudImages[2] = loadImage(resourcePath + "/cloud3.png");
        }
        if (backdrop == null) backdrop = loadImage(resourcePath + "/m.png");
        if (barImage == null) barImage = loadImage(resourcePath + "/menuTXT.png");
        if (badgeImage == null) badgeImage = loadImage(resourcePath + "/point.png");
        if (kkImage == null) kkImage = loadImage(resourcePath + "/kk.png");
        if (gameOverImage == null) gameOverImage = loadImage(resourcePath + "/kk1.png");
        if (digitSheet == null) digitSheet = loadImage(resourcePath + "/100.png");
        assetsReady = true;
    }

    //选关卡
    private static void loadSelectImages() {
        if (numberImage == null) numberImage = loadImage(resourcePath + "/num.png");
        if (mapBackground == null) mapBackground = loadImage(resourcePath + "/select.png");
        if (cursorArrowImage == null) cursorArrowImage = loadImage(resourcePath + "/arrow.png");
        if (bossNameImage == null) bossNameImage = loadImage(resourcePath + "/name.png");
        if (mapCloudImages == null) {
            mapCloudImages = new Image[3];
            mapCloudImages[0] = loadImage(resourcePath + "/yun1.png");
            mapCloudImages[1] = loadImage(resourcePath + "/yun2.png");
            mapCloudImages[2] = loadImage(resourcePath + "/yun3.png");
        }
        if (barImages == null) {
            barImages = new Image[7];
            for (int i = 0; i < barImages.length; i++)
                barImages[i] = loadImage(resourcePath + "/bar" + (i + 1) + ".png");
        }
        if (finishImage == null) finishImage = loadImage(resourcePath + "/finish.png");
        assetsReady = true;
    }

    /**
     * numberImage and cursorArrowImage are left loaded here.
     */
    private static void releaseSelectImages() {
        assetsReady = false;
        bossNameImage = null;
        barImages = null;
        mapBackground = null;
        mapCloudImages = null;
        finishImage = null;
    }

    // 渲染数字：每个字符从数字条图中裁出一格，'/'、':'、'×'、'-' 都映射到第 10 格
    private static void drawDigits(Graphics graphics, Image digitStrip, String str, int x, int y, int width, int gap) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();

        for (int charIndex = 0; charIndex < str.length(); charIndex++) {
            // A one-character string's hashCode is that character's code, so charCode is the
            // char value, and charCode - 48 is the cell number for '0' to '9'.
            int charCode = str.substring(charIndex, charIndex + 1).hashCode();
            // Characters step right by width + gap. For example, with width 8 and gap 1, the third
            // character starts at x + 18.
            int charX = charIndex * (width + gap) + x;
            int charY = y;

            if (charCode == 47) {
                charCode = 58;
            }
            if (charCode == 58) {
                charCode = 58;
            }
            if (charCode == 215) {
                charCode = 58;
            }
            if (charCode == 45) {
                charCode = 58;
            }
            int digit = charCode - 48;
            graphics.setClip(charX, charY, width, digitStrip.getHeight());
            graphics.drawImage(digitStrip, charX - digit * width, charY, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private void pickCard() {
        challengeRule = randomInRange(0, challengeHints.length - 1);
        String result = challengeHints[challengeRule];
        // 覆盖结果
        if (challengeRule != 2) {
            result = replacePlaceholder(result, CARD_PLACEHOLDER, describeCard());
        }
        challengeText = result;
        screenId = SCREEN_DESTINY_CARD;
    }

    // 从手牌中随机抽一张牌，返回其名称
    private String describeCard() {
        final String[] cardType = SUIT_NAMES;
        final String[] cardFace = JOKER_NAMES;

        // Retries by recursion until the drawn bit is set in hands[0], so at least one of bits
        // 0 to 52 or 53 must be set, or the recursion never ends.
        int location = randomInRange(0, 53);
        if ((gameState.hands[0] >> location & 1L) > 0L) {
            if (location == 52) {
                challengeCard = location;
                return cardFace[0];
            }
            if (location == 53) {
                challengeCard = location;
                return cardFace[1];
            }
            int rank;
            if ((rank = location / 4) <= 10) {
                rank += 3;
            } else {
                rank -= 10;
            }
            challengeCard = location;
            String number = String.valueOf(rank);
            switch (rank) {
                case 1:
                    number = "A";
                    break;
                case 11:
                    number = "J";
                    break;
                case 12:
                    number = "Q";
                    break;
                case 13:
                    number = "K";
                    break;
                default:
                    break;
            }
            return cardType[location % 4] + number;
        }
        return describeCard();
    }

    // 把原来的占位符换掉
    private static String replacePlaceholder(String s, String oldStr, String newStr) {
        // oldStr must occur in s; if it is absent, matchIndex is -1 and substring throws. Only
        // the first occurrence is replaced.
        int matchIndex = s.indexOf(oldStr);
        return s.substring(0, matchIndex) + newStr + s.substring(matchIndex + oldStr.length(), s.length());
    }

    // Set by the computer player's swap rules; nothing in this game sets it.
    public static boolean mustDouble = false;
    // Counts the computer players' passes.
    public static int aiPassCount = 0;
    // The effect scene on show: 0 bomb, 1 dragon, 2 three, -1 none.
    public static int sceneId = -1;

    // The 刘备 level's event, once a round: its dialog is built as showInfoDialog builds it.
    public static void showEvent(int type) {
        eventPending = true;
        showInfoDialog((byte) type);
    }

    // A message panel over the screen; any key or its countdown hides it.
    private void showMessage(String text) {
        statusText = text;
        messageTicks = 30;
    }

    private boolean isBroke() {
        return money[0] <= 0;
    }

    // True when an item used before a round (0 to 4) is in stock.
    private static boolean anyBonusLeft() {
        for (int i = 0; i < 5; i++) {
            if (itemCounts[i] > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLeadRight() {
        return gameState.othersPassed();
    }

    // Moves the cursor over the 3x3 item grid, wrapping at both ends.
    private void moveSelection(int key) {
        int cursor = menuCursor;
        switch (key) {
            case 1:
            case Canvas.KEY_NUM2:
                cursor -= 3;
                break;
            case 2:
            case Canvas.KEY_NUM8:
                cursor += 3;
                break;
            case 3:
            case Canvas.KEY_NUM4:
                cursor--;
                break;
            case 4:
            case Canvas.KEY_NUM6:
                cursor++;
                break;
            default:
                return;
        }
        menuCursor = (byte) ((cursor + 9) % 9);
        // the description of the new item scrolls from its top
        descriptionScrollY = 0;
        descriptionPause = 0;
    }

    private static void fillScreen(Graphics graphics, int color) {
        graphics.setColor(color);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
    }

    static void paintPanel(Graphics graphics, int x, int y, int width, int height) {
        graphics.setColor(0x203040);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0xE0C080);
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    private void drawDialogBackground(Graphics graphics) {
        fillScreen(graphics, 0);
        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
        graphics.setColor(16776960);
    }

    // The about text, scrolled by scrollOffset.
    private void drawOverlayContent(Graphics graphics) {
        if (aboutTextLines == null) {
            return;
        }
        graphics.setColor(16777215);
        graphics.setClip(0, 5, screenWidth, contentBottom - 5);
        for (int i = 0; i < aboutTextLines.length; i++) {
            graphics.drawString(aboutTextLines[i], 10, 5 + i * (font.getHeight() + 2) - scrollOffset, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    private void drawOverlayLabels(Graphics graphics) {
        if (scrollOffset < aboutScrollMax && arrowDownImage != null) {
            graphics.drawImage(arrowDownImage, screenWidth - 15, screenHeight - 9, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(16777215);
        drawSoftKeys(graphics, null, "返回");
    }

    private void paintStats(Graphics graphics) {
        fillScreen(graphics, 0);
        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
        String[] lines = {"玩家状态", "金币：" + money[0], "胜局：" + winCount, "负局：" + lossCount, "最高得分：" + bestScore};
        for (int i = 0; i < lines.length; i++) {
            graphics.setColor(i == 0 ? 16776960 : 16777215);
            graphics.drawString(lines[i], screenWidth >> 1, 20 + i * (font.getHeight() + 6), Graphics.TOP | Graphics.HCENTER);
        }
        drawSoftKeys(graphics, null, "返回");
    }

    // The prop exchange list (screen 35).
    private void drawExchangeMenu(Graphics graphics) {
        fillScreen(graphics, 0);
        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
        for (int i = 0; i < propNames.length; i++) {
            graphics.setColor(i == shopOption ? 16776960 : 16777215);
            graphics.drawString(propNames[i], screenWidth >> 1, 20 + i * (font.getHeight() + 6), Graphics.TOP | Graphics.HCENTER);
        }
        drawSoftKeys(graphics, "确定", "返回");
    }

    // A chat bubble beside the portrait of seat.
    private void drawFaceText(Graphics graphics, String text, int x, int y, int seat) {
        Image bubble = seat == 1 ? bubbleImageLeft : bubbleImageRight;
        if (bubble != null) {
            graphics.drawImage(bubble, x, y, Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(0);
        graphics.drawString(text, x + 5, y + 5, Graphics.TOP | Graphics.LEFT);
    }

    private void startScene(int scene) {
        sceneId = scene;
    }

    private void paintScene(Graphics graphics) {
        if (sceneId < 0) {
            return;
        }
        Animation animation = sceneId == 0 ? bombSheet : (sceneId == 1 ? dragonAnimation : tripleAnimation);
        if (animation == null) {
            sceneId = -1;
            return;
        }
        animation.paint(graphics, screenWidth >> 1, screenHeight >> 1);
        if (!animation.nextFrame()) {
            sceneId = -1;
        }
    }

    // Seat gives its lowest card for the highest card of other, or of the other seat holding the
    // higher card when other is -1.
    public final void swapCards(int seat, int other) {
        if (other < 0) {
            other = (seat + 1) % 3;
            if (CardPlayer.highestBit(gameState.hands[(seat + 2) % 3]) > CardPlayer.highestBit(gameState.hands[other])) {
                other = (seat + 2) % 3;
            }
        }
        long given = CardPlayer.lowestBit(gameState.hands[seat]);
        long taken = CardPlayer.highestBit(gameState.hands[other]);
        gameState.hands[seat] = gameState.hands[seat] - given + taken;
        gameState.hands[other] = gameState.hands[other] - taken + given;
        if (seat == 0 || other == 0) {
            gameState.encodeHand();
        }
    }

    // The card under the cursor among the cards no player holds (screen 88).
    private long selectDraw() {
        int index = 0;
        for (int bit = 0; bit < 54; bit++) {
            if ((gameState.deck >> bit & 1L) != 0L) {
                if (index == cardCursor) {
                    return 1L << bit;
                }
                index++;
            }
        }
        return 0L;
    }

    // The card of the own hand under the cursor (screen 89).
    private long selectDiscard() {
        int count = gameState.handCounts[0];
        discardCursor = (discardCursor % count + count) % count;
        byte code = gameState.codes[discardCursor];
        if (CardPlayer.suitOf(code) == 4) {
            return 1L << 52;
        }
        if (CardPlayer.suitOf(code) == 5) {
            return 1L << 53;
        }
        return 1L << ((CardPlayer.rankOf(code) - 1) * 4 + CardPlayer.suitOf(code));
    }

    // Screen 28: choose between drawing a played card and hiding an own card.
    private void handleCheatChoiceKey(int key) {
        switch (key) {
            case 1:
            case 2:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM8:
                pickMode = 1 - pickMode;
                break;
            case 5:
            case 6:
            case Canvas.KEY_NUM5:
                optionChosen = true;
                break;
            case 7:
                optionChosen = false;
                setState(14);
                break;
            default:
                break;
        }
    }

    // The campaign goes on at this level while its boss has coins left.
    private boolean canContinue() {
        return money[mapNode + 1] > 0;
    }
}
