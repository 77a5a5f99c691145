import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Key-driven screen state machine for the card game. The static field state holds the current
 * screen. handleKeyAction reads it on each key press and changes it, either through setState or by
 * direct assignment. Static fields are shared by every instance.
 */
public final class GameScreen
{
    public static boolean active = false;
    public static boolean hintActive = false;
    public boolean returnToRound = false;
    public boolean coinsBought = false;
    public static boolean registered = false;
    public static String[] menuTexts;
    public static String[] shopOptions;
    public static String[] helpTexts;
    public static final byte[] dataTable;
    public static final byte[] indexTable;
    public Image bgImage;
    private int animTick;
    private CardPlayer gameState;
    public byte turnPlayer;
    private int discardCursor;
    private int cardCursor;
    public static Font font;
    public static int state;
    public int cursorX;
    public int cursorY;
    public int cursorStep;
    private int selectedItem;
    private GameMidlet midlet;
    private int returnState;
    private Scene scene;
    private int[] equipped;
    public static byte[] recordData;
    public int hintBags = 0;
    public int cardSwaps = 0;
    public static int screenWidth;
    public static int screenHeight;
    public Image frameImage;
    public Image panelImage;
    public Image buttonImage;
    public Image arrowImage;
    public Image titleImage;
    public Image logoImage;
    public Image tableImage;
    public Image avatarImage;
    public static final int[] palette;
    public String[] textLines;
    public int bidCursor;
    public int itemPrice;
    public int spent;
    public int shopOption;
    public int[] ownedItems;
    public int shopCursor;
    public int savedShopCursor;
    public boolean inputLocked;
    public static int stage;
    public static int[] money;
    public static boolean shopVisited;
    public static byte menuCursor;
    public static int[] bonusCounts;
    public static boolean[] buyFlags;
    public static boolean[] usedThisRound;
    public static int bonusTurns;
    public static int[] prices;
    public static int[] memberPrices;
    public static int[] sellPrices;
    public static int bonusPoints;
    public static final String[] itemNames2;
    public int bidState;
    public int nBid;
    public boolean[] pass;
    public int bidMask;
    public int progressStep;
    public int pageCount;
    public int pageIndex;
    public PageLoader Page;
    public static String[] shopMenu;
    public static int shopMenuIdx;
    public static Vector actionStack;
    public static CardSprite backPanel;
    public static CardSprite resultPanel;
    public static boolean giftPending;
    public static byte giftCount;
    public int scrollY;
    public int scrollMax;
    private int cursorRow;
    private int rowCount;
    private int cardsPerRow;
    public boolean accepted;
    public boolean declined;
    public static int cardWidth;
    private boolean linkOpened;
    public TextDialog activeDialog;
    public boolean handTooSmall;
    public boolean handFull;
    public int optionCursor;
    public String[] optionItems;
    public static int gameMode2;

