import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Carousel is an "iconic" container Widget which displays
 * its Children as icons.
 *
 */
public class Carousel extends Container {

    /**
     * The icon to be displayed by this Carousel.
     */
    public Image icon;
    /**
     * The text label for this Carousel.
     */
    public String label;
    /**
     * The font used to display the label.
     */
    public static Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
    /**
     * Start animation time
     */
    long animStart = -1;
    /**
     * duration of animation (milliseconds)
     */
    public static final long animDuration = 500;
    /**
     * Number of scroll steps still to animate;
     * the sign gives the direction
     */
    int offset;
    /**
     * Animation offset, in Y position
     * when Carousel is scrolling
     */
    int animOffset;

    /**
     * Sets the icon displayed by this Carousel.
     *
     * @param i the icon to be displayed by this Carousel.
     */
    public void setIcon(Image i) {
        // The icon and the label cannot both be set; each setter clears the other.
        icon = i;
        label = null;
    }

    /**
     * Sets the text label for this Carousel.
     *
     * @param l the label for this Carousel.
     */
    public void setLabel(String l) {
        icon = null;
        label = l;
    }

    /**
     * Processes the events for this Carousel by calling the
     * superclass's updateNavigation and computing the animation offset.
     */
    public void updateNavigation() {
        super.updateNavigation();
        long now = System.currentTimeMillis();
        animOffset = 0;
        int zoomArea = 19;
        // At the wrap from first to last, or last to first, the scroll distance is 26 pixels
        // instead of 19.
        if (indexAt(-offset) == 0 && offset < 0) {
            zoomArea = 26;
        }
        if (indexAt(-offset) == count() - 1 && offset > 0) {
            zoomArea = 26;
        }
        // Carousel is animating if offset != 0, so we compute
        // the animation offset and possibly reset the state
        // if animation is complete
        if (offset != 0) {
            if (animStart == -1) {
                animStart = now;
            }

            if (offset > 0) {
                if (now - animStart > animDuration) {
                    // One step finishes every animDuration; the timer restarts while steps remain.
                    offset--;
                    // Check for animation completion and
                    // reset state if done
                    animStart = offset == 0 ? -1 : now;
                    animOffset = 0;
                } else {
                    // Moves linearly: at 250 ms of a 19-pixel step, -19*250/500 = -9.
                    animOffset = -1 * zoomArea * (int) (now - animStart) / (int) animDuration;
                }
            }
            if (offset < 0) {
                if (now - animStart > animDuration) {
                    offset++;
                    // Check for animation completion and
                    // reset state if done
                    animStart = offset == 0 ? -1 : now;
                    animOffset = 0;
                } else {
                    animOffset = zoomArea * (int) (now - animStart) / (int) animDuration;
                }
            }
        } else {
            // If carousel is not animating, reset animation state
            animStart = -1;
        }
    }

    /**
     * Paints the Carousel onto the specified Component.
     *
     * @param g the graphics context of the Component which contains
     * the Carousel.
     */
    public void paint(Graphics g) {
        super.paint(g);
        g.setClip(0, 0, screenWidth, screenHeight);
        // Render either the icon or the label
        if (icon != null) {
            g.drawImage(icon, screenWidth / 2, 10, Graphics.HCENTER | Graphics.TOP);
        }
        if (label != null) {
            // Render a label
            g.setFont(labelFont);
            g.drawString(label, screenWidth / 2, 5, Graphics.HCENTER | Graphics.TOP);
        }

        g.setClip(0, 0, screenWidth, screenHeight);
        // Render the icon map
        int height = 32;
        int yPos = 20;
        g.setClip(85, yPos, 5, height);
        g.drawImage(Resources.scrollbarImage, 85, yPos, Graphics.TOP | Graphics.LEFT);
        // Render the icon rectangles
        int slotHeight = 24;
        int slotY = 24;
        g.setClip(80, slotY - 2, 15, slotHeight + 4);
        int slotOffset = 0;
        if (offset > 0) {
            // The small slot marker moves only slotHeight/count per step; with 4 cards that is 6
            // pixels.
            slotOffset = slotHeight * (int) (System.currentTimeMillis() - animStart) / (int) animDuration / count();
        }
        if (offset < 0) {
            slotOffset = -slotHeight * (int) (System.currentTimeMillis() - animStart) / (int) animDuration / count();
        }
        int adjustedOffset = indexAt(-offset);
        drawSlot(adjustedOffset, slotOffset, g);
        g.setClip(80, slotY, 15, slotHeight);
        // During a wrap, a second marker is drawn past the end so it looks like it slides back
        // around.
        if (adjustedOffset == 0 && slotOffset != 0 && offset < 0) {
            drawSlot(count() + 1, slotOffset * 2, g);
        }
        if (adjustedOffset == count() - 1 && slotOffset != 0 && offset > 0) {
            drawSlot(-2, slotOffset * 2, g);
        }
    }

