/*
 * Calls the host's pauseApp and startApp directly. From the main menu a resume leaves the board's
 * running flag off; during a game a pause clears it and a resume sets it again.
 */
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class PauseTest {

    @Test
    public void resumeRestartsTheBoardOnlyWhenAGameWasShowing() throws Exception {
        GameMain game = Host.boot();
        MIDletAccess host = MIDletBridge.getMIDletAccess();
        host.pauseApp();
        host.startApp();
        assertFalse(game.mainScreen.running);

        BoardCanvas board = Host.newGame(game);
        Host.await(() -> board.running);
        host.pauseApp();
        assertFalse(board.running);
        host.startApp();
        assertTrue(board.running);
    }
}
