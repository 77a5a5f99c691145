/*
 * Holds the cards and drives seats 1 and 2 of a three-seat landlord card game, with each seat's
 * cards kept as a 54-bit mask. startRound deals 17 cards a seat from pool, which keeps three for
 * giveBottomCards to add to the landlord. Seat 0 plays through codes: encodeHand fills them,
 * decodeSelection turns the selected ones into played[0], and canBeat checks that play. playTurn
 * leads through playFirst and pickLead or answers through tryToBeat, whose pickers search
 * rank-normalized masks with findGroup, while kindOf classifies any play. settleScores moves the
 * static scores by the landlord's multiplier.
 */
import java.util.Random;

public final class CardPlayer {
    /**
     * Indexed by seat 0-2. Each mask uses bit rank*4+suit for rank indices 0-12 and suits 0-3,
     * with bit 52 as the small joker and bit 53 as the big joker, as hasSmallJoker and hasBigJoker
     * read them.
     */
    public long[] hands;      // 3 bitmasks
    /**
     * Each seat's current play on the table, in the same layout. 0 stands for a pass or no play
     * yet, and playTurn leads a new trick only when both other seats show 0.
     */
    public long[] played;     // 3 bitmasks
    /**
     * Cards held by no seat. startRound sets all 54 bits and dealing leaves the three undealt
     * cards. relocateCard and fillGroups swap one card in for each card they take out, so the pool
     * keeps its size.
     */
    public long pool;
    public long humanPlayedCards;
    /**
     * Seat 0's cards, one byte each: suit in bits 0-2 (4 and 5 for the jokers), rank index+1 in
     * bits 3-6 (14 and 15 for the jokers), and bit 7 as the selection flag. A real code is never 0
     * because its rank field is at least 1, so 0 marks an empty slot.
     */
    public byte[] codes;
    public byte[] prevCodes;
    public byte[] revealOrder;
    /**
     * resetStates sets all three entries to -1, randomMultipliers fills seats 1 and 2, and
     * settleScores and currentMultiplier read the landlord's entry.
     */
    public byte[] multipliers;
    /**
     * Per-seat score changes written by the last settleScores call.
     */
    public int[] deltas;
    /**
     * -1 until a landlord is chosen. giveBottomCards and isLeading index arrays with it, so it
     * must be 0-2 when they run.
     */
    public byte landlord;
    /**
     * Copy of landlord made by giveBottomCards. The switches in playTurn and playFirst choose
     * their rules by it.
     */
    public byte strategy;
    /**
     * Static, so every instance shares these totals, and each constructor call sets all three back
     * to 10.
     */
    public static int[] scores = new int[3];
    /**
     * Cards in each seat's latest play, set to 0 after a pass.
     */
    public byte[] playedCounts;
    /**
     * Cards left per seat: 17 after reset, 20 for the landlord after giveBottomCards. playTurn
     * subtracts each computer play.
     */
    public byte[] handCounts;
    public byte turn;
    /**
     * Input to scaleFactor: 1 after reset, raised by 3 in startRound while
     * GameScreen.itemActive[3] is set.
     */
    public byte scale;
    public static int roundCount;
    public static int passes = 0;
    /**
     * consecutive and lastCount are zeroed by reset and tested in playTurn's lead rule.
     */
    public int consecutive;
    public int lastCount;
    public byte humanCardCount;
    /**
     * Inside tryToBeat, mode 1 routes singles to pickCards and flag 1 routes pairs to pickMulti;
     * threshold and pairThreshold are the rank limits passed to them, either 10 or 13.
     */
    public byte mode = 0;
    public byte threshold = 10;
    public byte flag = 0;
    public byte pairThreshold = 10;

    public static boolean ready = false;
    /**
     * Card count of the latest computer play, 0 after a pass. tryToBeat tells play sizes apart by
     * it for types 14 and 15.
     */
    public static int lastPlaySize = 0;
    /**
     * Mask of the latest play made through tryToBeat, playFirst or playLead, and -1 after dealing.
     * tryToBeat tests it for bombs and the joker pair.
     */
    public static long lastPlayed = -1L;
    /**
     * passCounts and playCounts are counted per seat by tryToBeat, and pickLead also adds to
     * playCounts for each lead it finds.
     */
    public static int[] passCounts = new int[3];
    public static int[] playCounts = new int[3];
    public static byte seq = 0;
    // 1 春天, 2 反春, 0 neither; set at the end of a round
    public static int winState;
    public static int itemUses;
    public static long discarded;
    public static boolean showOpponentHands = false;
    public long deck;
    public byte lastPickIndex;
    public byte phase;

    public CardPlayer() {
        // Allocates the per-seat arrays and the code buffers, whose 20 slots match the landlord's
        // 20 cards.
        hands = new long[3];
        played = new long[3];
        codes = new byte[20];
        prevCodes = new byte[20];
        revealOrder = new byte[20];
        multipliers = new byte[3];
        deltas = new int[3];
        playedCounts = new byte[3];
        handCounts = new byte[3];
        scores[2] = scores[1] = scores[0] = 10;
        reset();
        // reset has already rotated turn; setting it to 2 here makes the next reset call turn it
        // to 0.
        turn = 2;
    }

    /**
     * Prepares a round without dealing: hands, plays and code buffers are cleared, every hand
     * count is set to 17 and scale to 1. startRound deals afterwards.
     */
    public final void reset() {
        landlord = -1;
        playedCounts[2] = playedCounts[1] = playedCounts[0] = 0;
        handCounts[2] = handCounts[1] = handCounts[0] = 17;
        turn = (byte)((turn + 1) % 3);
        scale = 1;
        winState = 0;
        consecutive = 0;
        lastCount = 0;
        clearHands();
        clearPlayed();
        clearCodes();
        clearBuffers();
        randomLong();
    }

    private void clearHands() {
        for (byte i = 0; i < 3; i++) hands[i] = 0L;
    }

    private void resetStates() {
        for (byte i = 0; i < 3; i++) {
            multipliers[i] = -1;
            deltas[i] = 0;
        }
    }

    private void clearPlayed() {
        for (byte i = 0; i < 3; i++) played[i] = 0L;
    }

    /**
     * Deals a round: item 3 adds 3 to scale once and is cleared, pool gets all 54 bits before
     * dealCards, and resetStates then sets multipliers to -1 and deltas to 0.
     */
    public final void startRound() {
        if (GameScreen.itemActive[3]) { scale += 3; GameScreen.itemActive[3] = false; }
        roundCount++;
        pool = 0x3FFFFFFFFFFFFFL; // 54 cards mask
        dealCards();
        resetStates();
    }

    // moves the card into seat 0, swapping out seat 0's lowest card
    private void relocateCard(int cardBit){
        int i,j;
        boolean off=false;
        // If seat 0 already holds the card, nothing moves.
        if((hands[0]>>cardBit&1)==1){
            System.out.println("--> "+cardBit+" is have!");
            return;
        }
        // peer ends as whichever of seats 1 and 2 holds the card; when neither holds it, off marks
        // it as lying in pool.
        int peer = 1;
        if((hands[1]>>cardBit&1)!=1) peer = 2;
        if((hands[peer]>>cardBit&1)!=1) off=true;

        j=-1;
        // j becomes seat 0's lowest card, the one given up in exchange. With an empty seat 0 hand
        // j stays -1 and nothing moves.
        for(i=0;i<54;i++)
        {
            if((hands[0]>>i&1)==1) { j = i; break; }
        }

        if (j >= 0) {
            // Both branches move one card each way, so every hand and the pool keep their sizes.
            if(off){
                hands[0] &= ~(1L<<j);
                pool &= ~(1L<<cardBit);
                hands[0] |= (1L<<cardBit);
                pool |= (1L<<j);
            } else {
                hands[0] &= ~(1L<<j); hands[peer] &= ~(1L<<cardBit);
                hands[0] |= (1L<<cardBit); hands[peer] |= (1L<<j);
            }
        } else {
            System.out.println("not found king:" + cardBit);
        }
    }

    private void placeBomb()
    {
        // v is 5-12, so all four suits of one rank index from 5 to 12 go to seat 0; v 7, for
        // example, moves bits 28 to 31.
        int v=Math.abs(GameScreen.nextRandom() % 8) + 5;
        relocateCard(v*4+0);
        relocateCard(v*4+1);
        relocateCard(v*4+2);
        relocateCard(v*4+3);
        System.out.println("(st * 4 + 0)==>"+(v*4+0));
    }

    private void placeJoker()
    {
        // Bit 53 is the big joker.
        relocateCard(53);
    }

    private void placeJokers()
    {
        // Both joker bits, 52 and 53, go to seat 0.
        relocateCard(52);
        relocateCard(53);
    }

    private void dealCards() {
        humanPlayedCards = 0L;
        lastPlaySize = 0; lastPlayed = -1L;
        // seat cycles 0, 1, 2 and round counts finished cycles. The break after the 17th cycle
        // stops at 51 cards, so three stay in pool.
        int seat = 0; int round = 0;
        Random r = new Random();
        int cardBit = Math.abs(r.nextInt() % 54);
        for (int i = 0; i < 54; i++) {
            // A draw is repeated until it lands on a card still in pool, so no card is dealt
            // twice.
            while (((pool >> cardBit) & 1L) == 0) {
                cardBit = Math.abs(r.nextInt() % 54);
            }
            pool &= ~(1L << cardBit);
            hands[seat] |= (1L << cardBit);
            seat++;
            if (seat == 3) { seat = 0; round++; if (round > 16) break; }
        }
        // The placements below change hands after the random deal through relocateCard and
        // fillGroups, which swap cards one for one, so each hand keeps 17.
        if(GameScreen.awaitingDouble){
            placeJokers();
            placeBomb();
        }
        switch(GameScreen.playMode){
            case 2:
                switch (GameScreen.challengeRule) {
                    case 2:
                        placeBomb();
                        System.out.println("生成一个炸弹了");
                        break;
                }
                break;
            case 1:
                // fillGroups gives targetSeat groupCount ranks of groupSize cards. A group size of
                // 3 lowers the rank count by 2. On the LuBu level the target is seat 1 and filling
                // always happens; elsewhere it needs randomInRange(0, 5) above 2.
                int targetSeat = GameScreen.randomInRange(0, 2);
                int groupSize = GameScreen.randomInRange(2, 3);
                int groupCount =GameScreen.randomInRange(3, 5);
                if (GameScreen.isLuBuLevel()) {
                    targetSeat = 1;
                }
                if (groupSize == 3) {
                    groupCount -= 2;
                }
                if (GameScreen.isLuBuLevel() || GameScreen.randomInRange(0, 5) > 2) {
                    fillGroups(groupSize, groupCount,targetSeat);
                }
                // The SunQuan level also gives seat 1 complete fours at three consecutive ranks.
                if (GameScreen.isSunQuanLevel()) {
                    fillGroups(4,3,1);
                }
                break;
        }
        // Items 1 and 2 act once: each is cleared right after its card or four is placed.
        if (GameScreen.itemActive[1]) {
            placeJoker();
            GameScreen.itemActive[1] = false;
        }
        if (GameScreen.itemActive[2]) {
            placeBomb();
            GameScreen.itemActive[2] = false;
        }
    }

