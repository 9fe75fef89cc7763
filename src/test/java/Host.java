import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Boots the MIDlet in MicroEmulator's headless host and presses its keys, as a player does.
 */
public class Host {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -20, SOFT_RIGHT = -21;

    /** Starts the MIDlet and waits for the main menu that follows the splash. */
    static GameMain boot(String... options) throws Exception {
        // Three fixed options, the given ones, then the MIDlet name last: two options make six
        // entries, the name at index 5.
        String[] args = new String[options.length + 4];
        args[0] = "--usesystemclassloader";
        args[1] = "--device";
        args[2] = "device/handset.xml";
        System.arraycopy(options, 0, args, 3, options.length);
        args[args.length - 1] = "SkipStonesMIDlet";
        // Cleared so the wait below sees this boot's instance, not one left by an earlier test.
        SkipStonesMIDlet.instance = null;
        Headless.main(args);
        await(() -> SkipStonesMIDlet.instance != null && game().mainMenu != null
                && current() == game().mainMenu);
        return game();
    }

    static GameMain game() {
        return SkipStonesMIDlet.instance.gameManager;
    }

    static Displayable current() {
        return Display.getDisplay(SkipStonesMIDlet.instance).getCurrent();
    }

    /**
     * Presses the keys one by one; each is handled on the host's event thread before the next. The
     * pause after each is a player's pace: a screen left by a key gets time to stop its repaint
     * thread before a later key can show it again and start a second one.
     */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            send(key);
            final CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(SkipStonesMIDlet.instance).callSerially(done::countDown);
            assertTrue("key " + key + " handled", done.await(10, TimeUnit.SECONDS));
            Thread.sleep(40);
        }
    }

    /** Hands the key to the host, which handles it later on its event thread. */
    static void send(int key) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
    }

    /** Moves the menu to the item at index and fires it. */
    static void select(Container menu, int index) throws Exception {
        moveTo(menu, index);
        press(FIRE);
    }

    /** Moves the menu down to the item at index, once its first navigation pass is done. */
    static void moveTo(Container menu, int index) throws Exception {
        await(() -> current() == menu && !menu.upRequested && !menu.downRequested);
        while (menu.getSelectedIndex() != index) {
            int from = menu.getSelectedIndex();
            press(DOWN);
            // Waits for the selection to move before checking again, so each step presses DOWN
            // once and cannot overshoot.
            await(() -> menu.getSelectedIndex() != from);
        }
    }

    /** Main menu, Exit: waits until the host has ended the MIDlet. */
    static void exit(GameMain game) throws Exception {
        MIDlet midlet = SkipStonesMIDlet.instance;
        moveTo(game.mainMenu, 3);
        // send, not press: press waits for the key to be handled on the MIDlet's display, and this
        // key ends the MIDlet.
        send(FIRE);
        // Compares with the instance taken before the key, so a later MIDlet counts as the end of
        // this one.
        await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** The texts of a list's items, each followed by '|'. */
    static String texts(ListMenu menu) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.count(); i++) {
            s.append(((Option) menu.getItem(i)).text).append('|');
        }
        return s.toString();
    }

    /** Main menu, Game, New: the board of a new game. */
    static BoardCanvas newGame(GameMain game) throws Exception {
        select(game.mainMenu, 0);
        select(game.modeMenu, 0);
        await(() -> current() == game.mainScreen);
        return game.mainScreen;
    }

    static int boardField(String name) throws Exception {
        Field field = BoardCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads the field of the board shown by the current boot.
        return field.getInt(game().mainScreen);
    }

    static int[][] cells() throws Exception {
        Field field = BoardCanvas.class.getDeclaredField("board");
        field.setAccessible(true);
        // board is read with a null target, so it must be static; every boot shares it.
        return (int[][]) field.get(null);
    }

    static int stones() throws Exception {
        int n = 0;
        for (int[] column : cells()) {
            for (int cell : column) {
                // 3 marks a stone; other values are not counted.
                n += cell == 3 ? 1 : 0;
            }
        }
        return n;
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Each wait gives up after 10 seconds with a failed assertion.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("waited 10 s", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
