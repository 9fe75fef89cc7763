import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class ExitTest {

    @Test
    public void exitEndsTheMidletThroughTheHost() throws Exception {
        GameMain game = Host.boot();
        SkipStonesMIDlet midlet = SkipStonesMIDlet.instance;
        Host.moveTo(game.characterMenu, 3);
        Host.send(Host.FIRE);
        Host.await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse(game.characterMenu.running);
    }
}