    /**
     * Gives seat at least groupSize cards in each of count consecutive ranks from a random base;
     * count -1 means 3. A missing card comes from whichever other seat holds it, otherwise from
     * the pool. In exchange the seat gives up its lowest card outside the target ranks, so every
     * hand and the pool keep their sizes.
     */
    private void fillGroups(int groupSize, int count,int seat){
        int base= Math.abs(GameScreen.nextRandom() % 7) + 3;
        int actual=count;
        if(count==-1){
            actual=3;
        }
        for(int i=0;i<actual;i++)
            for(int j=0;j<groupSize;j++) {
                int donorSeat = 0;
                // base is 3-9, and base+i under the tier mapping of hasPairAt and its siblings
                // reads the same rank as cardBit. Example: base 5, i 1, j 0 gives bit 12, rank
                // index 3, and tier 6 also maps to index 3.
                int cardBit = i * 4 + j + ((base-3) * 4);
                boolean has=false;
                // cases fall through to the next larger group check
                switch (groupSize) {
                    case 2:
                        if(hasPairAt(hands[seat], base + i)) { has=true; break; }
                    case 3:
                        if(hasTripleAt(hands[seat], base + i)) { has=true; break; }
                    case 4:
                        if(hasFourAt(hands[seat], base + i)) has=true;
                        break;
                }
                // Falling through the cases makes has true when the seat already holds at least
                // groupSize cards of the rank. Only then is the rank skipped; otherwise the suit-j
                // card is fetched if the seat lacks it.
                if(!has&&(hands[seat]>>cardBit&1)!=1){
                    int idx,k;
                    boolean off=false;
                    if ((hands[(seat + 1) % 3] >> cardBit & 1) != 0) {
                        donorSeat = (seat + 1) % 3;
                    } else if ((hands[(seat + 2) % 3] >> cardBit & 1) != 0) {
                        donorSeat = (seat + 2) % 3;
                    }
                    else {off=true;}


                    k=-1;
                    for(idx=0;idx<54;idx++)
                    {
                        // The excluded range runs from rank index base-3 through base-3+actual
                        // inclusive; base 5 with actual 3 excludes ranks 2-5.
                        if((hands[seat]>>idx&1)==1&&!(idx / 4 >= base-3&&idx / 4 <=(base-3+actual))) { k = idx; break; }
                    }

                    // With no card outside that range, k stays -1 and the card is not fetched.
                    if (k >= 0) {
                        if(off){
                            hands[seat] &= ~(1L<<k);
                            pool &= ~(1L<<cardBit);
                            hands[seat] |= (1L<<cardBit);
                            pool |= (1L<<k);
                        } else {
                            hands[seat] &= ~(1L<<k); hands[donorSeat] &= ~(1L<<cardBit);
                            hands[seat] |= (1L<<cardBit); hands[donorSeat] |= (1L<<k);
                        }
                    }
                }
            }
    }

    /**
     * Rebuilds codes from hands[0], highest bit first, so the big joker's code leads and lower
     * cards follow. hands[0] must hold at most 20 cards. Example: bit 13 is rank index 3, suit 1,
     * and encodes as 1 | 4<<3 = 33.
     */
    public final void encodeHand() {
        clearCodes(); int idx=0;
        // scan bits from high rank to low to write into codes
        for (int i = 53; i >= 0; i--) {
            if (((hands[0] >> i) & 1L) > 0) {
                if (i == 52) { codes[idx] = (byte)(116); idx++; }
                else if (i == 53) { codes[idx] = (byte)(125); idx++; }
                else {
                    codes[idx] = (byte)(i & 3); // suit
                    codes[idx] |= (byte)(((i / 4) + 1) << 3);
                    idx++;
                }
            }
        }
    }

    /**
     * Reverses encodeHand for selected codes only. Example: selected 33 is the byte -95; (-95 >>
     * 3) & 15 is 4 and -95 & 3 is 1, so bit (4-1)*4+1 = 13 is set.
     */
    public final void decodeSelection() {
        played[0] = 0L;
        for (int i = 0; i < 20; i++) {
            if (codes[i] < 0) {
                if ((codes[i] & 7) == 4) { played[0] |= (1L << 52); }
                else if ((codes[i] & 7) == 5) { played[0] |= (1L << 53); }
                else {
                    played[0] |= (1L << (((((codes[i] >> 3) & 15) - 1) * 4) + (codes[i] & 3)));
                }
            }
        }
    }

    /**
     * Only seats 1 and 2 have branches here. Their leads and answers all end by writing
     * played[seat].
     */
    public final void playTurn(byte seat) {
        int k;
        // These fields are reset every turn, and a threshold of 13 set below widens pickCards and
        // pickMulti to the whole hand. The locals named flag in the branches below shadow the
        // field, which tryToBeat still reads.
        mode=1;threshold=10;flag=1;pairThreshold=10;
        humanCardCount = countCards(hands[0]);

        // Both other seats showing 0 means this seat leads a new trick; clearPlayed wipes its own
        // previous play first.
        if (played[(seat + 2) % 3] == 0L && played[(seat + 1) % 3] == 0L) {
            clearPlayed();
            if (seat == 1) {
                k = countCards(hands[2]);
                // When seat 0 is landlord, seat 2 is down to one card and consecutive is 0, seat 1
                // leads a low single through playLead instead of playFirst.
                if (k == 1 && consecutive == 0 && landlord == 0) playLead(seat);
                else playFirst(seat);
            }
            if (seat == 2) {
                k = countCards(hands[1]);
                // Seat 2 leads a single the same way when seat 1 holds one card, provided seat 0
                // does not also hold one card, lastCount is 0 and seat 0 is landlord.
                if (k == 1 && humanCardCount != 1 && lastCount == 0 && landlord == 0) playLead(seat);
                else playFirst(seat);
            }
        } else {
            long toBeat;
            // toBeat is the play to beat. It starts as the previous seat's play and is replaced by
            // the other seat's play when that one holds cards.
            toBeat = played[(seat + 2) % 3];
            if (seat == 1) {
                // The rank limits widen to 13 in every case except answering seat 2 while seat 0
                // is landlord, when seats 1 and 2 are on the same side.
                if (played[0] != 0L) { threshold = 13; pairThreshold = 13; toBeat = played[0]; }
                else if (played[2] != 0L) {
                    if (landlord == 2 || landlord == 1) { threshold = 13; pairThreshold = 13; }
                    toBeat = played[2];
                }
                boolean shouldAnswer = true;
                switch (strategy) {
                    // Strategy 0, seat 0 as landlord: seat 1 holds back against seat 2 when seat 0
                    // passed and seat 2 played a large mask or three or more cards, or only bits
                    // 0-1. It still answers any play of seat 0, when it has one card left, or when
                    // its own last play was two cards and its hand is all pairs.
                    case 0:
                        if (played[0] == 0L && (played[2] > 2147483648L || countCards(played[2]) >= 3)) shouldAnswer = false;
                        if (played[0] == 0L && played[2] != 0L && played[2] < 3L) shouldAnswer = false;
                        if (played[0] > 0L) shouldAnswer = true;
                        if (countCards(hands[1]) == 1) shouldAnswer = true;
                        if (countCards(played[1]) == 2 && onlyPairs(hands[1])) shouldAnswer = true;
                        break;
                    case 2:
                        // Strategy 2, seat 2 as landlord: seat 1 holds back against a large or
                        // three-card-or-more play of seat 0, but answers again whenever its own
                        // last play had fewer than three cards.
                        if (played[0] != 0L && played[0] > 2147483648L || countCards(played[0]) >= 3) shouldAnswer = false;
                        if (countCards(played[1]) < 3) shouldAnswer = true;
                        break;
                }
                if (shouldAnswer) {
                    final boolean canMove = tryToBeat(seat, kindOf(toBeat));
                    if (GameScreen.playMode == 1 && (!GameScreen.itemActive[4] || GameScreen.isLuBuLevel())) {
                        if (GameScreen.isCaoCaoLevel() || GameScreen.isLuBuLevel()) {
                            System.out.println("可以换牌");
                            if (!GameScreen.mustDouble) {
                                if (strategy != 1 && (highestBit(hands[1]) < 281474976710656L || countCards(hands[strategy]) <= 5)) {
                                    DeviceInfo.hint.HintSender.requestSwap(1, strategy);
                                } else if (strategy == 1 && (GameScreen.randomInRange(0, 5) == 3 || countCards(hands[strategy]) <= 7)) {
                                    DeviceInfo.hint.HintSender.requestSwap(1, 0);
                                }
                            }
                        }
                        // On the LiuBei level, a successful play while some seat has five cards or
                        // fewer clears the plays of seats 0 and 2 and shows event 6, unless an
                        // event is already pending.
                        if (GameScreen.isLiuBeiLevel() && canMove && smallestHandSize() <= 5 && !GameScreen.eventPending) {
                            played[0] = 0L; played[2] = 0L;
                            GameScreen.showEvent(6);
                        }
                    }
                } else { GameScreen.aiPassCount++; played[1] = 0L; }
                // A pass counts in GameScreen.aiPassCount and zeroes played[1], so lastPlaySize
                // then reads 0.
                lastPlaySize = countCards(played[1]);
            }
            if (seat == 2) {
                if (played[1] != 0L) {
                    // The limits stay at 10 when seat 0 is landlord and seat 1 made the play, the
                    // two computer seats being on the same side.
                    if (landlord == 1 || landlord == 2) { threshold = 13; pairThreshold = 13; toBeat = played[1]; }
                } else if (played[0] != 0L) { threshold = 13; pairThreshold = 13; toBeat = played[0]; }
                boolean shouldAnswer = true;
                switch (strategy) {
                    // Strategy 0: seat 2 holds back against a large or three-card-or-more play of
                    // seat 1, and when seats 0 and 1 are each on one card and seat 1's top rank is
                    // at least seat 0's. It answers when seat 0 has one card left that outranks
                    // seat 1's play, or that seat 1 did not answer, or when its own hand is one
                    // card or a pair.
                    case 0:
                        if (played[1] != 0L && played[1] > 2147483648L || countCards(played[1]) >= 3) shouldAnswer = false;
                        if (countCards(hands[1]) == 1 && countCards(hands[0]) == 1 && highestRankIndex(played[1]) >= highestRankIndex(hands[0])) shouldAnswer = false;
                        if (countCards(hands[0]) == 1 && highestRankIndex(played[1]) < highestRankIndex(hands[0])) {
                            if (!GameScreen.itemActive[4] && !GameScreen.itemActive[8] && GameScreen.playMode == 1 && !GameScreen.mustDouble) {
                                DeviceInfo.hint.HintSender.requestSwap(2, strategy);
                            }
                            shouldAnswer = true;
                        }
                        if (countCards(hands[0]) == 1 && played[1] == 0L) shouldAnswer = true;
                        if (countCards(hands[2]) == 1) shouldAnswer = true;
                        if (countCards(hands[2]) == 2 && onlyPairs(hands[2])) shouldAnswer = true;
                        break;
                    case 1:
                        // Strategy 1: seat 2 holds back against a large or three-card-or-more play
                        // of seat 0, answers whenever seat 0 passed or seat 1 played, and passes
                        // when seat 0 is down to one card and seat 0's play outranks seat 1's top
                        // card.
                        if (played[0] != 0L && (played[0] > 2147483648L || countCards(played[0]) >= 3)) shouldAnswer = false;
                        if (played[0] == 0L || played[1] != 0L) shouldAnswer = true;
                        if (countCards(hands[1]) == 1 && hands[1] != 0 && highestRankIndex(hands[0]) < highestRankIndex(hands[1])) shouldAnswer = true;
                        if (countCards(hands[0]) == 1 && highestRankIndex(played[0]) > highestRankIndex(hands[1])) shouldAnswer = false;
                        break;
                }
                // A negative GameScreen.bonusPoints and item 6 being off are both required;
                // otherwise seat 2 passes even when shouldAnswer is true.
                if (shouldAnswer && GameScreen.bonusPoints < 0 && !GameScreen.itemActive[6]) {
                    if (!GameScreen.itemActive[4] && GameScreen.playMode == 1 && !GameScreen.mustDouble) {
                        if (strategy != 2 && countCards(hands[strategy]) < 5) {
                            DeviceInfo.hint.HintSender.requestSwap(2, strategy);
                        } else if (strategy == 2 && GameScreen.randomInRange(0, 5) == 3) {
                            DeviceInfo.hint.HintSender.requestSwap(2, 0);
                        }
                    }
                    tryToBeat(seat, kindOf(toBeat));
                } else { GameScreen.aiPassCount++; played[2] = 0L; }
                lastPlaySize = countCards(played[2]);
            }
        }

        // handCounts[seat] drops by the cards in this seat's play, which is 0 after a pass.
        for (k = 0; k < 54; k++) { if (((played[seat] >> k) & 1L) > 0L) handCounts[seat]--; }
    }

