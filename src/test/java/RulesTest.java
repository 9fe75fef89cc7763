/*
 * Calls the board, record file, list and message box methods directly, not through keys, on one
 * game booted for the whole class. setUp edits the static board array in place, so a test that
 * needs the starting position calls board.reset first.
 */
import java.util.TimeZone;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The rules the jobs rest on, checked on the running game's own screens.
 */
public class RulesTest {
    static GameMain game;
    static BoardCanvas board;

    /**
     * Boots once, so every test shares the same board array and record stores.
     */
    @BeforeClass
    public static void boot() throws Exception {
        game = Host.boot();
        board = game.mainScreen;
    }

    /** Empties the playfield, then puts stones on the cells given as x, y pairs. */
    static void setUp(int... stones) throws Exception {
        int[][] cells = Host.cells();
        for (int x = 1; x <= 9; x++) {
            for (int y = 1; y <= 9; y++) {
                // Every cell in 1..9 becomes empty (1) unless it holds -1, which it keeps;
                // setUp(4, 4) then leaves one stone on an otherwise empty board.
                cells[x][y] = cells[x][y] == -1 ? -1 : 1;
            }
        }
        for (int i = 0; i < stones.length; i += 2) {
            cells[stones[i]][stones[i + 1]] = 3;
        }
    }

    @Test
    public void aJumpNeedsAStoneBesideAndAHoleBeyondAndTheGameEndsWithoutOne() throws Exception {
        board.reset();
        // From the start, the four cells two steps from the empty centre can jump into it; (5,6)
        // is right beside the hole, and (4,4) has no hole two cells away.
        assertTrue(board.canJumpFrom(5, 7));
        assertTrue(board.canJumpFrom(5, 3));
        assertTrue(board.canJumpFrom(3, 5));
        assertTrue(board.canJumpFrom(7, 5));
        assertFalse(board.canJumpFrom(5, 6));
        assertFalse(board.canJumpFrom(4, 4));
        assertFalse(board.noMovesLeft());

        // (2,5) cannot jump because the cell beyond its neighbour (1,5) is (0,5), outside the
        // cells setUp empties; (5,1) jumps over (5,2) into the empty (5,3).
        setUp(2, 5, 1, 5, 5, 1, 5, 2);
        assertFalse(board.canJumpFrom(2, 5));
        assertTrue(board.canJumpFrom(5, 1));
        setUp(4, 1, 5, 1, 6, 1, 5, 5);
        // No stone here has a neighbouring stone with a hole beyond it, so noMovesLeft holds.
        assertTrue(board.noMovesLeft());
    }

    @Test
    public void theCursorSlidesToTheNextStoneOrSearchesTheRowsBeyond() throws Exception {
        board.reset();
        // Direction 0 steps to smaller y, 1 to larger y, 2 to smaller x and 3 to larger x. The
        // result counts the steps to the next stone, so upward from (5,6) the empty centre is
        // passed over for 2; 0 means no stone is found that way.
        assertEquals(1, board.slideDistance(5, 7, 0));
        assertEquals(2, board.slideDistance(5, 6, 0));
        assertEquals(2, board.slideDistance(5, 4, 1));
        assertEquals(2, board.slideDistance(6, 5, 2));
        assertEquals(2, board.slideDistance(4, 5, 3));
        assertEquals(0, board.slideDistance(4, 1, 0));

        // Each row gives start x, start y and direction, then the expected target. Where no stone
        // lies straight ahead the search moves on to other rows or columns, so upward from (3,4)
        // it lands on (4,3).
        int[][] searches = {{3, 4, 0, 4, 3}, {3, 6, 1, 6, 7}, {4, 3, 2, 3, 6}, {6, 3, 3, 7, 4}, {4, 1, 0, 5, 7}};
        for (int[] s : searches) {
            board.findNextStone(s[0], s[1], s[2]);
            assertEquals(s[3], board.targetX);
            assertEquals(s[4], board.targetY);
        }
        // With stones only at (9,4) and (6,9), the search must reach the far column x = 9 and the
        // far row y = 9.
        setUp(9, 4, 6, 9);
        board.findNextStone(8, 5, 0);
        assertEquals(9, board.targetX);
        board.findNextStone(5, 8, 3);
        assertEquals(9, board.targetY);
    }

