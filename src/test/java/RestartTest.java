/*
 * Runs the game over file-backed record stores in a fresh home directory, makes a quick save and a
 * named save, sets a best of 43 and exits. It then boots again over the same stores and checks
 * that the load list and the best survived.
 */
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.*;

public class RestartTest {

    @Test
    public void aRestartOverTheSameStoresKeepsTheSavesAndTheBest() throws Exception {
        // A new temporary user.home means no stores from an earlier run are found.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        GameMain game = Host.boot("--rms", "file");
        Host.newGame(game);
        Host.press(Host.FIRE, Host.UP, Host.SOFT_RIGHT, Host.SOFT_LEFT);
        Host.select(game.playMenu, 2);
        Host.await(() -> Host.current() == game.saveMenu);
        // Back from the save list to the board, the key sequence with its final '*' ends the game
        // and records 43; the last left soft key opens the in-game menu.
        Host.press(Host.FIRE, Host.SOFT_LEFT, Host.SOFT_LEFT, '*', '5', '9', '1', '#', '*', Host.SOFT_LEFT);
        String saved = GameMain.selectedName;
        Host.select(game.playMenu, 3);
        Host.exit(game);

        // A new start has none of the names the last run set.
        GameMain.userId = GameMain.selectedName = GameMain.selectedTag = null;
        GameMain again = Host.boot("--rms", "file");
        Host.select(again.mainMenu, 0);
        Host.select(again.modeMenu, 1);
        Host.await(() -> Host.current() == again.loadMenu);
        assertEquals("QuickSave|" + saved + "|", Host.texts(again.loadMenu));
        Host.press(Host.SOFT_LEFT);
        Host.select(again.modeMenu, 0);
        Host.await(() -> Host.current() == again.mainScreen);
        assertEquals(43, Host.boardField("bestMoves"));
    }
}
