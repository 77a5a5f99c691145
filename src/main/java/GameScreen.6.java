import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏画面类，负责绘制各个界面。
 */
public final class GameScreen {
    public static boolean adVisible = false;
    public static boolean debugMode = false;
    public boolean active = false;
    public boolean ready = false;
    public static boolean autoPlayEnabled = false;
    public static String[] menuLabels;
    public static String[] infoTexts;
    public static int cardWidth;
    public static final byte[] cardEncodeTable;
    public static final byte[] cardDecodeTable;
    public Image backgroundImage2;
    private GameLogic gameState;
    public static Font font;
    public static int screenId;
    public int cursorX;
    public int cursorY2;
    public int cursor;
    public long startTime;
    public int timer;
    public static Random random;
    private Graphics graphics;
    private CardPainter cardPainter;
    private int buttonY;
    private int buttonHeight;
    public ButtonRenderer buttonRenderer;
    public static byte[] recordData;
    public int offsetX = 0;
    public int offsetY = 0;
    public static int screenWidth;
    public static int screenHeight;
    public Image bufferImage;
    public Image adImage;
    public Image adReadyImage;
    public Image frameImage;
    public Image backdrop;
    public Image bowImage;
    public Image[] cardImages;
    public Image buttonImage2;
    public Image bgImage;
    /** 文字行高（字体高度）。 */
    public int damage;
    public String[][] itemDescriptions;
    public static String[] helpTexts;
    public int blinkCounter;
    public int blinkState;
    public static byte difficulty2;
    public Image leftArrowImage;
    public Image bossImage;
    public static Image badgeImage;
    public static int gameMode;
    public static int animFrame;
    public static int chapterNumber;
    public static String faceText;
    public static int difficulty3;
    public static int[] money;
    public static boolean assetsReady;
    public static boolean gameInProgress;
    public static int contentBottom;
    /** 提示消息剩余显示的帧数（-1 表示不显示）。 */
    public static int comboCount;
    public String statusText;
    public int bidState;
    public int bidMax;
    public int bidCount2;
    public int[] bounceFrames;
    public int[] bounceOffsets;
    public int[] bounceCounters;
    public int[][][] bouncePositions;
    public int currentCard;
    public int currentRow;
    public String[][] levelTexts;
    public CommandHandler commandHandler;
    public static Vector actionStack;
    public static String resourcePath;
    public static byte level;
    public Image adBanner;
    public Renderer renderer;
    public Image logoImage2;
    public static int cardHeight;
    private Image musicIcon;
    private boolean helpTexts2Visible;
    public Image[] adImages;
    public Image[] altFrameImages;
    public int adIndex;
    public Dialog activeDialog;
    public boolean discardPending;
    public boolean cannotSplit;
    public int pickMode;
    public boolean optionChosen;
    public int dealerIndex;
    /** 当前出牌玩家标记的坐标。 */
    private static int[][] turnMarkerX;
    private static int[][] turnMarkerY;
    public long cardMask;
    public int cardCursor;
    public static int gameMode2;

