/*
 * Ends a game with a key sequence, reads the best score back from the record store, then starts a
 * new game and checks that it carries that best over.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class GameOverTest {

    @Test
    public void cheatKeysEndTheGameAndABetterScoreIsTheNextBest() throws Exception {
        GameMain game = Host.boot();
        BoardCanvas board = Host.newGame(game);
        Host.press(Host.FIRE, Host.UP, '*', '5', '9', '1', '#');
        // The sequence alone leaves the game running; only the trailing '*' ends it.
        assertFalse(board.gameOver);
        Host.press('*');
        assertTrue(board.gameOver);
        Host.await(() -> board.rightCaption == null);
        int[] best = new int[1];
        // The result screen writes the record on every paint, so a read can meet the store closed.
        Host.await(() -> new RecordFile("record", 1).read(best) > 0);
        // 43 is the stone count after the single jump FIRE, UP makes from a new game's 44.
        assertEquals(43, best[0]);

        Host.press(Host.SOFT_LEFT);
        Host.select(game.playMenu, 0);
        Host.await(() -> Host.current() == board);
        assertFalse(board.gameOver);
        assertEquals(43, Host.boardField("bestMoves"));
    }
}