    private int smallestHandSize() {
        // The fewest cards held by any of the three seats.
        byte best = countCards(hands[0]);
        for (int i = 1; i < 3; i++) {
            if (best > countCards(hands[i])) best = countCards(hands[i]);
        }
        return best;
    }

    private static int highestRankIndex(long mask) {
        // Bit 52 is tested before bit 53, so a mask with the small joker gives 14. Otherwise
        // nibbles 13 down to 1 are scanned, and -1 means none of them held a card.
        if (((mask >> 52) & 1L) > 0) return 14;
        if (((mask >> 53) & 1L) > 0) return 15;
        for (int i = 13; i > 0; i--) {
            if (((mask >> (i * 4)) & 0xF) > 0) return i;
        }
        return -1;
    }

    public static long highestBit(long m) {
        // Returns a single-bit mask for the highest set bit from 53 down to 1, or -1. Callers
        // compare that power of two with thresholds such as 1L<<48.
        for (int i = 53; i > 0; i--) if (((m >> i) & 1L) > 0) return (1L << i);
        return -1L;
    }
    public static long lowestBit(long m) {
        for (int i = 0; i < 54; i++) if (((m >> i) & 1L) > 0) return (1L << i);
        return -1L;
    }
    public static boolean hasSmallJoker(long m){ return (((m >> 52) & 1L) == 1L); }
    public static boolean hasBigJoker(long m){ return (((m >> 53) & 1L) == 1L); }

    private static void log(String s) {
        System.out.println(s);
    }

