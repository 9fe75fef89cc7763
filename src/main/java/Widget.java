import javax.microedition.lcdui.Graphics;

/**
 * Widget is the abstract superclass of all
 * Widgets. You cannot create an instance of Widget;
 * use one of its subclasses instead.
 *
 */
public abstract class Widget {

    /**
     * X position of Widget (in screen coordinates)
     */
    private int posX;
    /**
     * Y position of Widget (in screen coordinates)
     */
    private int posY;
    /**
     * Visibility of Widget
     */
    private boolean visible = true;

    /**
     * Paints the Widget onto the specified Component.
     *
     * @param g the graphics context of the Component which contains
     * the Widget.
     */
    public abstract void paint(Graphics g);

    /**
     * Hides the Widget by setting visible to false.
     */
    public void hide() {
        visible = false;
    }

    /**
     * Makes the Widget visible by setting visible to true.
     */
    public void show() {
        visible = true;
    }

    /**
     * Tests whether this Widget is visible.
     *
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the X position of this Widget.
     *
     * @param posX the new X Position of this Widget
     */
    public void setX(int posX) {
        this.posX = posX;
    }

    /**
     * Sets the Y position of this Widget.
     *
     * @param posY the new Y Position of this Widget
     */
    public void setY(int posY) {
        this.posY = posY;
    }

    /**
     * returns the X position of this Widget.
     *
     * @return the current X Position of this Widget
     */
    public int getX() {
        return posX;
    }

    /**
     * returns the Y position of this Widget.
     *
     * @return the current Y Position of this Widget
     */
    public int getY() {
        return posY;
    }
}
