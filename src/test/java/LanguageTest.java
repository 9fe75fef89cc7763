/*
 * Boots under a de-AT locale and checks the menu strings. It then reloads the strings for other
 * locales through Resources.load, and the logos through Resources.loadLogos, and expects the
 * logo's corner pixel to change colour.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class LanguageTest {

    static int logoColour() {
        int[] pixel = new int[1];
        Resources.logoTextImage.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // Masks off the alpha byte so only the RGB colour is compared.
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void theLocalePicksTheStringsAndTheTextLogo() throws Exception {
        System.setProperty("microedition.locale", "de-AT");
        GameMain game = Host.boot();
        assertEquals("Spiel", ((LabeledIcon) game.mainMenu.getItem(0)).text);
        assertEquals("Wählen", game.mainMenu.rightCaption.text);
        // Captured at boot under de-AT; the logo reloaded after the last locale, zh, must differ
        // from it.
        int english = logoColour();

        String[][] cases = {{"fr", "Jeu"}, {"it", "Gioco"}, {"es", "Juego"}, {"pt", "Game"}, {"zh", "Game"}};
        for (String[] c : cases) {
            System.setProperty("microedition.locale", c[0]);
            Resources.load();
            assertEquals(c[0], c[1], Resources.gameItem);
        }
        Resources.loadLogos();
        assertNotEquals(english, logoColour());
    }
}