    public final boolean hasFour(long mask) {
        // After normalizing, a rank holding all four suits reads 15.
        long ranks = normalizeRanks(mask);
        for (int i = 0; i < 13; i++) {
            if ((int)((ranks >> (i * 4)) & 15L) == 15) return true;
        }
        return false;
    }
    /**
     * Chooses this seat's answer to a play of the given kind code, applies the bomb and pass
     * rules, then moves the cards from hands[seat] to played[seat]. It returns false on a pass,
     * which zeroes played[seat] and playedCounts[seat].
     */
    private boolean tryToBeat(byte seat, int kind) {
        // The play to beat arrives as a kind code: type in bits 0-3, rank field (index+1) in bits
        // 4-7, length in bits 8-11. Adding 2 to the rank field gives a level whose start bit
        // (level-2)*4 is the first card of the next rank up. A single of rank index 3 encodes as
        // 0x41, which gives level 6 and start bit 16, rank index 4. A kindOf result of -1
        // arrives here as type 15.
        long best = -1L; int type = kind & 15;
        log("电脑" + seat + "要出的牌类型==>" + type);
        switch (type) {
            case 4:
                best = pickWithKicker(seat, ((kind >> 4) & 15) + 2);
                break;
            case 5:
                best = pickWithPair(seat, ((kind >> 4) & 15) + 2);
                // Types 5 to 10 fall back to any bomb when no matching shape is found.
                if (best == -1) best = pickAnyBomb(seat);
                break;
            case 6:
                best = pickStraight(seat, ((kind >> 4) & 15) + 2, (kind >> 8) & 15);
                if (best == -1) best = pickAnyBomb(seat);
                break;
            case 1: {
                boolean hasJokerPair = isJokerPair(hands[seat]);
                // With seat 0 the landlord and down to one card, seat 2 answers a single with its
                // highest card above the level. Seat 1, as landlord, does the same when seat 2 has
                // one card.
                if (humanCardCount == 1 && seat == 2 && landlord == 0) {
                    best = pickHigh(seat, ((kind >> 4) & 15) + 2);
                } else if (landlord == 1 && seat == 1 && countCards(hands[2]) == 1) {
                    best = pickHigh(seat, ((kind >> 4) & 15) + 2);
                } else if (mode == 1) {
                    best = pickCards(seat, ((kind >> 4) & 15) + 2, threshold);
                } else {
                    best = pickSingles(seat, ((kind >> 4) & 15) + 2);
                }
                // With two cards or fewer and both jokers in hand, a joker single is replaced by
                // the joker pair, 3L<<52.
                if (countCards(hands[seat]) <= 2 && (hasBigJoker(best) || hasSmallJoker(best)) && hasJokerPair) {
                    best = 13510798882111488L;
                }
                break;
            }
            case 2:
                if (flag == 1) {
                    best = pickMulti(seat, ((kind >> 4) & 15) + 2, pairThreshold);
                } else {
                    best = pickPair(seat, ((kind >> 4) & 15) + 2);
                }
                break;
            case 3:
                best = pickTriples(seat, ((kind >> 4) & 15) + 2);
                break;
            case 8:
                best = pickTripleRun(seat, ((kind >> 4) & 15) + 2, (kind >> 8) & 15);
                if (best == -1) best = pickAnyBomb(seat);
                break;
            case 7:
                best = pickPairRun(seat, ((kind >> 4) & 15) + 2, (kind >> 8) & 15);
                if (best == -1) best = pickAnyBomb(seat);
                break;
            case 9:
                best = pickTripleKicker(seat, 3, 2);
                if (best == -1) best = pickAnyBomb(seat);
                break;
            case 10:
                best = pickTriplesWithPairs(seat, 3, 2);
                if (best == -1) best = pickAnyBomb(seat);
                break;
            case 11:
                best = pickFourKicker(seat, ((kind >> 4) & 15) + 2);
                break;
            case 12:
                best = pickFourKickers(seat, ((kind >> 4) & 15) + 2);
                break;
            case 13:
                best = pickBombs(seat, ((kind >> 4) & 15) + 2);
                if (best == -1) best = pickJokerPair(seat);
                break;
            case 14:
                if (lastPlaySize == 8) best = pickTriplesWithPairs(seat, ((kind >> 4) & 15) + 2, 2);
                if (lastPlaySize == 15) best = pickTriplesWithPairs(seat, ((kind >> 4) & 15) + 2, 3);
                if (lastPlaySize == 20) best = pickTriplesWithPairs(seat, ((kind >> 4) & 15) + 2, 4);
                // Against a joker pair nothing is played, because best is forced to -1.
                if (!isJokerPair(lastPlayed)) { if (best == -1) best = pickAnyBomb(seat);} else best = -1;
                break;
            case 15:
                if (lastPlaySize == 8) best = pickTripleKicker(seat, ((kind >> 4) & 15) + 2, 2);
                if (lastPlaySize == 12) best = pickTripleKicker(seat, ((kind >> 4) & 15) + 2, 3);
                if (lastPlaySize == 16) best = pickTripleKicker(seat, ((kind >> 4) & 15) + 2, 4);
                if (!isJokerPair(lastPlayed)) { if (best == -1) best = pickAnyBomb(seat);} else best = -1;
                break;
        }
        boolean givesUp = false; byte remaining = countCards(hands[seat]);
        // With aiStrength below 2, the seat sometimes skips the bomb logic below and passes when
        // nothing was found.
        if ((best == -1) && (GameScreen.aiStrength < 2 && GameScreen.randomInRange(0, 2) > GameScreen.aiStrength)) { givesUp = true; }
        // The bomb rules apply only when the last play was neither a bomb nor a lone joker pair. A
        // four-card hand made of pairs answers with the joker pair if it holds one. A seat that
        // found nothing and has six cards or fewer, or only fours, bombs: always as landlord,
        // otherwise only when the next seat, or the seat after it if the next one is empty, has
        // five cards or fewer.
        if (!givesUp && !GameScreen.hasBomb(lastPlayed) && !isJokerBomb(lastPlayed)) {
            if (remaining == 4 && onlyPairs(hands[seat])) {
                if (pickJokerPair(seat) != -1L) best = pickJokerPair(seat);
            } else {
                if (GameScreen.hasBomb(lastPlayed)) {
                    if (best < lastPlayed) best = -1L;
                } else if ((best == -1) && (countCards(hands[seat]) <= 6 || onlyBombs(hands[seat])) && !(GameScreen.hasBomb(lastPlayed)) && (!isJokerPair(lastPlayed))) {
                    if (seat == landlord) { best = pickAnyBomb(seat); } else {
                        int peerSize;
                        if ((peerSize = countCards(hands[(seat + 1) % 3])) <= 0) peerSize = countCards(hands[(seat + 2) % 3]);
                        if (peerSize <= 5) best = pickAnyBomb(seat); else best = -1L;
                    }
                }
            }
        }
        // With exactly three cards left and the joker pair held, the joker pair replaces the
        // earlier choice.
        if (!(remaining != 3 || pickJokerPair(seat) == -1)) {
            best = pickJokerPair(seat);
        }
        // Any GameScreen.bonusPoints of 0 or more turns the move into a pass.
        if (GameScreen.bonusPoints >= 0) best = -1L;
        if (best == -1L) {
            playedCounts[seat] = 0; played[seat] = 0L; passCounts[seat]++; return false;
        }
        lastPlayed = best;
        playCounts[seat]++;
        byte cnt = 0;
        for (byte i = 0; i < 54; i++) { if ((best >> i & 1L) > 0L) cnt++; }
        playedCounts[seat] = cnt;
        played[seat] = best;
        // Subtraction clears the chosen bits only while best is a subset of hands[seat], which
        // holds because every picker draws its cards from that hand.
        hands[seat] -= best;
        return true;
    }
    // true when the cards are only complete fours plus jokers
    private static boolean onlyFoursAndJokers(long mask) {
        // Example: all four suits of rank index 2 plus bit 52 gives total 5 and count 1, and 4+1
        // equals 5, so the result is true; any other card added makes it false.
        byte total = countCards(mask);
        int i; int smallJoker = 0, bigJoker = 0;
        int count = 0;
        if (((mask >> 52) & 1L) > 0) smallJoker = 1;
        if (((mask >> 53) & 1L) > 0) bigJoker = 1;
        for (i = 0; i < 13; i++) {
            if ((((mask >> (i * 4)) & 0xF) == 15)) count++;
        }
        if ((total < 4) || (count == 0)) return false;
        if ((count * 4 + smallJoker + bigJoker) == total) return true; else return false;
    }
    private long pickAnyBomb(byte seat) {
        long move = -1L;
        // The lowest four is tried first, then the joker pair. A successful pick also resets
        // GameScreen.sceneId and bombSheet.elapsed.
        if (pickFour(seat) != -1) move = pickFour(seat);
        else if (pickJokerPair(seat) != -1) move = pickJokerPair(seat);
        if (move != -1) { GameScreen.sceneId = 0; GameScreen.bombSheet.elapsed = 0; return move; }
        return -1L;
    }
    private long pickJokerPair(byte seat) {
        if (isJokerPair(hands[seat])) return 13510798882111488L;
        return -1L;
    }
    private long pickFour(byte seat) {
        long hand = hands[seat];
        // Returns the lowest rank holding all four suits as 15L<<(rank*4), with no rank floor.
        for (int i = 0; i < 13; i++) if (((hand >> (i * 4)) & 15) == 15) return (15L << (i * 4));
        return -1L;
    }
    /**
     * Tries kinds from largest to smallest, pickLead type 8 (straight) down to 1 (single), and
     * stops at the first positive pick. leadStyle 1 makes a single lead use the highest card,
     * and 2 makes a pair lead use singles.
     */
    private void playFirst(byte seat) {
        long move = 0L; int i,k;
        int leadStyle = 0;
        for (i = 7; i >= 0; i--) {
            // With strategy 0, seat 2 leads high when seat 0 has one card. With 1, seat 1 leads
            // high and seat 2 leads its pairs as singles when seat 0 has one card, and seat 1 also
            // leads high when seat 2 has one card. With 2, either of those one-card cases makes
            // the seat lead high.
            switch (strategy) {
                case 0:
                    if (humanCardCount == 1 && seat == 2) {
                        leadStyle = 1;
                    }
                    break;
                case 1:
                    if (humanCardCount == 1) {
                        if (seat == 1) {
                            leadStyle = 1;
                        }
                        if (seat == 2) {
                            leadStyle = 2;
                        }
                    }
                    if (countCards(hands[2]) == 1 && seat == 1) {
                        leadStyle = 1;
                    }
                    break;
                case 2:
                    if (humanCardCount == 1 && seat == 2) {
                        leadStyle = 1;
                    }
                    if (countCards(hands[2]) == 1 && seat == 1) {
                        leadStyle = 1;
                    }
                    break;
            }

            // isLeading reads hands[landlord], so landlord must be a seat here.
            if (countCards(hands[seat]) == 2 && isLeading(seat)) {
                leadStyle = 1;
            }
            move = pickLead(seat, i + 1, leadStyle);

            // A four-card hand in pairs that includes both jokers, or a hand of three cards or
            // fewer holding both jokers, leads the joker pair.
            if (countCards(hands[seat]) == 4 && onlyPairs(hands[seat])) {
                if (isJokerPair(hands[seat])) {
                    move = pickJokerPair(seat);
                }
            } else if (countCards(hands[seat]) <= 3 && isJokerPair(hands[seat])) {
                move = pickJokerPair(seat);
            }

            // A triple of tier 1 or 2 (rank indices 11 and 12) is held back while two or more
            // cards would remain. A pair of those tiers is held back while the hand has more than
            // three cards and is not all pairs.
            if ((hasTripleAt(move, 2) || hasTripleAt(move, 1)) && countCards(hands[seat]) - countCards(move) >= 2) move = -1L;
            if (!onlyPairs(hands[seat]) && (hasPairAt(move, 2) || hasPairAt(move, 1)) && countCards(hands[seat]) > 3) { move = -1L; }
            // A hand that kindOf accepts as one play is led whole, replacing the choices above,
            // and a hand of only fours and jokers then leads a bomb.
            if (kindOf(hands[seat]) != -1L) { move = hands[seat]; }
            if (onlyFoursAndJokers(hands[seat])) { move = pickAnyBomb(seat); }
            if (move != -1L) {
                log("computer_FistHand——电脑出的牌型：" + (i + 1));
            }
            // Only a positive mask ends the loop; a -1 moves on to the next smaller type.
            if (move > 0) { lastPlayed = move; break; }
        }
        hands[seat] -= move; played[seat] = move; byte cnt=0; for(k=0;k<54;k++) if (((move>>k)&1L)>0L) cnt++; playedCounts[seat]=cnt;
    }

    /**
     * landlord must be 0-2. Returns true when this seat's highest rank is at least the
     * current player's, or, when this seat is the current player, at least both others'.
     */
    private boolean isLeading(byte seat) {
        long h = hands[seat];
        long other = hands[(seat + 1) % 3];
        long prevHand = hands[(seat + 2) % 3];
        long landlordHand = hands[landlord];

        if (landlord == seat) {
            if (highestRankIndex(h) >= highestRankIndex(other) && highestRankIndex(h) >= highestRankIndex(prevHand)) {
                return true;
            } else { return false; }
        }
        if (highestRankIndex(h) >= highestRankIndex(landlordHand)) { return true; }
        return false;
    }
    private static boolean onlyBombs(long m) {
        // Empty ranks pass too, so a mask without regular cards gives true whatever its jokers
        // are.
        for (int i=0;i<13;i++) {
            if (((m >> (i*4)) & 0x0FL) == 15 || ((m >> (i*4)) & 0x0FL) == 0)  continue;
            else return false;
        }
        return true;
    }
    private boolean onlyPairs(long m) {
        // Every rank 0-12 must be empty or hold exactly two cards. Jokers are never looked at, so
        // a pair plus both jokers also passes.
        long ranks = normalizeRanks(m);
        int i;
        for (i=0;i<13;i++) {
            if (((int)((ranks >> (i * 4)) & 0x0F) == 0) || ((ranks >> i * 4) & 0x0F) == 3) continue;
            else return false;
        }
        return true;
    }
    private void playLead(byte seat) {
        long move = 0L; int k; byte cnt;
        // pickLead type 1 with leadStyle 0 is pickSingles from level 2, so the lowest lone card
        // comes first. lastPlayed is set only when the count is positive.
        move = pickLead(seat, 1, 0);
        hands[seat] -= move; played[seat] = move; cnt = 0;
        for (k = 0; k < 54; k++) if (((move >> k) & 1L) > 0L) cnt++;
        playedCounts[seat] = cnt; if (cnt > 0) lastPlayed = move;
    }
    // tiers 1 and 2 map to the top ranks, the rest start at rank 3
    private boolean hasPairAt(long m, int tier) {
        // The accepted values are the two-bit nibbles, so this tests for exactly two cards of the
        // rank. Tier 5 reads rank index 2 (bits 8-11). hasTripleAt tests three-bit nibbles, and
        // hasFourAt tests a full four.
        int adjusted = tier, value;
        if (adjusted <= 2) adjusted += 10; else adjusted -= 3;
        if ((value = (int)((m >> (adjusted * 4)) & 0x0FL)) == 3 || value == 5 || value == 9 || value == 6 || value == 10 || value == 12) {
            log("对" + tier);
            return true;
        }
        return false;
    }
    private static boolean hasTripleAt(long m, int tier) {
        int adjusted = tier;
        if (adjusted <= 2) adjusted += 10; else adjusted -= 3;
        int value;
        if ((value = (int)((m >> (adjusted << 2)) & 0x0F)) == 7 || value == 11 || value == 13 || value == 14) return true;
        return false;
    }
    private static boolean hasFourAt(long m, int tier) {
        int adjusted = tier;
        if (adjusted <= 2) adjusted += 10; else adjusted -= 3;
        if ((int)((m >> (adjusted * 4)) & 0x0FL) == 15) return true;
        return false;
    }
    private long pickLead(byte seat, int type, int leadStyle) {
        long move = -1L; int i;
        log("电脑" + seat + "要出的牌类型==>" + type);
        switch (type) {
            case 1:
                // leadStyle 1 leads the highest card, through pickHigh from level 2, which scans
                // bits 54 down to 1.
                if(leadStyle==1) {
                    System.out.println("111111");
                    move = pickHigh(seat, 2);
                }
                else{
                    System.out.println("22222");
                    move = pickSingles(seat, 2);
                }
                break;
            case 2:
                if (leadStyle == 2) { move = pickSingles(seat, 2); }
                else move = pickPair(seat, 2);
                break;
            case 3:
                move = pickTriples(seat, 2);
                break;
            case 4:
                for (i = 10; i >= 3; i--) {
                    // Pair runs are tried from 10 ranks down to 3. A failed pick is -1, which
                    // countCards counts as 54 bits, so it passes the first test, fails the second,
                    // and the loop goes on.
                    if (countCards(move = pickPairRun(seat, 2, i)) < 6) { move = -1L; }
                    else if (move != -1L) break;
                }
                break;
            case 5:
                // Triple runs are tried from 5 ranks down to 3; the first found wins.
                for (i = 5; i > 2; i--) {
                    if ((move = pickTripleRun(seat, 2, i)) != -1L) break;
                }
                break;
            case 6:
                // Triples with pairs, then triples with single kickers below, are tried from 3
                // triples down to 1.
                for (i = 3; i > 0; i--) {
                    if ((move = pickTriplesWithPairs(seat, 2, i)) != -1L) break;
                }
                break;
            case 7:
                for (i = 3; i > 0; i--) {
                    if ((move = pickTripleKicker(seat, 2, i)) != -1L) break;
                }
                break;
            case 8:
                // Straights are tried from 12 ranks down to 5, so the longest straight held is
                // led.
                for (i = 12; i > 4; i--) {
                    System.out.println("i=" + i);
                    if ((move = pickStraight(seat, 2, i)) != -1L) break;
                }
                break;
        }
        if (move != -1L) { playCounts[seat]++; }
        return move;
    }

