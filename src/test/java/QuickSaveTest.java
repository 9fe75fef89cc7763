/*
 * Quick saves after one jump and reads the quicksave record back as 150 ints, with cell (x, y) at
 * 14 + y*11 + x, so the centre is at 74. It also checks that the names record begins with the user
 * id.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class QuickSaveTest {

    @Test
    public void quickSaveStoresThePositionInSlotZeroAndTheNames() throws Exception {
        Host.newGame(Host.boot());
        Host.press(Host.FIRE, Host.UP, Host.SOFT_RIGHT);
        assertNotNull(GameMain.userId);
        int[] slot = new int[150];
        assertTrue(new RecordFile("quicksave", 150).read(slot) > 0);
        assertEquals(1, slot[9]);
        assertEquals(3, slot[14 + 5 * 11 + 5]);
        assertEquals(GameMain.userId + "#null#null#", new RecordFile("names", 15).readString("").trim());
    }
}