    /**
     * Draws a slot for this Carousel with a certain offset.
     *
     * @param i the index of the slot to draw.
     * @param _offset the offset of the slot to draw.
     * @param g the graphics context of the Component which contains
     * the Carousel.
     */
    public void drawSlot(int i, int _offset, Graphics g) {
        int slotHeight = 24;
        // Slot i is centered at 24 + i*24/count + 12/count; with 4 cards slot 1 is at 24+6+3 = 33.
        g.drawImage(Resources.scrollImage, 82, slotHeight + (i * slotHeight / count()) + _offset + slotHeight / count() / 2, Graphics.VCENTER | Graphics.LEFT);
    }

    /**
     * Paints the Carousel of icons which are represented
     * by this named Carousel.
     *
     * @param g the graphics context of the calling Component.
     */
    public void drawItems(Graphics g) {
        // Default bounding box
        g.setClip(4, 20, 90, 32);
        Widget middle = itemAt(-offset);
        // Only the middle, upper and lower cards are laid out; the others are not painted.
        middle.setY(28 + animOffset);
        ((LabeledIcon) middle).showText();
        middle.paint(g);
        // Draw the upper icon
        if (indexAt(-offset) > 0) {
            Widget top = itemAt(-offset - 1);
            top.setY(9 + animOffset);
            if (offset < 0) {
                ((LabeledIcon) top).showText();
            } else {
                ((LabeledIcon) top).hideText();
            }
            top.paint(g);
        } else {
            // When the middle card is first, an edge image fills the space above it and the
            // neighbor at index -1 is drawn higher, at y 2.
            g.drawImage(Resources.edgeImage, 7, 15 + animOffset, Graphics.TOP | Graphics.LEFT);
            Widget top = itemAt(-offset - 1);
            top.setY(2 + animOffset);
            ((LabeledIcon) top).showText();
            top.paint(g);
        }
        // Draw the lower icon
        if (indexAt(-offset) < count() - 1) {
            Widget bot = itemAt(-offset + 1);
            bot.setY(47 + animOffset);
            bot.show();
            if (offset > 0) {
                ((LabeledIcon) bot).showText();
            } else {
                ((LabeledIcon) bot).hideText();
            }
            bot.paint(g);
        } else {
            g.drawImage(Resources.edgeImage, 7, 41 + animOffset, Graphics.TOP | Graphics.LEFT);
            Widget bot = itemAt(-offset + 1);
            bot.setY(54 + animOffset);
            ((LabeledIcon) bot).showText();
            bot.paint(g);
        }
    }

    public boolean moveUp() {
        // Returns true even when the superclass refuses the move, so the key always counts as
        // handled.
        if (super.moveUp()) {
            offset--;
        }
        return true;
    }

    public boolean moveDown() {
        if (super.moveDown()) {
            offset++;
        }
        return true;
    }

    public void addCard(Widget w) {
        // Cards that are not LabeledIcon are dropped without notice, since drawItems casts
        // every card it draws.
        if (w instanceof LabeledIcon) {
            super.addCard(w);
            w.setX(4);
        }
    }
}
