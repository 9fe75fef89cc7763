import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest {

    @Test
    public void splashGivesWayToMainMenuAndBackReturnsToIt() throws Exception {
        GameMain game = Host.boot();
        assertEquals(4, game.characterMenu.count());
        assertEquals("Game", ((LabeledIcon) game.characterMenu.getSelectedItem()).text);
        Host.press(Host.SOFT_LEFT);
        Host.await(() -> Host.current() == game.splashScreen);
        Host.press('7');
        Host.await(() -> Host.current() == game.characterMenu);
    }
}
