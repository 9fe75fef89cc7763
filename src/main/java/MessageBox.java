import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A MessageBox displays multi-line text.
 *
 */
public class MessageBox extends BaseScreen implements ValueListener {

    public static Caption okCaption = new Caption(Resources.okItem);
    /**
     * The previous screen to go to when the OK
     * softkey is pressed.
     */
    public Displayable parentScreen;
    /**
     * The text of this MessageBox.
     */
    private String text;
    /**
     * The caption of this MessageBox.
     */
    public String header;
    /**
     * A list of the lines of the MessageBox.
     */
    public Vector lines;
    /**
     * The number of pixels spaced from the left and right of
     * this MessageBox to the displayed text.
     */
    public int marginLeft = 3, marginRight = 3;
    /**
     * The number of pixels spaced above the first line of text and
     * below the last line of text.
     */
    public int marginTop = 15, marginBottom = 13;
    /**
     * The number of pixels spaced between the bottom of a line of
     * text and the top of the next line of text.
     */
    public int lineGap = 1;
    /**
     * The number of lines that can fit on a single screen.
     */
    public int linesPerPage;
    /**
     * The topmost line to display in this MessageBox
     */
    public int scrollOffset = 0;
    /**
     * The font to display the text in this MessageBox.
     */
    public Font font = Font.getDefaultFont();

    /*
     * The Constructor for the MessageBox
     */
    public MessageBox(String cap) {
        super.rightCaption = okCaption;
        header = cap;
        lines = new Vector();
        addListener(this);
        linesPerPage = (screenHeight - marginTop - marginBottom) / (lineHeight() + lineGap);
    }

    /*
     * Returns to the parent screen when the OK caption is selected.
     *
     * @param c the selected Caption.
     */
    public void onSelect(Caption c) {
        if (c == okCaption) {
            GameMain.display.switchTo(parentScreen);
        }
    }

    /**
     * Renders the display for this MessageBox.
     *
     * @param g The graphics context of the display.
     */
    public void paint(Graphics g) {
        // The font is reset before painting so it matches the font wrapText measured with.
        font = Font.getDefaultFont();
        super.paint(g);
        /*
         * To save the two triangles in the corner of the Message Box
         * setting their clip and then drawing images
         */
        g.setClip(18, 5, 30, 15);
        g.drawImage(Resources.softkeyImage, 18, 5, Graphics.TOP | Graphics.LEFT);
        g.setClip(48, 5, 30, 15);
        g.drawImage(Resources.softkeyImage, 42, 5, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, screenWidth, screenHeight);
        // Render text content
        g.setColor(0, 0, 0);
        if (header != null) {
            g.drawString(header, 48, 7, Graphics.HCENTER | Graphics.TOP);
        }

        g.setClip(marginLeft, marginTop, screenWidth - marginLeft - marginRight, screenHeight - marginTop - marginBottom);
        // Render lines of text
        int fontHeight = lineHeight();

        for (int i = scrollOffset; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), marginLeft, marginTop + 4 + (i - scrollOffset) * (fontHeight + lineGap), Graphics.TOP | Graphics.LEFT);
        }

        if (this.canScrollDown()) {
            g.setClip(25, 55, 10, 6);
            g.drawImage(Resources.scrollArrowImage, 25, 55, Graphics.TOP | Graphics.LEFT);
        }
        if (this.canScrollUp()) {
            // Draw the icon to scroll up
            g.setClip(10, 55, 10, 6);
            g.drawImage(Resources.scrollArrowImage, 10, 49, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Fonts 10 pixels tall or smaller are spaced as if 13 pixels tall.
     */
    private int lineHeight() {
        return font.getHeight() <= 10 ? 13 : font.getHeight();
    }

    /**
     * Splits the text of this MessageBox into separate *
     * lines that fit on one line of the screen.
     */
    public void wrapText() {
        lines = new Vector();

        // text must be set first, since a null text throws here.
        int length = text.length();
        int pos1 = 0, pos2 = 0, lineStart = 0, lineEnd = 0;

        do {
            int width = 0;
            pos1 = lineStart;
            lineEnd = pos1;
            // Check the substring starting at "lineStart" and
            // continuing to "pos2"
            while (width < this.getWidth() - marginLeft - marginRight) {
                pos2 = text.indexOf(" ", lineEnd);

                if (pos2 >= 0) {
                    // Check to see if adding the next word would cause the line to wrap
                    width = font.substringWidth(text, pos1, pos2 - pos1);
                    if (width < this.getWidth() - marginLeft - marginRight) {
                        // The space is consumed, so the next line starts at the following word.
                        lineStart = ++pos2;
                    }
                    lineEnd = pos2;
                } else {
                    // We reached the end of the text
                    width = font.substringWidth(text, pos1, length - pos1);
                    if (width < this.getWidth() - marginLeft - marginRight) {
                        // When the last piece does not fit, lineStart stays put and that piece
                        // goes on the next line.
                        lineStart = length;
                    }
                    break;
                }
            }
            // A word wider than the box gets a line of its own.
            if (lineStart == pos1) {
                lineStart = pos2 < 0 ? length : pos2 + 1;
            }
            lines.addElement(text.substring(pos1, lineStart));
        } while (lineStart < length);
        repaint();
    }

    /**
     * Sets the text of the MessageBox.
     *
     * @param text The new text for the MessageBox.
     */
    public void setText(String text) {
        this.text = text;
        wrapText();
    }

    /**
     * handle Key events,setting the scroll offset
     * if the up or down arrows are pressed.
     *
     * @param keyCode the keycode of the key pressed.
     */
    public void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        switch (this.getGameAction(keyCode)) {
            case Canvas.UP:
                if (canScrollUp()) {
                    scrollOffset--;
                }
                break;
            case Canvas.DOWN:
                if (canScrollDown()) {
                    scrollOffset++;
                }
                break;
        }
        repaint();
    }

    public boolean canScrollUp() {
        return scrollOffset > 0;
    }

    public boolean canScrollDown() {
        // True while lines remain below the current page; scrollOffset stops at lines.size() -
        // linesPerPage.
        return (lines.size() - linesPerPage - scrollOffset) > 0;
    }
}
