/*
 * Exits through the main menu and checks that the menu's running flag is cleared.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class ExitTest {

    @Test
    public void exitEndsTheMidletThroughTheHost() throws Exception {
        GameMain game = Host.boot();
        Host.exit(game);
        assertFalse(game.mainMenu.running);
    }
}
