import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen {
	public static boolean autoPlayEnabled = false;
	public static boolean bonusGranted = false;
	public boolean active = false;
	public boolean visible = false;
	public static boolean adVisible = false;
	public static String[] menuLabels;
	public static int cardWidth2;
	public static final byte[] cardEncodeTable;
	public Image bannerImage;
	private int animTick;
	private CardPlayer gameState;
	public byte cardValue;
	private boolean cannotPlay;
	private boolean cannotPass;
	private int pageIndex;
	private int cardCursor2;
	private String title;
	public static Font font;
	public int cursorX;
	public int cursorY2;
	public int animTick2;
	public long startTime;
	private int lastPlayer;
	public static Random random;
	private CardRenderer cardPainter;
	private int[] cardIds;
	public static int screenWidth;
	public static int screenHeight;
	public Image digitSheet;
	public Image adUpImage;
	public Image backgroundImage;
	public Image bufferImage;
	public Image buttonImage;
	public Image cursorImage;
	public Image backgroundImage2;
	public Image effectImage;
	public Image adImage;
	public Image[] cardImages;
	public static int bestScore;
	public int ammo;
	public int defense;
	public int cursorLift;
	public static Image digitImage;
	public static Image numberImage;
	public static Image chestImage;
	public static Image coinImage;
	public static int gameMode;
	public static int animFrame;
	public static Animation bombSheet;
	public static Animation bombSound;
	public static Animation loseSound;
	public static int chapterNumber;
	public static String faceText;
	public static int difficulty3;
	public static int bonusPoints2;
	public static int bidCount;
	public static int currentBid;
	public static boolean assetsReady;
	public static String[][] chatMessages;
	public static boolean[] buyFlags;
	public static int itemTurns;
	public static int bonusPoints;
	public static int focusHand;
	public static int bestScore3;
	public static int activeSaveSlot;
	public static int cardsPlayed;
	public static boolean hasPendingPurchase;
	public int dealerStep;
	public int currentCard;
	public static byte rewardFlag;
	public boolean hasSheets;
	public static byte level;
	private int frameCounter;
	private int cardsPerRow;
	public int animFrame2;
	private int[] cardValues2;
	public static int cardWidth;
	public static int cardHeight;
	private static int[][] bgColors;
	private static int[][] borderColors;
	public static int gameMode2;

	// Cycles the hint line shown while it is the local player's turn.
	private void updateHint() {
		if (cardValue == 0) {
			// Each hint stays for about 21 calls while the countdown runs; rejected-play and
			// rejected-pass notices take priority over the rotation.
			if (cursorY2 != 0) {
				cursorY2--;
			} else if (cannotPlay) {
				title = "不能出此牌";
				cursorY2 = 20;
				animTick2 = 0;
				cannotPlay = false;
			} else if (cannotPass) {
				title = "现在不能过牌";
				cursorY2 = 20;
				animTick2 = 0;
				cannotPass = false;
			} else {
				animTick2++;
				// The three hint lists differ by whether hasHighCode is set and by mode 3, which
				// adds a sixth hint.
				if (!gameState.hasHighCode() && gameMode2 == 3) {
					switch (animTick2) {
					case 1:
						title = "该你出牌了";
						break;
					case 2:
						title = "5键过牌";
						break;
					case 3:
						title = "2键选择牌";
						break;
					case 4:
						title = "4/6键移动";
						break;
					case 5:
						title = "左软键菜单";
						break;
					case 6:
						title = "右键使用老千手";
						animTick2 = 0;
						break;
					}
				} else if (!gameState.hasHighCode()) {
					switch (animTick2) {
					case 1:
						title = "该你出牌了";
						break;
					case 2:
						title = "5键过牌";
						break;
					case 3:
						title = "2键选择牌";
						break;
					case 4:
						title = "4/6键移动";
						break;
					case 5:
						title = "左软键菜单";
						animTick2 = 0;
						break;
					}
				} else {
					switch (animTick2) {
					case 1:
						title = "该你出牌了";
						break;
					case 2:
						title = "2键选择牌";
						break;
					case 3:
						title = "8键取消牌";
						break;
					case 4:
						title = "4/6键移动";
						break;
					case 5:
						title = "5键出牌";
						break;
					case 6:
						title = "左软键菜单";
						animTick2 = 0;
						break;
					}
				}
				cursorY2 = 20;
			}
		} else {
			title = "请稍候...";
			cursorY2 = 0;
			animTick2 = 0;
		}
	}

	private void revealNextSlot() {
		if (animTick <= 19) {
			// One slot is restored per call, in slotOrder order; after all 20 the state moves on.
			gameState.slotValues[gameState.slotOrder[animTick]] = gameState.slotBackups[gameState.slotOrder[animTick]];
			animTick++;
		} else {
			setState(13);
			animTick = 0;
		}
	}

	public static int randomInRange(int min, int max) {
		int value = 0;
		while (true) {
		// Rejection sampling: draws in 0..max and retries until the value is at least min, so
		// randomInRange(3, 5) throws away 0..2. If min is greater than max, this never returns.
		value = Math.abs(random.nextInt() % (max + 1));
		if(value>=min&&value<=max){
			break;
		}
		}
		return value;
	}

	private void updateTurn(int key) {
		if (bidCount > 0) {
			// Queued lines go out one at a time, each once the previous bubble's 20-tick window
			// has passed.
			if (chapterNumber > 20) {
				currentBid = 1;
				difficulty3 = bidCount;
				faceText = chatMessages[cardIds[difficulty3]][randomInRange(0, 2)] ;
				chapterNumber = 0;
				bidCount--;
			}
		}
		if (cardValue != 0) {
			bonusPoints2 = 0;
			if (animTick == 0) {
				// While bonusPoints is below 3, each call only bumps it and starts the 10-tick
				// countdown, so finishRound moves the turn on without playTurn.
				if (bonusPoints >= 0 && bonusPoints < 3) {
					bonusPoints++;
					animTick = 10;
					return;
				}
				gameState.playTurn((byte) cardValue);
				if (gameState.playMasks[cardValue] != 0) {
					if (CardPlayer.lastRank == 4 && hasBomb(gameState.playMasks[cardValue])) {
						if (hasSheets) {
							bombSheet.elapsed = 0;
							startScene(0);
						}
						gameState.scale++;
					}
					if (CardPlayer.lastRank == 2&&CardPlayer.isJokerPair(gameState.playMasks[cardValue])) {
						if (hasSheets) {
							bombSheet.elapsed = 0;
							startScene(0);
						}
						gameState.scale++;
					}
					if(randomInRange(0, 2)==1){
					faceText = chatMessages[cardIds[cardValue]][randomInRange(3, 5)]; 
					difficulty3 = cardValue;
					chapterNumber = 0;
					currentBid = 1;
					}
					if (!hasBomb(gameState.playMasks[cardValue])) {
						playSound((byte) 2);
					} else {
						playSound((byte) 0);
					}
				} else {
					playSound((byte) 3);
					if(randomInRange(0, 2)==1){
						currentBid = 3;
						difficulty3 = cardValue;
						chapterNumber = 0;
						faceText = chatMessages[cardIds[cardValue]][randomInRange(9, 11)];
					}
					clearCount(cardValue);
				}
				animTick = 10;
			} else {
				animTick--;
				if (animTick == 0) {
					finishRound();
				}
			}
		} else if (animTick == 0) {
			// The same startup counter hands the first turns to player 1 before any key is read.
			if (bonusPoints >= 0 && bonusPoints < 3) {
				bonusPoints++;
				animTick = 0;
				cardValue = (byte) 1;
				return;
			}
			bonusPoints2++;
			if(bonusPoints2==100){
				bonusPoints2 = 0;
				if(randomInRange(0, 1)==1){
					difficulty3 = randomInRange(1, 2);
					faceText = chatMessages[cardIds[difficulty3]][randomInRange(6, 8)];
					chapterNumber = 0;
					currentBid = 2;
				}
			}
			// The play mask is rebuilt from the selected slots by decodeHand, so it is cleared on
			// every call.
			gameState.playMasks[0] = 0L;
			switch (key) {
			// Each case pairs an action code with the MIDP key code of a digit key, 48 to 56 for
			// '0' to '8'.
			case 1:
			case 50:
				// A negative slot value marks a selected card; it is set only when not yet marked,
				// and cleared only when marked.
				if (gameState.slotValues[pageIndex] >= 0) {
					gameState.slotValues[pageIndex] = CardPlayer.setHighBit(gameState.slotValues[pageIndex]);
					playSound((byte) 5);
				}
				break;
			case 2:
			case 56:
				if (gameState.slotValues[pageIndex] < 0) {
					gameState.slotValues[pageIndex] = CardPlayer.scaleFactor(gameState.slotValues[pageIndex]);
					playSound((byte) 5);
				}
				break;
			case 3:
			case 52:
				playSound((byte) 4);
				pageIndex--;
				break;
			case 4:
			case 54:
				pageIndex++;
				playSound((byte) 4);
				break;
			case 5:
			case 53:
				gameState.decodeHand();
				if (gameState.playMasks[0] != 0) {
					if (gameState.onlyBombs()) {
						for (int i = 0; i < 20; i++) {
							if (gameState.slotValues[i] < 0) {
								gameState.slotValues[i] = 0;
							}
						}
						int indexes[] = new int[25];
						int j = 0;
						for (int k = 0; k < 54; k++) {
							if (((gameState.playMasks[0] >> k) & 1L) == 1L) {
								indexes[j] = k;
								j++;
							}
						}
						// both jokers played together
						if (((gameState.playMasks[0] >> 52) & 3L) == 3L && CardPlayer.countCards(gameState.playMasks[0]) == 2) {
							gameState.scale++;
							if (hasSheets) {
								bombSheet.elapsed = 0;
								startScene(0);
							}
						}
						// Four cards of one rank (index/4) count as a bomb; any other four-card
						// play runs the other scene.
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
								loseSound.elapsed = 0;
							}
						}
						if (j > 4) {
							if (hasSheets) {
								if (hasSheets) {
									bombSound.elapsed = 0;
									startScene(1);
								}
							}
						}
						gameState.compactCodes();
						// Subtracting clears the played bits only because each of them is set in
						// handMasks[0]; a played bit missing from the hand would borrow into other
						// bits.
						gameState.handMasks[0] -= gameState.playMasks[0];
						animTick++;
						byte currentHand = 0;
						byte totalCount = 0;
						// cardValue is 0 on this path, so these counts refresh the local player's
						// hand.
						for (byte p = 0; p < 54; p++) {
							if (((gameState.handMasks[cardValue] >> p) & 1L) > 0) {
								currentHand++;
							}
							if (((gameState.playMasks[cardValue] >> p) & 1L) > 0) {
								totalCount++;
							}
						}
						gameState.handCounts[0] = currentHand;
						gameState.playedCounts[0] = totalCount;
						if (!hasBomb(gameState.playMasks[0])) {
							playSound((byte) 2);
						} else {
							playSound((byte) 0);
						}
						// In mode 2 the first play must hold card activeSaveSlot (rule 0) or be a
						// bomb (rule 2); otherwise the round is scored and ends at once.
						if (gameMode2 == 2) {
							switch (bestScore3) {
							default:
								break;
							case 0:
								if (cardsPlayed == 0) {
									if (((gameState.playMasks[0] >> activeSaveSlot) & 1L) > 0) {
										gameState.scale++;
										break;
									}
									gameState.applyScore();
									setState(79);
									return;
								}
								break;
							case 2:
								if (cardsPlayed == 0) {
									if (hasBomb(gameState.playMasks[0])) {
										gameState.scale++;
										break;
									}
									gameState.applyScore();
									setState(79);
									return;
								}
								break;
							}
						}
						CardPlayer.lastPlayed = gameState.playMasks[0];
						cardsPlayed++;
						// lastRank stores the card count of the last play, which later turns check
						// against 4 and 2.
						CardPlayer.lastRank = CardPlayer.countCards(gameState.playMasks[0]);
						CardPlayer.playCounts[0]++;
						gameState.lastPlay |= gameState.playMasks[0];
					} else {
						CardPlayer.playCounts[0]++;
						cannotPlay = true;
						flipNegativeCards();
						playSound((byte) 6);
						cursorY2 = 0;
						gameState.playMasks[0] = 0L;
						CardPlayer.lossCounts[0]++;
					}
				} else {
					// Passing is refused while the local player still holds all 20 cards, or when
					// both others have passed.
					if (gameState.currentPlayer == 0 && gameState.handCounts[0] == 20) {
						cannotPass = true;
						cursorY2 = 0;
						gameState.playMasks[0] = 0L;
						return;
					}
					if (gameState.othersPassed()) {
						cannotPass = true;
						cursorY2 = 0;
						gameState.playMasks[0] = 0L;
						return;
					}
					playSound((byte) 3);
					setState(21);
				}
				// The item count keeps falling until it goes below zero, and buyFlags[7] is
				// cleared on the play after that. A count of 2 lasts through three plays and is
				// cleared on the fourth. buyFlags[6] is never cleared here.
				if (buyFlags[7] || buyFlags[6]) {
					if (itemTurns >= 0) {
						itemTurns--;
					} else {
						buyFlags[7] = false;
					}
				}
				focusHand = 0;
				break;
			case 6:
				setState(19);
				break;
			case 7:
				if (gameMode2 == 1) {
					if (isPrevRoundWon()) {
						showMessage("该关卡不能使用道具！");
					} else {
						setState(58);
					}
				}
				break;
			case 48:
				flipNegativeCards();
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

	private void flipNegativeCards() {
		for (int i = 0; i < 20; i++) {
			if (gameState.slotValues[i] < 0) {
				gameState.slotValues[i] = CardPlayer.scaleFactor(gameState.slotValues[i]);
			}
		}
	}

	// True when the mask holds exactly four cards of one rank.
	public static boolean hasBomb(long mask) {
		if (CardPlayer.countCards(mask) != 4) {
			return false;
		}
		// Rank i uses bits 4i to 4i+3, so ranks 0 to 12 cover bits 0 to 51. A full nibble 0xF
		// means all four suits.
		for (int i = 0; i < 13; ++i) {
			if (((mask >> (i * 4)) & 0xF) == 0xF) { return true; }
		}
		return false;
	}

	private void finishRound() {
		// A hand mask of zero means that player has run out of cards.
		if (gameState.handMasks[cardValue] <= 0) {
			if (gameMode2 == 2 && bestScore3 == 1) {
				// Under rule 1 of mode 2, the round is lost unless the local player ends it with
				// card activeSaveSlot in the last play.
				if (cardValue != 0 || ((gameState.playMasks[0] >> activeSaveSlot) & 1L) <= 0) {
					setState(79);
					return;
				}
				gameState.scale++;
			}
			if (cardValue == gameState.currentPlayer) {
				hasPendingPurchase = true;
			} else {
				hasPendingPurchase = false;
			}
			// winState 1: the winner played and neither other seat ever did. winState 2: the other
			// winner's side played once and lastPlayer had no rejected plays.
			if (gameState.currentPlayer == lastPlayer) {
				if (CardPlayer.playCounts[(lastPlayer + 1) % 3] == 0 && CardPlayer.playCounts[(lastPlayer + 2) % 3] == 0) {
					CardPlayer.winState = 1;
				}
			} else {
				if (CardPlayer.playCounts[gameState.currentPlayer] == 1 && CardPlayer.lossCounts[lastPlayer] == 0) {
					CardPlayer.winState = 2;
				}
			}
			if (CardPlayer.winState != 0) {
				gameState.scale++;
			}
			gameState.applyScore();
			if (gameMode2 == 1) {
				if (isNextLevelUnpaid()) {
					if (gameMode == 3 && rewardFlag == 0) {
						rewardFlag = 1;
					}
					applyLevelBonus(currentCard);
					dealerStep++;
				}
			}
			// This blocks the calling thread for 1.5 s before the result state.
			try {
				Thread.sleep(1500L);
			} catch (InterruptedException e) {
			}
			if (gameMode2 == 2) {
				gameState.applyScore();
				if (gameState.scores[0] > 0 && cardsPlayed != 0) {
					setState(9);
				} else {
					setState(79);
				}
			} else {
				setState(9);
			}
			playSound((byte) 1);
			// ammo counts rounds with a positive score and defense counts the others.
			if (gameState.scores[0] > 0) {
				ammo++;
				if (gameState.scores[0] > bestScore) {
					bestScore = gameState.scores[0];
				}
			} else {
				defense++;
			}
			resetRound();
		} else {
			// Turn order is 0 to 1 to 2 and back to 0.
			cardValue++;
			cardValue %= 3;
		}
	}

	private void drawHud(Graphics g) {
		if (backgroundImage == null || buttonImage == null) { return; }
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 0, 0, 20);
		}

		if (!assetsReady) { return; }
		for (int k = 0; k < 3; k++) {
			if (difficulty3 == k && chapterNumber < 20) {
				drawTiled(g, cardImages[cardIds[k]], bgColors[level][k], borderColors[level][k], currentBid, cardImages[cardIds[k]].getWidth() / 4, cardImages[cardIds[k]]
						.getHeight());
			} else {
				drawTiled(g, cardImages[cardIds[k]], bgColors[level][k], borderColors[level][k], 0, cardImages[cardIds[k]].getWidth() / 4, cardImages[cardIds[k]].getHeight());
			}
			// One row per level; every level-indexed table here needs 7 rows, for levels 0 to 6.
			int[][] interactSprite = { 
					{ 35, 67, ( screenWidth - cardImages[0].getWidth() / 4 -5), 67 },
					{ 10, 57, ( screenWidth - cardImages[0].getWidth() / 4 - 5), 57 },
					{ 10, 57, ( screenWidth - cardImages[0].getWidth() / 4 - 5), 57 },
					{ 10, 57, ( screenWidth - cardImages[0].getWidth() / 4 - 5), 57 },
					{ 9,  48,  101, 48 },
					{ 9,  48,  101, 48 },
					{ 9,  48,  101, 48 }};
			if (k == 1) {
				g.drawImage(buttonImage,  5,  (int) 9, 20);
				drawDigits(g, numberImage, new StringBuffer(String.valueOf(gameState.handCounts[k - 0])).toString(), interactSprite[level][0], interactSprite[level][1], numberImage.getWidth() / 10, 0);
			} else if (k == 2) {
				drawDigits(g, numberImage, new StringBuffer(String.valueOf(gameState.handCounts[k])).toString(), interactSprite[level][2], interactSprite[level][3], numberImage.getWidth() / 10, 0);
			}
			int cardNumber = cardIds[k];
			// Shift binds looser than minus, so this is (cardWidth/4 - digitWidth) >> 1, which
			// centres the digit over one card frame; a 160px strip gives 40px frames, and a 20px
			// digit gets offset (40-20)>>1 = 10.
			int offsetX = cardImages[0].getWidth() / 4 - digitImage.getWidth() >> 1;
			int offsetY = -1 * digitImage.getHeight() / 20;
			if (k == 0) {
				offsetY = cardImages[0].getHeight() -digitImage.getHeight() / 18;
			}
			drawTiled(g, digitImage, bgColors[level][k] + offsetX, borderColors[level][k] + offsetY, cardNumber, digitImage.getWidth(), digitImage.getHeight() / 9);
		}
		// Score Panel
		int posX = bgColors[level][1] + cardImages[0].getWidth() / 4;
		int posY = borderColors[level][1] + cardImages[0].getHeight() - (int)(20);
		int panelWidth = bgColors[level][2] - bgColors[level][1] - cardImages[0].getWidth() / 4;
		if (level == 2 || level == 3) {
			posY +=  10;
		}
		if (level >= 4) {
			posY +=  6;
		}
		paintFrame8(g, posX, posY, panelWidth, 20);
		// Centring width: two coin icons plus one 1/11-width glyph per character of the weight and
		// "×scale" strings.
		int assetsWidth = coinImage.getWidth() * 2 + (new StringBuffer().append(gameState.getWeight()).toString().length() + new StringBuffer("×").append(gameState.scale).toString().length())
				* (chestImage.getWidth() / 11);
		int startX = posX + (panelWidth - assetsWidth) / 2;

		startX += 3;
		posY +=  3;
		// Vertically aligns the glyph strip with one coin frame, which is half the coin image
		// height.
		int Y2 = (coinImage.getHeight() / 2 - chestImage.getHeight()) / 2 + 1;
		drawTiled(g, coinImage, startX, posY, 1, coinImage.getWidth(), coinImage.getHeight() / 2);
		startX += coinImage.getWidth() + 1;
		drawDigits(g, chestImage, new StringBuffer().append(gameState.getWeight()).toString(), startX, posY + Y2, chestImage.getWidth() / 11, 0);
		startX += new StringBuffer().append(gameState.getWeight()).toString().length() * (chestImage.getWidth() / 11);
		startX += 3;
		drawTiled(g, coinImage, startX, posY, 0, coinImage.getWidth(), coinImage.getHeight() / 2);
		startX += coinImage.getWidth();
		drawDigits(g, chestImage, new StringBuffer("×").append(gameState.scale).toString(), startX, posY + Y2, chestImage.getWidth() / 11, 0);
		
		}

	private void drawHandTiles(Graphics g) {
		if (cardPainter == null) { return; }
		int[][] offset = { { 91,  15 }, { 65, 11 }, { 65, 11 }, { 65, 11 }, { 46, 11 }, { 46, 11 }, { 46, 11 } };
		int startX = offset[level][0], startY = offset[level][1];
		int step = cardWidth + 2;
		for (int member = 0; member < 54; member++) {
			if (((gameState.handBits >> member) & 1) > 0) {
				if (member == 52) {
					cardPainter.drawCard(g,  startX,  startY, 1, 13);
					startX += step;
					continue;
				}
				if (member == 53) {
					cardPainter.drawCard(g,  startX,  startY, 0, 13);
					startX += step;
					continue;
				}
				// Bits 52 and 53 are drawn as rank 13 with suit 1 and 0; other bits split into
				// suit member&3 and rank member/4.
				cardPainter.drawCard(g,  startX,  startY, member & 0x3, member / 4);
				startX += step;
			}
		}
	}
 
	private void drawCursor(Graphics g) {
		int[] offsetY = { 228,  161, 150, 150,  113, 105, 111  };
		int startX = pageIndex * cardWidth2 - cursorImage.getWidth() / 3;
		if (level >= 4) {
			startX +=  4;
		}
		int startY = offsetY[level];
		// The cursor index wraps here, at draw time, not in the key handler, so pageIndex can sit
		// one past either end until the next paint.
		if (pageIndex >= gameState.handCounts[0]) {
			pageIndex = 0;
		}
		if (pageIndex < 0) {
			pageIndex = gameState.handCounts[0] - 1;
		}
		// hands longer than 17 cards wrap onto a second row
		if (pageIndex > 16) {
			// The second row holds the cards past the 17th and is right-aligned. With 20 cards, 3
			// sit there, starting at screenWidth - 3*(cardWidth-3).
			startX = screenWidth - (gameState.handCounts[0] - 17) * (cardWidth - 3) + (pageIndex - 17) * cardWidth2 - cursorImage.getWidth() / 2;
			startY -= cardHeight +  4;
		}
		int superY = startY - 3 - cursorLift - animFrame % 5 - cursorImage.getHeight();
		g.drawImage(cursorImage, startX, superY, 20);
	}

	private void drawDiscards(Graphics g) {
		int startY = cardValues2[level];
		int handCount = 0;
		int breakPoint = 0;
		// breakPoint ends on the last slot seen while the count is still 17, so the first row gets
		// exactly 17 non-zero slots even when zero slots are mixed in.
		for (int m = 0; m < 20; m++) {
			if (gameState.slotValues[m] != 0) {
				handCount++;
			}
			if (handCount == 17) {
				breakPoint = m;
			}
		}
		if (handCount > 17) {
			drawCards(g, 0, breakPoint + 1, animFrame2, startY);
			drawCards(g,  breakPoint + 1, 20, screenWidth - (handCount - 17) * (cardWidth - 3) - 3, startY - cardHeight - 4);
		} else {
			drawCards(g, 0, 20, animFrame2, startY);
		}
	}

	private void drawSelector(Graphics g) {
		cursorImage.getWidth();
		// Guards the modulo below against a zero row length.
		if (cardsPerRow == 0) { return; }
		int startX = 5 + (cardCursor2 % cardsPerRow - 1) * (cardWidth -  5);
		int startY = frameCounter * (cardHeight + cursorImage.getHeight() + 5) + animFrame % (int)(5);
		g.drawImage(cursorImage, startX, startY, 20);
	}

	private void drawPlayedCards(Graphics g) {
		int startY = 5 + cursorImage.getHeight() + 5;
		int colCount = 0;
		for (int member = 0; member < 54; member++) {
			if (((gameState.lastPlay >> member) & 1) > 0) {
				int x = member % 4;
				int y = member / 4;
				if (member == 52) {
					x = 1;
					y = 13;
				}
				if (member == 53) {
					x = 0;
					y = 13;
				}
				cardPainter.drawCard(g, (int) (5) + (cardWidth -  5) * colCount, startY, x, y);
				colCount++;
				if (isRowFull(colCount)) {
					startY += cardHeight + cursorImage.getHeight() + (int)(5);
					colCount = 0;
				}
			}
		}
	}

	private static boolean isRowFull(int col) {
		// Cards overlap, stepping cardWidth-5 px, and a row ends once it would pass
		// screenWidth-20.
		if (col * (cardWidth -  5) > screenWidth - (int)(20)) { return true; }
		return false;
	}

}
