/*
 * A small stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves. It holds
 * only the members the game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
    int FLIP_HORIZONTAL = 1;
    int FLIP_VERTICAL = 2;
    int ROTATE_90 = 3;
    int ROTATE_180 = 4;
    int ROTATE_270 = 5;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
