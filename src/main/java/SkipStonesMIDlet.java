import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SkipStonesMIDlet extends MIDlet implements ScreenManager {

    public GameMain gameManager;
    
    public static SkipStonesMIDlet instance;
    private int wasPaused = 0;

    /**
     * Runs on first launch and on every resume. wasPaused tells them apart, so only a resume hides
     * the menus and restarts the board's repaint thread, and only if the board is on screen.
     */
    protected void startApp() throws javax.microedition.midlet.MIDletStateChangeException {
        instance = this;

        gameManager.showSplash();

        if (wasPaused == 1)
            if (Display.getDisplay(this).getCurrent() == gameManager.mainScreen)
            {
            	gameManager.loadMenu.hideNotify();
                gameManager.modeMenu.hideNotify();
                gameManager.mainScreen.showNotify();
            }

        wasPaused = 0;
    }

    protected void pauseApp() {
    	
        // Set before hiding the board so that the next startApp treats the call as a resume.
        wasPaused = 1;
        if (gameManager.mainScreen.running)
        	gameManager.mainScreen.hideNotify();
    }

    protected void destroyApp(boolean unconditional) throws javax.microedition.midlet.MIDletStateChangeException {
    }

    public void switchTo(Displayable screen) {
        Display.getDisplay(this).setCurrent(screen);
    }
    
    /**
     * GameMain is built here so that gameManager exists before the first startApp.
     */
    public SkipStonesMIDlet() {
        gameManager = new GameMain(this);
    }

    public void dismiss() {
        notifyDestroyed();
    }

}
