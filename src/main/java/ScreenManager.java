import javax.microedition.lcdui.Displayable;

/**
 * ScreenManager is an interface used for switching screens and
 * otherwise managing the applications display.
 */
public interface ScreenManager {

    /**
     * Switches to a different Displayable.
     */
    public abstract void switchTo(Displayable d);

    /**
     * Dismisses the application.
     */
    public abstract void dismiss();
}