    private static int findRank(long m, long c) {
        if (GameScreen.aiStrength < 2 && GameScreen.randomInRange(0, 2) > GameScreen.aiStrength) return -1;
        // Returns a bit offset (rank*4), not a rank index, and callers shift 15L by it to drop
        // that four. With aiStrength below 2 it sometimes returns -1 at random, and the caller
        // then leaves the four in play.
        for (int i = 0; i < 13; i++) if ((m >> (i * 4) & 0x0FL) > 0L && ((c >> (i * 4) & 0x0FL) == 15L)) return (i * 4);
        return -1;
    }

    private long pickSingles(byte id,int level)
    {
        // a lone card first, else the lowest card from the given level
        long hand;
        long p;
        if ((p = singleCard(hand = hands[id])) != -1L) return p;
        // Example: level 6 starts at bit 16. A held card whose rank is a full four takes the whole
        // four out of the local copy, so the scan moves above it and the four stays whole, unless
        // findRank returns -1 at random.
        for (int i = (level - 2) * 4; i < 52; i++) {
            long c;
            if ((c = ((hand >> i) & 1L)) > 0L) {
                int r;
                if ((r = findRank(c << i, hand)) == -1) return (1L << i);
                hand = hand - (15L << r);
            }
        }
        return -1L;
    }
    /**
     * Level L starts the scan at bit (L-2)*4. Only a rankLimit of 13 falls back to any card of the
     * hand from that bit on.
     */
    private long pickCards(byte id,int level,byte rankLimit)
    {
        // ranks holding exactly one card
        long loneCards = 0L;
        for (byte b = 0; b < 14; b++) {
            byte tier;
            if ((tier = (byte)((hands[id] >> b*4) & 0x0FL)) == 1 || tier == 2 || tier == 4 || tier == 8) {
                loneCards += ((long) tier << (4 * b));
            }
        }
        // Example: level 6 scans from bit 16, so the lowest lone card of rank index 4 or higher
        // wins. b runs to 13, so the joker nibble counts as a rank here.
        for (int i = (level - 2) * 4; i < 54; i++) {
            if ((loneCards >> i & 1L) > 0L) {
                return (1L << i);
            }
        }
        if (rankLimit == 13) {
            for (int i = (level - 2) * 4; i < 54; i++) {
                if ((hands[id] >> i & 1L) > 0L) {
                    return (1L << i);
                }
            }
            return -1L;
        }
        return -1L;
    }
    private long pickHigh(byte id,int level)
    {
        // Returns the highest held card whose bit is strictly above (level-2)*4; with level 2 that
        // is any card except bit 0.
        int x = (level - 2) * 4;
        if ((level - 2) == 52) { if ((hands[id] >> 53 & 1L) > 0L) { return 9007199254740992L; } }
        // bits: 0-51 regular, 52 small joker, 53 big joker
        for (int i = 54; i > x; i--) {
            if ((hands[id] >> i & 1L) > 0L) return (1L << i);
        }
        return -1L;
    }
    private long pickPair(byte id,int level)
    {
        long hand = normalizeRanks(hands[id]), toBeat = 0L;
        // toBeat is the normalized pair pattern at the rank being beaten (rank index level-3), so
        // p > toBeat keeps only higher pairs. At level 2 it stays 0 and any pair qualifies.
        if (level > 2) { toBeat = ((3L << ((level - 1 - 2) * 4))); }
        // Each pass takes the lowest remaining pair pattern. A rank that is a full four leaves
        // hand whole. Otherwise hand - p lowers that rank: a pair 3 becomes 0 and a triple 7
        // becomes 4, which normalizes to 1, so the next search moves past it.
        for (long p = findGroup(2, 1, hand); p > -1L; p = findGroup(2, 1, hand)) {
            int r;
            if ((r = findRank(p, hand)) != -1) { hand = hand - (15L << r); }
            else {
                // Example: beating a pair of rank index 3 gives level 6 and toBeat 3L<<12, so a
                // pair at rank 4, 3L<<16, qualifies and a pair at rank 3 does not.
                if (p > toBeat) {
                    for (int i = 0; i < 13 * 4; i += 4) {
                        // Pairs inside a triple or four are skipped; tier i/4+3 reads rank i/4 for
                        // every rank 0-12. The two lowest suits of that rank in hands[id] form the
                        // result.
                        if ((p >> i & 1L) > 0L && !hasTripleAt(hand, i / 4 + 3) && !hasFourAt(hand, i / 4 + 3)) {
                            int cnt = 0; long pair = 0L;
                            for (int j = i; j < i + 4; j++) { if ((hands[id] >> j & 1L) > 0L) { cnt = cnt + 1; pair |= (1L << j); if (cnt == 2) return pair; } }
                            break;
                        }
                    }
                }
                hand = normalizeRanks(hand - p);
            }
        }
        return -1L;
    }
    private long pickMulti(byte id,int level,byte rankLimit)
    {
        // ranks holding exactly two cards
        long allowed = 0L;
        for (byte b = 0; b < rankLimit; b++) {
            byte tier;
            if ((tier = (byte)((hands[id] >> b*4) & 0x0FL)) == 3 || tier == 5 || tier == 6 || tier == 9 || tier == 10 || tier == 12) {
                allowed += ((long) tier << (4 * b));
            }
        }
        long inHand;
        // rankLimit bounds the ranks scanned. With 10, only ranks 0-9 holding exactly two cards are
        // candidates. With 13, the whole hand is searched, larger groups included.
        long allowedUsed = (rankLimit == 13) ? hands[id] : allowed;
        inHand = allowedUsed;
        long hand = normalizeRanks(allowedUsed), toBeat = 0L;
        if (level > 2) { toBeat = ((3L << ((level - 1 - 2) * 4))); }
        for (long p = findGroup(2, 1, hand); p > -1L; p = findGroup(2, 1, hand)) {
            int r;
            if ((r = findRank(p, hand)) != -1) { hand = hand - (15L << r); }
            else {
                if (p > toBeat) {
                    for (int i = 0; i < 13 * 4; i += 4) {
                        if ((p >> i & 1L) > 0L) {
                            int cnt = 0; long pair = 0L;
                            // Unlike pickPair, triples and fours are not skipped, and the two
                            // cards come from inHand, the filtered mask.
                            for (int j = i; j < i + 4; j++) { if ((inHand >> j & 1L) > 0L) { cnt = cnt + 1; pair |= (1L << j); if (cnt == 2) return pair; } }
                            break;
                        }
                    }
                }
                hand = normalizeRanks(hand - p);
            }
        }
        return -1L;
    }
    private long pickTriples(byte id, int level) {
        long hand = normalizeRanks(hands[id]);
        long toBeat = 0L;
        // toBeat is the triple pattern at the rank being beaten.
        if (level > 2) { toBeat = 7L << (level - 3) * 4; }
        // A triple at or below the level is cut with hand - p: 7 becomes 0 and a four 15 becomes
        // 8, which normalizes to 1. A full four above the level is dropped whole instead of being
        // split.
        for (long p = findGroup(3, 1, hand); p > -1L; p = findGroup(3, 1, hand)) {
            if (p > toBeat) {
                int r;
                if ((r = findRank(p, hand)) != -1) {
                    hand -= 15L << r;
                    continue;
                }
                // The lowest three suits of that rank in hands[id] form the result.
                for (int i = 0; i < 52; i += 4) {
                    if ((p >> i & 1L) > 0L) {
                        byte cnt = 0; long triple = 0L;
                        for (int j = i; j < i + 4; j++) {
                            if ((hands[id] >> j & 1L) > 0L) { cnt++; triple |= 1L << j; if (cnt == 3) return triple; }
                        }
                        break;
                    }
                }
            }
            hand = normalizeRanks(hand - p);
        }
        return -1L;
    }
    // lowest card of a rank that holds a single card, ranks 0-11
    private static long loneCard(long m) {
        for (int i = 0; i < 12; i++) {
            long tier;
            if ((tier = m >> i * 4 & 0xfL) == 1L || tier == 2L || tier == 4L || tier == 8L) {
                for (int j = 0; j < 4; j++) {
                    if ((m >> i * 4 + j & 1L) == 1L) return 1L << i * 4 + j;
                }
            }
        }
        return -1L;
    }
    // lowest card of a rank that holds a single card, ranks 0-13
    private static long singleCard(long m) {
        for (int i = 0; i < 14; i++) {
            long tier;
            if ((tier = m >> i * 4 & 0xfL) == 1L || tier == 2L || tier == 4L || tier == 8L) {
                for (int j = 0; j < 4; j++) {
                    if ((m >> i * 4 + j & 1L) == 1L) return 1L << i * 4 + j;
                }
            }
        }
        return -1L;
    }
    private long pickWithKicker(byte id, int level) {
        long triple;
        // The result is the triple plus the lowest card of a rank 0-11 that holds one card once
        // the triple is removed; with no such card there is no play.
        if ((triple = pickTriples(id, level)) == -1L) return -1L;
        long rest;
        if (loneCard(rest = hands[id] - triple) > 0L) return triple | loneCard(rest);
        return -1L;
    }
    private long pickWithPair(byte id, int level) {
        long triple;
        if ((triple = pickTriples(id, level)) == -1L) return -1L;
        long rest;
        // The pair comes from the lowest rank of the rest still holding at least two cards, and
        // its two lowest suits are added to the triple.
        long pair = findGroup(2, 1, normalizeRanks(rest = hands[id] - triple));
        if (triple != -1L) {
            for (int i = 0; i < 54; i += 4) {
                if ((pair >> i & 1L) > 0L) {
                    byte cnt = 0;
                    for (int j = i; j < i + 4; j++) {
                        if ((rest >> j & 1L) > 0L) {
                            cnt++;
                            triple |= 1L << j;
                            if (cnt == 2) return triple;
                        }
                    }
                }
            }
            return -1L;
        }
        return -1L;
    }
    /**
     * Only ranks 0-11 are used (i < 48), one card per rank, lowest suit first. toBeat holds len
     * single bits starting at rank level-3.
     */
    private long pickStraight(byte id, int level, int len) {
        long hand = normalizeRanks(hands[id]);
        long toBeat = 0L;
        if (level > 2) {
            for (int i = 0; i < len; i++) toBeat |= 1L << (level - 3 + i) * 4;
        }
        for (long p = findGroup(1, len, hand); p > -1L; p = findGroup(1, len, hand)) {
            System.out.println("\u5927");
            // Runs of equal length compare as numbers by their lowest rank, so only a run starting
            // above the beaten one is tried.
            if (p > toBeat) {
                byte found = 0; long run = 0L;
                for (int i = 0; i < 48; i += 4) {
                    System.out.println("\u4e2d");
                    if ((p >> i & 0xfL) > 0L) {
                        for (int j = i; j < i + 4; j++) {
                            System.out.println("\u5c0f");
                            if ((hands[id] >> j & 1L) > 0L) { run |= 1L << j; break; }
                        }
                        if (++found == len) return trimStraight(run, hands[id]);
                    }
                }
            }
            // hand -= p clears bit 0 of each nibble in the run, which findGroup with size 1 tests,
            // so those ranks read as empty. Example: a failed run at ranks 0-4 is followed by a
            // search that starts at rank 5.
            hand -= p;
        }
        return -1L;
    }
    // rejects straights that break up too many groups, trims grouped ends of long ones
    private long trimStraight(long run, long hand) {
        // Example: in a six-card run whose lowest rank holds a pair, pairs is 1 at i 0, below 6/2,
        // and that card is trimmed, leaving five. A four in any of the run's ranks rejects the
        // straight.
        int[] bits = new int[countCards(run)];
        int n = 0;
        for (int i = 0; i < 52; i++) {
            if ((run >> i & 1L) > 0L) { bits[n] = i; n++; }
        }
        long ranks = normalizeRanks(hand);
        int pairs = 0, triples = 0, fours = 0;
        int length = bits.length;
        for (int i = 0; i < bits.length; i++) {
            int count;
            switch (count = (int) (ranks >> bits[i] / 4 * 4 & 0xfL)) {
                case 3: pairs++; break;
                case 7: triples++; break;
                case 15: fours++; break;
                default: break;
            }
            if (fours != 0) return -1L;
            if (pairs + triples >= length / 2) return -1L;
            if (count > 1 && (i == 0 || i == bits.length - 1) && length >= 6) {
                run &= ~(1L << bits[i]);
                length--;
            }
        }
        return run;
    }
    private long pickPairRun(byte id, int level, int len) {
        long hand = normalizeRanks(hands[id]);
        long toBeat = 0L;
        if (level > 2) {
            for (int i = 0; i < len; i++) toBeat |= 3L << (level - 3 + i) * 4;
        }
        // A run that crosses a full four takes that four out of hand and searches again.
        // Otherwise, when the run beats toBeat, the two lowest suits of each rank form the play.
        for (long p = findGroup(2, len, hand); p > -1L; p = findGroup(2, len, hand)) {
            int r;
            if ((r = findRank(p, hand)) == -1) {
                if (p > toBeat) {
                    byte found = 0; long run = 0L;
                    // Bits 48-51, rank 12, are not scanned, so a run reaching rank 12 never
                    // completes and the search moves on.
                    for (int i = 0; i < 48; i += 4) {
                        if ((p >> i & 0xfL) > 0L) {
                            byte cnt = 0;
                            for (int j = i; j < i + 4; j++) {
                                if ((hands[id] >> j & 1L) > 0L) { cnt++; run |= 1L << j; if (cnt == 2) break; }
                            }
                            if (++found == len) return run;
                        }
                    }
                }
                // The run's lowest rank is then cleared from hand, so the next run starts above
                // it.
                for (int i = 0; i < 13; i++) {
                    if ((p >> i * 4 & 0xfL) > 0L) { hand &= ~(15L << i * 4); break; }
                }
                hand = normalizeRanks(hand);
            } else {
                hand -= 15L << r;
            }
        }
        return -1L;
    }
    private long pickTripleRun(byte id,int level,int len)
    {
        long hand = normalizeRanks(hands[id]);
        long toBeat = 0L;
        if (level > 2) {
            for (int i = 0; i < len; i++) toBeat |= 7L << (level - 3 + i) * 4;
        }
        for (long p = findGroup(3, len, hand); p > -1L; p = findGroup(3, len, hand)) {
            int r;
            if ((r = findRank(p, hand)) == -1) {
                if (p > toBeat) {
                    byte found = 0; long run = 0L;
                    // i runs to bit 51 here, so a triple run may include rank 12.
                    for (int i = 0; i < 52; i += 4) {
                        if ((p >> i & 1L) > 0L) {
                            byte cnt = 0;
                            for (int j = i; j < i + 4; j++) {
                                if ((hands[id] >> j & 1L) > 0L) { cnt++; run |= 1L << j; if (cnt == 3) break; }
                            }
                            if (++found == len) return run;
                        }
                    }
                }
                // Each rank of p has bit 0 set, so i is a multiple of 4 and the shift clears that
                // whole rank.
                for (int i = 0; i < 54; i++) {
                    if ((p >> i & 1L) > 0L) { hand &= ~(15L << i); break; }
                }
                hand = normalizeRanks(hand);
            } else {
                hand -= 15L << r;
            }
        }
        return -1L;
    }
    private long pickTripleKicker(byte id, int level, int len) {
        long hand = hands[id];
        long run;
        if ((run = pickTripleRun(id, level, len)) == -1L) return -1L;
        byte added = 0;
        // loneCard returns only ranks holding exactly one card, which the triple run never
        // touches, so run += single adds a new bit. Each kicker leaves hand before the next
        // search, so len kickers come from len different ranks 0-11.
        for (byte i = 0; i < len; i++) {
            long single;
            if ((single = loneCard(hand)) == -1L) return -1L;
            hand -= single;
            run += single;
            if (++added == len) return run;
        }
        return -1L;
    }
    private long pickTriplesWithPairs(byte id, int level, int len) {
        long run;
        if ((run = pickTripleRun(id, level, len)) == -1L) return -1L;
        long rest = hands[id] - run;
        byte added = 0;
        long ranks = normalizeRanks(rest);
        // Both cards of each rank 0-10 holding exactly two cards in the rest are added, lowest
        // rank first, until len pairs are in.
        for (byte r = 0; r < 11; r++) {
            if ((ranks >> r * 4 & 0xfL) == 3L) {
                for (int j = r * 4; j < r * 4 + 4; j++) {
                    if ((rest >> j & 1L) > 0L) run |= 1L << j;
                }
                if (++added == len) return run;
            }
        }
        return -1L;
    }
    private long pickFourKicker(byte id, int level) {
        long four;
        if ((four = pickBombs(id, level)) == -1L) return -1L;
        long rest;
        // The four above level gets two cards from the lowest rank of the rest that still holds at
        // least two.
        long pair = findGroup(2, 1, normalizeRanks(rest = hands[id] - four));
        if (four != -1L) {
            for (int i = 0; i < 54; i += 4) {
                if ((pair >> i & 1L) > 0L) {
                    byte cnt = 0;
                    for (int j = i; j < i + 4; j++) {
                        if ((rest >> j & 1L) > 0L) {
                            cnt++;
                            four |= 1L << j;
                            if (cnt == 2) return four;
                        }
                    }
                }
            }
            return -1L;
        }
        return -1L;
    }
    private long pickFourKickers(byte id, int level) {
        long four;
        if ((four = pickBombs(id, level)) == -1L) return -1L;
        long rest = hands[id] - four;
        int added = 0;
        // Each lone card, from ranks 0-11, leaves rest before the next search, so the two come
        // from different ranks; fewer than two means no play.
        for (int i = 0; i < 2; i++) {
            long single = loneCard(rest);
            log("s=" + single);
            if (single > 0L) {
                four |= single;
                rest &= ~single;
                added++;
            }
        }
        if (added == 2) return four;
        return -1L;
    }
    private long pickBombs(byte id, int level) {
        long hand = normalizeRanks(hands[id]);
        long toBeat = 0L;
        // toBeat is the four at rank level-3, so only a four at a higher rank is returned, as
        // 15L<<(rank*4).
        if (level > 2) { toBeat = 15L << (level - 3) * 4; }
        for (long p = findGroup(4, 1, hand); p > -1L; p = findGroup(4, 1, hand)) {
            if (p > toBeat) {
                for (int i = 0; i < 54; i += 4) {
                    if ((p >> i & 1L) > 0L) return 15L << i;
                }
            }
            hand = normalizeRanks(hand - p);
        }
        return -1L;
    }