    @Test
    public void aSaveSlotHoldsTheTimeCursorAndBoardAndReadsBack() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        board.reset();
        // The label is digits:digits:digits-digits.digits, checked by pattern, not by value.
        assertTrue(board.saveSlot(2).matches("\\d\\d:\\d\\d:\\d\\d-\\d\\d\\.\\d\\d"));
        // Slot 3 yields null instead of a label.
        assertNull(board.saveSlot(3));
        int[] slot = new int[150];
        new RecordFile("save2", 150).read(slot);
        // Ints 5 and 6 hold the position 5, 7 of a reset board.
        assertEquals(5, slot[5]);
        assertEquals(7, slot[6]);
        int[][] cells = Host.cells();
        // The whole 11 by 11 array, border included, is stored row by row from index 14.
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 11; y++) {
                assertEquals(cells[x][y], slot[14 + y * 11 + x]);
            }
        }
        setUp(4, 4);
        // The cells reference fetched before the load still sees the loaded board, so loadSlot
        // refills the existing array.
        board.loadSlot(2);
        assertEquals(44, Host.stones());
        assertEquals(1, cells[5][5]);
    }

    @Test
    public void theNamesRecordIsParsedAtStartWithNullFieldsLeftUnset() throws Exception {
        // Each case is a names record followed by the expected userId, selectedName and
        // selectedTag; a non-null first field gives userId the value QuickSave rather than the
        // stored text.
        String[][] cases = {{"null#Ann#null#", null, "Ann", null}, {"12:00#null#T1#", "QuickSave", null, "T1"}};
        for (String[] c : cases) {
            // Cleared first because loadRecords leaves fields reading null unset, so values from
            // the previous case would otherwise remain.
            GameMain.userId = GameMain.selectedName = GameMain.selectedTag = null;
            new RecordFile("names", 15).save(c[0]);
            board.loadRecords();
            assertEquals(c[1], GameMain.userId);
            assertEquals(c[2], GameMain.selectedName);
            assertEquals(c[3], GameMain.selectedTag);
        }
    }

    @Test
    public void theRecordFileWritesIntsBigEndianAndAnswersAnEmptyStore() throws Exception {
        RecordFile file = new RecordFile("ints", 2);
        int[] read = new int[2];
        // An empty store answers -1 from read and "?" from readString.
        assertEquals(-1, file.read(read));
        assertEquals("?", new RecordFile("nothing", 2).readString(""));
        new RecordFile("text", 15).save("ab");
        assertEquals("ab", new RecordFile("text", 15).readString(""));
        file.write(new int[] {258, -2});
        // The second write replaces the single record instead of adding one, as the record count
        // below confirms.
        file.write(new int[] {258, -3});
        assertEquals(44, file.read(read));
        assertArrayEquals(new int[] {258, -3}, read);
        RecordStore store = RecordStore.openRecordStore("ints", false);
        assertEquals(1, store.getNumRecords());
        // Each int takes four big-endian bytes: 258 is 0, 0, 1, 2 and -3 is -1, -1, -1, -3.
        assertArrayEquals(new byte[] {0, 0, 1, 2, -1, -1, -1, -3}, store.getRecord(1));
        store.closeRecordStore();
    }

    @Test
    public void listSelectionWrapsOnlyWhenCyclic() throws Exception {
        ListMenu menu = new ListMenu("");
        for (int i = 0; i < 3; i++) {
            menu.addCard(new Option("" + i));
        }
        // indexAt takes an offset from the selected item; from 0 with three items, -1 gives 2, -4
        // gives 2 and 4 gives 1.
        assertEquals(2, menu.indexAt(-1));
        assertEquals(2, menu.indexAt(-4));
        assertEquals(1, menu.indexAt(4));
        menu.moveUp();
        assertEquals(2, menu.getSelectedIndex());
        menu.setCyclic(false);
        // From the selected 2, one step down leaves the list, so a non-cyclic list answers -1.
        assertEquals(-1, menu.indexAt(1));
        // moveUp reports whether it moved: 2 to 1 to 0, then false at the top, where the selection
        // stays.
        assertTrue(menu.moveUp());
        assertTrue(menu.moveUp());
        assertFalse(menu.moveUp());
        assertEquals(0, menu.getSelectedIndex());
        ListMenu list = new ListMenu("");
        list.setCyclic(false);
        list.addCard(new Option("0"));
        list.addCard(new Option("1"));
        list.updateNavigation();
        assertEquals(0, list.getSelectedIndex());
    }

    @Test(timeout = 10000)
    public void aMessageBoxWrapsToItsWidthAndScrollsWithinItsLines() throws Exception {
        MessageBox box = new MessageBox("");
        box.setText(Resources.instructionsText);
        assertEquals(Resources.instructionsText, String.join("", box.lines));
        for (Object line : box.lines) {
            // Every wrapped line, trimmed, must be narrower than the box width less 6.
            assertTrue(line + "", box.font.stringWidth(((String) line).trim()) < box.getWidth() - 6);
        }
        for (int i = 0; i < box.lines.size(); i++) {
            // One DOWN per line is more than enough; scrolling stops at lines minus linesPerPage.
            box.keyPressed(Host.DOWN);
        }
        assertEquals(box.lines.size() - box.linesPerPage, box.scrollOffset);
        assertFalse(box.canScrollDown());
        for (int i = 0; i < box.lines.size(); i++) {
            box.keyPressed(Host.UP);
        }
        assertEquals(0, box.scrollOffset);
        assertFalse(box.canScrollUp());
        String wide = "a WWWWWWWWWWWWWWWWWWWWWWWWWWWWWW b";
        box.setText(wide);
        // The long run of W yields three lines that still rejoin to the exact input.
        assertEquals(3, box.lines.size());
        assertEquals(wide, String.join("", box.lines));
    }
}
