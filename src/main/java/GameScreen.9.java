import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {
   public static boolean adVisible = false;
   public static boolean rewardBoost = false;//结算时金币乘5
   public boolean ready = false;
   public static String[] itemNames;
   public static int cardSpacing;//两张牌之间的间距
   public Image extraImage;
   private CardPlayer gameState;
   public byte mySeat;
   private String message;
   public static Font font;
   public int counter;
   public static Random random;
   private CardRenderer cardPainter;
   private int barY;
   private int barHeight;
   public Assets assets;
   private String[] helpItems = null;
   public static byte[] data;
   public int cursor2 = 0;
   public int cursor3 = 0;
   public static int screenWidth;//屏幕宽度
   public static int screenHeight;//屏幕高度
   public Image backgroundImage;
   public Image frameImage;
   public Image panelImage;
   public Image iconImage;
   public Image titleImage;
   public Image callImage;//叫分图片,四帧
   public Image effectSheet;
   public static int[][] effectTable;
   public static final int[] frameOffsets;
   public int lineHeight;
   public Image optionImage;
   public Image slotImage;
   public int slotX;
   public int slotY;
   public int slotIndex;
   public int cheatCount;
   public int menuIndex;
   public static String[] lifeDescriptions;
   public static String[] itemDescriptions;
   public int scrollY;
   public Image menuTitleImage;
   public Image menuPanelImage;
   public static int levelIndex;
   public boolean[] showCall;
   public boolean isDraw;//流局
   public int[][][] callPositions;
   public int rewardTimes;
   public int reward;
   public static byte bonusFlag;
   public static byte layoutIndex;//屏幕尺寸对应的布局索引
   public static int cardWidth;//单张牌宽度
   public static int cardHeight;//单张牌高度
   public static int gameMode;

   //牌值为负时上移5像素绘制
   private void drawHandCards(Graphics graphics, int from, int to, int x, int y)
   {
      if (cardPainter == null) {
         return;
      }
      for (int index = from; index < to; index++) {
         // Zero entries are empty slots and take no space.
         if (gameState.cards[index] != 0) {
            // Ordinary cards pass rank - 1 to drawCard. Suits 4 and 5 are drawn as rank 13 with
            // suits 1 and 0. Any other suit is skipped without advancing x.
            if (CardPlayer.getSuit(gameState.cards[index]) < 4) {
               if (gameState.cards[index] < 0) {
                  cardPainter.drawCard(graphics, x, y - 5, CardPlayer.getSuit(gameState.cards[index]),
                        CardPlayer.getRank(gameState.cards[index]) - 1);
               } else {
                  cardPainter.drawCard(graphics, x, y, CardPlayer.getSuit(gameState.cards[index]),
                        CardPlayer.getRank(gameState.cards[index]) - 1);
               }
               x += cardSpacing;
            } else {
               switch (CardPlayer.getSuit(gameState.cards[index])) {
                  case 4:
                     if (gameState.cards[index] < 0) {
                        cardPainter.drawCard(graphics, x, y - 5, 1, 13);
                     } else {
                        cardPainter.drawCard(graphics, x, y, 1, 13);
                     }
                     x += cardSpacing;
                     break;
                  case 5:
                     if (gameState.cards[index] < 0) {
                        cardPainter.drawCard(graphics, x, y - 5, 0, 13);
                     } else {
                        cardPainter.drawCard(graphics, x, y, 0, 13);
                     }
                     x += cardSpacing;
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
         // Bits 0 to 51 map to suit = bit % 4 and rank = bit / 4, so bit 9 is suit 1, rank 2.
         // Unlike the hand, the rank is passed without subtracting 1.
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
            // Each card starts cardWidth - 5 after the previous one, so neighbours overlap by 5
            // pixels.
            cardPainter.drawCard(graphics, x + (cardWidth - 5) * drawn, y, suit, rank);
            drawn++;
         }
      }
   }

   private void drawPlayedCards(int seat, Graphics graphics)
   {
      int x = 0;
      byte y = 0;
      // shownCount comes from seat 1's count and is used to test whether seat 1's row reaches seat
      // 2's.
      byte shownCount = CardPlayer.getShownCount(gameState.cardCounts[1]);
      switch (seat) {
         case 0:
            {
               // Centres seat 0's cards. With width 240, spacing 12 and 10 cards, x = 120 - 12 * 5
               // = 60.
               x = screenWidth / 2 - cardSpacing * (gameState.cardCounts[0] >> 1);
               int top = 60;
               if (screenWidth == 176) {
                  top = 90;
               }
               if (screenWidth == 240) {
                  top = 127;
               }
               // This check comes after the width checks, so short screens use 65 whatever their
               // width.
               if (screenHeight <= 160) {
                  top = 65;
               }
               // y is a byte, and 127, the largest top set here, is the byte maximum.
               y = (byte) top;
               break;
            }
         case 1:
            x = 5;
            y = 80;
            if (screenWidth == 128) {
               y = 60;
            }
            if (layoutIndex == 2) {
               y = 74;
            }
            break;
         case 2:
            x = screenWidth - 10 - cardSpacing * gameState.cardCounts[2];
            y = 80;
            if (screenWidth == 128) {
               y = 60;
            }
            if (layoutIndex == 2 || layoutIndex == 3) {
               y = 74;
            }
            // Seat 1's row starts at x = 5 and runs for shownCount cards. If it would reach this
            // row's left edge, seat 2 drops one card height so the rows don't overlap.
            if (5 + shownCount * cardSpacing > x) {
               y += cardHeight;
            }
            break;
         default:
            break;
      }
      if (gameState.playedCards[seat] != 0L) {
         for (int bit = 0; bit < 54; bit++) {
            if ((gameState.playedCards[seat] >> bit & 1L) > 0L) {
               if (bit == 52) {
                  cardPainter.drawCard(graphics, x, y, 1, 13);
                  x += cardSpacing;
               } else if (bit == 53) {
                  cardPainter.drawCard(graphics, x, y, 0, 13);
                  x += cardSpacing;
               } else {
                  cardPainter.drawCard(graphics, x, y, bit & 3, bit / 4);
                  x += cardSpacing;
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
      // An empty mask draws nothing.
      if (mask != 0L) {
         for (int bit = 0; bit < 54; bit++) {
            if ((mask >> bit & 1L) > 0L) {
               if (bit == 52) {
                  cardPainter.drawCard(graphics, x, y, 1, 13);
                  x += cardSpacing;
                  inRow++;
               } else if (bit == 53) {
                  cardPainter.drawCard(graphics, x, y, 0, 13);
                  x += cardSpacing;
                  inRow++;
               } else {
                  cardPainter.drawCard(graphics, x, y, bit & 3, bit / 4);
                  x += cardSpacing;
                  inRow++;
               }
               // After 17 cards the row wraps to x = 0 and moves down by one card height plus 10
               // pixels.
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
      // Seat 0 is drawn last, so its cards paint over the side seats where they meet.
      drawPlayedCards(0, graphics);
   }

   private void drawMessage(Graphics graphics)
   {
      // rows holds six entries, so layout indexes 6 and up draw no message.
      if (layoutIndex >= 6) {
         return;
      }
      int[] rows = {288, 197, 186, 183, 141, 130};
      graphics.getFont().getHeight();
      graphics.setColor(16777215);
      // Shift binds looser than minus, so this is (screenWidth - textWidth) / 2, then 15 pixels
      // right. Anchor 20 is TOP | LEFT.
      graphics.drawString(message, (screenWidth - font.stringWidth(message) >> 1) + 15, rows[layoutIndex], 20);
   }

   private void drawSlots(Graphics graphics)
   {
      // Seven rows cover layout indexes 0 to 6, and only layout 0 derives its row from the screen
      // height.
      int[] slotRows = {screenHeight / 2 - 20, 94, 85, 85, 85, 85, 60};
      slotX = screenWidth / 2 - slotImage.getWidth() * 4 / 2;
      slotY = slotRows[layoutIndex];
      graphics.setColor(16776960);
      graphics.drawRoundRect(slotX - 1 + slotIndex * 26, slotY - 4, 25, 25, 6, 6);
      for (int slot = 0; slot < 4; slot++) {
         graphics.drawImage(slotImage, slotX + slot * (slotImage.getWidth() + 2), slotY - 3, 0);
      }
      for (int slot = 0; slot < 4; slot++) {
         graphics.setClip(slotX + 3 + slotImage.getWidth() * slot, slotY, slotImage.getWidth(), slotImage.getHeight());
         graphics.drawImage(optionImage, slotX + slot * 3, slotY + 2, 0);
      }
      // Restores the full-screen clip so the last slot's clip doesn't cut off everything drawn
      // later.
      graphics.setClip(0, 0, screenWidth, screenHeight);
   }

   private void drawCalls(Graphics graphics)
   {
      for (int seat = 0; seat < 3; seat++) {
         if (showCall[seat]) {
            int frame;
            // Call values 1 to 3 pick frames 0 to 2. Zero or less falls back to frame 3, the last
            // of the four frames stacked vertically.
            if ((frame = gameState.calls[seat] - 1) < 0) {
               frame = 3;
            }
            drawFrame(graphics, callImage, callPositions[layoutIndex][seat][0], callPositions[layoutIndex][seat][1],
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
         lineStep = lineHeight + 2;
      }
      if (title.equals("\u8fdb\u8d21\u4f73\u80b4")) {
         status = "\u8be5\u9053\u5177\u672a\u751f\u6548";
         // This item shows as active only when itemUses is exactly 7.
         if (CardPlayer.itemUses == 7) {
            status = "\u8be5\u9053\u5177\u5df2\u751f\u6548";
         }
      }
      if (title.equals("\u8fdb\u8d21\u679c\u76d8")) {
         // While itemUses is 2 to 6 the remaining count shown is itemUses - 1, so 4 shows 3.
         if (CardPlayer.itemUses > 1 && CardPlayer.itemUses < 7) {
            status = new StringBuffer("\u8be5\u9053\u5177\u81ea\u52a8\u4f7f\u7528\n\u8fd8\u5269")
                  .append(CardPlayer.itemUses - 1).append("\u6b21").toString();
         } else {
            status = "\u8be5\u9053\u5177\u672a\u4f7f\u7528";
         }
      }
      if (title.equals("\u6362\u53d6\u8001\u5343\u624b")) {
         status = new StringBuffer("\u8001\u5343\u624b\u8fd8\u5269:").append(cheatCount).append("\u4e2a").toString();
      }
      // Anchor 65 is HCENTER | BOTTOM, and 17 below is HCENTER | TOP.
      graphics.drawString(new StringBuffer("\u3010  ").append(title).append("  \u3011").toString(), screenWidth >> 1, 20, 65);
      // Checked after the width rule, so a 160-high screen always steps by the font height.
      if (screenHeight == 160) {
         lineStep = font.getHeight();
      }
      // Screens shorter than 160 scroll the text up 2 pixels per frame. Once it passes
      // -screenHeight - 60 it wraps back to 100.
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
      String[] lines = splitText(new StringBuffer(String.valueOf(text)).append("\n\u60a8\u73b0\u5728\u7684\u79ef\u5206\u4e3a:")
            .append(CardPlayer.points[0]).append("\n").append(status).toString(), screenWidth - 25);
      graphics.setColor(10581480);
      // This clip replaces the one set above for short screens. It keeps text and fill between y =
      // 25 and 45 pixels above the bottom.
      graphics.setClip(0, 25, screenWidth, screenHeight - 45);
      // The fill covers one line more than the text, less 5 pixels.
      graphics.fillRect(5, 25, screenWidth - 10, lineStep * (lines.length + 1) - 5);
      graphics.setColor(16776960);
      for (int line = 0; line < lines.length; line++) {
         graphics.drawString(lines[line], screenWidth >> 1, 30 + line * lineStep + scrollY, 17);
      }
      drawSoftKeys(graphics, "\u662f", "\u5426", 16776960);
   }

   private void drawPurchaseDialog(Graphics graphics, int item)
   {
      drawDialogBackground(graphics);
      int lineStep = 25;
      // Names sit one index ahead of descriptions: item n uses itemNames[n + 1] but
      // itemDescriptions[n].
      graphics.drawString(new StringBuffer("\u3010  ").append(itemNames[item + 1]).append("  \u3011").toString(),
            screenWidth >> 1, 20, 65);
      String[] lines = splitText(new StringBuffer(String.valueOf(itemDescriptions[item]))
            .append("\n\u4e00\u6b21\u8d2d\u4e70\u6c38\u4e45\u62e5\u6709\n2\u5143\u8d2d\u4e70\u4e0d\u542b\u4fe1\u606f\u8d39")
            .toString(), screenWidth - 25);
      // Only 128-pixel-wide screens scroll this text. Every other width keeps scrollY at 0.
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
         graphics.drawString(lines[line], screenWidth >> 1, 30 + line * lineStep + scrollY, 17);
      }
      drawSoftKeys(graphics, "\u662f", "\u5426", 16776960);
   }

   private void drawLifeDialog(Graphics graphics, String title)
   {
      drawDialogBackground(graphics);
      graphics.drawString(new StringBuffer("\u3010   ").append(title).append("  \u3011").toString(), screenWidth >> 1, 20, 65);
      int lives = getScoreTier();
      int row = 0;
      int bottom = 30;
      int lineStep = 25;
      int shift = 0;
      // On screens under 140 high the header boxes move up 6 pixels, and the scroll limits below
      // shift by twice that.
      if (screenHeight < 140) {
         shift = 6;
      }
      graphics.setColor(10581480);
      graphics.fillRect(5, 25 - shift, screenWidth - 10, screenHeight - 25 - font.getHeight() + shift);
      graphics.setColor(11897085);
      graphics.fillRect(7, 27 - shift, screenWidth - 14, 5 + font.getHeight() * 2 - shift);
      graphics.setColor(16776960);
      graphics.drawString(new StringBuffer("2\u5143\u8d2d\u4e70").append(lives).append("\u6761\u547d").toString(),
            screenWidth >> 1, 25 + font.getHeight() - shift, 65);
      graphics.drawString("\u4e0d\u542b\u4fe1\u606f\u8d39", screenWidth >> 1, 27 + font.getHeight() * 2 - 2 * shift, 65);
      // The index is lives / 10 - 1, so getScoreTier must return a positive multiple of ten. A
      // tier of 20 reads lifeDescriptions[1], and a tier under 10 gives a negative index.
      String[] lines = splitText(new StringBuffer(String.valueOf(lifeDescriptions[lives / 10 - 1]))
            .append("\n\u60a8\u73b0\u5728\u5f97\u5206\u4e3a\uff1a").append(CardPlayer.points[0]).toString(),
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
      // These two checks come last and override the bottom margins set by the height rules.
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
         graphics.drawString(lines[line], screenWidth >> 1, screenHeight - bottom - row * lineStep + scrollY, 17);
      }
      drawSoftKeys(graphics, "\u662f", "\u5426", 16776960);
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
      graphics.drawImage(menuTitleImage, screenWidth / 2, -menuPanelImage.getHeight() - 39 + titleShift, 17);
      graphics.setColor(16776960);
      graphics.setColor(16559865);
      // The highlight moves 30 pixels per menu row, or 21 on 128-wide screens. Three outlines in
      // different colours make up the frame.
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
      drawTable(graphics);
      drawPanel(graphics, (screenWidth >> 1) - 60, 10, 120, 80);
      Object marker = null;
      String title = "\u6e38\u620f\u7ed3\u675f";
      graphics.setColor(16776960);
      graphics.drawString(title, screenWidth - font.stringWidth(title) >> 1, 16, 20);
      graphics.drawLine((screenWidth >> 1) - 50, 33, (screenWidth >> 1) + 50, 33);
      graphics.setColor(16777215);
      String text = "\u8fd4\u56de\u4e3b\u83dc\u5355";
      graphics.drawString(text, screenWidth - font.stringWidth(text) >> 1, 39, 20);
      drawPanel(graphics, 0, barY, screenWidth, barHeight);
      drawSoftKeys(graphics, "\u786e\u5b9a", "", 16777215);
   }

   private void drawResult(Graphics graphics)
   {
      drawTable(graphics);
      drawAllPlayedCards(graphics);
      int left = 0;
      int top = 0;
      // The panel fits a title and four rows spaced 11/10 of the font height. With a 20-pixel font
      // each step is 22.
      drawPanel(graphics, (screenWidth >> 1) - 60, 10, 120, font.getHeight() * 4 + font.getHeight() * 11 / 10 * 3 + 6);
      Object marker = null;
      String title;
      if (mySeat == gameState.landlord) {
         title = "\u5730\u4e3b\u80dc\u5229";
      } else {
         title = "\u5730\u4e3b\u5931\u8d25";
      }
      if (isDraw) {
         title = "\u6d41\u5c40";
      }
      graphics.setColor(16776960);
      graphics.drawString(title, screenWidth - font.stringWidth(title) >> 1, 13, 20);
      graphics.setColor(16777215);
      graphics.drawLine((screenWidth >> 1) - 50, 13 + font.getHeight() + 1, (screenWidth >> 1) + 50, 13 + font.getHeight() + 1);
      int firstY = 13 + font.getHeight() * 11 / 10;
      int multiplier;
      if (rewardBoost) {
         multiplier = 5;
      } else {
         multiplier = 1;
      }
      int extra = 0;
      int offset;
      // Only the three coin rows get the model offset. The spring row stays at springY.
      if (DeviceConfig.model.equals("E2")) {
         offset = 13;
      } else {
         offset = 0;
      }
      String line1 = new StringBuffer("\u672c\u5bb6 ").append(gameState.coins[0] * multiplier).append("\u91d1\u5e01").toString();
      graphics.drawString(line1, screenWidth - font.stringWidth(line1) >> 1, firstY + offset, 20);
      int secondY = firstY + font.getHeight() * 11 / 10;
      String line2 = new StringBuffer("\u4e0b\u5bb6 ").append(gameState.coins[1] * multiplier).append("\u91d1\u5e01").toString();
      graphics.drawString(line2, screenWidth - font.stringWidth(line2) >> 1, secondY + offset, 20);
      int thirdY = secondY + font.getHeight() * 11 / 10;
      String line3 = new StringBuffer("\u4e0a\u5bb6 ").append(gameState.coins[2] * multiplier).append("\u91d1\u5e01").toString();
      graphics.drawString(line3, screenWidth - font.stringWidth(line3) >> 1, thirdY + offset, 20);
      int springY = thirdY + font.getHeight() * 11 / 10;
      // line3 is reused for the spring label only after its coin row has been drawn.
      if (CardPlayer.springType == 1) {
         line3 = "\u6625\u5929";
      }
      if (CardPlayer.springType == 2) {
         line3 = "\u53cd\u6625";
      }
      if (CardPlayer.springType == 1 || CardPlayer.springType == 2) {
         graphics.drawString(line3, screenWidth - font.stringWidth(line3) >> 1, springY, 20);
      }
      graphics.setColor(16776960);
      font.getHeight();
      drawPanel(graphics, 0, barY, screenWidth, barHeight);
      drawSoftKeys(graphics, "\u7ee7\u7eed", "\u9000\u51fa", 16777215);
      if (effectSheet != null) {
         updateEffects();
         for (int index = 0; index < effectTable.length; index++) {
            // Each effect type owns four consecutive frames. The sheet is cut into 4 columns and 7
            // rows.
            int frameBase = effectTable[index][0] * 4;
            int effectX = effectTable[index][1];
            int effectY = effectTable[index][2];
            // A phase of zero hides the effect, and a positive phase picks its frame through
            // frameOffsets.
            if (effectTable[index][3] > 0) {
               //春天时只画类型>=4的特效,否则只画类型<4的
               if (CardPlayer.springType != 0) {
                  if (effectTable[index][0] >= 4) {
                     SpriteUtil.drawFrame(graphics, effectSheet, effectX, effectY, frameBase + frameOffsets[effectTable[index][3]],
                           effectSheet.getWidth() / 4, effectSheet.getHeight() / 7);
                  }
               } else if (effectTable[index][0] < 4) {
                  SpriteUtil.drawFrame(graphics, effectSheet, effectX, effectY, frameBase + frameOffsets[effectTable[index][3]],
                        effectSheet.getWidth() / 4, effectSheet.getHeight() / 7);
               }
            }
         }
         return;
      }
   }

   private void handleKey(int key)
   {
      // Keys 2 and 48 are ignored, 5, 6 and 53 continue, and 7 leaves.
      switch (key) {
         case 2:
         case 48:
            return;
         case 5:
         case 6:
         case 53:
            // In mode 1 a pending level reward is paid first and the round is not finished. The
            // bonus flag is set only the first time level 3 pays out.
            if (gameMode == 1 && hasLevelReward()) {
               if (levelIndex == 3 && bonusFlag == 0) {
                  bonusFlag = 1;
               }
               applyLevelBonus(reward);
               rewardTimes++;
               setState(59);
               return;
            }
            // The balance is checked before finishRound, so a low balance leaves the round
            // untouched and only shows the message.
            if (isBalanceLow()) {
               showMessage("\u60a8\u7684\u4f59\u989d\u4e0d\u8db3,\u8bf7\u5728\u5546\u94fa\u53d8\u5356\u9053\u5177\u3002");
               return;
            }
            finishRound();
            if (gameMode == 1 && !canContinue()) {
               setState(57);
            } else {
               restartGame();
            }
            // Clearing the boost here limits the five-fold payout to the one settlement just
            // shown.
            rewardBoost = false;
            return;
         case 7:
            if (gameMode == 1 && hasLevelReward()) {
               if (levelIndex == 3 && bonusFlag == 0) {
                  bonusFlag = 1;
               }
               applyLevelBonus(reward);
               rewardTimes++;
               setState(59);
               return;
            }
            leaveGame();
            // The return state depends on the text of helpItems[1]: state 2 when it matches, state
            // 1 otherwise.
            if (helpItems[1].equals("\u4e89\u9738\u6a21\u5f0f")) {
               setState(2);
               return;
            }
            setState(1);
            break;
         default:
            break;
      }
   }
}