    public final void compactCodes() {
        // Moves each nonzero code within the first handCounts[0] slots into the earliest empty
        // slot, keeping their order, and stops once only zeros remain after slot i.
        for (int i = 0; i < handCounts[0]; i++) {
            if (codes[i] == 0) {
                for (int j = i + 1; j < handCounts[0]; j++) {
                    if (codes[j] != 0) {
                        codes[i] = codes[j];
                        codes[j] = 0;
                        break;
                    }
                    if (j == handCounts[0] - 1) return;
                }
            }
        }
    }

    public final boolean othersPassed() {
        return played[2] == 0L && played[1] == 0L;
    }

    public final boolean canBeat() {
        if (played[2] == 0L && played[1] == 0L && kindOf(played[0]) < 0) return false;
        long other;
        // other is seat 2's play when it is positive, otherwise seat 1's. With both at 0 its kind
        // is -1, and any valid selection wins at the -1 test below.
        if ((other = played[2]) <= 0L) other = played[1];
        long otherKind = kindOf(other);
        long ownKind = kindOf(played[0]);
        if (kindOf(played[0]) == -1L) return false;
        long own = played[0];
        // A four from seat 0 loses only to the joker pair or a higher four; two fours compare as
        // numbers, so 15L<<20 beats 15L<<16.
        if (countCards(own) == 4 && GameScreen.hasBomb(own)) {
            switch (countCards(other)) {
                case 2:
                    return !isJokerPair(other);
                case 4:
                    if (GameScreen.hasBomb(other)) return own > other;
                    return true;
                default:
                    return true;
            }
        }
        // A joker pair from seat 0 wins against anything that is not handled by the four rules
        // above.
        if ((ownKind & 0xfL) == 14L) {
            log("\u53cc\u738b\u7684\u70b8\u5f39");
            return true;
        }
        if ((otherKind & 0xfL) == 14L) return false;
        if (ownKind == -1L) return false;
        if (otherKind == -1L && ownKind != -1L) return true;
        // Otherwise type and length must match and the rank field must be higher: a pair 0x42 is
        // beaten by a pair 0x52, but not by a single 0x51.
        return (otherKind & 0xfL) == (ownKind & 0xfL) && (ownKind >> 8 & 0xfL) == (otherKind >> 8 & 0xfL) && (ownKind >> 4 & 0xfL) > (otherKind >> 4 & 0xfL);
    }