    /**
     * Draws one frame. A dialog still open takes over the whole frame. Otherwise the screen chosen
     * by screenId is drawn, followed in fixed order by paintScene, the debug hand view, the
     * loading cover and the message panel. An unknown screenId draws no screen content but still
     * runs those later layers.
     */
    public final void render(Graphics graphics) {
        // A dialog in any state other than 4 takes over the whole frame. Nothing else is drawn and
        // animFrame does not advance until the dialog reaches state 4 or is cleared.
        if (this.activeDialog != null && this.activeDialog.state != 4) {
            this.activeDialog.render(graphics);
        } else {
            ++animFrame;
            // The first Graphics passed in is kept, and later calls do not replace it.
            if (this.graphics == null) {
                this.graphics = graphics;
            }

            graphics.setFont(font);
            // One text line plus 3 pixels above the bottom edge. For example, a 208-pixel screen
            // with a 16-pixel font gives 189. It is recomputed every frame from the current font.
            contentBottom = screenHeight - graphics.getFont().getHeight() - 3;
            this.damage = graphics.getFont().getHeight();
            // Several cases below return early, for example when assets or images are not loaded
            // yet. An early return skips the shared layers after the switch too: paintScene, the
            // loading cover and the message panel.
            switch (screenId) {
                case 1:
                    this.drawStatusBar(graphics);
                    break;
                case 2:
                    this.paintShop(graphics);
                    break;
                case 3:
                    // The image is loaded on the first frame of this screen and kept for later
                    // frames.
                    if (adImage == null) {
                        adImage = loadImage(resourcePath + "/ad.png");
                    }
                    this.paintStatusOverlay(graphics);
                    break;
                case 4:
                    this.drawPagedList(graphics);
                    break;
                case 9:
                    this.drawResult(graphics);
                    break;
                case 12:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawTitle(graphics);
                    break;
                case 13:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawTitle(graphics);
                    // The bid selector is shown while bidState is 0 and bidMax is below 3.
                    // Otherwise bidCount2 counts frames and a card is dealt every 15 frames while
                    // bidMax stays below 3.
                    if (this.bidState == 0 && this.bidMax < 3) {
                        this.drawSelector2(graphics);
                    } else {
                        ++this.bidCount2;
                        if (this.bidMax < 3 && this.bidCount2 % 15 == 0) {
                            this.bidCount2 = 0;
                            this.dealNextCard();
                        }
                    }

                    // If hasThreeValue holds, pickNextCard fires as soon as bidCount2 passes 10.
                    // Otherwise it fires only after bidMax has reached 3 and more than 15 frames
                    // have been counted.
                    if (this.hasThreeValue()) {
                        if (this.bidCount2 > 10) {
                            this.pickNextCard();
                        }
                    } else if (this.bidMax >= 3 && this.bidCount2 > 15) {
                        this.pickNextCard();
                    }

                    this.drawCounters(graphics);
                    break;
                case 14:
                    try {
                        // Returning here also skips paintScene and the shared overlays until
                        // assets are ready.
                        if (!assetsReady) {
                            return;
                        }

                        graphics.setColor(0);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                        // chapterNumber counts frames spent on this screen. The face text below is
                        // drawn only while it stays below 20.
                        ++chapterNumber;
                        this.drawHud(graphics);
                        if (this.bossImage == null) {
                            return;
                        }

                        // Players 0 and 2 get the marker placed with its right edge on the stored
                        // point. Player 1 gets it to the right, shifted by the height of the first
                        // card image. Both tables are indexed by level first and then by player.
                        if (this.gameState.currentPlayer == 0) {
                            graphics.drawImage(this.bossImage, turnMarkerX[level][this.gameState.currentPlayer] - this.bossImage.getWidth(), turnMarkerY[level][this.gameState.currentPlayer], 0);
                        }

                        if (this.gameState.currentPlayer == 1) {
                            graphics.drawImage(this.bossImage, turnMarkerX[level][this.gameState.currentPlayer] + this.cardImages[0].getHeight(), turnMarkerY[level][this.gameState.currentPlayer], 0);
                        }

                        if (this.gameState.currentPlayer == 2) {
                            graphics.drawImage(this.bossImage, turnMarkerX[level][this.gameState.currentPlayer] - this.bossImage.getWidth(), turnMarkerY[level][this.gameState.currentPlayer], 0);
                        }

                        if (adVisible) {
                            graphics.drawImage(this.adBanner, 150, 189, 0);
                        }

                        this.drawCursor(graphics);
                        this.drawSeats(graphics);
                        this.drawTitle(graphics);
                        this.drawMessage(graphics);
                        this.drawHandTiles(graphics);

                        // Each bounce counter advances once per frame and stops drawing once it
                        // reaches the length of bounceFrames. Resetting a counter to 0 replays
                        // that entry's animation.
                        for (int i = 0; i < this.bounceCounters.length; ++i) {
                            if (this.bounceCounters[i] < this.bounceFrames.length) {
                                int offsetIndex;
                                // Once a counter runs past the end of bounceOffsets, the last
                                // offset is reused. This lets bounceOffsets be shorter than
                                // bounceFrames, and the frame sequence then finishes at a fixed
                                // height.
                                if (this.bounceCounters[i] >= this.bounceOffsets.length) {
                                    offsetIndex = this.bounceOffsets.length - 1;
                                } else {
                                    offsetIndex = this.bounceCounters[i];
                                }

                                int bounceOffset = this.bounceOffsets[offsetIndex];
                                // Entry 0 moves in the opposite vertical direction to the others.
                                if (i == 0) {
                                    bounceOffset *= -1;
                                }

                                // The tile height passed is one third of the bow image height. The
                                // frame number taken from bounceFrames picks which third is drawn.
                                drawTiled(graphics, this.bowImage, this.bouncePositions[level][i][0], this.bouncePositions[level][i][1] + bounceOffset, this.bounceFrames[this.bounceCounters[i]], this.bowImage.getWidth(), this.bowImage.getHeight() / 3);
                                ++this.bounceCounters[i];
                            }
                        }

                        // The badge sits 5 pixels in from the bottom-right corner, or from the
                        // left edge when difficulty2 is 2. It is drawn only for levels below 6.
                        if (gameMode2 == 1 && badgeImage != null) {
                            int badgeX = screenWidth - badgeImage.getWidth() - 5;
                            int badgeY = screenHeight - badgeImage.getHeight() - 5;
                            if (difficulty2 == 2) {
                                badgeX = 5;
                            }

                            if (level < 6) {
                                graphics.drawImage(badgeImage, badgeX, badgeY, 20);
                            }
                        }

                        if (chapterNumber < 20) {
                            // One row per level, so level must be 0 to 6. Each row holds x,y for
                            // difficulty3 equal to 1, followed by x,y for every other value.
                            int[][] textPositions = new int[][]{{10, 100, 40, 100}, {5, 70, 20, 70}, {5, 70, 20, 70}, {5, 70, 20, 70}, {3, 70, 20, 70}, {5, 61, 20, 61}, {5, 61, 20, 61}};
                            if (difficulty3 == 1) {
                                this.drawFaceText(graphics, faceText, textPositions[level][0], textPositions[level][1], difficulty3);
                            } else {
                                this.drawFaceText(graphics, faceText, textPositions[level][2], textPositions[level][3], difficulty3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 19:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawSeats(graphics);
                    this.drawHandTiles(graphics);
                    this.drawOptionsMenu(graphics);
                    break;
                case 20: {
                    if (this.cardPainter == null) {
                        return;
                    }

                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawSeats(graphics);
                    this.drawHandTiles(graphics);
                    String[] confirmationNames = wrapText("牌局中退出将扣除40金币\n是否回主菜单？", screenWidth - 30);
                    wrapText("牌局中退出将扣除40金币\n是否反回地图？", screenWidth - 30);
                    int lineHeight = graphics.getFont().getHeight() + 2;
                    int panelW = screenWidth - 5;
                    int panelH = lineHeight * confirmationNames.length + 16;
                    int panelY;
                    // The panel starts 160 pixels above the bottom edge, clamped to 0 on screens
                    // shorter than 160.
                    if ((panelY = screenHeight - 160) < 0) {
                        panelY = 0;
                    }
                    paintPanel(graphics, 5, panelY, panelW, panelH);
                    graphics.setColor(16777215);

                    for (int line = 0; line < confirmationNames.length; ++line) {
                        // The shift binds looser than the subtraction, so this is (screenWidth -
                        // textWidth) / 2. For example, a screen 176 wide and text 96 wide give 40.
                        int lineX = screenWidth - graphics.getFont().stringWidth(confirmationNames[line]) >> 1;
                        graphics.drawString(confirmationNames[line], lineX, panelY + 5 + line * lineHeight, 20);
                    }

                    graphics.setColor(16776960);
                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    this.drawTitleBar(graphics, "确定", "返回", 16777215);
                    break;
                }
                case 21: {
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawSeats(graphics);
                    this.drawHandTiles(graphics);
                    String prompt = "要过牌吗？";
                    // Text width plus 10 pixels of padding and 6 pixels of border. The text is
                    // drawn 10 pixels in from the left and 6 pixels down, matching these margins.
                    int panelW = font.stringWidth(prompt) + 10 + 6;
                    int panelH = font.getHeight() + 4 + 6;
                    int panelX = (screenWidth - panelW >> 1) - 3;
                    int panelY = screenHeight / 2 - 3;
                    paintPanel(graphics, panelX, panelY, panelW, panelH);
                    graphics.setColor(16776960);
                    graphics.drawString(prompt, panelX + 7 + 3, panelY + 3 + 3, 20);
                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    this.drawTitleBar(graphics, "确定", "取消", 16777215);
                    break;
                }
                case 23:
                    this.drawGameOver(graphics);
                    break;
                case 27: {
                    int initX1 = 0;
                    int initY3 = 0;
                    int widthTrim = 0;
                    int heightTrim = 0;
                    int arrowOffsetX = 0;
                    int arrowOffsetY = 0;
                    int rowTrim = 0;
                    // 128 像素宽的屏幕使用更紧凑的布局
                    if (screenWidth == 128) {
                        initY3 = 9;
                        widthTrim = 4;
                        heightTrim = 9;
                        arrowOffsetX = 7;
                        arrowOffsetY = 7;
                        rowTrim = 13;
                    }

                    // Blink cycle of 30 frames: state 0 while the counter is 1 to 14, and state 1
                    // from 15 to 30. At 30 the counter wraps back to 0.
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
                    // The highlight moves down 32 pixels per gameMode2 step (19 pixels on 128-wide
                    // screens). Its height is 30 pixels (21 on 128-wide screens), so the two
                    // layouts must keep these numbers in step with the backdrop art.
                    graphics.drawRect(frameX + 1 + initX1, gameMode2 * (32 - rowTrim) + frameY - initY3 + 1, frameW - 2, 30 - heightTrim);
                    graphics.drawRoundRect(frameX + initX1, gameMode2 * (32 - rowTrim) + frameY - initY3, frameW, 30 - heightTrim, 2, 2);
                    graphics.setColor(14631897);
                    graphics.drawRect(frameX + 1 + initX1, gameMode2 * (32 - rowTrim) + frameY - initY3 + 1, frameW - 2, 30 - heightTrim - 2);
                    graphics.drawRect(frameX + 2 + initX1, gameMode2 * (32 - rowTrim) + frameY - initY3 + 2, frameW - 4, 30 - heightTrim - 4);
                    graphics.setColor(16776960);
                    if (screenWidth != 128) {
                        // Alternates between the two description texts of the selected row in step
                        // with the blink. The title is left out on 128-wide screens.
                        graphics.drawString("【" + this.itemDescriptions[gameMode2][this.blinkState] + "】", screenWidth / 2, 2, 17);
                    }
                    break;
                }
                case 28: {
                    if (this.optionChosen) {
                        graphics.setColor(0);
                        paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                        graphics.setColor(16777215);
                        if (this.pickMode == 0) {
                            // The draw option is refused at 17 or more cards in the hand. The hide
                            // option below is refused at exactly 1 card.
                            if (GameLogic.countCards(this.gameState.hands[0]) >= 17 && this.pickMode == 0) {
                                graphics.setColor(16776960);
                                graphics.drawString("少于17张牌才可以抽", screenWidth / 2, screenHeight - cardHeight * 2 - 105, 17);
                            }
                            graphics.drawString("= 我的牌型 =", screenWidth / 2, screenHeight - cardHeight * 2 - 85, 17);
                            this.drawCursor(graphics);
                            this.drawCardMask(graphics, this.cardMask);
                            // The hand grid holds 17 cards per row, with rows cardHeight+10 apart.
                            // For example, cardCursor 20 gives column 3 and row 1.
                            graphics.drawImage(this.adImage, this.cardCursor % 17 * cardWidth, this.cardCursor / 17 * (cardHeight + 10) + 2, 20);
                            break;
                        }
                        if (GameLogic.countCards(this.gameState.hands[0]) == 1 && this.pickMode == 1) {
                            graphics.drawString("1张牌不可在藏", screenWidth / 2, screenHeight - cardHeight * 2 - 105, 17);
                        }
                        graphics.drawString("= 选择要藏的牌 =", screenWidth / 2, screenHeight - cardHeight * 2 - 85, 17);
                        this.drawCursor(graphics);
                        this.drawMessage(graphics);
                        break;
                    }
                    int centerX = screenWidth / 2;
                    paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                    graphics.setColor(16777215);
                    // The outline moves 30 pixels per pickMode, matching the two option lines
                    // drawn at y 10 and 40.
                    graphics.drawRect(5, this.pickMode * 30 + 5, screenWidth - 10, 30);
                    graphics.drawString("抽一张已出的牌", centerX, 10, 17);
                    graphics.drawString("藏一张自己的牌", centerX, 40, 17);
                    break;
                }
                case 30:
                    this.paintStats(graphics);
                    break;
                case 31:
                    this.drawScoreDialog(graphics, "生命不足");
                    break;
                case 32:
                    this.drawScoreDialog(graphics, "购买生命");
                    break;
                case 33:
                    this.drawPropDialog(graphics, "老千手不足", helpTexts[0]);
                    break;
                case 34:
                    this.drawPropDialog(graphics, "换取老千手", helpTexts[0]);
                    break;
                case 35:
                    this.paintBubble(graphics);
                    break;
                case 36:
                    this.drawPropDialog(graphics, "进贡果盘", helpTexts[1]);
                    break;
                case 37:
                    this.drawPropDialog(graphics, "进贡佳肴", helpTexts[2]);
                    break;
                case 38:
                    this.drawPropDialog(graphics, "购买炸弹楼", helpTexts[3]);
                    break;
                case 39:
                    this.drawPropDialog(graphics, "购买老千楼", helpTexts[4]);
                    break;
                case 40:
                    this.drawScoreDialog(graphics, "生命不足");
                    break;
                case 50:
                    this.drawBuyDialog(graphics, 0);
                    break;
                case 51:
                    this.drawBuyDialog(graphics, 1);
                    break;
                case 52:
                    this.drawBuyDialog(graphics, 2);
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
                    this.paintShop(graphics);
                    this.drawTextPanel(graphics, "是否购买道具？");
                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                case 57:
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    this.drawShop(graphics);
                    if (gameMode == 4) {
                        this.drawSoftKeys(graphics, "确定", "返回");
                    } else {
                        this.drawSoftKeys(graphics, "确定", "继续");
                    }
                    break;
                case 59: {
                    int charWidth = graphics.getFont().stringWidth("宽");
                    int textShift = 0;
                    // On card 3 with the last money entry at zero or below, the text is taken from
                    // the next row of levelTexts. That row must therefore exist.
                    if (this.currentCard == 3 && money[money.length - 1] <= 0) {
                        textShift = 1;
                    }

                    String[] valid = wrapText(this.levelTexts[this.currentCard + textShift][this.currentRow], screenWidth - charWidth);
                    int panelW = screenWidth;
                    int panelH = valid.length * (this.damage + 2) + 10;
                    // Centres the wrapped lines in the area above contentBottom. For example, 3
                    // lines with a 16-pixel font give a pitch of 18, a text height of 54, and
                    // panelY (189-54)>>1 = 67 when contentBottom is 189.
                    int panelY = contentBottom - valid.length * (this.damage + 2) >> 1;
                    paintPanel(graphics, 0, panelY, panelW, panelH);
                    graphics.setColor(16777215);

                    for (int warn = 0; warn < valid.length; ++warn) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(valid[warn]) >> 1;
                        graphics.drawString(valid[warn], lineX, panelY + (this.damage + 2) * warn + 5, 0);
                    }

                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    graphics.setColor(16777215);
                    this.drawSoftKeys(graphics, "继续", null);
                    break;
                }
                case 60:
                    this.drawHud(graphics);
                    this.drawCursor(graphics);
                    this.drawSeats(graphics);
                    this.drawHandTiles(graphics);
                    this.drawActionMenu(graphics);
                    break;
                case 61:
                    if (this.commandHandler != null) {
                        this.commandHandler.render(graphics);
                        String pageText = (this.commandHandler.frameIndex + 1) + "/" + this.commandHandler.frameCount;
                        graphics.setColor(16777215);
                        this.drawSoftKeys(graphics, "下一页", "退出");
                        graphics.drawString(pageText, screenWidth - graphics.getFont().stringWidth(pageText) >> 1, contentBottom, 0);
                    }
                    break;
                case 62:
                    this.paintShop(graphics);
                    this.drawMenuList(graphics);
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
                    // Items are painted from the bottom of the stack to the top, so the last
                    // pushed item appears on top. With an empty stack these screens draw nothing,
                    // not even soft keys.
                    if (actionStack.size() > 0) {
                        for (int i1 = 0; i1 < actionStack.size(); ++i1) {
                            ((ActionItem) actionStack.elementAt(i1)).paint(graphics);
                        }

                        // On screen 67 the top item is set to state 2 on every frame.
                        if (screenId == 67) {
                            ((ActionItem) actionStack.lastElement()).setState((byte) 2);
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
                    graphics.drawString("更多劲爆免费游戏", screenWidth / 2, screenHeight / 2 - 10, 17);
                    graphics.drawString("应用请确认进入", screenWidth / 2, screenHeight / 2 + 5, 17);
                    paintSoftKeys("确认", "退出", graphics);
                    break;
                case 71:
                    fillScreen(graphics, 0);
                    graphics.setColor(16777215);
                    if (level == 0) {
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
                    this.drawSeats(graphics);
                    // Room for two lines plus three lines at 1.1 times the font height, plus 6.
                    // With a 16-pixel font, integer division gives 16*11/10 = 17, so the height is
                    // 32+51+6 = 89.
                    paintPanel(graphics, (screenWidth >> 1) - 60, 20, 120, font.getHeight() * 2 + font.getHeight() * 11 / 10 * 3 + 6);
                    String failText = "挑战失败！";
                    String retryText = "重开一局！";
                    graphics.setColor(16776960);
                    graphics.drawString(failText, screenWidth - font.stringWidth(failText) >> 1, 23, 20);
                    graphics.drawString(retryText, screenWidth - font.stringWidth(retryText) >> 1, 23 + font.getHeight(), 20);
                    if (GameLogic.outcome == 1 || GameLogic.outcome == 2) {
                        graphics.drawString(failText, screenWidth - font.stringWidth(failText) >> 1, 23, 20);
                    }

                    graphics.setColor(16776960);
                    font.getHeight();
                    paintPanel(graphics, 0, this.buttonY, screenWidth, this.buttonHeight);
                    this.drawTitleBar(graphics, "继续", "退出", 16777215);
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
                    // Indexes 0 to 3 play the animation, so adImages and altFrameImages need at
                    // least four entries. Any higher index shows a black screen instead.
                    if (this.adIndex <= 3) {
                        this.drawAnimation(graphics, this.adImages[this.adIndex], this.altFrameImages[this.adIndex]);
                    } else {
                        graphics.setColor(0);
                        graphics.fillRect(0, 0, screenWidth, screenHeight);
                    }
                    break;
                case 87:
                    paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                    graphics.drawImage(this.bgImage, (screenWidth - this.bgImage.getWidth()) / 2, (screenHeight - this.bgImage.getHeight() * 2 - 10) / 2, 0);
                    graphics.drawImage(this.buttonImage2, (screenWidth - this.bgImage.getWidth()) / 2, (screenHeight + 10) / 2, 0);
                    // With dealerIndex 0 the arrow is centred on the upper image, to the left of
                    // it. Each step of dealerIndex moves it down by bgImage height minus arrow
                    // height plus 10.
                    graphics.drawImage(this.adReadyImage, (screenWidth - this.bgImage.getWidth()) / 2 - this.adReadyImage.getWidth(), (screenHeight - this.bgImage.getHeight() * 2 - 10) / 2 + (this.bgImage.getHeight() - this.adReadyImage.getHeight()) / 2 + this.dealerIndex * (this.bgImage.getHeight() - this.adReadyImage.getHeight() + 10), 0);
                    this.drawTitleBar(graphics, "确定", "返回", 16777215);
                    break;
                case 88:
                    fillScreen(graphics, 0);
                    paintPanel(graphics, 0, 0, screenWidth, screenHeight);
                    this.drawMainMenu(graphics);
                    this.drawSelector(graphics);
                    if (level < 1) {
                        this.drawTitleBar(graphics, "确定", "返回", 16777215);
                    }

                    if (this.cannotSplit) {
                        this.showMessage("17张牌不可再抽牌！");
                    }
                    break;
                case 89:
                    this.drawButtonFrame(graphics);
                    if (level <= 3) {
                        this.drawTitleBar(graphics, "确定", "返回", 16777215);
                    }

                    if (this.discardPending) {
                        this.showMessage("1张牌不可再藏！");
                    }
                    break;
                case 90:
                    fillScreen(graphics, 0);
                    graphics.setColor(16777215);
                    if (this.logoImage2 != null && this.musicIcon != null) {
                        this.drawSplash(graphics);
                    }

                    graphics.drawString("是否开启音乐？", screenWidth >> 1, (screenHeight >> 1) + 50, 17);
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
                    if (this.bufferImage == null) {
                        return;
                    }

                    // Counts the frames this screen is shown, but only once bufferImage exists.
                    ++this.cursorY2;
                    graphics.setColor(16777215);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    int imageX = (screenWidth - this.bufferImage.getWidth()) / 2;
                    int imageY = (screenHeight - this.bufferImage.getHeight()) / 2;
                    graphics.drawImage(this.bufferImage, imageX, imageY, 20);
                    break;
                }
                case 101:
                    this.renderer.paint(graphics);
                    break;
                case 102: {
                    graphics.setFont(font);

                    try {
                        // The image is loaded on first use and reused on later frames.
                        if (this.backgroundImage2 == null) {
                            this.backgroundImage2 = Image.createImage("/xiaoshou.png");
                        }
                    } catch (IOException e) {
                    }

                    int imageX = (screenWidth - this.backgroundImage2.getWidth()) / 2;
                    int imageY = (screenHeight - this.backgroundImage2.getHeight()) / 2;
                    graphics.drawImage(this.backgroundImage2, imageX, imageY, 0);
                    String[] warn1;
                    if (!this.helpTexts2Visible) {
                        warn1 = new String[]{"您确定要访问", "游戏频道并退", "出游戏吗？"};
                    } else {
                        warn1 = new String[]{"更多精彩游戏", "尽在游戏频道", "m.games.example"};
                    }

                    graphics.setColor(16777215);

                    for (int i3 = 0; i3 < warn1.length; ++i3) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(warn1[i3]) >> 1;
                        graphics.drawString(warn1[i3], lineX, 90 + i3 * 22, 0);
                    }

                    if (!this.helpTexts2Visible) {
                        this.drawSoftKeys(graphics, "是", "否");
                    } else {
                        this.drawSoftKeys(graphics, "确认", "退出");
                    }
                    break;
                }
                case 103: {
                    graphics.setFont(font);

                    try {
                        if (this.backgroundImage2 == null) {
                            this.backgroundImage2 = Image.createImage("/xiaoshou.png");
                        }
                    } catch (IOException e) {
                    }

                    int imageX = (screenWidth - this.backgroundImage2.getWidth()) / 2;
                    int imageY = (screenHeight - this.backgroundImage2.getHeight()) / 2;
                    graphics.drawImage(this.backgroundImage2, imageX, imageY, 0);
                    String[] warn3 = new String[]{"确认退出"};
                    graphics.setColor(16777215);

                    for (int line = 0; line < warn3.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(warn3[line]) >> 1;
                        graphics.drawString(warn3[line], lineX, 90 + line * 15, 0);
                    }

                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                }
                case 104: {
                    graphics.setFont(font);
                    this.backgroundImage2 = loadImage("/xiaoshou.png");
                    int imageX = (screenWidth - this.backgroundImage2.getWidth()) / 2;
                    int imageY = (screenHeight - this.backgroundImage2.getHeight()) / 2;

                    try {
                        if (this.backgroundImage2 == null) {
                            this.backgroundImage2 = Image.createImage("/xiaoshou.png");
                        }
                    } catch (IOException e) {
                    }

                    graphics.drawImage(this.backgroundImage2, imageX, imageY, 0);
                    String[] warn4 = new String[]{"退出游戏"};
                    graphics.setColor(16777215);

                    for (int line = 0; line < warn4.length; ++line) {
                        int lineX = screenWidth - graphics.getFont().stringWidth(warn4[line]) >> 1;
                        graphics.drawString(warn4[line], lineX, 90 + line * 15, 0);
                    }

                    this.drawSoftKeys(graphics, "是", "否");
                    break;
                }
                default:
                    break;
            }

            try {
                this.paintScene(graphics);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opponent hands are drawn at y 40 and 100, and only on the table screen.
            if (screenId == 14 && GameLogic.showOpponentHands) {
                this.drawCardBits(graphics, this.gameState.hands[1], 0, 40);
                this.drawCardBits(graphics, this.gameState.hands[2], 0, 100);
            }

            // Resets the clip so that any clip left by screen drawing cannot cut off the overlays
            // below.
            graphics.setClip(0, 0, screenWidth, screenHeight);
            // The loading cover hides everything drawn so far while gameInProgress is set.
            if (gameInProgress) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(16777215);
                graphics.drawString("加载中...", (screenWidth - graphics.getFont().stringWidth("加载中...")) / 2, screenHeight >> 1, 0);
            }

            // The message panel is drawn after the loading cover, so a message stays visible even
            // while the cover is up. Lines are wrapped to the screen width less one wide character
            // and centred horizontally.
            if (comboCount != -1) {
                String[] warn = wrapText(this.statusText, screenWidth - graphics.getFont().stringWidth("宽"));
                System.out.println("---------------->" + warn.length);
                // With gameMode2 equal to 2 the panel starts 10 pixels higher while the extra text
                // offset leaves every line at its usual position. The panel keeps the same height,
                // so it covers 10 pixels more above the text and 10 pixels less below it.
                int msgY = (screenHeight - warn.length * graphics.getFont().getHeight()) / 2 - 5;
                int msgX = screenWidth;
                int msgHeight = warn.length * graphics.getFont().getHeight() + 10;
                int offset = 0;
                if (gameMode2 == 2) {
                    offset = 10;
                    msgY -= 10;
                    System.out.println("llllllllll");
                }

                paintPanel(graphics, 0, msgY, msgX, msgHeight);
                graphics.setColor(16777215);

                for (int i2 = 0; i2 < warn.length; ++i2) {
                    int msgX1 = (screenWidth - graphics.getFont().stringWidth(warn[i2])) / 2;
                    graphics.drawString(warn[i2], msgX1, msgY + 5 + offset + i2 * graphics.getFont().getHeight(), 0);
                }

                // The message stays up until this counter reaches -1, so a value of N is shown for
                // N+1 frames. For example, setting 30 keeps it visible for 31 frames.
                --comboCount;
            }
        }
    }
}
