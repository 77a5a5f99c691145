import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Shared game state held entirely in static fields. Almost every field is public and mutable, so
 * any class can change these values at any time. The only instance field is backgroundImage2.
 */
public final class GameScreen{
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

    public static boolean gamePaused = false;
    public static boolean gameStarted = false;
    public static String[] menuLabels = new String[] { "王昭君", "貂婵", "西施", "杨玉环"};
    public static String[] propNames = new String[]{"\u8001\u5343\u624b", "\u679c  \u76d8", "\u732a  \u5934"};
    public static String[] rankTitles = new String[]{"\u6b66\u4e61\u4faf", "\u76ca\u5dde\u7267", "\u5927\u53f8\u9a6c",
            "\u5927\u5c06\u519b", "\u592a\u5e08"};
    public static int warningCount = 10;
    /**
     * final fixes only the array reference. The seven bytes can still be overwritten through the
     * array.
     */
    public static final byte[] cardEncodeTable = new byte[] {1, 6, 2, 5, 20, 21, 22};
    /**
     * Holds seven entries, the same count as cardEncodeTable. Like that table, its contents are
     * still writable.
     */
    public static final byte[] cardDecodeTable = new byte[] { -1, -2, -3, -4, -5, -7, -6};
    public Image backgroundImage2;
    public static int itemSellerId = 0;
    /**
     * This initializer must run before the static block that calls font.stringWidth. Java runs
     * static initializers in textual order.
     */
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                                           Font.SIZE_SMALL);
    /**
     * Seeded from the clock, so each launch produces a different sequence. A fixed seed would make
     * card draws repeatable.
     */
    public static Random random = new Random(System.currentTimeMillis());
    public static byte[] saveData = new byte[1];
    /**
     * Copies GameCanvas.screenWidth once, when this class initializes. Later changes in GameCanvas
     * do not show up here.
     */
    public static int screenWidth = GameCanvas.screenWidth;
    /**
     * Also a one-time copy. If GameCanvas has not set its height yet, the value taken at this
     * moment is kept.
     */
    public static int screenHeight = GameCanvas.screenHeight;
    /**
     * Thirty entries, so valid indices run from 0 to 29. Index 0 is -1, and every other entry is
     * between 0 and 3.
     */
    public static final int[] cardWeights = new int[] {
        -1, 0, 0, 0, 0, 1, 1, 1, 1, 2,
        2, 2, 3, 3, 3, 3, 3, 2, 2, 2,
        2, 2, 1, 1, 1, 1, 0, 0, 0, 0
    };
    public static int baseY = 202;
    public static int keyState = 0;
    public static int timer = 0;
    public static int poundCount = 0;
    public static int selfPlayerId = 0;
    /**
     * Five entries, while propNames has only three.
     */
    public static String[] propDescriptions = new String[]{"\u60f3\u4f53\u4f1a\u5343\u738b\u4e4b\u738b\u7684\u4eba\u751f\u5417\uff1f10\u4e2a\u79ef\u5206\u6362\u53d65\u6b21\u673a\u4f1a\uff0c\u62bd\u8001\u5343\u8d62\u5927\u94b1\uff01",
            "\u8fdb\u8d21\u679c\u76d8\u7ed9\u8d22\u795e\uff0c\u8fde\u7eed5\u6b21\u5f97\u5230\u968f\u673a\u7684\u597d\u724c\uff0c\u591a\u6b21\u8fdb\u8d21\u6b21\u6570\u4e0d\u80fd\u53e0\u52a0\uff0c\u4e0d\u80fd\u548c\u4f73\u80b4\u540c\u65f6\u8fdb\u8d21\uff0c\u6bcf\u4e2a\u679c\u76d8\u5c06\u6263\u966410\u70b9\u79ef\u5206\uff01",
            "\u8fdb\u8d21\u4f73\u80b4\u7ed9\u8d22\u795e\uff0c\u5c06\u4f1a\u5f97\u5230\u4e00\u6b21\u8d85\u7ea7\u7684\u597d\u724c\uff0c\u591a\u6b21\u8fdb\u8d21\u6b21\u6570\u4e0d\u80fd\u53e0\u52a0\uff0c\u4e0d\u80fd\u548c\u679c\u76d8\u540c\u65f6\u8fdb\u8d21\uff0c\u6bcf\u4efd\u4f73\u80b4\u5c06\u6263\u966410\u70b9\u79ef\u5206\uff01",
            "\u4f60\u5c06\u4f53\u9a8c\u5230\u524d\u6240\u672a\u6709\u7684\u5feb\u611f\uff0c2\u5143\u8d2d\u4e70\u4e14\u90019\u6761\u751f\u547d\n\u4e00\u6b21\u8d2d\u4e70\uff0c\u6c38\u4e45\u62e5\u6709",
            "\u8fd9\u662f\u5141\u8bb8\u62bd\u8001\u5343\u7684\u5730\u65b9\uff0c2\u5143\u8d2d\u4e70\u4e14\u90019\u6761\u751f\u547d\n\u4e00\u6b21\u8d2d\u4e70\uff0c\u6c38\u4e45\u62e5\u6709"};
    /**
     * The embedded \n characters split each entry into separate drawn lines.
     */
    public static String[] lifeOfferHints = new String[]{"\u5f53\u62e5\u6709300\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7020\u6761\u751f\u547d",
            "\u5f53\u62e5\u6709600\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7030\u6761\u751f\u547d",
            "\u5f53\u62e5\u67091000\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7040\u6761\u751f\u547d",
            "\u5f53\u62e5\u67091500\u5f97\u5206\u65f6\n2\u5143\u53ef\u8d2d\u4e7050\u6761\u751f\u547d",
            "\u4f60\u597d\u5389\u5bb3\u5440"};
    /**
     * Three entries, matching the three entries of bonusValues.
     */
    public static String[] bonusInvitations = new String[]{"\u4f60\u8981\u662f\u613f\u966a\u6211\u4e00\u8d77\u8d4f\u6708, \u83b7\u80dc\u65f6\u4f1a\u6709\u53cc\u500d\u7684\u5956\u52b1\u54df",
            "\u6d63\u7eb1\u5982\u6b64\u8f9b\u82e6\uff01,\u4f60\u8981\u662f\u966a\u6211\u804a\u804a\u5929, \u6211\u5c31\u8ba9\u6211\u5bb6\u8303\u8821\u7ed9\u4f60\u4e09\u500d\u7684\u5956\u52b1",
            "\u6211\u8001\u516c\u53ef\u662f\u5510\u660e\u7687, \u60f3\u8981\u56db\u500d\u7684\u5956\u52b1\u6ca1\u95ee\u9898\u3002"};
    /**
     * Seven layouts, each with five {x, y} pairs. Layouts 2 and 3 are identical, and so are 4 and
     * 5. portraitLayout and headLayout also hold seven rows each.
     */
    public static int corner_pos[][][] = new int[][][] {{{47, 175}, {202, 200}, {183, 60}, {45, 60}, {140, 135}},
            {{30, 127}, {142, 141}, {134, 48}, {30, 43}, {100, 99}},
            {{33, 118}, {148, 132}, {139, 35}, {33, 36}, {102, 88}},
            {{33, 118}, {148, 132}, {139, 35}, {33, 36}, {102, 88}},
            {{21, 88}, {111, 101}, {101, 29}, {22, 27}, {74, 68}},
            {{21, 88}, {111, 101}, {101, 29}, {22, 27}, {74, 68}},
            {{27, 78}, {109, 89}, {99, 25}, {23, 23}, {77, 59}}};
    public static int[] bonusValues = new int[]{100, 200, 150};
    /**
     * Each row holds three ints. The third value is always 1 or 2 here.
     */
    public static int[][] markerPositions = new int[][]{{100, 140, 2}, {140, 175, 1}, {20, 120, 2}, {54, 90, 1}, {180, 38, 1}};
    public static int cardsPlayed = 0;
    public static int chapterNumber = 100;
    public static String faceText = "^_^";
    public static int spriteStepOriantation = 1;
    public static int flowTxt = 0;
    public static int soundChange = 0;
    public static int updateWinCoin = 0;
    /**
     * Six starting amounts.
     */
    public static int[] defaultMoney = {
        5000, 3999, 4999, 5999, 500, 6000
    };
    public static boolean assetsReady = true;
    /**
     * final does not stop the four strings from being replaced inside the array.
     */
    public static final String[] buttonLabels = {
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
    /**
     * Every row of chatLines holds exactly twelve lines, so a column index from 0 to 11 is valid
     * in any row.
     */
    public static boolean adVisible = false;
    public static byte PlayerStateChangeMode = 0;
    /**
     * Every per-item array in this class has nine slots: counts, owned flags, active flags,
     * prices, names and descriptions. They must all stay the same length.
     */
    public static int[] itemCounts = new int[9];
    public static boolean[] itemOwned = new boolean[9];
    public static boolean[] itemActive = new boolean[9];
    /**
     * -1 lies outside the nine item slots 0–8, so it cannot be mistaken for a real item.
     */
    public static int selectedItem = -1;
    /**
     * Uses the same -1 value, also outside the range 0–8.
     */
    public static int targetItem = -1;
    public static boolean chargeVisible = false;
    public static String loser = null;
    public static int[] itemPrices = new int[]{30, 60, 50, 30, 50, 30, 50, 10, 70};
    /**
     * Each value here is exactly half of the matching itemPrices entry. For example, 70 becomes
     * 35. Changing a price does not update this table.
     */
    public static int[] itemSellPrices = new int[]{15, 30, 25, 15, 25, 15, 25, 5, 35};
    // half of each item price
    public static int[] itemDiscountPrices = new int[]{itemPrices[0] / 2, itemPrices[1] / 2, itemPrices[2] / 2,
            itemPrices[3] / 2, itemPrices[4] / 2, itemPrices[5] / 2, itemPrices[6] / 2, itemPrices[7] / 2,
            itemPrices[8] / 2};
    public static int last_popup_no = 0;
    public static final String[] itemNames2 = {
        "地主卡", "大王卡", "炸弹卡", "财富卡",
            "破解卡",
            "代金卡", "束缚卡", "洗牌卡", "夺宝卡"
    };
    public static final String[] itemDescriptions = new String[]{"100%\u53eb\u5230\u5730\u4e3b", "\u5f97\u5230\u5927\u738b",
            "\u5f97\u52301\u4e2a\u70b8\u5f39",
            "\u8be5\u5c40\u5f97\u5230\u7684\u91d1\u5e01\u7ffb3\u500d",
            "\u8be5\u5c40\u7535\u8111\u73a9\u5bb6\u4e0d\u80fd\u4f7f\u7528\u9053\u5177",
            "\u7acb\u523b\u79bb\u5f00\u724c\u684c",
            "\u4f7f\u7528\u540e\uff0c\u7535\u8111\u73a9\u5bb61\u8f6e\u4e0d\u80fd\u51fa\u724c",
            "\u91cd\u65b0\u53d1\u724c",
            "\u7528\u6700\u5c0f\u76841\u5f20\u724c\u4ea4\u6362\u5176\u4ed6\u73a9\u5bb6\u624b\u91cc\u6700\u5927\u7684\u724c"};
    /**
     * Starts at -1, outside the nine item slots, like selectedItem.
     */
    public static int currentItem = -1;
    public static String[] challengeHints = new String[]{"\u7b2c\u4e00\u624b\u724c\u5305\u542bXXX\u80dc\u5229\u79ef\u5206\u7ffb2\u500d\n\u5426\u5219\u6311\u6218\u5931\u8d25\uff0c\u5c06\u91cd\u65b0\u5f00\u5c40\uff01",
            "\u6700\u540e\u4e00\u624b\u724c\u5305\u542bXXX\u80dc\u5229\u79ef\u5206\u7ffb2\u500d\n\u5426\u5219\u6311\u6218\u5931\u8d25\uff0c\u5c06\u91cd\u65b0\u5f00\u5c40\uff01",
            "\u7b2c\u4e00\u624b\u724c\u6253\u51fa\u70b8\u5f39,\u80dc\u5229\u79ef\u5206\u7ffb2\u500d\n\u5426\u5219\u6311\u6218\u5931\u8d25\uff0c\u5c06\u91cd\u65b0\u5f00\u5c40\uff01"};
    public static int savingCount = 0;
    public static int bidCount = 0;
    public static boolean eventVisible = false;
    /**
     * A byte holds -128 to 127, so any tick count above 127 wraps around.
     */
    public static byte waitTicks = 30;
    public static byte specialItem = 0;
    public static byte speedLevel = 2;
    public static String[] shopTabs = new String[]{"\u8d2d\u4e70\u9053\u5177", "\u5356\u51fa\u9053\u5177"};
    public static int shopTabIndex = 0;
    /**
     * Copies SmsSender.appId once. Reading it first triggers SmsSender's own initialization.
     */
    public static String appId = SmsSender.appId;
    /**
     * A one-time copy of SmsSender.channelId.
     */
    public static String channelId = SmsSender.channelId;
    public static String BuyHintWarn = new StringBuffer()
    .append("欢迎来到四大美女斗地主2！")
    .append("\n")
    .append("游戏包含快速开局普通模式、争霸模式、挑战模式。不一样的斗地主，不一样的争霸世界，等待您的加入!")
    .toString();

    /**
     * Assembled once at class load. A later change to SmsSender.price does not alter this text.
     * The price is appended twice, once as the per-message rate and once as the total. Those match
     * only because the count is exactly 1.
     */
    public static String BuyHintCountAdd = new StringBuffer()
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
	 * Same assembly as BuyHintCountAdd. The per-message price and total agree only because the
	 * message count is 1.
	 */
	public static String BuyHintBox = new StringBuffer()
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
 * Also fixed at class load, with the same single-message pricing.
 */
public static String BuyHintConfig = new StringBuffer()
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

    public static String BuyHintLow = new StringBuffer()
    .append("您的余额不足")
    .append("\n")
    .append("是否购买金币？")
    .toString();
    public static String resPath = "/res_128_160";
    public static byte soundLevel = 1;
    public static boolean winDoubleMonther = false;
    public static byte bankerIndex_first = 0;
    public static boolean gameInProgress = false;
    public static byte lastCardsCnt = 0;
    public static String updateStatus = "";

    static {
        // Runs after font is assigned. Moving this block above the font field would make font null
        // here and throw NullPointerException.
        font.stringWidth("\u5bbd\u5ea6");
    }

    public static int hoverIndex = -1;
    public static int rocketDoubleTimes = 0;
    /**
     * Seven rows of three ints, matching the seven layouts of corner_pos.
     */
    private static int[][] portraitLayout = new int[][]{{88, 20, 170}, {72, 5, 139}, {72, 5, 139}, {72, 5, 139},
            {51, 4, 94}, {51, 4, 94}, {51, 4, 94}};
    /**
     * Seven rows of three ints. In every row except the first, the second and third values are
     * equal.
     */
    private static int[][] headLayout = new int[][]{{168, 18, 18}, {125, 25, 25}, {115, 20, 20}, {115, 20, 20},
            {80, 14, 14}, {69, 14, 14}, {69, 14, 14}};
    public static int animFrame = 0;
}
