import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {
    public static final int SCREEN_DESTINY_CARD = 60;
    private static final String JOKER_WILD_TEXT = "XXX";
    private static final String[] CARD_INTERIM = new String[]{"方块", "草花", "红桃", "黑桃"};
    private static final String[] CARD_SPACE = new String[]{"小王", "大王"};

    public static boolean adVisible = false;
    public boolean stateFlag = false;
    public static String[] menuLabels;
    private CardPlayer gameState;
    public static int screenId;
    public int selectedIndex;
    private CardRenderer cardPainter;
    private int[] cardIds;
    public Image adImage;
    public Image adReadyImage;
    public Image backdrop;
    public Image backgroundImage;
    public Image digitSheet;
    public Image buttonImage;
    public Image adUpImage;
    public Image bannerImage;
    public Image effect2Image;
    public Image effect3Image;
    public Image bowImage;
    public Image overlayImage;
    public Image frameImage2;
    public Image[] cardImages;
    public Image bonusImage;
    public Image callImage;
    public Image effectSheet;
    public Image bottomStrip;
    public Image buttonImage2;
    public static int[][] effectTable;
    public static final int[] valueTable;
    public String[] cardLabels;
    public Image call1Image;
    public Image arrowImage4;
    public Image bossImage;
    public static Image barImage;
    public static Image badgeImage;
    public static Image imgShopBg;
    public static Image[] barImages;
    public static Image finishImage;
    public static Image arrowImage3;
    public static Image expBarImage;
    public static Image digitImage;
    public static Image[] cloudImages;
    public static Image[] imgScrolls;
    public static Image numberImage;
    public static Image chestImage;
    public static Image bubbleImageLeft;
    public static Image bubbleImageRight;
    public static Image coinImage;
    public static Animation bombSheet;
    public static Animation bombSound;
    public static Animation loseSound;
    public static Animation extraAnimation;
    public static boolean assetsReady;
    public static Image kkImage;
    public static Image gameOverImage;
    public static String cardName;
    public static String[] cardNames;
    public static int cardNameIndex;
    public static int activeSaveSlot;
    public boolean hasSheets;
    public static String resourcePath;
    public static byte level;
    public Image adBanner;
    public static int cardWidth;
    public static int cardHeight;
    public Image[] slotImages;
    public Image[] extraImages;
    public static int gameMode2;

    private void loadImages() {
        // Menu images are dropped first so game images are not loaded on top of them.
        releaseMenuImages();

        if (adVisible && adBanner == null) adBanner = loadImage(resourcePath + "/outcard.png");
        if (effectSheet == null) effectSheet = loadImage(resourcePath + "/light.png");
        if (digitImage == null) digitImage = loadImage(resourcePath + "/name_all.png");
        if (buttonImage == null) buttonImage = loadImage(resourcePath + "/cardBack.png");
        if (adImage == null) adImage = loadImage(resourcePath + "/ad.png");
        if (adReadyImage == null) adReadyImage = loadImage(resourcePath + "/adr.png");
        if (cardPainter == null) cardPainter = new CardRenderer(loadImage(resourcePath + "/card.png"), cardWidth, cardHeight);
        if (call1Image == null) call1Image = loadImage(resourcePath + "/call1.png");
        if (arrowImage4 == null) arrowImage4 = loadImage(resourcePath + "/call2.png");
        if (bossImage == null) bossImage = loadImage(resourcePath + "/boss.png");
        if (adUpImage == null) adUpImage = loadImage(resourcePath + "/adu.png");
        if (bannerImage == null) bannerImage = loadImage(resourcePath + "/et1.png");
        if (effect2Image == null) effect2Image = loadImage(resourcePath + "/et2.png");
        if (effect3Image == null) effect3Image = loadImage(resourcePath + "/et3.png");

        // cardIds needs at least 9 entries. Slot i gets "<i>a.png" only if i appears among them;
        // other slots stay null.
        if (cardImages == null) {
            cardImages = new Image[9];
            for (int i = 0; i < cardImages.length; i++) {
                for (int j = 0; j < cardImages.length; j++) {
                    if (i == cardIds[j]) {
                        cardImages[i] = loadImage(resourcePath + "/" + cardIds[j] + "a.png");
                    }
                }
            }
        }
        // Reloaded on every call, unlike the null-guarded images, so a change of gameMode2 picks
        // the matching background.
        backgroundImage = null;
        if (gameMode2 == 1) backgroundImage = loadImage(resourcePath + "/bg1.png");
        else backgroundImage = loadImage(resourcePath + "/bg2.png");

        if (bubbleImageLeft == null)
            if (DeviceInfo.model.equals("S700")) bubbleImageLeft = loadImage(resourcePath + "/speek3.png");
            else bubbleImageLeft = loadImage(resourcePath + "/speek1.png");
        if (bubbleImageRight == null) bubbleImageRight = loadImage(resourcePath + "/speek2.png");
        if (badgeImage == null) badgeImage = loadImage(resourcePath + "/point.png");
        if (chestImage == null) chestImage = loadImage(resourcePath + "/num2.png");
        if (coinImage == null) coinImage = loadImage(resourcePath + "/on.png");
        if (callImage == null) callImage = loadImage(resourcePath + "/call.png");
        if (bowImage == null) bowImage = loadImage(resourcePath + "/pass.png");

        // Animations are rebuilt on each call when level allows. Dragon and three sheets exist
        // only for level 0 or 1, and hasSheets records which case applied.
        if (level < 4) bombSheet = new Animation("/bomb.png", "/bomb.crd");
        if (level <= 1) {
            hasSheets = true;
            bombSound = new Animation("/dragon.png", "/dragon.crd");
            loseSound = new Animation("/three.png", "/three.crd");
        } else {
            hasSheets = false;
        }
        // Requests collection of the released menu images before marking the assets as ready.
        System.gc();
        assetsReady = true;
    }

    private void releaseExtras() {
        extraAnimation = null;
        bombSound = null;
        overlayImage = null;
        // slotImages and extraImages must be allocated before this is called; the arrays are kept
        // and only their entries are cleared.
        for (int i = 0; i < slotImages.length; i++) {
            slotImages[i] = null;
        }
        for (int i = 0; i < extraImages.length; i++) {
            extraImages[i] = null;
        }
    }

    /**
     * Clears assetsReady before nulling. badgeImage, adImage, adReadyImage and adBanner are not
     * cleared here, so they stay loaded for the next screen.
     */
    private void releaseGameImages() {
        assetsReady = false;
        digitImage = null;
        bubbleImageLeft = null;
        bubbleImageRight = null;
        buttonImage = null;
        backgroundImage = null;
        cardPainter = null;
        call1Image = null;
        arrowImage4 = null;
        bossImage = null;
        adUpImage = null;
        bannerImage = null;
        effect2Image = null;
        effect3Image = null;
        arrowImage3 = null;
        frameImage2 = null;
        bonusImage = null;
        chestImage = null;
        coinImage = null;
        callImage = null;
        bowImage = null;
        effectSheet = null;

        cardImages = null;

        bombSheet = null;
        bombSound = null;
        loseSound = null;
    }

    /**
     * Only the menu-specific images are dropped. badgeImage, kkImage and gameOverImage stay for
     * reuse.
     */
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
        // Each image is loaded only when null, so repeated calls cost nothing once loaded.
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
        if (imgShopBg == null) imgShopBg = loadImage(resourcePath + "/select.png");
        if (arrowImage3 == null) arrowImage3 = loadImage(resourcePath + "/arrow.png");
        if (expBarImage == null) expBarImage = loadImage(resourcePath + "/name.png");
        if (imgScrolls == null) {
            imgScrolls = new Image[3];
            imgScrolls[0] = loadImage(resourcePath + "/yun1.png");
            imgScrolls[1] = loadImage(resourcePath + "/yun2.png");
            imgScrolls[2] = loadImage(resourcePath + "/yun3.png");
        }
        if (barImages == null) {
            // Loads bar1.png through bar7.png into indices 0 to 6.
            barImages = new Image[7];
            for (int i = 0; i < barImages.length; i++)
                barImages[i] = loadImage(resourcePath + "/bar" + (i + 1) + ".png");
        }
        if (finishImage == null) finishImage = loadImage(resourcePath + "/finish.png");
        assetsReady = true;
    }

    /**
     * numberImage and arrowImage3 are left loaded here.
     */
    private static void releaseSelectImages() {
        assetsReady = false;
        expBarImage = null;
        barImages = null;
        imgShopBg = null;
        imgScrolls = null;
        finishImage = null;
    }

    // 渲染数字：每个字符从数字条图中裁出一格，'/'、':'、'×'、'-' 都映射到第 10 格
    private static void drawDigits(Graphics input, Image output, String str, int i, int y, int width, int j) {
        int k = input.getClipX();
        int l = input.getClipY();
        int i1 = input.getClipWidth();
        int j1 = input.getClipHeight();

        for (int k1 = 0; k1 < str.length(); k1++) {
            String ch;
            // A one-character string's hashCode is that character's code, so index is the char
            // value, and index - 48 is the cell number for '0' to '9'.
            int index = (ch = str.substring(k1, k1 + 1)).hashCode();
            // Characters step right by width + j. For example, with width 8 and j 1, the third
            // character starts at i + 18.
            int code = k1 * (width + j) + i;
            int x = y;

            // '/', '×' and '-' all map to ':' (58), which lands on cell 10 of the digit strip.
            if (index == 47) {
                index = 58;
            }
            if (index == 58) {
                index = 58;
            }
            if (index == 215) {
                index = 58;
            }
            if (index == 45) {
                index = 58;
            }
            int digit = index - 48;
            input.setClip(code, x, width, output.getHeight());
            // The strip is shifted left by digit * width so only the chosen cell falls inside the
            // clip. Anchor 20 is TOP | LEFT.
            input.drawImage(output, code - digit * width, x, 20);
        }
        // Restores the caller's clip saved above.
        input.setClip(k, l, i1, j1);
    }

    private void pickCard() {
        cardNameIndex = randomInRange(0, cardNames.length - 1);
        String result = cardNames[cardNameIndex];
        // 覆盖结果
        if (cardNameIndex != 2) {
            result = replacePlaceholder(result, JOKER_WILD_TEXT, describeCard());
        }
        cardName = result;
        screenId = SCREEN_DESTINY_CARD;
    }

    // 从手牌中随机抽一张牌，返回其名称
    private String describeCard() {
        final String[] cardType = CARD_INTERIM;
        final String[] cardFace = CARD_SPACE;

        // Retries by recursion until the drawn bit is set in handMasks[0], so at least one of bits
        // 0 to 52 or 53 must be set, or the recursion never ends.
        int location = randomInRange(0, 53);
        if ((gameState.handMasks[0] >> location & 1L) > 0L) {
            if (location == 52) {
                // Records the drawn bit index, 0 to 53, including jokers.
                activeSaveSlot = location;
                return cardFace[0];
            }
            if (location == 53) {
                activeSaveSlot = location;
                return cardFace[1];
            }
            int rank;
            // Bits run in groups of four per rank, suit from location % 4. Groups 0 to 10 become
            // ranks 3 to 13 and groups 11 and 12 become 1 and 2. For example, location 45 is group
            // 11, rank 1, shown as "A", suit index 1.
            if ((rank = location / 4) <= 10) {
                rank += 3;
            } else {
                rank -= 10;
            }
            activeSaveSlot = location;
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
        // oldStr must occur in s; if it is absent, indexOf returns -1 and substring throws. Only
        // the first occurrence is replaced.
        int indexOf = s.indexOf(oldStr);
        return new StringBuffer(String.valueOf(s.substring(0, indexOf))).append(newStr).append(s.substring(indexOf + oldStr.length(), s.length())).toString();
    }
}
