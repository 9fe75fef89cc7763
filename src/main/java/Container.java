import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Supports managing the list of items and showing a list.
 */
public abstract class Container extends BaseScreen implements Runnable, ValueListener {
    /**
     * The index of the currently selected item.
     */
    private int selectedIndex;
    private Vector items;
    boolean running;
    private Vector selectListeners = new Vector();
    /**
     * Both start false, so the first run pass keeps index 0. Items must be added before the screen
     * is shown, because an empty cyclic list divides by zero in indexAt.
     */
    boolean upRequested = false;
    boolean downRequested = false;

    public static Caption selectCommand = new Caption(Resources.selectItem);
    public static Caption backCommand = new Caption(Resources.backItem);

    public boolean cyclic = true;
    public Displayable parentScreen;

    public Container() {
        super.rightCaption = selectCommand;
        super.leftCaption = backCommand;

        // Registers itself so that onSelect receives caption events.
        addListener(this);
        selectedIndex = 0;

        // initialize a vector I'll use to manage my menu items (now it's empty)
        items = new Vector();
    }

    public void addCard(Widget item) {
        items.addElement(item);
    }

    public void removeCard(Widget item) {
        items.removeElement(item);
    }

    public boolean containsItem(Widget item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    protected void hideNotify() {
        running = false;
    }

    protected void showNotify() {
        running = true;
        new Thread(this).start();
    }

    public void run() {
        while (running) {
            updateNavigation();

            repaint();
            if (Display.getDisplay(SkipStonesMIDlet.instance).getCurrent()==this)
            	serviceRepaints();
        }
    }

    /**
     * keyPressed only sets flags. The move happens here on the repaint thread, so several presses
     * between passes count as one.
     */
    public void updateNavigation() {
        if (upRequested) {
            moveUp();
            upRequested = false;
        }
        if (downRequested) {
            moveDown();
            downRequested = false;
        }
    }

    public void paint(Graphics g) {
        super.paint(g);

        drawItems(g);
    }

    public void drawItems(Graphics g) {
        Enumeration en = items.elements();

        while (en.hasMoreElements()) {
            Widget item = (Widget) en.nextElement();
            if (item.isVisible()) {
                item.paint(g);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the first item again.
     */
    public void resetSelection() {
        selectedIndex = 0;
    }

    public Widget getSelectedItem() {
        return (Widget) items.elementAt(getSelectedIndex());
    }

    public Widget getItem(int i) {
        return (Widget) items.elementAt(i);
    }

    /**
     * Return index of item if the offset applied to the current one.
     *
     * @param offset Can be both above zero and below zero.
     */
    public int indexAt(int offset) {
        // if currentIndex + offset >= itemCount
        int index = getSelectedIndex() + offset;
        // Cyclic with 3 items and selection 0: offset -1 gives -1 + 3*(0/3 + 1) = 2, and offset 4
        // gives 4 % 3 = 1. Non-cyclic returns -1 when out of range.
        if (index >= count())
            if (cyclic)
                index = index % count();
            else
                index = -1;
        if (index < 0)
            if (!cyclic) return -1;
            else index = index + count() * (-(index + 1) / count() + 1);
        return index;
    }

    /**
     * Return item with the specified offset from the current one.
     */
    public Widget itemAt(int offset) {
        // A -1 from indexAt makes elementAt throw ArrayIndexOutOfBoundsException.
        return (Widget) items.elementAt(indexAt(offset));
    }

    /**
     * Call this method in your overridden
     * <code>keyPressed</code> methods after
     * <code>super.keyPressed()</code>.
     */
    public void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        int action;

        // Key 5 selects, the same as fire.
        switch (keyCode) {
            case Canvas.KEY_NUM5:
                activateSelected();
                break;
            default:
                action = getGameAction(keyCode);

                switch (action) {
                    case Canvas.UP:
                        upRequested = true;
                        break;
                    case Canvas.DOWN:
                        downRequested = true;
                        break;
                    case Canvas.FIRE:
                        activateSelected();
                        break;
                }
        }
    }

    /**
     * Add a listener for items selected on this canvas
     */
    public void addSelectListener(SelectListener listener) {
        selectListeners.addElement(listener);
    }

    /**
     * Defines how this component will handle <code>Caption</code>
     * events. Subclasses of may override this method in order to
     * provide different handling of commands.
     *
     * @param command The <code>Caption</code> representing the
     *                command being invoked.
     * @see Caption
     */
    public void onSelect(Caption command) {
        if (command == selectCommand) {
            activateSelected();
        }
        if (command == backCommand) {
            // parentScreen must be set before back is used.
            GameMain.display.switchTo(parentScreen);
        }
    }

    public void activateSelected() {
        // this method is intended for descendants to override and to test what is selected
        // if something needs to happen when the player hits the select key
        notifySelected(getSelectedItem());
    }

    /**
     * @param widget widget that generated the event
     */
    public void notifySelected(Widget widget) {
        Enumeration en = selectListeners.elements();

        while (en.hasMoreElements()) {
            SelectListener listener = (SelectListener) en.nextElement();
            listener.onSelect(widget);
        }
    }

    public void setCyclic(boolean value) {
        cyclic = value;
    }

    public void enableCyclic() {
        setCyclic(true);
    }

    /**
     * Returns false only for a non-cyclic list at its first item.
     */
    public boolean moveUp() {
        int index = indexAt(-1);
        if (index != -1) {
            selectedIndex = index;
            return true;
        }
        return false;
    }

    public boolean moveDown() {
        int index = indexAt(+1);
        if (index != -1) {
            selectedIndex = index;
            return true;
        }
        return false;
    }

    // calls the hide() method on each of the items in my internal vector
    public void disposeItems() {
        Enumeration en = items.elements();
        while (en.hasMoreElements())
            ((Widget) en.nextElement()).hide();
    }

    /**
     * null hides the caption.
     */
    public void setSelectable(boolean enabled) {
        super.rightCaption = enabled ? selectCommand : null;
    }

    public void setBackCommandEnabled(boolean enabled) {
        super.leftCaption = enabled ? backCommand : null;
    }
}
