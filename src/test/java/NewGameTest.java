/*
 * Checks a new game: 44 stones, an empty centre cell, a zero move count, a starting best of 44 and
 * the soft key captions. It then checks that choosing New after a jump resets the stones and the
 * move count.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class NewGameTest {

    @Test
    public void newGameSetsOutFortyFourStonesAroundAnEmptyCentre() throws Exception {
        GameMain game = Host.boot();
        BoardCanvas board = Host.newGame(game);
        assertEquals(44, Host.stones());
        // Cells hold 3 for a stone and 1 for an empty hole, so the centre starts empty.
        assertEquals(1, Host.cells()[5][5]);
        assertEquals(0, Host.boardField("moveCount"));
        assertEquals(44, Host.boardField("bestMoves"));
        assertEquals("Menu", board.leftCaption.text);
        assertEquals("Q.Save", board.rightCaption.text);

        Host.press(Host.FIRE, Host.UP);
        assertEquals(43, Host.stones());
        Host.press(Host.SOFT_LEFT);
        Host.select(game.playMenu, 0);
        Host.await(() -> Host.current() == board);
        assertEquals(44, Host.stones());
        assertEquals(0, Host.boardField("moveCount"));
    }
}
