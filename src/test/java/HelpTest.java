/*
 * Opens Help, the main menu's second item, and checks that its lines rebuild the instructions
 * text. It then checks that each DOWN and UP moves the scroll offset by one line and that the
 * right soft key returns to the main menu.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class HelpTest {

    @Test
    public void helpShowsTheInstructionsScrollsAndOkReturns() throws Exception {
        GameMain game = Host.boot();
        Host.select(game.mainMenu, 1);
        MessageBox box = game.helpBox;
        Host.await(() -> Host.current() == box);
        assertEquals(Resources.instructionsText, String.join("", box.lines));
        Host.press(Host.DOWN, Host.DOWN);
        assertEquals(2, box.scrollOffset);
        Host.press(Host.UP);
        assertEquals(1, box.scrollOffset);
        Host.press(Host.SOFT_RIGHT);
        Host.await(() -> Host.current() == game.mainMenu);
    }
}
