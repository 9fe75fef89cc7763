import org.junit.Test;

import static org.junit.Assert.*;

public class AboutTest {

    @Test
    public void aboutShowsTheCopyrightAndOkReturns() throws Exception {
        GameMain game = Host.boot();
        Host.select(game.mainMenu, 2);
        MessageBox box = game.aboutBox;
        Host.await(() -> Host.current() == box);
        // Joining the lines must give back the whole text, so wrapping drops and adds nothing.
        assertEquals(Resources.copyrightText, String.join("", box.lines));
        Host.press(Host.SOFT_RIGHT);
        Host.await(() -> Host.current() == game.mainMenu);
    }
}
