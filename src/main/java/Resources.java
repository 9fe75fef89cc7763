/*
 * Keeps the game's interface text and shared images in static fields that the rest of the program
 * reads directly. load reads the microedition.locale property and sets the about title. It then
 * runs one language loader, which fills every label and ends by calling loadImages. loadLogos is a
 * separate entry point that reads the logo, logo text and background images and lets IOException
 * reach its caller. Nothing is filled until these run, and calling load again overwrites the
 * labels and reloads the images.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public abstract class Resources {

    public static final String emptyText = "";
    public static String title = null;
    public static String aboutTitle = null;
    public static String placeholder = null;
    /* Images */
    public static Image mainMenuImage = null;
    public static Image pointImage = null;
    public static Image softkeyImage = null;
    public static Image extraImage = null;
    public static Image boardImage = null;
    public static Image stoneImage = null;
    public static Image iconSheet = null;
    public static Image scrollArrowImage = null;
    public static Image backgroundImage = null;
    public static Image logoImage = null;
    public static Image scrollbarImage = null;
    public static Image scrollImage = null;
    public static Image edgeImage = null;
    public static Image modeIconImage = null;
    public static Image logoTextImage = null;
    /* Labels */
    public static String newItem = null;
    public static String gameItem = null;
    public static String gameMenuTitle = null;
    public static String loadItem = null;
    public static String saveItem = null;
    public static String mainMenuItem = null;
    public static String quickSaveItem = null;
    public static String addNewItem = null;
    public static String aboutItem = null;

    public static String helpItem = null;
    public static String exitItem = null;
    public static String emptySlot = null;
    public static String mainMenuTitle = null;
    public static String gameTitle = null;
    public static String loadTitle = null;
    public static String saveTitle = null;
    public static String selectItem = null;

    public static String backItem = null;
    public static String menuItem = null;
    public static String okItem = null;
    public static String quickSaveMenuItem = null;
    public static String copyrightText = null;
    public static String stonesLabel = null;
    public static String bestLabel = null;
    public static String quickSaveTitle = null;

    public static String game1Item = null;
    public static String game2Item = null;
    public static String game3Item = null;
    public static String gameOverText = null;
    public static String yourScoreText = null;
    public static String bestScoreText = null;
    public static String yourScoreBestText = null;
    public static String gameLabel = null;
    /**
     * Holds the two-letter code of the branch load chose, and "en" for any locale that matched no
     * other branch.
     */
    public static String language = null;
    public static String instructionsText = null;

    public static void load() {
        String langCode = "";
        try {
            // A missing locale, whether returned as null or signalled by IllegalArgumentException,
            // ends up as an empty code and so selects English.
            langCode = System.getProperty("microedition.locale");
        } catch (IllegalArgumentException ex) {
            System.out.println("Cannot find system property.");
        }
        if (langCode == null) {
            langCode = "";
        }
        // aboutTitle is set before the language branch and no loader touches it, so it reads
        // "About" in every language.
        initAboutTitle();
        // Matching uses a case-sensitive prefix of the locale, so "de-DE" picks German, while "DE"
        // or "pt-BR" fall through to English.
        if (langCode.startsWith("it")) {
            loadItalian();
        } else if (langCode.startsWith("de")) {
            loadGerman();
        } else if (langCode.startsWith("es")) {
            loadSpanish();
        } else if (langCode.startsWith("fr")) {
            loadFrench();
        } else {
            loadEnglish();
        }
    }

    private static void initAboutTitle() {
        aboutTitle = "About";
    }

    /**
     * Each image is read from the root of the application's resources. An exception stops the
     * sequence and is swallowed, so the images after the failing one keep their earlier value,
     * which is null on a first call.
     */
    private static void loadImages() {
        try {
            pointImage = Image.createImage("/point.png");
            mainMenuImage = Image.createImage("/temp.png");
            softkeyImage = Image.createImage("/soft.png");
            boardImage = Image.createImage("/oform.png");
            stoneImage = Image.createImage("/kolobki.png");
            iconSheet = Image.createImage("/icons.png");
            scrollArrowImage = Image.createImage("/strelki.png");
            scrollbarImage = Image.createImage("/scrollbar.png");
            scrollImage = Image.createImage("/scroll.png");
            edgeImage = Image.createImage("/wrapper.png");
            // The resource file names do not follow the field names; mainMenuImage, for one, comes
            // from temp.png.
            modeIconImage = Image.createImage("/i_2.png");
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike loadImages, a failure here reaches the caller as IOException. Only the logo text
     * depends on the locale, chosen by a "zh" prefix that load does not recognise, so such a
     * locale gets English labels with the zh logo text.
     */
    public static void loadLogos() throws IOException {
        String langCode = "";
        try {
            langCode = System.getProperty("microedition.locale");
        } catch (IllegalArgumentException ex) {
            System.out.println("Cannot find system property.");
        }
        if (langCode == null) {
            langCode = "";
        }
        logoImage = Image.createImage("/logo.png");
        if (langCode.startsWith("zh")) {
            logoTextImage = Image.createImage("/logo_t_zh.png");
        } else {
            logoTextImage = Image.createImage("/logo_t_en.png");
        }
        backgroundImage = Image.createImage("/fon.png");
    }

    private static void loadEnglish() {

        // The English loader writes every title as its own literal, while the other loaders copy
        // each title from the matching item string.
        language = "en";
        newItem = "New";
        aboutItem = "About";
        helpItem = "Help";
        exitItem = "Exit";
        gameItem = "Game";
        loadItem = "Load";
        saveItem = "Save";
        mainMenuItem = "Main Menu";
        quickSaveItem = "QuickSave";
        addNewItem = "[Add New]";
        emptySlot = "[Empty]";
        mainMenuTitle = "Main Menu";
        gameTitle = "Game";
        loadTitle = "Load";
        saveTitle = "Save";
        gameMenuTitle = "Game Menu";
        selectItem = "Select";
        backItem = "Back";
        menuItem = "Menu";
        okItem = "Ok";
        quickSaveMenuItem = "Q.Save";
        gameLabel = "Game";
        stonesLabel = "Stones";
        bestLabel = "Best";
        quickSaveTitle = "QuickSave";

        game1Item = "Game1";
        game2Item = "Game2";
        game3Item = "Game3";

        gameOverText = "Game Over";
        // Every language keeps the <S> token in all three score texts; only this English variant
        // splits yourScoreBestText with a tab.
        yourScoreText = "Your score <S>";
        bestScoreText = "The best score <S>";
        yourScoreBestText = "Your score <S>\tis the best";

        copyrightText = "Skipping Stones v.05.00.05. Copyright 2003 Sample Games, All rights reserved";
        instructionsText = "Jump neighbour stones over one another. Only the one will survive! Use 2, 4, 6, 8 and navigation keys to move at the field, SEND key - to select a stone, and 5 key - to cancel the last move.";

    	// Every loader ends with this call, so the images load on each call of load, whatever
    	// language is chosen.
    	loadImages();
    }

    private static void loadFrench() {
        language = "fr";
        instructionsText = "En sautant avec une de pierres à travers celles voisines enlevez-les du champ tant qu’il n’en reste qu’une seule. Utilisez les touches 2, 4, 6, 8 et 'flèches' pour vous déplacer dans le champ, la touche SEND pour choisir une pierre et la touche 5 pour annuler le dernier coup.";
        mainMenuItem = "Menu princip.";
        gameMenuTitle = "Menu du jeu";
        newItem = "Nouveau";
        aboutItem = "A propos de";
        helpItem = "Aide";
        exitItem = "Quitter";
        gameItem = "Jeu";
        loadItem = "Charger";
        saveItem = "Sauver";
        quickSaveItem = "SauveRap";
        addNewItem = "[Ajouter]";
        emptySlot = "[Vide]";
        quickSaveMenuItem = "SauveR";
        selectItem = "Sélect.";
        backItem = "Précéd.";
        menuItem = "Menu";
        okItem = "Ok";
        copyrightText = "Skipping Stones v.05.00.05. Copyright 2003 Sample Games, Tous droits réservés";

        stonesLabel = "Pierres";
        bestLabel = "Record";

        gameOverText = "Le jeu est terminé";
        yourScoreText = "Votre résultat <S>";
        bestScoreText = "Le meilleur résultat <S>";
        yourScoreBestText = "Votre résultat <S> est le meilleur";
        // Titles and gameLabel are copied from item strings here, so these copies must stay after
        // the item assignments; moved earlier, they would take null or a previous language's text.
        quickSaveTitle = quickSaveItem;
        mainMenuTitle = mainMenuItem;
        gameTitle = gameItem;
        loadTitle = loadItem;
        saveTitle = saveItem;
        gameLabel = gameItem;

        // The game slot names stay in English in every language.
        game1Item = "Game1";
        game2Item = "Game2";
        game3Item = "Game3";

        loadImages();
    }

    private static void loadGerman() {
        language = "de";
        instructionsText = "Mit einem Stein die Nachbarsteine überspringend, entfernen Sie diese vom Feld, bis nur ein einziger übrigbleibt. Benutzen Sie Tasten 2, 4, 6, 8 und 'Pfeile' zur Verstellung auf dem Feld, Taste SEND - zur Steinwahl, Taste 5 - zur Widerruf des letzten Zuges.";
        mainMenuItem = "Hauptmenü";
        gameMenuTitle = "Spielmenü";
        newItem = "Neu";
        aboutItem = "Info";
        helpItem = "Hilfe";
        exitItem = "Beenden";
        gameItem = "Spiel";
        loadItem = "Laden";
        saveItem = "Sparen";
        quickSaveItem = "SchnSparen";
        quickSaveTitle = "SchnSparen";
        addNewItem = "[Setzen]";
        emptySlot = "[Leer]";
        quickSaveMenuItem = "ScSpar.";
        selectItem = "Wählen";
        backItem = "Zurüc.";
        menuItem = "Menü";
        okItem = "Ok";
        copyrightText = "Skipping Stones v.05.00.05. Copyright 2003 Sample Games, Alle Rechte vorbehalten";

        stonesLabel = "Steine";
        bestLabel = "Rekord";

        gameOverText = "Spiel zu Ende";
        yourScoreText = "Ihr Ergebnis <S>";
        bestScoreText = "Bestes Ergebnis <S>";
        yourScoreBestText = "Ihr Ergebnis <S> ist am besten";
        // As in French, renaming an item in this loader also renames the title copied from it.
        quickSaveTitle = quickSaveItem;
        mainMenuTitle = mainMenuItem;
        gameTitle = gameItem;
        loadTitle = loadItem;
        saveTitle = saveItem;
        gameLabel = gameItem;

        game1Item = "Game1";
        game2Item = "Game2";
        game3Item = "Game3";

        loadImages();
    }

    private static void loadItalian() {
        language = "it";
        instructionsText = "Scavalcando con un sasso quelli vicini, li tolga dal campo finché non ne rimane uno solo. Utilizzi i tasti 2, 4, 6, 8 e 'le frecce' per spostarsi per il campo, il tasto SEND - per scegliere un sasso, il tasto 5 - per annullare l’ultima mossa.";
        mainMenuItem = "Menu princip.";
        gameMenuTitle = "Menu di gioco";
        newItem = "Nuovo";
        aboutItem = "Informazioni";
        helpItem = "Guida";
        exitItem = "Esci";
        gameItem = "Gioco";
        loadItem = "Caricare";
        saveItem = "Salvare";
        quickSaveItem = "SalvaVel";
        quickSaveTitle = "SalvaVel";
        addNewItem = "[Aggiungi]";
        emptySlot = "[Vuoto]";
        quickSaveMenuItem = "SalvaV.";
        selectItem = "Selez.";
        backItem = "Indietr.";
        menuItem = "Menu";
        okItem = "Ok";
        copyrightText = "Skipping Stones v.05.00.05. Copyright 2003 Sample Games, Tutti i diritti riservati";

        stonesLabel = "Sassi";
        bestLabel = "Record";

        gameOverText = "Gioco e’ finito";
        yourScoreText = "Vostro risultato <S>";
        bestScoreText = "Il migliore risultato  <S>";
        yourScoreBestText = "Vostro risultato <S> è il migliore";

        // This copy overrides the literal quickSaveTitle assigned above, so the item string
        // decides the title.
        quickSaveTitle = quickSaveItem;
        mainMenuTitle = mainMenuItem;
        gameTitle = gameItem;
        loadTitle = loadItem;
        saveTitle = saveItem;
        gameLabel = gameItem;

        game1Item = "Game1";
        game2Item = "Game2";
        game3Item = "Game3";

        loadImages();
    }

    private static void loadSpanish() {
        language = "es";
        instructionsText = "Saltando una de las piedras sobre las vecinas, vaya eliminándolas del campo, hasta que se quede una sola. Aproveche las teclas 2, 4, 6, 8 y 'flechas' para desplazarse por el campo; la tecla SEND, para elegir una piedra; la tecla 5, para cancelar la última jugada.";
        mainMenuItem = "Menú princip.";
        gameMenuTitle = "Menú de juego";
        newItem = "Nuevo";
        aboutItem = "Acerca de";
        helpItem = "Ayuda";
        exitItem = "Salir";
        gameItem = "Juego";
        loadItem = "Descargar";
        saveItem = "Ahorrar";
        quickSaveItem = "AhorroRáp";
        quickSaveTitle = "AhorroRáp";
        addNewItem = "[Añadir]";
        emptySlot = "[Vacío]";
        quickSaveMenuItem = "AhorroR";
        selectItem = "Selec.";
        backItem = "Atrás";
        menuItem = "Menú";
        // Spanish is the only loader whose okItem is not "Ok".
        okItem = "Aceptar";
        copyrightText = "Skipping Stones v.05.00.05. Copyright 2003 Sample Games, Res. todos los derechos";

        stonesLabel = "Piedras";
        bestLabel = "Récord";

        // In this loader the game slot names come before the score texts; the order of the literal
        // assignments does not matter, and only the title copies below depend on earlier lines.
        game1Item = "Game1";
        game2Item = "Game2";
        game3Item = "Game3";

        gameOverText = "Fin del juego";
        yourScoreText = "Su resultado <S>";
        bestScoreText = "La mejor resultado <S>";
        yourScoreBestText = "Su resultado <S> es el mejor ";
        // These copies rely on quickSaveItem, mainMenuItem, gameItem, loadItem and saveItem having
        // been set above in this method.
        quickSaveTitle = quickSaveItem;
        mainMenuTitle = mainMenuItem;
        gameTitle = gameItem;
        loadTitle = loadItem;
        saveTitle = saveItem;
        gameLabel = gameItem;

        loadImages();
    }
}
