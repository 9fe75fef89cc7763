/*
 * Moves the selection with arrow and digit keys, selects a stone and jumps it over its neighbour.
 * It then checks that '5' undoes the last jump only once: after two jumps, a double '5' brings
 * back just one stone.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class PlayTest {

    @Test
    public void cursorMovesJumpRemovesAStoneAndFiveUndoesItOnce() throws Exception {
        BoardCanvas board = Host.newGame(Host.boot());
        // A tap passes pixels, which are no board cells; the keys must still play after it.
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(60, 30);
        Host.press(Host.UP);
        // Without FIRE first, UP only moves the selection instead of jumping.
        assertEquals(6, board.selectedY);
        Host.press('8', '4');
        assertEquals(4, board.selectedX);
        assertEquals(7, board.selectedY);
        Host.press('6', Host.RIGHT, '2');
        assertEquals(6, board.selectedX);
        assertEquals(6, board.selectedY);
        Host.press(Host.LEFT, Host.DOWN, Host.FIRE, Host.FIRE);
        // Two FIREs switch jump mode on and then off again; the third switches it back on.
        assertFalse(board.jumpMode);
        Host.press(Host.FIRE);
        assertTrue(board.jumpMode);

        Host.press(Host.UP);
        assertEquals(43, Host.stones());
        // The jump from (5,7) over (5,6) leaves (5,6) empty and puts the stone on the centre
        // (5,5).
        assertEquals(1, Host.cells()[5][6]);
        assertEquals(3, Host.cells()[5][5]);
        assertEquals(5, Host.boardField("cursorY"));
        Host.press('5');
        assertEquals(44, Host.stones());
        assertEquals(1, Host.cells()[5][5]);
        // Undo also puts the cursor back on row 7, where the jumping stone started.
        assertEquals(7, Host.boardField("cursorY"));
        Host.press(Host.FIRE, Host.UP, Host.RIGHT, Host.RIGHT, Host.DOWN, Host.FIRE, Host.LEFT);
        assertEquals(42, Host.stones());
        Host.press('5', '5');
        assertEquals(43, Host.stones());
        assertEquals(7, board.selectedX);
    }
}