    // kind code: type in the low nibble, start rank in the next, run length above
    private int kindOf(long m) {
        // Normalizing keeps each rank's count but packs it into the low bits of its nibble, so
        // findGroup can test counts.
        long x = normalizeRanks(m);
        byte total = countCards(x);
        byte[] kinds = new byte[8];
        switch (total) {
            case 0:
                return -1;
            case 1:
                return encodeKind(x, 1);
            case 2: {
                // Both jokers give 14 with an empty rank field.
                if ((x >> 52 & 3L) == 3L) return 14;
                long group;
                if ((group = findGroup(2, 1, x)) == -1L) return -1;
                return encodeKind(group, 2);
            }
            case 3: {
                long group;
                if ((group = findGroup(3, 1, x)) == -1L) return -1;
                return encodeKind(group, 3);
            }
            case 4: {
                long triple;
                // A four also passes the triple test, so the four check comes after it and types
                // the play 13 instead of 4.
                if ((triple = findGroup(3, 1, x)) == -1L) return -1;
                long four;
                if ((four = findGroup(4, 1, x)) == -1L) {
                    log("3\u5e261");
                    return encodeKind(triple, 4);
                }
                log("4\u4e2a\u70b8\u5f39");
                return encodeKind(four, 13);
            }
            case 5:
                // Sizes from 5 to 20 list candidate types that matchKind tries in order until one
                // fits. The list ends at the first 0 entry, so sizes above 20 get no candidates.
                kinds[0] = 5; kinds[1] = 6;
                break;
            case 6:
                kinds[0] = 6; kinds[1] = 7; kinds[2] = 8; kinds[3] = 11; kinds[4] = 13;
                break;
            case 7:
                kinds[0] = 6; kinds[1] = 9;
                break;
            case 8:
                kinds[0] = 6; kinds[1] = 7; kinds[2] = 10; kinds[3] = 12; kinds[4] = 9; kinds[5] = 14;
                break;
            case 9:
                kinds[0] = 6; kinds[1] = 8;
                break;
            case 10:
                kinds[0] = 6; kinds[1] = 7; kinds[2] = 9; kinds[3] = 14;
                break;
            case 11:
                kinds[0] = 6; kinds[1] = 10;
                break;
            case 12:
                kinds[0] = 6; kinds[1] = 7; kinds[2] = 8; kinds[3] = 15;
                break;
            case 13:
                kinds[0] = 9;
                break;
            case 14:
                kinds[0] = 7; kinds[1] = 10;
                break;
            case 15:
                kinds[0] = 8; kinds[1] = 14;
                break;
            case 16:
                kinds[0] = 7; kinds[1] = 9; kinds[2] = 15;
                break;
            case 17:
                kinds[0] = 10;
                break;
            case 18:
                kinds[0] = 7; kinds[1] = 8;
                break;
            case 19:
                kinds[0] = 9;
                break;
            case 20:
                kinds[0] = 7; kinds[1] = 10; kinds[2] = 14;
                break;
            default:
                break;
        }
        for (byte i = 0; i < 8 && kinds[i] != 0; i++) {
            int found;
            if ((found = matchKind(x, kinds[i])) != -1) return found;
        }
        return -1;
    }

    public static boolean isJokerPair(long m) {
        return (m >> 52 & 3L) == 3L;
    }

    private static boolean isJokerBomb(long m) {
        // True only for the two jokers with no other card.
        if ((m >> 52 & 3L) == 3L) {
            return countCards(m) == 2;
        }
        return false;
    }

    private int matchKind(long m, int kind) {
        // Maps each candidate type to its test. Type 13 uses kindFour, type 14 picks two or three
        // triples with pairs by size 10 or 15, and type 15 picks three or four triples with
        // singles by size 12 or 16.
        switch (kind) {
            case 5:
                if (kindTriplePair(m) > 0) log("\u4f60\u51fa\u7684\u662f3\u4ee32");
                return kindTriplePair(m);
            case 6:
                if (kindStraight(m) > 0) log("\u4f60\u51fa\u7684\u662f5\u5f20\u6216\u4ee5\u4e0a\u7684\u987a\u5b50");
                return kindStraight(m);
            case 7:
                if (kindPairRun(m) > 0) log("\u4f60\u51fa\u7684\u662f3\u4e2a2\u8fde\u5bf9");
                return kindPairRun(m);
            case 8:
                if (kindTripleRun(m) > 0) log("\u4f60\u51fa\u7684\u662f2\u4e2a3\u62d6\u76f8\u540c\u7684");
                return kindTripleRun(m);
            case 9:
                if (kindAirplaneSingles(m, 2) > 0) log("\u98de\u673a\u5e262\u4e2a\u5355");
                return kindAirplaneSingles(m, 2);
            case 10:
                if (kindTripleRunPairs(m) > 0) log("\u5f00\u653e10101010101010");
                return kindTripleRunPairs(m);
            case 11:
                if (kindFourPair(m) > 0) log("4\u4e2a\u70b8\u5f39\u5e261\u5bf9");
                return kindFourPair(m);
            case 12:
                if (kindFourPairs(m) > 0) log("\u5f00\u653e121212121212121");
                return kindFourPairs(m);
            case 13:
                if (kindFour(m) > 0) log("4\u4e2a\u70b8\u5f39\u5e262\u4e2a\u5355\u724c");
                log("me_111123(l1)" + kindFour(m));
                return kindFour(m);
            case 14:
                if (countCards(m) == 10) return kindAirplanePairs(m, 2);
                if (countCards(m) == 15) return kindAirplanePairs(m, 3);
                return -1;
            case 15:
                if (countCards(m) == 12) return kindAirplaneSingles(m, 3);
                if (countCards(m) == 16) return kindAirplaneSingles(m, 4);
                return -1;
            default:
                return 1;
        }
    }

    private int kindFour(long m) {
        long four;
        if ((four = findGroup(4, 1, m)) == -1L) {
            log("\u6ca1\u6709\u56db\u5f20\u4e00\u6837\u7684\u724c");
            return -1;
        }
        return encodeKind(four, 12);
    }

    private int kindTriplePair(long m) {
        long triple;
        if ((triple = findGroup(3, 1, m)) == -1L) return -1;
        // Exactly one triple plus one pair: once the triple is removed, the rest must equal the
        // lowest pair pattern.
        long rest = normalizeRanks(m - triple);
        long pair;
        if ((pair = findGroup(2, 1, rest)) == -1L) return -1;
        if (rest - pair == 0L) return encodeKind(triple, 5);
        return -1;
    }

    private static int kindStraight(long m) {
        // Runs of 12 ranks down to 5 are tried. The first run found must be the whole mask and
        // must not reach rank 12, bits 48-51. Example: five single cards from rank index 2 encode
        // as 0x36 | 5<<8 = 0x536.
        for (int len = 12; len >= 5; len--) {
            long run;
            if ((run = findGroup(1, len, m)) != -1L) {
                if (m - run == 0L && (run >> 48 & 0xfL) == 0L) return encodeKind(run, 6) | len << 8;
                return -1;
            }
        }
        return -1;
    }

    private int kindPairRun(long m) {
        // No rank may hold four, and pair runs of 10 down to 3 ranks follow the same whole-mask
        // and rank 12 rules as kindStraight.
        if (hasFour(m)) return -1;
        for (int len = 10; len >= 3; len--) {
            long run;
            if ((run = findGroup(2, len, m)) != -1L) {
                if (m - run == 0L && (run >> 48 & 0xfL) == 0L) return encodeKind(run, 7) | len << 8;
                return -1;
            }
        }
        return -1;
    }

    private int kindTripleRun(long m) {
        // Only six cards without a four qualify: two consecutive triples, typed 8 with length 2 in
        // bits 8-11.
        if (!hasFour(m) && countCards(m) == 6) {
            for (int len = 6; len >= 2; len--) {
                long run;
                if ((run = findGroup(3, len, m)) != -1L) {
                    if (m - run == 0L) return encodeKind(run, 8) | len << 8;
                    return -1;
                }
            }
            return -1;
        }
        return -1;
    }

    private int kindAirplaneSingles(long m, int count) {
        if (hasFour(m)) return -1;
        long rest = m;
        long start = 0L;
        if (hasFour(m)) return -1;
        // count triples are taken, lowest first each time. The rank field comes from the second
        // triple found.
        for (int i = 0; i < count; i++) {
            long triple;
            if ((triple = findGroup(3, 1, rest)) == -1L) return -1;
            if (i == 1 && start == 0L) {
                start = triple;
                log("startData=" + start);
            }
            rest -= triple;
        }
        long ranks;
        // The remaining count cards must lie in different ranks; a normalized nibble above 1 means
        // two or more cards in one rank.
        if (countCards(ranks = normalizeRanks(rest)) != count) return -1;
        for (int i = 0; i < 13; i++) {
            if ((ranks >> i * 4 & 0xfL) > 1L) return -1;
        }
        if (countCards(ranks) == 8) return encodeKind(start, 9);
        return encodeKind(start, 15);
    }

