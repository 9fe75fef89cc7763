/*
 * Draws one text label in a shared small system font at the widget's x and one pixel above its y,
 * anchored top-left.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This option has only label (text).
 */
public class Option extends Widget {
    public String text;
    public static Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public Option(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        g.setFont(labelFont);
        g.drawString(text, getX(), getY() - 1, Graphics.TOP | Graphics.LEFT);
    }
}
