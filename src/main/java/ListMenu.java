/*
 * Shows a titled vertical list of Option widgets and marks the selected one with a pointer image.
 * Each add or remove re-runs layoutItems, which stacks the items at itemX from itemY in list
 * order.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ListMenu extends Container {
    public int itemX = 20;
    public int itemY = 18;
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    String title;

    public ListMenu(String title) {
        this.title = title;
    }

    /**
     * Null is ignored. Widgets that containsItem accepts are not added. Only Option widgets join the
     * list, and anything else is dropped silently.
     */
    public void addCard(Widget lk) {
        if (lk == null) {
            return;
        }
        if (containsItem(lk)) {
            return;
        }
        if (lk instanceof Option) {
            super.addCard(lk);
            layoutItems();
        }
    }

    public void removeCard(Widget lk) {
        super.removeCard(lk);
        layoutItems();
    }

    public void layoutItems() {
        for (int i = 0; i < count(); i++) {
            getItem(i).setX(itemX);
            // Rows step by the font height minus one, so neighbouring rows overlap by a pixel;
            // with a 13-pixel font the items land at y 18, 30 and 42.
            getItem(i).setY(itemY + i * font.getHeight() - i);
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setFont(font);
        g.drawString(title, 48, 3, Graphics.TOP | Graphics.HCENTER);
        // The pointer sits 8 pixels left of the items and one pixel below the selected row's y.
        // getSelectedItem's result is dereferenced, so it must return an item whenever the menu
        // paints.
        g.drawImage(Resources.pointImage, itemX - 8, getSelectedItem().getY() + 1, Graphics.TOP | Graphics.LEFT);
    }

    public void drawItems(Graphics g) {
        super.drawItems(g);
    }
}
