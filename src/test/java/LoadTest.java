/*
 * Walks the load list through the menus. With no saves it shows only a placeholder, has no select
 * caption and ignores FIRE and the right soft key. After a quick save and a named save it lists
 * both, and firing the first entry puts back the quick-saved position.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class LoadTest {

    @Test
    public void loadListsTheSavesAndPutsThePositionBack() throws Exception {
        GameMain game = Host.boot();
        ListMenu loads = game.loadMenu;
        Host.select(game.mainMenu, 0);
        Host.select(game.modeMenu, 1);
        Host.await(() -> Host.current() == loads);
        assertEquals("[Empty]|", Host.texts(loads));
        assertNull(loads.rightCaption);
        Host.press(Host.FIRE, Host.SOFT_RIGHT);
        assertSame(loads, Host.current());
        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == game.modeMenu);

        Host.select(game.modeMenu, 0);
        Host.await(() -> Host.current() == game.mainScreen);
        // FIRE, UP makes one jump to 43 stones, the right soft key quick saves, and the left one
        // opens the in-game menu.
        Host.press(Host.FIRE, Host.UP, Host.SOFT_RIGHT, Host.SOFT_LEFT);
        Host.select(game.playMenu, 2);
        Host.await(() -> Host.current() == game.saveMenu);
        Host.press(Host.FIRE, Host.SOFT_LEFT);
        Host.select(game.playMenu, 0);
        Host.await(() -> Host.current() == game.mainScreen);
        // New Game resets the board to 44 stones, so the 43 checked after loading can only come
        // from the save.
        assertEquals(44, Host.stones());

        Host.press(Host.SOFT_LEFT);
        Host.select(game.playMenu, 1);
        Host.await(() -> Host.current() == loads);
        assertEquals("QuickSave|" + GameMain.selectedName + "|", Host.texts(loads));
        assertSame(Container.selectCommand, loads.rightCaption);
        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == game.playMenu);
        Host.select(game.playMenu, 1);
        Host.await(() -> Host.current() == loads);
        Host.press(Host.FIRE);
        Host.await(() -> Host.current() == game.mainScreen);
        assertEquals(43, Host.stones());
        // cursorY 5 is where the cursor stood after the jump, as PlayTest also finds.
        assertEquals(5, Host.boardField("cursorY"));
    }
}
