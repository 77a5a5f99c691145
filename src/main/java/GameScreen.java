import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the state behind the game screens. Static fields are shared by every instance and outlive
 * any single GameScreen. Instance fields are reset with each new object, so only they start from
 * their declared values when a screen is rebuilt.
 */
public final class GameScreen {
    /**
     * These static flags are not cleared by constructing a new GameScreen. Any code that starts a
     * fresh session has to reset them itself.
     */
    public static boolean adVisible = false;
    public static boolean gamePaused = false;
    /**
     * Unlike the static flags above, this and the next flag belong to one instance and start false
     * for each new screen.
     */
    public boolean confirmPending = false;
    public boolean bonusGranted = false;
    public static boolean debugMode = false;
    public static String[] menuLabels;
    public static String[] bonusNames;
    public static String[] helpTexts;
    public static int cardWidth2;
    /**
     * This and the other static final arrays without an initializer are blank finals. Java
     * requires each to be assigned exactly once in a static initializer, and the reference can
     * never be replaced afterwards. Their elements can still be written.
     */
    public static final byte[] cardEncodeTable;
    public static final byte[] cardDecodeTable;
    public Image backgroundImage2;
    public static int keyState;
    private int animTick;
    private AvatarMovementEngine avatarMovementEngine;
    /**
     * A byte holds only -128 to 127, so any value stored here must fit that range or it wraps.
     */
    public byte cardValue;
    private boolean cannotPlay;
    private boolean cannotPass;
    private int pageIndex;
    private int cardCursor2;
    private String title;
    public static Font smallFont;
    public static int screenId;
    public int cursorX;
    public int cursorY2;
    public int animTick2;
    public long startTime;
    private int choice;
    private int lastPlayer;
    public int cursor;
    private GameCanvas animator;
    private int lastSelected;
    /**
     * This starts as null and is shared by every instance. All users draw from one sequence once
     * it is assigned.
     */
    public static Random random;
    private Graphics graphics;
    private CardRenderer cardPainter;
    private int[] playerHandCount;
    private int buttonY;
    private int buttonHeight;
    public Scene scene;
    // Pause menu entries when the game was entered from the map
    private String[] mapPauseMenuItems = {"\u9053\u5177\u5546\u5e97", "\u7ee7\u7eed\u6e38\u620f", "\u97f3\u6548\uff1a",
            "\u6e38\u620f\u8bf4\u660e", "\u8fd4\u56de\u5730\u56fe"};
    // Pause menu entries leading back to the main menu
    private String[] mainPauseMenuItems = {"\u9053\u5177\u5546\u5e97", "\u7ee7\u7eed\u6e38\u620f", "\u97f3\u6548\uff1a",
            "\u6e38\u620f\u8bf4\u660e", "\u56de\u4e3b\u83dc\u5355"};
    /**
     * This stays null until a pause menu is chosen, so code must check for null before indexing it
     * or reading its length.
     */
    private String[] menuItems = null;
    private String[] subMenuItems = null;
    // Labels for a switch: off, on
    private String[] offOnLabels = {"\u5173", "\u5f00"};
    /**
     * Record bytes live in a static field, so every instance sees the same buffer. A write through
     * one screen is visible to all.
     */
    public static byte[] recordData;
    public int offsetX = 0;
    public int offsetY = 0;
    public static int screenWidth;
    public static int screenHeight;
    public Image backgroundImage;
    public Image titleImage;
    public Image frameImage;
    public Image panelImage;
    public Image buttonImage;
    public Image buttonPressedImage;
    public Image arrowImage;
    public Image cursorImage;
    public Image numberImage;
    public Image smallNumberImage;
    public Image iconImage;
    public Image coinImage;
    public Image starImage;
    public Image lockImage;
    public Image dialogImage;
    public Image tipImage;
    public Image barImage;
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
    /**
     * This is a blank final like the tables above. It is fixed once the class is initialised, but
     * its entries stay writable.
     */
    public static final int[] colorTable;
    public String[] messages;
    private String[] pageLines;
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;
    public static Actor currentActor;
    public static Actor[] actors;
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
    public static int frameCounter;
    public int itemIndex;
    public int itemCount;
    public int itemOffset;
    public int listTop;
    public int listHeight;
    public int rowHeight;
    public int visibleRows;
    public String[] itemNames;
    public String[][] itemDescriptions;
    public static String[] stageNames;
    public static String[] stageDescriptions;
    public static String[] tipTexts;
    public static String noticeText;
    public int priceIndex;
    public int price;
    public int[] itemPrices;
    public int shopCursor;
    public int shopPage;
    public int shopPageCount;
    /**
     * This and the other byte codes are signed, so values above 127 cannot be stored without
     * wrapping negative.
     */
    public static byte currentMode;
    public int dialogX;
    public int dialogY;
    public boolean dialogVisible;
    public Image dialogTopImage;
    public Image dialogMiddleImage;
    public Image dialogBottomImage;
    public static Image fontImage;
    public static Image digitImage;
    public static Image smallDigitImage;
    public static Image[] effectImages;
    public static Image hpBarImage;
    public static Image mpBarImage;
    public static Image expBarImage;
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
    public static Unit mainUnit;
    public static Unit targetUnit;
    public static Unit leftUnit;
    public static Unit rightUnit;
    public static int unitX;
    public static int unitY;
    public static String statusText;
    public static int gold;
    public static int score;
    public static int level;
    public static int experience;
    public static int[] stats;
    public static boolean levelUp;
    public static final String[] propertyNames;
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
    public static int[] itemCounts;
    public static int[] itemIds;
    public static int[] itemEffects;
    public static int selectedItem;
    public static final String[] itemTitles;
    public static final String[] itemInfos;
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
    public static byte difficulty;
    public int resultX;
    public int resultY;
    public int resultScore;
    public int resultStars;
    public String[][] resultTexts;
    public static byte resultType;
    public Popup popup;
    public static byte popupType;
    public static String[] popupTexts;
    public static int popupTimer;
    /**
     * A Vector synchronises each call, but a sequence of calls is not atomic. As a raw type it
     * holds plain Objects, so every element needs a cast when read.
     */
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
    public static boolean paused;
    public Guide guide;
    public boolean guideActive;
    public boolean guideDone;
    public Image guideImage;
    public static int guideX;
    public static int guideY;
    private Image bufferImage;
    private boolean bufferReady;
    public Image[] buttonImages;
    public Image[] buttonPressedImages;
    public int buttonIndex;
    public Stage stage;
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
    /**
     * This and the next table are private and static and start as null. Only this class can fill
     * them, and they must be assigned before any lookup.
     */
    private static int[][] pathTable;
    private static int[][] offsetTable;
    public long lastTickTime;
    public int tickCount;
    public int fps;
    public static int loadProgress;
}
