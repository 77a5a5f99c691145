import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {

    public static boolean adVisible = false;
    public static boolean debugMode = false;
    public static String[] dialogTexts;
    public static String[] tipTexts;
    public static final byte[] indexTable;
    public static final byte[] valueTable;
    public Image titleImage;
    private CardPlayer gameState;
    private String title;
    public static Font font;
    public static int screenId;
    public int thinkState;
    public int thinkDelay;
    public int thinkSteps;
    public long frameTicks;
    private int choice;
    private int returnState;

    // Card rendering
    private CardRenderer cardPainter;

    private String[] mainMenuItems = {"道具商店", "继续游戏", "音效：", "游戏说明", "返回地图"};
    private String[] mainMenuItems2 = {"道具商店", "继续游戏", "音效：", "游戏说明", "回主菜单"};
    private String[] menuTexts = null;
    private String[] helpItems = null;
    private String[] onOffLabels = {"关", "开"};
    public static byte[] settings;
    public static int screenWidth;
    public static int screenHeight;
    public Image blinkCursorImage;
    public Image pageArrowImage;
    public Image panelImage;
    public Image menuBackground;
    public Image overlayImage;
    public Image digitSheet;
    public Image backgroundImage;
    public Image bottomStrip;
    public Image shopGridImage;
    public Image descriptionBoxImage;
    public Image shopBackground;
    public Image coinIcon;
    public Image coinDigits;
    public Image frameImage2;
    public Image gridMaskImage;
    private String[] helpLines;
    private int helpPage;
    private int helpPageCount;
    private int linesPerPage;
    private int helpLineCount;
    public int damage;
    public static byte difficulty2;
    public static Image barImage;
    public static Image badgeImage;
    public static Image arrowImage3;
    public static Image[] cloudImages;
    public static int[] baseScores;
    public static int animFrame;
    public static SpriteAnimation bgAnimation;
    public static SpriteAnimation hintAnimation;
    public static int[] money;
    public static boolean assetsReady;
    public static int contentBottom;
    public static byte menuCursor;
    public static int[] bonusCounts;
    public static boolean[] buyFlags;
    public static String cardName;
    public static int[] cardCounts;
    public static int[] cardValues;
    public static int[] enemyTypes;
    public static final String[] itemNames2;
    public static final String[] achievementDescriptions;
    public static boolean bonusEnabled;
    public static long bonusMask;
    public int bidState;
    public int bidMax;
    public boolean[] cardSelected;
    public int passCount;
    public static byte coinCount;
    public static String[] commandNames;
    public static int commandCount;
    public static byte level;
    public int boxWidth;
    public int boxHeight;
    public int anchorX;
    public int anchorY;
    public Image leftArrowImage;
    public Image rightArrowImage;
    public static int cardWidth;
    public int adIndex;
    public int[] frameXs;
    public int[] frameYs;
    public int frameIndex;
    public boolean isHintShown;
    public int delayTicks;
    public int durationTicks;
    public int popupWidth;
    public int popupHeight;
    public int endX;
    public int endY;
    public String[] questTitles;
    public String[] hintLines;
    public int iconX;
    public int iconY;
    public int barX;
    public int barY;
    public int barRowHeight;
    public int barWidth;
    public static int gameMode2;

    // Fullscreen background drawing
    private void drawBackground(Graphics graphics) {
        if (backgroundImage == null || bottomStrip == null) {
            return;
        }
        graphics.drawImage(backgroundImage, 0, 0, 0);

        // Draw the strip at the top and at the bottom
        for (int i1 = 0; i1 < 2; i1++) {
            graphics.drawImage(
                    bottomStrip,
                    0,
                    i1 * (screenHeight - bottomStrip.getHeight()),
                    0);
        }
    }

    // Looping sprite animation
    private void drawAnimation(Graphics graphics, Image image, Image image1) {
        if (!assetsReady) {
            return;
        }
        if (hintAnimation == null) {
            return;
        }
        if (frameIndex == frameXs.length - 1) {
            isHintShown = false;
            frameIndex = 0;
            adIndex++;
            if (adIndex == 4) {
                bgAnimation.reset();
                startScene(1);
            }
            hintAnimation.reset();
        }

        if (frameIndex == 1) {
            isHintShown = true;
        }
        if (frameIndex < 1) {
            hintAnimation.reset();
        }
        boolean flag = false;

        // The path advances only on every fourth animFrame. Reaching the last entry wraps to 0,
        // and the fourth wrap resets the background and starts scene 1.
        if (animFrame % 4 == 0) {
            frameIndex = (frameIndex + 1) % frameXs.length;
            flag = true;
        }
        if (isHintShown && flag) {
            hintAnimation.nextFrame();
        }
        if (isHintShown) {
            if (level <= 0) {
                hintAnimation.paint(graphics, 113, 216);
            }
            if (level <= 2) {
                hintAnimation.paint(graphics, 83, 142);
            }
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        int i1 = frameXs[frameIndex];
        int i2 = frameYs[frameIndex];

        // Centre the second sprite on its frame position
        i2 -= image1.getWidth() >> 1;
        if (level == 1 || level == 2) {
            // Integer scaling to 70 percent truncates; for example, 15 becomes 10 and 200 becomes
            // 140.
            i1 = (i1 * 7) / 10;
            i2 = (i2 * 7) / 10;
        }

        graphics.drawImage(image, i1, screenHeight - bottomStrip.getHeight() - image.getHeight(), 0);
        graphics.drawImage(image1, i2, screenHeight - 50, 0);
    }

    // Command list popup
    private void drawCommandPopup(Graphics graphics) {
        int len2 = 0;
        int len3 = commandNames.length;
        int lineHeight = graphics.getFont().getHeight() + 2;
        int lineHeight2 = graphics.getFont().getHeight();
        for (int i = 0; i < commandNames.length; i++) {
            if (graphics.getFont().stringWidth(commandNames[i]) > len2) {
                len2 = graphics.getFont().stringWidth(commandNames[i]);
            }
        }

        // The vertical origin comes from screenHeight and the horizontal one from screenWidth.
        // Here x and y hold those values swapped, and cx/cy undo the swap. Each side gets 10
        // pixels of padding.
        int x = (screenHeight - len3 * lineHeight) / 2;
        int y = (screenWidth - len2 - 20) / 2;

        // Determine popup dimensions
        int width = len2 + 20;
        int height = len3 * lineHeight + 20;
        int cx = y;
        int cy = x;
        popupWidth = width;
        popupHeight = height;

        paintPanel(graphics, cx, cy, width, height);
        // Cycles through eight colours with animFrame. On every eighth frame the value is 0, so
        // the selected command is drawn in black.
        int i2 = 61245 * (animFrame % 8);
        for (int i = 0; i < commandNames.length; i++) {
            delayTicks = cx + 10;
            durationTicks = cy + 10;
            if (i == commandCount) {
                graphics.setColor(i2);
            } else {
                graphics.setColor(16777215);
            }
            graphics.drawString(
                    commandNames[i],
                    delayTicks,
                    durationTicks + i * lineHeight,
                    0);
        }
    }

    private void drawMessagePanel(Graphics graphics) {
        String[] lines = wrapText(
                cardName,
                screenWidth - graphics.getFont().stringWidth("宽"));
        int startY = (screenHeight - lines.length * graphics.getFont().getHeight()) / 2 - 5;
        int width = screenWidth;
        int height = lines.length * graphics.getFont().getHeight() + 10;
        int l6 = 0;
        // Mode 2 adds 10 pixels of padding above and below, and shifts the text down by l6 to
        // match.
        if (gameMode2 == 2) {
            l6 = 10;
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
                    startY + 5 + l6 + i * graphics.getFont().getHeight(),
                    0);
        }

        // In mode 1 the bonus cards go just below the text.
        if (bonusEnabled && gameMode2 == 1) {
            int x = (screenWidth - cardWidth) >> 1;
            int y = startY + lines.length * graphics.getFont().getHeight() + 5;
            drawCards(graphics, bonusMask, x, y);
        }
    }

    private void autoBid() {
        int size = 0;

        // Rate the current player's hand
        if (gameState.hasTwo(gameState.reset[bidState])) {
            size += 6;
        }
        if (CardPlayer.isJokerPair(gameState.reset[bidState])) {
            size += 8;
        } else {
            if (CardPlayer.hasBigJoker(gameState.reset[bidState])) {
                size += 4;
            }
            if (CardPlayer.hasSmallJoker(gameState.reset[bidState])) {
                size += 3;
            }
        }
        // Reads the 4-bit field at bits 13 to 16 of the hand mask; each step of the decoded value
        // adds 2 points.
        size += decodeSuit(gameState.reset[bidState], 13) * 2;

        // Convert the aggregate score into an actual bid level
        if (size > 3) {
            if (isValueFree(1)) {
                gameState.bids[bidState] = 1;
            } else {
                gameState.bids[bidState] = 0;
            }
        }
        if (size > 5) {
            if (isValueFree(2)) {
                gameState.bids[bidState] = 2;
            } else if (isValueFree(1)) {
                gameState.bids[bidState] = 1;
            } else {
                gameState.bids[bidState] = 0;
            }
        }
        if (size > 7) {
            if (isValueFree(3)) {
                gameState.bids[bidState] = 3;
            } else if (isValueFree(2)) {
                gameState.bids[bidState] = 2;
            } else if (isValueFree(1)) {
                gameState.bids[bidState] = 1;
            } else {
                gameState.bids[bidState] = 0;
            }
        }
        if (size == 0) {
            gameState.bids[bidState] = 0;
        } else {
            // Subtraction binds tighter than the shift, so bids 1, 2 and 3 set bits 0, 1 and 2.
            // Java keeps only the low five bits of an int shift count, so a bid of 0 here would
            // set bit 31.
            passCount |= 1 << gameState.bids[bidState] - 1;
        }
        cardSelected[bidState] = true;
        // A bid of 3 ends the rotation: the seat stays current and bidMax does not advance. Any
        // other bid passes to the next of the three seats.
        if (gameState.bids[bidState] != 3) {
            bidState = (bidState + 1) % 3;
            bidMax++;
        }

    }

    // Utility: bidding and card summaries
    private boolean isValueFree(int value) {
        // True only when none of the three seats already bid this value.
        boolean free = true;
        for (int k = 0; k < 3; k++) {
            if (gameState.bids[k] == value) {
                free = false;
                break;
            }
        }
        return free;
    }

    /**
     * Takes the 4-bit field at bitOffset and maps 1, 2, 4, 5 to 1 to 4. Every other field value
     * gives 0.
     */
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
        // Bits 0 to 51 map to column i % 4 and row i / 4, so bit 13 is column 1, row 3. Bits 52
        // and 53 go to row 13, columns 1 and 0. Every card is drawn at the same x, y.
        for (int i = 0; i < 54; i++) {
            if (((mask >> i) & 1L) > 0) {
                int ji = i % 4;
                int jj = i / 4;
                switch (i) {
                    case 52:
                        ji = 1;
                        jj = 13;
                        break;
                    case 53:
                        ji = 0;
                        jj = 13;
                }
                cardPainter.drawCard(graphics, x, y, ji, jj);

            }
        }
    }

    // Shop screen
    private void drawShop(Graphics graphics) {
        if (!assetsReady || shopBackground == null || gridMaskImage == null) {
            System.out.print(assetsReady);
            System.out.println("buyBgImg=" + shopBackground);
            System.out.println("grideImg=" + gridMaskImage);
            return;
        }
        graphics.setColor(0x9E552E);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(shopBackground, 0, 0, 0);
        int l1 = descriptionBoxImage.getHeight();
        int i2 = descriptionBoxImage.getWidth();
        int j2 = shopGridImage.getWidth();
        int k2 = shopGridImage.getHeight();
        int initX = (screenWidth - j2) >> 1;
        int initX1 = ((contentBottom - l1 - k2) >> 1);
        int initY = (screenWidth - i2) >> 1;
        int initY1 = contentBottom - l1 - 3;
        graphics.drawImage(shopGridImage, initX, initX1, 0);
        int iconOffsetX = 11;
        int iconOffsetY = 12;
        // The grid is three columns wide with a cell pitch of 34. From level 6 the pitch is a
        // third of the grid width with no inset, and levels 4 and 5 use 30.
        int l2 = 34;
        if (level >= 6) {
            iconOffsetX = 0;
            iconOffsetY = 0;
            l2 = j2 / 3;
        }
        if (level == 4 || level == 5) {
            iconOffsetX = 8;
            iconOffsetY = 8;
            l2 = 30;
        }
        if (screenId != 63) {
            for (int i3 = 0; i3 < buyFlags.length; i3++) {
                int itemX = initX + iconOffsetX + (i3 % 3) * l2;
                int itemY = initX1 + iconOffsetY + (i3 / 3) * l2;
                if (buyFlags[i3]) {
                    graphics.drawImage(frameImage2, itemX, itemY, 0);
                }
                // Screen 58 greys out items 0 to 4 and any item with a count of 0 or less. Screen
                // 55 greys out items from 5 onwards and any with a count of 0 or less.
                if (screenId == 58 && (i3 < 5 || bonusCounts[i3] <= 0)) {
                    graphics.drawImage(gridMaskImage, itemX + 1, itemY + 1, 0);
                }
                if (screenId == 55 && (i3 >= 5 || bonusCounts[i3] <= 0)) {
                    graphics.drawImage(gridMaskImage, itemX + 1, itemY + 1, 0);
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
        graphics.drawImage(descriptionBoxImage, initY, initY1, 0);
        int k3 = cardCounts[menuCursor];
        if (debugMode) {
            k3 = cardValues[menuCursor];
        }
        if (screenId == 63) {
            k3 = enemyTypes[menuCursor];
        }
        String msg = itemNames2[menuCursor] + "(共有" + bonusCounts[menuCursor] + "个)\n" + k3 + "金币/个，";
        // Only screens 57, 63 and 72 keep the price line.
        if (screenId != 57 && screenId != 63 && screenId != 72) {
            msg = itemNames2[menuCursor] + "(共有" + bonusCounts[menuCursor] + "个)\n";
        }
        if (!adVisible) {
            questTitles = wrapText(msg + achievementDescriptions[menuCursor], i2 - 16);
            hintLines = wrapText("", i2 - 16);
        } else {
            questTitles = wrapText(msg + achievementDescriptions[menuCursor], i2 - 16);
            hintLines = wrapText("", i2 - 16);
        }
        int k4 = graphics.getFont().getHeight();
        graphics.setColor(0);
        graphics.setClip(initY, initY1, i2, l1);
        for (int l4 = 0; l4 < questTitles.length; l4++) {
            graphics.drawString(questTitles[l4], initY + 8, initY1 + 8 + l4 * k4 + endX, 0);
        }

        // Scroll the description when it does not fit, pausing at each line
        if (l1 - endX - k4 - 8 < questTitles.length * k4) {
            if (endY == 0) {
                endX--;
            }
            if (endY > 0) {
                endY--;
            } else if ((endX + 8) % k4 == 0) {
                endY = 20;
            }
        }
        graphics.setClip(0, 0, screenWidth, screenHeight);
        int j4 = initX + iconOffsetX + (menuCursor % 3) * l2;
        int i4 = initX1 + iconOffsetY + (menuCursor / 3) * l2;
        graphics.drawImage(arrowImage3, j4 + l2 - 7, i4 + 2 - animFrame % 5, 0);
        graphics.drawImage(coinIcon, 0, 2, 0);
        // The coin digit sheet holds 11 equal cells per row.
        drawDigits(graphics, coinDigits, money[0] + "", coinIcon.getWidth() + 4, 2, coinDigits.getWidth() / 11, 1);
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
        // The panel runs from 60 pixels above contentBottom to the bottom of the screen.
        int boxHeight = 60 + (screenHeight - contentBottom);
        paintPanel(graphics, 0, boxY, screenWidth, boxHeight);
        for (int k = 0; k < lines.length; k++) {
            int i4 = (screenWidth - graphics.getFont().stringWidth(lines[k])) / 2;
            int j4 = contentBottom - 30;
            if (lines[k].equals("是否使用道具？")) {
                graphics.setColor(0xFFFF00);
            } else {
                graphics.setColor(0xFFFFFF);
            }
            if (level == 5) {
                // Lines are spaced damage pixels apart. Level 5 lifts the text by 10.
                graphics.drawString(lines[k], i4, j4 + damage * k - 10, 0);
            } else {
                graphics.drawString(lines[k], i4, j4 + damage * k, 0);
            }
            // Resets to white so the yellow highlight never carries over to the next line.
            graphics.setColor(0xFFFFFF);
        }
    }

    /**
     * When difficulty2 is 2, the left and right labels swap sides. Anchor 36 is BOTTOM|LEFT and 40
     * is BOTTOM|RIGHT. A null label is skipped.
     */
    private static void drawSoftKeys(Graphics graphics, String label0, String label1) {
        if (difficulty2 == 2) {
            String label = label0;
            label0 = label1;
            label1 = label;
        }
        if (label0 != null) {
            graphics.drawString(label0, 5, screenHeight - 4, 36);
        }
        if (label1 != null) {
            graphics.drawString(label1, screenWidth - 5, screenHeight - 4, 40);
        }

    }

    /**
     * The labels are drawn without a null check, so both must be non-null here.
     */
    private static void drawTitleBar(Graphics graphics, String label0, String label1, int color) {
        if (difficulty2 == 2) {
            String label = label0;
            label0 = label1;
            label1 = label;
        }

        graphics.setColor(color);
        graphics.setClip(6, screenHeight - font.getHeight() - 3, screenWidth, screenHeight - font.getHeight() - 3);
        graphics.drawString(label0, 6, screenHeight - font.getHeight() - 3, 20);
        graphics.drawString(label1, screenWidth - 6, screenHeight - font.getHeight() - 3, 24);

    }

    private void drawPauseMenu(Graphics graphics) {
        boxWidth = font.stringWidth(mainMenuItems[0]) + 10;
        // Rows are spaced at 11/10 of the font height. With a 20-pixel font, the box is 20*5 + 2*4
        // + 6 = 114 high, and rows start 22 pixels apart.
        boxHeight = font.getHeight() * mainMenuItems.length + (font.getHeight() / 10) * (mainMenuItems.length - 1) + 6;
        anchorX = screenWidth - boxWidth >> 1;
        anchorY = screenHeight - boxHeight >> 1;
        // Panel padding
        anchorX -= 10;
        boxWidth += 20;
        paintPanel(graphics, anchorX, anchorY, boxWidth, boxHeight);
        for (int k = 0; k < mainMenuItems.length; k++) {
            String line2;
            if (gameMode2 == 1) {
                line2 = mainMenuItems[k];
            } else {
                line2 = mainMenuItems2[k];
            }
            if (k == 2) {
                // settings[0] must be 0 or 1 to index the off/on label.
                line2 += onOffLabels[settings[0]];
            }

            if (k == choice) {
                PanelRenderer.drawHighlightedText(graphics, line2, anchorX + 15, anchorY + 3 + font.getHeight() * 11 / 10 * k, 0xFF0095, 0xFFFFFF);
            } else {
                graphics.setColor(0xFFFFFF);
                graphics.drawString(line2, anchorX + 15, anchorY + 3 + font.getHeight() * 11 / 10 * k, 20);
            }
        }
    }

    private void drawTitleMenu(Graphics graphics) {
        if (!assetsReady || barImage == null || badgeImage == null) {
            return;
        }

        int i1 = 3;
        if (level > 0) {
            i1 = 1;
        }
        // The bar sheet holds nine rows of cells. Three rows are shown when level is 0 or less,
        // otherwise one.
        barRowHeight = barImage.getHeight() / 9;
        barWidth = barImage.getWidth();
        barX = (screenWidth - barImage.getWidth()) / 2;
        barY = (screenHeight - barRowHeight * i1) - 5;
        iconX = barX - badgeImage.getWidth() - 5;
        iconY = barY + barRowHeight + (barRowHeight - badgeImage.getHeight()) / 2;
        if (i1 == 1) {
            iconY = barY + (barRowHeight - badgeImage.getHeight()) / 2;
        }

        if (menuBackground != null) {
            graphics.drawImage(menuBackground, 0, 0, 0x14);
        }

        // Scroll the three cloud layers at different speeds
        if (cloudImages[0] != null && cloudImages[1] != null && cloudImages[2] != null) {
            // The clouds scroll 3, 2 and 1 pixels per frame. Each layer re-enters at the right
            // edge once it is fully past the left edge.
            baseScores[0] -= 3;
            baseScores[1] -= 2;
            baseScores[2]--;
            if (baseScores[0] < -cloudImages[0].getWidth()) {
                baseScores[0] = screenWidth;
            }
            if (baseScores[1] < -cloudImages[1].getWidth()) {
                baseScores[1] = screenWidth;
            }
            if (baseScores[2] < -cloudImages[2].getWidth()) {
                baseScores[2] = screenWidth;
            }
            graphics.drawImage(cloudImages[2], baseScores[2], barY, 0);
            graphics.drawImage(cloudImages[1], baseScores[1], barY + barRowHeight, 0);
            graphics.drawImage(cloudImages[0], baseScores[0], barY + barRowHeight * 2, 0);
        }

        graphics.drawImage(badgeImage, iconX - animFrame % 5, iconY, 0);
        // Transform 2 mirrors the badge for the right side, and it sways opposite to the left
        // badge.
        drawRegionAligned(graphics, badgeImage, 0, 0, badgeImage.getWidth(), badgeImage.getHeight(), 2, barX + barWidth + 5 + animFrame % 5, iconY);

        int j2 = digitSheet.getWidth() / 10;
        int k2 = digitSheet.getHeight();
        int l2 = barX + barWidth - j2 * 3;
        int i3 = barY + findMusicRow() * barRowHeight + (barRowHeight - k2) / 2;
        if (i1 != 1) {
            for (int j3 = 0; j3 < i1; j3++) {
                // menuTexts entries must parse as integers; they pick the bar cell to draw, and
                // any other text throws NumberFormatException.
                drawFrame(graphics, barImage, barX, barY + j3 * barRowHeight, Integer.parseInt(menuTexts[j3]), barWidth, barRowHeight);
            }

            if (findMusicRow() < i1) {
                drawDigits(graphics, digitSheet, coinCount + "", l2, i3, j2, 0);
            }
        } else {
            drawFrame(graphics, barImage, barX, barY, Integer.parseInt(menuTexts[1]), barWidth, barRowHeight);
            i3 = barY + (barRowHeight - k2) / 2;
            if (helpItems[1].equals("音乐")) {
                drawDigits(graphics, digitSheet, coinCount + "", l2, i3, j2, 0);
            }
        }
    }

    // Row of the music entry, or 100 when there is none
    private int findMusicRow() {
        for (int i = 0; i < helpItems.length; i++) {
            if (helpItems[i].equals("音乐")) {
                return i;
            }
        }
        return 100;
    }

    // Draws one cell of a sprite sheet laid out in rows of cells
    private static void drawFrame(Graphics graphics, Image image, int x, int y, int frame, int cellWidth, int cellHeight) {
        graphics.setClip(x, y, cellWidth, cellHeight);
        int columns = image.getWidth() / cellWidth;
        graphics.drawImage(image, x - frame % columns * cellWidth, y - frame / columns * cellHeight, 20);
        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    // Help text, one page at a time
    private void drawHelpPage(Graphics graphics) {
        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
        graphics.setColor(16777215);
        if (helpLines != null) {
            // Shows linesPerPage lines starting at helpPage * linesPerPage, and stops early at
            // helpLineCount on the last page.
            int first = helpPage * linesPerPage;
            for (int i = 0; i < linesPerPage && first + i < helpLineCount; i++) {
                int stringWidth = graphics.getFont().stringWidth(helpLines[first + i]);
                int x = (screenWidth - 5 - stringWidth) / 2;
                graphics.drawString(helpLines[first + i], x, 5 + font.getHeight() * 11 / 10 * i, 20);
            }
        }
        if (helpPage != 0) {
            // The back arrow is the forward arrow mirrored.
            drawTransformed(graphics, pageArrowImage, 0, 0, 2);
        }
        if (helpPage != helpPageCount - 1) {
            graphics.drawImage(pageArrowImage, screenWidth - pageArrowImage.getWidth(), 0, 20);
        }
        int x = screenWidth - 15;
        if (difficulty2 == 2) {
            x = 15;
        }
        // The cursor toggles 1 pixel every two ticks. It moves to the left side when the soft keys
        // are swapped.
        graphics.drawImage(blinkCursorImage, x, screenHeight - 9 - ((int) (frameTicks >> 1) & 1), 20);
    }

    private void handleHelpKey(int key) {
        // Keys 50/52 and 54/56 are the '2'/'4' and '6'/'8' key codes. Paging clamps to 0 to
        // helpPageCount - 1, which assumes at least one page.
        switch (key) {
            case 1:
            case 3:
            case 50:
            case 52:
                helpPage--;
                if (helpPage < 0) {
                    helpPage = 0;
                    return;
                }
                break;
            case 2:
            case 4:
            case 54:
            case 56:
                helpPage++;
                if (helpPage >= helpPageCount) {
                    helpPage = helpPageCount - 1;
                }
                break;
            case 7:
                // Drops the help text before leaving, so that drawHelpPage skips the lines.
                helpLines = null;
                setState(returnState);
                return;
            default:
                break;
        }
    }

    private void updateScorePrompt() {
        // thinkDelay counts down one call at a time before thinkSteps advances. This happens only
        // while phase is not 0, and the title is the same either way.
        if (gameState.phase != 0) {
            if (thinkDelay != 0) {
                thinkDelay--;
                return;
            }
            thinkSteps++;
            title = "请选择分数";
        }
        title = "请选择分数";
    }
}
