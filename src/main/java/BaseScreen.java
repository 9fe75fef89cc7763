import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A Base Screen draws the background and the softkey captions.
 */
public class BaseScreen extends Canvas {

    /**
     * The font for the title of this BaseScreen.
     */
    public static Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * The width of this BaseScreen.
     */
    public static int screenWidth = 96;
    /**
     * The height of this BaseScreen.
     */
    public static int screenHeight = 65;
    /**
     * The left softkey Caption for this BaseScreen.
     */
    public Caption leftCaption;
    /**
     * The right softkey Caption for this BaseScreen.
     */
    public Caption rightCaption;
    /**
     * The ValueListeners for this BaseScreen.
     */
    public Vector listeners = new Vector();

    /**
     * Renders the display for this BaseScreen.
     *
     * @param g the graphics context of the display.
     */
    public void paint(Graphics g) {
        // Render background image
        g.drawImage(Resources.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // Set text rendering mode
        g.setFont(titleFont);
        g.setColor(0, 0, 0);

        // Render right softkey if one exists
        if (rightCaption != null) {
            // Softkeys are anchored to the bottom corners, 12 pixels above the bottom edge, with
            // the text centered on the image.
            g.drawImage(Resources.softkeyImage, screenWidth - 1, screenHeight - 12, Graphics.RIGHT | Graphics.TOP);
            g.drawString(rightCaption.text, screenWidth - 1 - Resources.softkeyImage.getWidth() / 2, screenHeight - 10, Graphics.HCENTER | Graphics.TOP);
        }

        // Render left softkey if one exists
        if (leftCaption != null) {
            g.drawImage(Resources.softkeyImage, 1, screenHeight - 12, Graphics.TOP | Graphics.LEFT);
            g.drawString(leftCaption.text, 1 + Resources.softkeyImage.getWidth() / 2, screenHeight - 10, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Handles key events,calling pressRight() or pressLeft() if an available
     * softkey was pressed, respectively.
     *
     * @param keyCode the keycode of the key pressed.
     */
    public void keyPressed(int keyCode) {
        switch (keyCode) {

            // -21 and -20 are the raw key codes this class treats as the right and left softkeys;
            // other codes are ignored here.
            case -21:
                // Right softkey pressed and enabled; press right
                if (rightCaption != null) {
                    pressRight();
                }
                break;
            case -20:
                // Left softkey pressed and enabled; press left
                if (leftCaption != null) {
                    pressLeft();
                }
                break;
        }
    }

    /**
     * Adds a ValueListener to listen for a softkey event occurring on this BaseScreen.
     *
     * @param vl the new ValueListener.
     */
    public void addListener(ValueListener vl) {
        listeners.addElement(vl);
    }

    /**
     * Signals to the listeners that the right softkey has been pressed.
     */
    public void pressRight() {
        // Every listener gets the caption and compares it by identity, so two screens sharing one
        // Caption object trigger the same branch.
        notifyListeners(rightCaption);
    }

    /**
     * Signals to the listeners that the left softkey has been pressed.
     */
    public void pressLeft() {
        notifyListeners(leftCaption);
    }

    /**
     * Notifies the listeners that a softkey has been pressed.
     *
     * @param value the softkey Caption which was pressed.
     */
    public void notifyListeners(Caption value) {
        Enumeration en;
        for (en = listeners.elements(); en.hasMoreElements();) {
            ((ValueListener) en.nextElement()).onSelect(value);
        }
    }
}
