/*
 * Drives the save list through the in-game menu. The first FIRE on [Add New] stores a
 * time-labelled save and lists it, and a second FIRE turns the list into the saved name and
 * selectedTag. After a return to the board and one jump, a further save is checked through int 9
 * of the save1 and save2 records.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class SaveTest {

    @Test
    public void saveFillsTheFirstEmptySlotThenOverwritesALabelledOne() throws Exception {
        GameMain game = Host.boot();
        Host.newGame(game);
        Host.press(Host.SOFT_LEFT);
        Host.select(game.playMenu, 2);
        ListMenu saves = game.saveMenu;
        Host.await(() -> Host.current() == saves);
        assertEquals("[Add New]|", Host.texts(saves));
        Host.press(Host.FIRE);
        assertTrue(GameMain.selectedName.matches("\\d\\d:\\d\\d:\\d\\d-\\d\\d\\.\\d\\d"));
        assertEquals("[Add New]|" + GameMain.selectedName + "|", Host.texts(saves));
        Host.press(Host.FIRE);
        assertEquals(GameMain.selectedName + "|" + GameMain.selectedTag + "|", Host.texts(saves));

        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == game.playMenu);
        // Back to the board, one jump, then the in-game menu again.
        Host.press(Host.SOFT_LEFT, Host.FIRE, Host.UP, Host.SOFT_LEFT);
        Host.select(game.playMenu, 2);
        Host.await(() -> Host.current() == saves);
        Host.press(Host.FIRE);
        int[] slot = new int[150];
        new RecordFile("save1", 150).read(slot);
        // save1 now holds the 1 that a quick save after one jump also leaves at int 9, while save2
        // reads 0 there.
        assertEquals(1, slot[9]);
        new RecordFile("save2", 150).read(slot);
        assertEquals(0, slot[9]);
    }
}
