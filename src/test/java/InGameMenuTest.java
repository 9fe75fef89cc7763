/*
 * Opens the in-game menu with the left soft key during a new game and checks its four item labels
 * and left caption. It then checks that the left soft key returns to the board and that item 3
 * leads back to the main menu.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class InGameMenuTest {

    @Test
    public void menuOffersNewLoadSaveMainMenuAndGameReturnsToTheBoard() throws Exception {
        GameMain game = Host.boot();
        BoardCanvas board = Host.newGame(game);
        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == game.playMenu);
        String[] cards = {"New", "Load", "Save", "Main Menu"};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(cards[i], ((LabeledIcon) game.playMenu.getItem(i)).text);
        }
        assertEquals("Game", game.playMenu.leftCaption.text);
        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == board);
        Host.press(Host.SOFT_LEFT);
        Host.select(game.playMenu, 3);
        Host.await(() -> Host.current() == game.mainMenu);
    }
}