    /**
     * Dispatches one key press according to the current screen state. Nothing happens while
     * inputLocked is set, and an open dialog takes every key before the screen does. Most screens
     * treat 5, 6 and 53 alike and use 7 to leave. 50, 52, 53, 54 and 56 are the MIDP codes of
     * number keys 2, 4, 5, 6 and 8, accepted beside 1 to 5.
     */
    public final void handleKeyAction(int i1) {
        if (inputLocked) {
            return;
        }
        int t;
        // Handlers only see the magnitude of the mapped code. Any sign from mapKey is dropped, so
        // a code and its negative lead to the same action.
        int abs = Math.abs(t = mapKey(i1));
        // A dialog in state 4 is finished, so this key press only dismisses it and does not reach
        // the screen. In any other state the dialog receives the key itself.
        if (activeDialog != null) {
            if (activeDialog.state != 4) {
                activeDialog.handleKey(abs);
                return;
            }
            activeDialog.content = null;
            activeDialog = null;
            return;
        }
        if (activeDialog != null) {
            if (activeDialog.state != 4) {
                activeDialog.handleKey(abs);
                return;
            }
            activeDialog.content = null;
            activeDialog = null;
            return;
        }
        l1: switch (state) {
            case 1:
                handleTitleKey(abs);
                return;
            case 2:
                handleModeKey(abs);
                return;
            case 3:
                switch (abs) {
                    case 1:
                    case 50:
                        // scrollY moves by one line, the font height plus 2 pixels. The bound is
                        // checked before the step, so scrollY can end up to one step past 0 or
                        // past scrollMax.
                        if (scrollY > 0) {
                            scrollY -= font.getHeight() + 2;
                            return;
                        }
                        return;
                    case 2:
                    case 56:
                        if (scrollY < scrollMax) {
                            scrollY += font.getHeight() + 2;
                            break;
                        }
                        return;
                    case 7:
                        {
                            font.getHeight();
                            textLines = null;
                            setState(1);
                            return;
                        }
                    default:
                        break;
                }
                return;
            case 4:
                handleSettingsKey(abs);
                return;
            case 7:
                // Any key ends this screen. The pending play is committed first, so turnPlayer
                // below is read after the play. Mode 2 starts the next card pick at once; other
                // modes continue in state 14. animTick restarts at 0.
                gameState.commitPlay();
                if (gameMode2 == 2) {
                    pickCard();
                } else {
                    setState(14);
                }
                turnPlayer = gameState.currentPlayer;
                animTick = 0;
                return;
            case 9:
                handleDealKey(abs);
                return;
            case 11:
                // Any key exits here. The game state and scene references are cleared before the
                // midlet is asked to exit.
                gameState = null;
                scene = null;
                midlet.exitApp();
                return;
            case 12:
                finishCalling();
                return;
            case 13:
                // Keys are ignored only when at least three choices have been taken and bidState
                // is not 0.
                if (bidState != 0 && nBid >= 3) {
                    return;
                }
                switch (abs) {
                    case 3:
                    case 52:
                        // move to the previous choice not yet taken
                        for (int i = bidCursor - 1; i >= 0; i--) {
                            if ((bidMask >> i & 1) == 0) {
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
                    case 54:
                        // move to the next choice not yet taken
                        for (int i = bidCursor + 1; i < 4; i++) {
                            if ((bidMask >> i & 1) == 0) {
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
                    case 53:
                        // Cursor positions 0, 1, 2 and 3 set holds[0] to 1, 2, 3 and 0, in that
                        // order.
                        if (bidCursor == 0) {
                            gameState.holds[0] = 1;
                        } else if (bidCursor == 1) {
                            gameState.holds[0] = 2;
                        } else if (bidCursor == 2) {
                            gameState.holds[0] = 3;
                        } else if (bidCursor == 3) {
                            gameState.holds[0] = 0;
                        }
                        // Bit n of bidMask marks choice n as taken, so the cursor loops skip it.
                        // pass is indexed by the seat whose turn it was. bidState cycles 0, 1, 2,
                        // 0; for example, 2 becomes (2 + 1) % 3 = 0.
                        bidMask |= 1 << bidCursor;
                        pass[bidState] = true;
                        nBid++;
                        bidState = (bidState + 1) % 3;
                        playSound((byte) 5);
                        break;
                    default:
                        break;
                }
                return;
            case 14:
                handlePlayKey(abs);
                return;
            case 19:
                handleHelpKey(abs);
                return;
            case 20:
                switch (abs) {
                    case 6:
                        // Leaving this way costs 40 from money[0], taken before the game images
                        // and game state are cleared.
                        money[0] -= 40;
                        releaseGameImages();
                        // Mode 1 goes back to state 2; every other mode goes to the title, state
                        // 1.
                        if (gameMode2 == 1) {
                            setState(2);
                        } else {
                            setState(1);
                        }
                        clearGameState();
                        clearGameStateForRevive();
                        refreshScreen();
                        return;
                    case 7:
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 21:
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // state is assigned directly here, not through setState. Confirm also
                        // clears the count of turnPlayer and advances animTick; 7 does neither.
                        state = 14;
                        clearCount(turnPlayer);
                        animTick++;
                        return;
                    case 7:
                        state = 14;
                        break;
                    default:
                        break;
                }
                return;
            case 22:
                // Any key leads to the choice screen, state 13, with the weights randomized first.
                gameState.randomizeWeights();
                setState(13);
                return;
            case 23:
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        setState(1);
                        break;
                    default:
                        break;
                }
                return;
            case 27:
                handleShopKey(abs);
                return;
            case 28:
                handleUpgradeKey(abs);
                return;
            case 30:
                if (abs == 7) {
                    setState(1);
                    return;
                }
                return;
            case 33:
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // chips[0] > 9 means at least 10 chips, so this charge never takes
                        // chips[0] below 0. spent grows by itemPrice, not by the 10 chips taken.
                        if (CardPlayer.chips[0] > 9) {
                            CardPlayer.chips[0] -= 10;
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
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        if (CardPlayer.chips[0] > 9) {
                            CardPlayer.chips[0] -= 10;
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
                switch (abs) {
                    case 1:
                        // Both directions wrap: stepping below 0 goes to the last option, and
                        // stepping past the last goes to 0.
                        shopOption--;
                        if (shopOption < 0) {
                            shopOption = shopOptions.length - 1;
                            return;
                        }
                        return;
                    case 2:
                        shopOption++;
                        if (shopOption > shopOptions.length - 1) {
                            shopOption = 0;
                            return;
                        }
                        return;
                    case 5:
                    case 6:
                    case 53:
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
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        if (CardPlayer.chips[0] > 9) {
                            CardPlayer.chips[0] -= 10;
                            // State 36 sets CardPlayer.style to 6 and state 37 sets it to 7, each
                            // for 10 chips.
                            CardPlayer.style = 6;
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
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        if (CardPlayer.chips[0] > 9) {
                            CardPlayer.chips[0] -= 10;
                            CardPlayer.style = 7;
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
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // Only selectedItem values 1 to 3 are recorded as owned and equipped. Any
                        // other value leaves the screen unchanged.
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
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        setState(55);
                        return;
                    case 7:
                        resetRound();
                        break;
                    default:
                        break;
                }
                return;
            case 55:
                moveSelection(abs);
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // Items 0 to 4 are used here, before a round. bonusPoints counts uses and
                        // blocks a third one, and buyFlags stops the same item being used twice.
                        // On refusal, the limit is checked first, then empty stock, then earlier
                        // use.
                        if (menuCursor < 5) {
                            if (bonusCounts[menuCursor] > 0 && !buyFlags[menuCursor]) {
                                if (bonusPoints < 2) {
                                    buyFlags[menuCursor] = true;
                                    bonusCounts[menuCursor]--;
                                    MessageBox(new StringBuffer("\u4f7f\u7528").append(itemNames2[menuCursor]).toString());
                                    bonusPoints++;
                                    return;
                                }
                                MessageBox("\u6bcf\u5c40\u53ea\u80fd\u4f7f\u75282\u4e2a\u9053\u5177");
                                return;
                            }
                            if (bonusCounts[menuCursor] == 0) {
                                MessageBox("\u60a8\u6ca1\u6709\u8be5\u9053\u5177\uff01");
                                return;
                            }
                            if (buyFlags[menuCursor]) {
                                MessageBox("\u65e0\u6cd5\u518d\u6b21\u4f7f\u7528\uff01");
                                return;
                            }
                            return;
                        }
                        // Items 5 and above are only used during play, in state 58, so pressing
                        // confirm on them here only shows a message.
                        if (bonusCounts[menuCursor] > 0) {
                            MessageBox("\u8be5\u9053\u5177\u8bf7\u5728\u6e38\u620f\u4e2d\u4f7f\u7528");
                            return;
                        }
                        MessageBox("\u60a8\u6ca1\u6709\u8be5\u9053\u5177");
                        return;
                    case 7:
                        refreshScreen();
                        // bonusPoints is reset on leaving, so the two-use limit starts fresh each
                        // round.
                        bonusPoints = 0;
                        resetRound();
                        break;
                    default:
                        break;
                }
                return;
            case 56:
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        setState(57);
                        return;
                    case 7:
                        // When anyBonusLeft is true, the player first gets the pre-round item
                        // screen, state 54. Otherwise the round starts directly.
                        if (anyBonusLeft()) {
                            setState(54);
                            return;
                        }
                        resetRound();
                        break;
                    default:
                        break;
                }
                return;
            case 57:
                moveSelection(abs);
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // Registered players pay memberPrices and others pay prices. A buy that
                        // costs more than money[0] changes nothing.
                        if (registered) {
                            if (money[0] >= memberPrices[menuCursor]) {
                                money[0] -= memberPrices[menuCursor];
                                bonusCounts[menuCursor]++;
                                MessageBox(new StringBuffer("\u8d2d\u4e70\u4e86").append(itemNames2[menuCursor]).toString());
                                return;
                            }
                            return;
                        }
                        if (money[0] >= prices[menuCursor]) {
                            money[0] -= prices[menuCursor];
                            bonusCounts[menuCursor]++;
                            MessageBox(new StringBuffer("\u8d2d\u4e70\u4e86").append(itemNames2[menuCursor]).toString());
                            return;
                        }
                        MessageBox("\u4f59\u989d\u4e0d\u8db3...");
                        return;
                    case 7:
                        // Order matters on leaving. A pending round reset runs first. Then stage 4
                        // returns to state 2, and any remaining stock routes to state 54. Only
                        // when neither applies is shopVisited set and the round reset.
                        if (returnToRound) {
                            resetRound();
                            returnToRound = false;
                        }
                        if (stage == 4) {
                            setState(2);
                            return;
                        }
                        if (anyBonusLeft()) {
                            setState(54);
                            return;
                        }
                        shopVisited = true;
                        resetRound();
                        break;
                    default:
                        break;
                }
                return;
            case 58:
                moveSelection(abs);
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // Item 6 may only be used while hasLeadRight holds. usedThisRound limits
                        // every item to one use per round.
                        if (menuCursor == 6 && !hasLeadRight()) {
                            MessageBox("\u8bf7\u5728\u7edd\u5bf9\u51fa\u724c\u6743\u65f6\u4f7f\u7528\uff01");
                            return;
                        }
                        if (usedThisRound[menuCursor]) {
                            MessageBox("\u6bcf\u5c40\u53ea\u80fd\u4f7f\u7528\u4e00\u6b21");
                            return;
                        }
                        // Only items 5 to 8 are used during play. Item 5 is consumed and goes to
                        // state 2 without being marked in usedThisRound. Item 6 adds 2 to
                        // bonusTurns and returns to play. Items 7 and 8 stay on the screens they
                        // open, so backToGame is cleared for them.
                        if (menuCursor > 4 && bonusCounts[menuCursor] > 0) {
                            int backToGame = 1;
                            switch (menuCursor) {
                                case 5:
                                    setState(2);
                                    bonusCounts[menuCursor]--;
                                    return;
                                case 6:
                                    buyFlags[6] = true;
                                    bonusTurns += 2;
                                    MessageBox(new StringBuffer("\u4f7f\u7528+").append(itemNames2[menuCursor]).toString());
                                    break;
                                case 7:
                                    startNewGame();
                                    backToGame = 0;
                                    MessageBox(new StringBuffer("\u4f7f\u7528").append(itemNames2[menuCursor]).toString());
                                    break;
                                case 8:
                                    buyFlags[8] = true;
                                    revealCards(0, -1);
                                    backToGame = 0;
                                    break;
                                default:
                                    break;
                            }
                            usedThisRound[menuCursor] = true;
                            bonusCounts[menuCursor]--;
                            if (backToGame != 0) {
                                setState(14);
                                return;
                            }
                            return;
                        }
                        // Items 0 to 4 in stock are for use before a game, in state 55, so here
                        // they only produce a message.
                        if (bonusCounts[menuCursor] > 0) {
                            MessageBox("\u8be5\u9053\u5177\u8bf7\u5728\u6e38\u620f\u524d\u4f7f\u7528");
                            return;
                        }
                        MessageBox("\u60a8\u6ca1\u6709\u8be5\u9053\u5177");
                        return;
                    case 7:
                        refreshScreen();
                        closeItemMenu();
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 59:
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // Confirm turns the page. On the last page of stage 3, money[stage + 2],
                        // which is money[5], decides what follows: 0 or less shows the ending, and
                        // anything else returns to state 2.
                        if (pageIndex < pageCount - 1) {
                            pageIndex++;
                        } else if (stage == 3) {
                            if (money[stage + 1 + 1] <= 0) {
                                showEnding();
                            } else {
                                setState(2);
                            }
                        } else {
                            setState(2);
                        }
                        refreshScreen();
                        break;
                    default:
                        break;
                }
                return;
            case 60:
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 61:
                if (Page == null) {
                    MessageBox("\u65e0\u6cd5\u663e\u793a");
                    return;
                }
                // When handleKey returns false, the page display ends. The loader is dropped, and
                // money[1] to money[5] and progressStep are set to fixed starting values before
                // the title.
                if (!Page.handleKey(abs)) {
                    Page = null;
                    setState(1);
                    money[1] = 3999;
                    money[2] = 4999;
                    money[3] = 5999;
                    money[4] = 500;
                    money[5] = 6000;
                    progressStep = 0;
                }
                refreshScreen();
                return;
            case 62:
                switch (abs) {
                    case 1:
                    case 50:
                        // Up and down both wrap around shopMenu.
                        if (shopMenuIdx > 0) {
                            shopMenuIdx--;
                            return;
                        }
                        shopMenuIdx = shopMenu.length - 1;
                        return;
                    case 2:
                    case 56:
                        if (shopMenuIdx < shopMenu.length - 1) {
                            shopMenuIdx++;
                            return;
                        }
                        shopMenuIdx = 0;
                        return;
                    case 5:
                    case 6:
                    case 53:
                        // Entries are chosen by comparing their text with these literals, so
                        // shopMenu must hold exactly these strings. Any other entry falls through
                        // to the last branch, state 68 with purchase dialog 3. The first branch is
                        // the only one that leaves returnState unchanged.
                        if (shopMenu[shopMenuIdx].equals("\u8d2d\u4e70\u9526\u56ca")) {
                            state = 81;
                            showPurchaseDialog((byte) 6);
                            actionStack.addElement(backPanel);
                            return;
                        }
                        if (shopMenu[shopMenuIdx].equals("\u8d2d\u4e70\u91d1\u5e01")) {
                            state = 64;
                            showPurchaseDialog((byte) 0);
                            actionStack.addElement(backPanel);
                            returnState = 2;
                            return;
                        }
                        if (shopMenu[shopMenuIdx].equals("\u8d2d\u4e70\u9053\u5177")) {
                            setState(57);
                            returnState = 2;
                            return;
                        }
                        if (shopMenu[shopMenuIdx].equals("\u5356\u51fa\u9053\u5177")) {
                            setState(63);
                            returnState = 2;
                            return;
                        }
                        state = 68;
                        showPurchaseDialog((byte) 3);
                        actionStack.addElement(backPanel);
                        returnState = 2;
                        return;
                    case 7:
                        state = 2;
                        break;
                    default:
                        break;
                }
                return;
            case 63:
                moveSelection(abs);
                switch (abs) {
                    case 5:
                    case 6:
                        // Selling accepts keys 5 and 6 only, not 53. Each sale removes one item
                        // from stock and adds sellPrices[menuCursor] to money[0].
                        if (bonusCounts[menuCursor] > 0) {
                            bonusCounts[menuCursor]--;
                            money[0] += sellPrices[menuCursor];
                            MessageBox(new StringBuffer("\u91d1\u5e01+").append(sellPrices[menuCursor]).toString());
                            return;
                        }
                        MessageBox("\u6ca1\u6709\u8be5\u9053\u5177\uff01");
                        return;
                    case 7:
                        setState(returnState);
                        refreshScreen();
                        break;
                    default:
                        break;
                }
                return;
            // Purchase screens share one pattern. actionStack holds the confirm panel (style 0)
            // and, after an attempt, a result panel (style 2) on top of it. On the confirm panel,
            // 5 or 6 pays, 7 clears the stack and leaves, and other keys go to the panel. On the
            // result panel, any key except 268435455 pops it, uncovering the confirm panel again.
            // With an empty stack every key is ignored.
            case 64:
                if (actionStack.size() > 0) {
                    byte kind;
                    switch (kind = ((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    if (gameMode2 == 1) {
                                        state = 2;
                                        return;
                                    }
                                    setState(1);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            // Every purchase calls Billing.pay with 0; products differ only in
                            // what is credited afterwards. A coin purchase adds 9999 to money[0]
                            // and sets coinsBought. If showing the result throws, the credit
                            // already made stays and no result panel is pushed, so the confirm
                            // panel remains on top.
                            if (Billing.pay(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showPurchaseResult(true, (byte) 0);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 0);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    setState(1);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            // The gift needs two successful payments. giftCount counts them, and
                            // the second one clears giftPending. A player who bought coins keeps
                            // the current balance. Otherwise money[0] is set to 2200, replacing
                            // rather than adding, and items 6 and 8 each gain 5. Without a pending
                            // gift, confirm only clears the stack and returns to returnState.
                            if (giftPending) {
                                if (Billing.pay(0)) {
                                    giftCount++;
                                    if (giftCount == 2) {
                                        giftPending = false;
                                        if (coinsBought) {
                                            money[0] = money[0];
                                        } else {
                                            money[0] = 2200;
                                            bonusCounts[6] += 5;
                                            bonusCounts[8] += 5;
                                        }
                                    }
                                    showPurchaseResult(true, (byte) 1);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                }
                                showPurchaseResult(false, (byte) 0);
                                actionStack.addElement(resultPanel);
                                return;
                            }
                            actionStack.removeAllElements();
                            state = returnState;
                            return;
                        case 2:
                            if (abs != 268435455) {
                                // Once the gift is complete, dismissing the result clears the
                                // whole stack and goes to the title. While the gift is still
                                // pending, only the result panel is popped.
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
                            // Here 5 or 6 goes straight to the title; other keys go to the panel.
                            if (abs != 6 && abs != 5) {
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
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
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    setState(2);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            // Registration is charged only once. An already registered player sees
                            // the success result without paying. Setting registered switches later
                            // purchases to memberPrices.
                            if (!registered) {
                                if (Billing.pay(0)) {
                                    try {
                                        registered = true;
                                        showPurchaseResult(true, (byte) 3);
                                        actionStack.addElement(resultPanel);
                                        refreshScreen();
                                        return;
                                    } catch (Exception e1) {
                                        Exception e2 = e1;
                                        e1.printStackTrace();
                                        return;
                                    }
                                }
                                showPurchaseResult(false, (byte) 3);
                                actionStack.addElement(resultPanel);
                                return;
                            }
                            showPurchaseResult(true, (byte) 3);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                            // 5 or 6 quits the game; 7 clears the panel and restores returnState.
                            if (abs == 6 || abs == 5) {
                                actionStack.removeAllElements();
                                quitGame();
                            }
                            if (abs == 7) {
                                actionStack.removeAllElements();
                                state = returnState;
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
                switch (abs) {
                    case 6:
                        DeviceInfo.openUrl(Billing.linkUrl);
                        break;
                    case 7:
                        break;
                    default:
                        break l1;
                }
                // Both 6 and 7 reach returnToTitle. The break then leaves the state switch and
                // runs the shared handler below, so 6 also ends in state 102 with linkOpened set,
                // and 7 ends in state 1. Other keys skip returnToTitle but still run the shared
                // handler, which ignores them.
                returnToTitle();
                break;
            case 72:
                moveSelection(abs);
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        // Same buying rules as state 57, but during play; 7 returns to state 14.
                        if (registered) {
                            if (money[0] >= memberPrices[menuCursor]) {
                                money[0] -= memberPrices[menuCursor];
                                bonusCounts[menuCursor]++;
                                MessageBox(new StringBuffer("\u8d2d\u4e70\u4e86").append(itemNames2[menuCursor]).toString());
                                System.out.println(new StringBuffer("\u8d2d\u4e70\u4e86").append(itemNames2[menuCursor]).toString());
                                return;
                            }
                            MessageBox("\u4f59\u989d\u4e0d\u8db3...");
                            return;
                        }
                        if (money[0] >= prices[menuCursor]) {
                            money[0] -= prices[menuCursor];
                            bonusCounts[menuCursor]++;
                            MessageBox(new StringBuffer("\u8d2d\u4e70\u4e86").append(itemNames2[menuCursor]).toString());
                            return;
                        }
                        MessageBox("\u4f59\u989d\u4e0d\u8db3...");
                        return;
                    case 7:
                        refreshScreen();
                        setState(14);
                        break;
                    default:
                        break;
                }
                return;
            case 73:
                if (actionStack.size() > 0) {
                    byte kind;
                    switch (kind = ((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    state = 2;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (Billing.pay(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showPurchaseResult(true, (byte) 0);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 0);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    setState(57);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (!registered) {
                                if (Billing.pay(0)) {
                                    try {
                                        registered = true;
                                        showPurchaseResult(true, (byte) 3);
                                        actionStack.addElement(resultPanel);
                                        refreshScreen();
                                        return;
                                    } catch (Exception e1) {
                                        Exception e2 = e1;
                                        e1.printStackTrace();
                                        return;
                                    }
                                }
                                showPurchaseResult(false, (byte) 3);
                                actionStack.addElement(resultPanel);
                                return;
                            }
                            showPurchaseResult(true, (byte) 3);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    setState(72);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (!registered) {
                                if (Billing.pay(0)) {
                                    try {
                                        registered = true;
                                        showPurchaseResult(true, (byte) 3);
                                        actionStack.addElement(resultPanel);
                                        refreshScreen();
                                        return;
                                    } catch (Exception e1) {
                                        Exception e2 = e1;
                                        e1.printStackTrace();
                                        return;
                                    }
                                }
                                showPurchaseResult(false, (byte) 3);
                                actionStack.addElement(resultPanel);
                                return;
                            }
                            showPurchaseResult(true, (byte) 3);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                    byte kind;
                    switch (kind = ((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    state = 57;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (Billing.pay(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showPurchaseResult(true, (byte) 0);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 0);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                    byte kind;
                    switch (kind = ((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    state = 72;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (Billing.pay(0)) {
                                try {
                                    coinsBought = true;
                                    money[0] += 9999;
                                    showPurchaseResult(true, (byte) 0);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 0);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                switch (abs) {
                    case 5:
                    case 6:
                    case 53:
                        System.out.println(new StringBuffer("money[0]=").append(money[0]).toString());
                        // A new game starts only when lowOnMoney is false; otherwise only a
                        // message is shown.
                        if (lowOnMoney()) {
                            MessageBox("\u60a8\u7684\u4f59\u989d\u4e0d\u8db3,\u8bf7\u5728\u5546\u94fa\u53d8\u5356\u9053\u5177\u3002");
                            return;
                        }
                        refreshScreen();
                        startNewGame();
                        return;
                    case 7:
                        setState(1);
                        break;
                    default:
                        break;
                }
                return;
            case 80:
                switch (abs) {
                    case 5:
                    case 6:
                        // With no hint bags left, confirm opens the hint purchase, state 82.
                        // Otherwise one bag is used and play moves to the hint screen, state 83.
                        if (this.hintBags == 0) {
                            state = 82;
                            showPurchaseDialog((byte) 6);
                            actionStack.addElement(backPanel);
                            return;
                        }
                        this.hintBags--;
                        hintActive = true;
                        gameState.useHint();
                        refreshScreen();
                        setState(83);
                        return;
                    case 7:
                        // Declining in mode 1 opens the item shop, state 57; other modes start a
                        // new game. hintActive is cleared either way.
                        if (gameMode2 == 1) {
                            setState(57);
                        } else {
                            startNewGame();
                        }
                        hintActive = false;
                        break;
                    default:
                        break;
                }
                return;
            case 81:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    setState(2);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            // The 20 hint bags are credited before the result is shown, so they
                            // stay even if showing the result throws.
                            if (Billing.pay(0)) {
                                this.hintBags += 20;
                                try {
                                    showPurchaseResult(true, (byte) 6);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 6);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    state = 80;
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (Billing.pay(0)) {
                                this.hintBags += 20;
                                try {
                                    showPurchaseResult(true, (byte) 6);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 6);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                handleHintKey(abs);
                return;
            case 86:
                if (actionStack.size() > 0) {
                    switch (((CardSprite) actionStack.lastElement()).style) {
                        case 0:
                            if (abs != 6 && abs != 5) {
                                if (abs == 7) {
                                    actionStack.removeAllElements();
                                    setState(14);
                                    return;
                                }
                                ((CardSprite) actionStack.lastElement()).handleKey(abs);
                                return;
                            }
                            if (Billing.pay(0)) {
                                // A successful payment here adds 50 card swaps.
                                cardSwaps += 50;
                                try {
                                    showPurchaseResult(true, (byte) 7);
                                    actionStack.addElement(resultPanel);
                                    refreshScreen();
                                    return;
                                } catch (Exception e1) {
                                    Exception e2 = e1;
                                    e1.printStackTrace();
                                    return;
                                }
                            }
                            showPurchaseResult(false, (byte) 7);
                            actionStack.addElement(resultPanel);
                            return;
                        case 2:
                            if (abs != 268435455) {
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
                switch (abs) {
                    case 1:
                        // The cursor wraps at both ends of optionItems.
                        optionCursor--;
                        if (optionCursor < 0) {
                            optionCursor = optionItems.length - 1;
                            return;
                        }
                        return;
                    case 2:
                        optionCursor++;
                        if (optionCursor > optionItems.length - 1) {
                            optionCursor = 0;
                            return;
                        }
                        return;
                    case 5:
                    case 6:
                    case 53:
                        // Option 0 opens discard, state 89. Option 1 opens draw, state 88, after
                        // first rebuilding the deck and its row layout.
                        switch (optionCursor) {
                            case 0:
                                state = 89;
                                return;
                            case 1:
                                {
                                    cardCursor = 0;
                                    state = 88;
                                    // cards not held by any of the three players
                                    gameState.deck = 18014398509481983L - gameState.hands[0] - gameState.hands[1] - gameState.hands[2];
                                    byte deckSize = CardPlayer.bitCount(gameState.deck);
                                    // Example: screenWidth 240 and cardWidth 25 give (240 - 20) /
                                    // (25 - 5) + 1 = 12 cards per row. A deck of 17 then needs 17
                                    // / 12 = 1 row, plus 1 for the remainder of 5, so 2 rows.
                                    // cardWidth must be above 5, or the division fails or goes
                                    // negative.
                                    cardsPerRow = (screenWidth - 20) / (cardWidth - 5) + 1;
                                    System.out.println(new StringBuffer("cardWidth=").append(cardWidth).toString());
                                    System.out.println(new StringBuffer("CardposRow_CardNum=").append(cardsPerRow).toString());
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
                    // deckSize is recounted on every key, since a draw changes the deck.
                    byte deckSize = CardPlayer.bitCount(gameState.deck);
                    switch (abs) {
                        case 1:
                        case 50:
                            // Up moves back a row only from the second row on. Down moves forward
                            // a row only while a full row of cards remains ahead. Left and right
                            // wrap between the first and last card.
                            if (cardCursor >= cardsPerRow) {
                                cardCursor -= cardsPerRow;
                            }
                            if (cardCursor < 0) {
                                cardCursor = 0;
                            }
                            break;
                        case 2:
                        case 56:
                            if (cardCursor <= deckSize - cardsPerRow) {
                                cardCursor += cardsPerRow;
                            }
                            if (cursorRow * cardsPerRow + cursorRow > deckSize) {
                                cardCursor = deckSize - 1;
                            }
                            break;
                        case 3:
                        case 52:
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
                        case 54:
                            if (cardCursor < deckSize - 1) {
                                cardCursor++;
                                break;
                            }
                            cardCursor = 0;
                            break;
                        case 5:
                        case 6:
                        case 53:
                            {
                                // A draw is refused when the hand already has more than 16 cards,
                                // so drawing never takes the hand past 17. Each draw spends one
                                // card swap. The drawn bits move from deck to hand by add and
                                // subtract, which equals a set move only while they are in the
                                // deck and not in the hand.
                                if (CardPlayer.bitCount(gameState.hands[0]) > 16) {
                                    handFull = true;
                                    return;
                                }
                                cardSwaps--;
                                long drawn = selectDraw();
                                gameState.hands[0] += drawn;
                                gameState.deck -= drawn;
                                gameState.counts[0]++;
                                gameState.encodeHand();
                                state = 14;
                                break;
                            }
                        case 7:
                            setState(14);
                            handFull = false;
                            break;
                        default:
                            break;
                    }
                    // cursorRow follows cardCursor after every key here, including confirm and
                    // back.
                    cursorRow = cardCursor / cardsPerRow;
                    return;
                }
            case 89:
                switch (abs) {
                    case 3:
                    case 52:
                        discardCursor--;
                        return;
                    case 4:
                    case 54:
                        discardCursor++;
                        return;
                    case 5:
                    case 6:
                    case 53:
                        {
                            // selectDiscard runs before the size check, so it is called even when
                            // the discard is refused. A hand with fewer than 2 cards sets
                            // handTooSmall and changes nothing else, so at least one card always
                            // remains.
                            long picked = selectDiscard();
                            if (CardPlayer.bitCount(gameState.hands[0]) < 2) {
                                handTooSmall = true;
                                return;
                            }
                            gameState.hands[0] -= picked;
                            gameState.encodeHand();
                            // CardPlayer.discarded is an int, so the cast keeps only the low 32
                            // bits of the combined mask.
                            CardPlayer.discarded = (int) (CardPlayer.discarded | picked);
                            gameState.counts[0]--;
                            gameState.encodeHand();
                            cardSwaps--;
                            state = 14;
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
                switch (abs) {
                    // Accept and decline both lead to state 101; only the flag that gets set
                    // differs.
                    case 6:
                        setState(101);
                        accepted = true;
                        return;
                    case 7:
                        declined = true;
                        setState(101);
                        break;
                    default:
                        break;
                }
                return;
            case 102:
                switch (abs) {
                    case 6:
                        DeviceInfo.openUrl(Billing.linkUrl);
                        returnToTitle();
                        return;
                    case 7:
                        // Until the link has been opened once, 7 returns to the title directly;
                        // after that it goes through returnToTitle. Only the shared handler below
                        // sets linkOpened.
                        if (!linkOpened) {
                            setState(1);
                            return;
                        }
                        returnToTitle();
                        break;
                    default:
                        break;
                }
                return;
            case 103:
                switch (abs) {
                    case 6:
                        // State 104 handles keys only through the shared handler after the switch.
                        state = 104;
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
            default:
                return;
        }
        // Only states 71 and 104 reach this handler; every other state returns inside the switch.
        // Key 6 moves to state 102 and sets linkOpened, and key 7 returns to the title.
        switch (abs) {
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
}
