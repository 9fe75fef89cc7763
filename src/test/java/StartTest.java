/*
 * Checks that the main menu has four items with Game selected, that the left soft key shows the
 * splash again, and that '7' returns to the menu.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest {

    @Test
    public void splashGivesWayToMainMenuAndBackReturnsToIt() throws Exception {
        GameMain game = Host.boot();
        assertEquals(4, game.mainMenu.count());
        assertEquals("Game", ((LabeledIcon) game.mainMenu.getSelectedItem()).text);
        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == game.splashScreen);
        Host.press('7');
        Host.await(() -> Host.current() == game.mainMenu);
    }
}