    private int kindAirplanePairs(long m, int count) {
        long triples;
        // count consecutive triples, then exactly count pairs covering the rest, typed 10.
        if ((triples = findGroup(3, count, m)) == -1L) return -1;
        long ranks = normalizeRanks(m - triples);
        int found = 0;
        for (int i = 0; i < count; i++) {
            long pair;
            if ((pair = findGroup(2, 1, ranks)) != -1L) {
                ranks -= pair;
                found++;
            }
            if (found == count && ranks == 0L) return encodeKind(triples, 10);
        }
        return -1;
    }

    private int kindTripleRunPairs(long m) {
        for (int len = 6; len >= 1; len--) {
            long run;
            if ((run = findGroup(3, len, m)) != -1L) {
                if (m - run != 0L) {
                    long part = run;
                    // With len 2, the first pass removes the run and finds a pair, and the second
                    // removes that pair and finds another; the final check needs the remainder to
                    // be exactly that last pair.
                    for (int i = len; i >= 1; i--) {
                        m = normalizeRanks(m - part);
                        if ((part = findGroup(2, 1, m)) == -1L) return -1;
                    }
                    if (m - part == 0L) return encodeKind(run, 10) | len << 8;
                    return -1;
                }
                return -1;
            }
        }
        return -1;
    }

    private int kindFourPair(long m) {
        long four;
        // A four plus exactly one pair, typed 11.
        if ((four = findGroup(4, 1, m)) == -1L) return -1;
        long rest = normalizeRanks(m - four);
        long pair;
        if ((pair = findGroup(2, 1, rest)) == -1L) return -1;
        if (rest - pair == 0L) return encodeKind(four, 11);
        return -1;
    }

    private int kindFourPairs(long m) {
        long four;
        // A four plus exactly two pairs, where the rest may not hold a four; the loop removes the
        // four and then the first pair, and the last check needs the second pair to be all that is
        // left.
        if ((four = findGroup(4, 1, m)) != -1L) {
            if (m - four != 0L) {
                if (GameScreen.hasBomb(m - four)) return -1;
                long part = four;
                for (byte i = 0; i < 2; i++) {
                    m = normalizeRanks(m - part);
                    if ((part = findGroup(2, 1, m)) == -1L) return -1;
                }
                if (m - part == 0L) return encodeKind(four, 12);
                return -1;
            }
            return -1;
        }
        return -1;
    }

    private static int encodeKind(long m, int kind) {
        // The rank field is the lowest regular rank index+1, and a mask of jokers alone gets 14
        // for the small joker or 15 for the big one. Example: a pair at bits 12-13 with kind 2
        // gives 4<<4 | 2 = 0x42.
        for (byte i = 0; i < 52; i++) {
            if ((m >> i & 1L) > 0L) return i / 4 + 1 << 4 | kind;
        }
        if ((m >> 52 & 1L) > 0L) return 0xe0 | kind;
        if ((m >> 53 & 1L) > 0L) return 0xf0 | kind;
        return -1;
    }

    // lowest run of len ranks each holding at least size cards in a normalized mask
    private static long findGroup(int size, int len, long m) {
        long pattern = 0L;
        byte unit = 0;
        // unit has size low bits (1, 3, 7 or 15), and pattern repeats it in len nibbles.
        // Normalized nibbles fill from bit 0, so a nibble contains unit exactly when its rank
        // holds at least size cards. Example: size 2 with len 3 gives 0x333.
        for (byte i = 0; i < size; i++) {
            unit = (byte) ((byte) (unit << 1) | 1);
        }
        for (byte i = 0; i < len; i++) {
            pattern = pattern << 4 | unit;
        }
        // The pattern slides one rank at a time over 13 start positions, so the lowest match wins.
        for (byte i = 0; i < 13; i++) {
            if ((pattern & m) == pattern) return pattern;
            pattern <<= 4;
        }
        return -1L;
    }

    public static byte countCards(long m) {
        byte count = 0;
        // Only bits 0-53 are counted, so -1 counts as 54.
        for (byte i = 0; i < 54; i++) {
            if ((m >> i & 1L) > 0L) count++;
        }
        return count;
    }

    // collapse each rank's suits to a count mask (1, 3, 7 or 15)
    private static long normalizeRanks(long m) {
        // Only ranks 0-12 are rewritten; bits 52 and 53 pass through unchanged. Example: nibble
        // 0b1010, two cards, becomes 3.
        for (byte r = 0; r < 13; r++) {
            long tier = 0L;
            switch ((byte) (int) (m >> r * 4 & 0xfL)) {
                case 1:
                case 2:
                case 4:
                case 8:
                    tier = 1L;
                    break;
                case 3:
                case 5:
                case 6:
                case 9:
                case 10:
                case 12:
                    tier = 3L;
                    break;
                case 7:
                case 11:
                case 13:
                case 14:
                    tier = 7L;
                    break;
                case 15:
                    tier = 15L;
                    break;
                default:
                    break;
            }
            m = m & ~(15L << r * 4) | tier << r * 4;
        }
        return m;
    }

    /**
     * Bit 7 marks a code as selected and makes the byte negative, which decodeSelection and
     * hasSelection test with < 0.
     */
    public static byte clearFlag(byte b) {
        return (byte) (b & 0x7f);
    }

    public static byte setFlag(byte b) {
        return (byte) (b | 0x80);
    }

    /**
     * Saves codes into prevCodes and clears codes. revealOrder becomes a permutation of 0-19: first the
     * indices whose bit in the random int is set, then the rest, so each index appears exactly
     * once.
     */
    public final void shuffleCodes() {
        for (byte i = 0; i < 20; i++) {
            prevCodes[i] = codes[i];
            codes[i] = 0;
        }
        // Example: with only bits 0 and 2 set among the low 20, revealOrder is 0, 2, then 1, 3, 4
        // and so on up to 19.
        int bits = GameScreen.nextRandom();
        int idx = 0;
        for (byte i = 0; i < 20; i++) {
            if ((bits >> i & 1) > 0) {
                revealOrder[idx] = i;
                idx++;
            }
        }
        int inverted = ~bits;
        for (byte i = 0; i < 20; i++) {
            if ((inverted >> i & 1) > 0) {
                revealOrder[idx] = i;
                idx++;
            }
        }
    }

    private void clearCodes() {
        for (int i = 0; i < 20; i++) codes[i] = 0;
    }

    private void clearBuffers() {
        for (int i = 0; i < 20; i++) {
            prevCodes[i] = 0;
            revealOrder[i] = 0;
        }
    }

    /**
     * landlord must be a seat 0-2; as the landlord's seat it is also the strategy the
     * computer seats play by. The three cards left in pool join that hand, making 20, and for
     * seat 0 the codes are rebuilt.
     */
    public final void giveBottomCards() {
        strategy = landlord;
        hands[landlord] |= pool;
        if (landlord == 0) {
            encodeHand();
            handCounts[0] = 20;
            return;
        }
        handCounts[landlord] = 20;
    }

    public final boolean hasSelection() {
        for (int i = 19; i >= 0; i--) {
            // True as soon as any code has bit 7 set.
            if (codes[i] < 0) return true;
        }
        return false;
    }

    private static long randomLong() {
        return (long) GameScreen.nextRandom() << 32 | GameScreen.nextRandom();
    }

    public static int suitOf(byte code) {
        // Suit 0-3, or 4 and 5 for the small and big joker; on a selected, negative code the mask
        // still strips bit 7.
        return code & 7;
    }

    public static int rankOf(byte code) {
        // Rank index+1, or 14 and 15 for the jokers; the shift sign-extends on a selected code,
        // and & 0xf removes those bits.
        return code >> 3 & 0xf;
    }

    /**
     * landlord -1 means no landlord, and 0 is returned.
     */
    public final int currentMultiplier() {
        if (landlord <= -1) return 0;
        return multipliers[landlord];
    }

    public final void randomMultipliers() {
        // Only seats 1 and 2 get a value; seat 0's entry keeps whatever it held.
        for (byte i = 1; i < 3; i++) {
            multipliers[i] = (byte) GameScreen.randomInRange(1, 3);
        }
    }

    /**
     * The current player's delta is multiplier × scaleFactor(scale), and each other seat gets
     * minus half of it. scaleFactor is always even, so the three deltas always sum to zero.
     * Example: multiplier 3, scale 1 gives +6, -3, -3. When the landlord lost
     * (landlordWon false) the signs flip.
     */
    public final void settleScores() {
        if (landlord == -1) return;
        int gain = multipliers[landlord] * scaleFactor(scale);
        int loss = -1 * multipliers[landlord] * scaleFactor(scale) / 2;
        if (!GameScreen.landlordWon) {
            gain *= -1;
            loss *= -1;
        }
        scores[landlord] += gain;
        deltas[landlord] = gain;
        scores[(landlord + 1) % 3] += loss;
        deltas[(landlord + 1) % 3] = loss;
        scores[(landlord + 2) % 3] += loss;
        deltas[(landlord + 2) % 3] = loss;
        // rewardBoost (the 锦囊) multiplies the change to the running total by 4. The per-round
        // deltas are not multiplied.
        if (!GameScreen.rewardBoost) {
            GameScreen.money[0] += deltas[0];
        } else {
            GameScreen.money[0] += deltas[0] * 4;
        }
        // In playMode 1, seat 1's delta also goes to the money slot at mapNode+1+hiddenStage under
        // the same four-fold rule, and the game is saved; in other modes only money[0] changes.
        if (GameScreen.playMode == 1) {
            if (!GameScreen.rewardBoost) {
                GameScreen.money[GameScreen.mapNode + 1 + GameScreen.hiddenStage] += deltas[1];
                DeviceInfo.canvas.game.saveGame();
                return;
            }
            GameScreen.money[GameScreen.mapNode + 1 + GameScreen.hiddenStage] += deltas[1] * 4;
            DeviceInfo.canvas.game.saveGame();
        }
    }

    // The seat's count of cards shown on the table.
    public static byte getShownCount(byte count) {
        return count;
    }

    // A 锦囊 makes the settled coins five-fold: the round already paid them once.
    public final void useHint() {
        GameScreen.money[0] += deltas[0] * 4;
    }

    private static int scaleFactor(int level) {
        // Level 1 or below gives 2, otherwise 2<<(level-1), which is 2 to the power level: scale 2
        // gives 4 and scale 4 gives 16.
        if (level > 0 && level - 1 > 0) return 2 << level - 1;
        return 2;
    }
}
