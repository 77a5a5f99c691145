import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameScreen {

    public static String[] helpTexts;

    // logic instance
    private CardPlayer gameState;
    public static int gameMode2;

    public static boolean autoPlayEnabled = false;
    public static String[] itemNames;
    public static boolean paused = false;
    public static boolean debugMode = false;

    public static Font font;

    public int currentScreen;
    public static int gameMode;
    public static int screenId;
    public int cursor;
    public int cursorOffset;
    public int frameCounter;
    // 上一次选中的页面
    private int lastSelected;
    // 菜单选中项
    private int choice;

    private int animTick;

    public boolean isDraw;

    public long startTime;

    // 背景音乐音量
    public static byte coinCount;
    public static SoundPlayer bgMusic;
    public static boolean gameInProgress;

    // 菜单项
    private String[] mainMenuItems = {"道具商店", "继续游戏", "音效：", "游戏说明", "返回地图"};

    public ResourcePack buttonRenderer;

    public static byte[] saveData;

    public static int[] money = null;
    public Image[] cardImages;

    public static boolean[] buyFlags = null;
    public static byte difficulty4;

    public Image adImage;
    public Image adReadyImage;
    public Image arrowImage;
    private int[] cardIds;

    public static String[] commandNames;

    public static String configPath;
    public static CardSprite confirmPanel;

    public static String dialogHintBox;
    public static String channelId;
    public static CardSprite defaultPanel;
    public static String appId;
    public static String dataPath;
    // 屏幕宽度
    public static int screenWidth;
    // 屏幕高度
    public static int screenHeight;

    public static String resourcePath;

    public static byte doubleStep = 0;
    public static boolean awaitingDouble = false;
    public static Random random;
    public int scrollOffset;

    public static String dialogHintWarn;
    public static String dialogHintLow;

    /**
     * Reads the last entry of money, and isPrevRoundWon reads the second to last. Both need money
     * to be non-null and to have at least two entries.
     */
    private static boolean isFinalRoundWon() {
        if (gameMode2 == 1 && money[money.length - 1] > 0 && gameMode == 3) {
            return true;
        }
        return false;
    }

    public static boolean isPrevRoundWon() {
        if (gameMode2 == 1 && money[money.length - 2] > 0 && gameMode == 3) {
            return true;
        }
        return false;
    }

    private static boolean isLastRoundLost() {
        if (money[money.length - 1] <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isDuelIdle() {
        if (gameMode2 == 1 && gameMode == 0) {
            return true;
        }
        return false;
    }

    public static boolean isDuelRoundOne() {
        if (gameMode2 == 1 && gameMode == 1) {
            return true;
        }
        return false;
    }

    public static boolean isDuelRoundTwo() {
        if (gameMode2 == 1 && gameMode == 2) {
            return true;
        }
        return false;
    }

    /**
     * Keys 1 and 50 move the cursor up and keys 2 and 56 move it down, both wrapping around. Keys
     * 5, 6 and 53 confirm, and key 7 returns to state 14.
     */
    private void handleKey(int key) {
        switch (key) {
            case 1:
            case 50:
                choice--;
                if (choice < 0) {
                    choice = mainMenuItems.length - 1; // 循环到最后一项
                }
                break;
            case 2:
            case 56:
                choice++;
                if (choice >= mainMenuItems.length) {
                    choice = 0; // 循环到第一项
                }
                break;
            case 5:
            case 6:
            case 53:
                // 确认选择

                switch (choice) {
                    case 0:
                        setState(72);

                        break;
                    case 1:

                        setState(14);

                        break;

                    case 2:
                        // saveData[0] is the sound on/off flag. Switching sound on always resets
                        // the volume to 30.
                        if (saveData[0] == 0) {
                            saveData[0] = 1;
                            if (bgMusic == null) {
                                // 背景音乐（立即播放）
                                loadSounds();
                                bgMusic.play();
                                coinCount = 30;
                                bgMusic.setVolume(coinCount);
                            } else {
                                bgMusic.play();
                                coinCount = 30;
                                bgMusic.setVolume(coinCount);
                            }
                        } else {
                            saveData[0] = 0;
                            if (bgMusic != null) {
                                bgMusic.pause();
                                coinCount = 0;
                            }
                        }

                        break;
                    case 3:
                        // 游戏说明选项
                        lastSelected = 14;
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

    private String[] menuTexts = null;

    private String[] helpItems = null;

    /**
     * helpItems and menuTexts are rotated in step so that their entries stay paired. The entry at
     * index 1 is the one the menu actions test. For example, [A,B,C] becomes [B,C,A]. menuTexts
     * must be at least as long as helpItems.
     */
    private void rotateMenuLeft() {
        String firstElement = helpItems[0];
        String firstElement2 = menuTexts[0];
        for (int i = 0; i < helpItems.length - 1; i++) {
            helpItems[i] = helpItems[i + 1];
            menuTexts[i] = menuTexts[i + 1];
        }
        helpItems[helpItems.length - 1] = firstElement;
        menuTexts[menuTexts.length - 1] = firstElement2;
    }

    // 向右轮换数组元素
    private void rotateMenuRight() {
        String lastElement = helpItems[helpItems.length - 1];
        String lastElement2 = menuTexts[menuTexts.length - 1];
        for (int i = helpItems.length - 2; i >= 0; i--) {
            helpItems[i + 1] = helpItems[i];
            menuTexts[i + 1] = menuTexts[i];
        }
        helpItems[0] = lastElement;
        menuTexts[0] = lastElement2;
    }

    /**
     * Fills slots 1 and 2 with distinct values from 0 to 3. Slot 0 is left as it is, and a slot
     * that is already nonzero is kept. A candidate is accepted only if none of the three slots
     * already holds it. After clearSlots every slot is 0, so a drawn 0 always matches an empty
     * slot and is rejected.
     */
    private void randomizeSlots() {

        int i = 1;

        while (i < 3) {
            // The remainder of nextInt() % 4 lies in -3..3, so abs gives 0..3. For example, -7 % 4
            // = -3, which becomes 3.
            int randomIndex = Math.abs(random.nextInt() % 4);
            boolean isDuplicate = false;

            for (int iv = 0; iv < 3; iv++) {
                if (cardIds[i] != 0) {
                    isDuplicate = false;
                    i++;
                    break;
                }
                if (cardIds[iv] == randomIndex) {
                    isDuplicate = false;
                    break;
                }

                isDuplicate = true;
            }

            if (isDuplicate) {
                cardIds[i] = randomIndex;
                i++;
            }
        }

        // In duel mode slot 1 is overwritten with a value derived from the round. For example,
        // gameMode 2 and difficulty4 1 give 4 + 2 + 1 = 7.
        if (gameMode2 == 1) {

            cardIds[1] = 4 + gameMode + difficulty4;
        }
    }

    /**
     * Callers clear the slots first. Because of that, 0 counts as a duplicate and the three slots
     * end up as some order of 1, 2 and 3.
     */
    private void fillSlotsRandomly() {
        // 遍历数组
        for (int i = 0; i < 3; i++) {
            boolean isDuplicate = false;
            // 随机生成四个数字[0-3]
            int randomNum = Math.abs(random.nextInt() % 4);
            for (int j = 0; j < 3; j++) {
                // 检查是否已经存在
                if (cardIds[j] == randomNum) {
                    isDuplicate = true;
                    break;
                }
            }
            // 如果不重复，则添加到数组
            if (!isDuplicate) {
                cardIds[i] = randomNum;
            } else {
                // 如果重复，重新生成
                i--;
            }
        }
        // 随机一个元素位为空
        if (Math.abs(random.nextInt() % 2) == 1) {
            cardIds[Math.abs(random.nextInt() % 4)] = 0;
        }
    }

    /**
     * Releases the card images along with resetting every slot id to 0.
     */
    private void clearSlots() {
        cardImages = null;
        for (int i = 0; i < cardIds.length; i++) {
            cardIds[i] = 0;
        }
    }

    /**
     * The action is chosen by helpItems[1], the entry rotated into the highlighted position.
     */
    private void handleMenuAction(int keys) {
        switch (keys) {
            case 1:
            case 50:
                rotateMenuRight();
                break;
            case 3:
            case 52:
                if (helpItems[1].equals("音乐")) {
                    // 背景音乐（立即播放）
                    if (bgMusic == null) {
                        loadSounds();
                    }
                    // Volume moves in steps of 10 between 0 and 100, which fits in a byte.
                    // Reaching 0 pauses the music and stores sound as off.
                    if (coinCount > 0) {
                        coinCount -= 10;
                        // 更新音量
                        bgMusic.setVolume(coinCount);
                        if (coinCount == 0) {
                            bgMusic.pause();
                            saveData[0] = 0;
                        }
                    }

                }
                break;

            case 2:
            case 56:
                rotateMenuLeft();
                break;
            case 4:
            case 54:
                if (helpItems[1].equals("音乐")) {

                    // 背景音乐（立即播放）
                    if (bgMusic == null) {
                        loadSounds();
                    }
                    if (coinCount < 100) {
                        coinCount += 10;
                        // 音量=10开启音乐
                        if (coinCount == 10) {
                            bgMusic.play();
                            saveData[0] = 1;
                        } else {
                            int playerState = bgMusic.player.getState();
                            if (playerState == 200) {
                                bgMusic.play();
                                saveData[0] = 1;
                            }
                        }
                        bgMusic.setVolume(coinCount);
                    }
                }
                break;
            case 5:
            case 6:
            case 53:
                if (helpItems[1].equals("更多游戏")) {
                    setState(102);
                }
                if (helpItems[1].equals("快速开始")) {
                    // 检查余额
                    if (!awaitingDouble && isBroke()) {
                        showMessage("您的余额不足,请在商铺变卖道具。");
                        return;
                    }
                    gameInProgress = true;
                    gameMode2 = 0;
                    clearSlots();
                    fillSlotsRandomly();
                    loadImages();
                    initGame();
                }
                if (helpItems[1].equals("争霸模式")) {
                    gameMode2 = 1;
                    clearSlots();
                    setState(2);

                }
                if (helpItems[1].equals("挑战模式")) {

                    // gameMode2 is set before the balance check, so it stays 2 even when the start
                    // is refused. Quick start sets its mode only after the check passes.
                    gameMode2 = 2;
                    // 检查余额
                    if (!awaitingDouble && isBroke()) {
                        showMessage("您的余额不足,请在商铺变卖道具。");
                        return;
                    }
                    gameInProgress = true;
                    clearSlots();
                    randomizeSlots();
                    loadImages();
                    initGame();
                }

                if (helpItems[1].equals("音乐")) {

                    // 背景音乐（立即播放）
                    if (bgMusic == null) {
                        loadSounds();
                    }
                    // Confirm cycles the volume through 10, 20, ..., 100. The next step gives 110,
                    // which wraps to 0 and pauses the music.
                    coinCount += 10;
                    if (coinCount > 100) {
                        coinCount = 0;
                    }
                    // 音量=10开启音乐
                    if (coinCount == 10) {
                        bgMusic.play();
                        saveData[0] = 1;
                    }

                    if (coinCount == 0) {
                        bgMusic.pause();
                        saveData[0] = 0;
                    }

                    bgMusic.setVolume(coinCount);
                }

                if (helpItems[1].equals("玩家状态")) {
                    if (adImage == null) {
                        adImage = loadImage(new StringBuffer().append(resourcePath).append("/ad.png").toString());
                    }
                    setState(30);
                }
                if (helpItems[1].equals("帮助说明")) {
                    lastSelected = 1;
                    if (adReadyImage == null) {
                        adReadyImage = loadImage(new StringBuffer().append(resourcePath).append("/adr.png").toString());
                    }
                    if (adImage == null) {
                        adImage = loadImage(new StringBuffer().append(resourcePath).append("/ad.png").toString());
                    }
                    setState(4);
                }
                if (helpItems[1].equals("游戏关于")) {
                    if (adReadyImage == null) {
                        adReadyImage = loadImage(new StringBuffer().append(resourcePath).append("/adr.png").toString());
                    }
                    if (adImage == null) {
                        adImage = loadImage(new StringBuffer().append(resourcePath).append("/ad.png").toString());
                    }
                    setState(3);
                    scrollOffset = 0;
                }
                // Only sets screenId to 104 here. No other state is changed.
                if (helpItems[1].equals("退出游戏")) {
                    screenId = 104;
                }
                break;
            case 7:
                setState(1);
                break;
        }
    }

    /**
     * True only when one of the first three counts is exactly 3.
     */
    private boolean hasThreeValue() {
        for (byte index = 0; index < 3; index++) {
            if (gameState.counts[index] == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the index with the largest count among the first three. Because the comparison is
     * strict, a tie goes to the lowest index; for example, counts {2,2,1} pick 0.
     */
    private void pickNextCard() {
        byte max = -1;
        // 求数组中最大值的序号
        for (byte j = 0; j < 3; j++) {
            if (gameState.counts[j] > max) {
                max = gameState.counts[j];
                gameState.pickIndex = j;
            }
        }

        // 标记置位时改选0号
        if (buyFlags[0]) {
            gameState.pickIndex = 0;
            buyFlags[0] = false;
        }

        // 保存上一次选择
        gameState.lastPickIndex = gameState.pickIndex;

        // If the chosen count is 0, nothing is left to move, so the game goes to the draw state
        // and the animation tick restarts.
        if (gameState.counts[gameState.pickIndex] == 0) {
            isDraw = true;
            setState(9);
            animTick = 0;

        } else {
            gameState.positions[gameState.order[animTick]] = gameState.startPositions[gameState.order[animTick]];
            setState(7);
        }
    }

    /**
     * Type 3 in debug mode builds the panel up front, so status is ignored and "已购买！" is always
     * shown. Unlisted types leave the message empty.
     */
    private static void showSendResult(boolean status, byte type) {
        confirmPanel = null;
        String message = "";
        switch (type) {
            case 0:
                message = "发送成功\n获得金币9999";
                break;
            case 1:
                // For example, doubleStep 1 reports one message sent and 2 - 1 = 1 still needed.
                message = new StringBuffer().append("发送成功\n您已发送").append(doubleStep).append("次，还需").append(2 - doubleStep).append("次").toString();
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

    /**
     * Types 4 and any unlisted value leave defaultPanel null.
     */
    private static void showInfoDialog(byte type) {
        byte id = type;
        defaultPanel = null;
        switch (id) {
            case 0:
                defaultPanel = new CardSprite(commandNames[2], appId, 0, 0, screenWidth, screenHeight);
                break;
            case 1:
                defaultPanel = new CardSprite("开启模式", channelId, 0, 0, screenWidth, screenHeight);
                break;
            case 2:
                defaultPanel = new CardSprite("温馨提示", dialogHintWarn, 0, 0, screenWidth, screenHeight);
                break;
            case 3:
                defaultPanel = new CardSprite("购买打折卡", dataPath, 0, 0, screenWidth, screenHeight);
                break;
            case 5:
                defaultPanel = new CardSprite("温馨提示", dialogHintLow, 0, 0, screenWidth, screenHeight);
                break;
            case 6:
                defaultPanel = new CardSprite("购买锦囊", dialogHintBox, 0, 0, screenWidth, screenHeight);
                break;
            case 7:
                defaultPanel = new CardSprite("购买老千手", configPath, 0, 0, screenWidth, screenHeight);
                break;

        }

    }
}
