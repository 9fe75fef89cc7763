/*
 * Builds every menu and screen of the game, wires their select and softkey listeners so that each
 * choice switches the shared ScreenManager to another screen, and keeps the saved slot strings in
 * a small record store. Control starts when the constructor stores the ScreenManager and
 * showSplash creates a SplashScreen, whose constructor starts an InitTask thread that runs
 * initialize. initialize builds the widgets, loads records, then sets initialized and wakes the
 * splash thread, which switches to mainMenu. The static fields userId, selectedName and
 * selectedTag are shared by the listeners, the menu updates and the saved record string.
 */
import com.motorola.multimedia.Lighting;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class GameMain {

    /**
     * Name of the record store that openStore opens, or creates when it does not exist yet.
     */
    private static final String REC_STORE = "fighter";
    /*
     * creating the reference for each Widget
     */
    BoardCanvas mainScreen;
    SplashScreen splashScreen;

    Carousel mainMenu;
    Carousel modeMenu;
    Carousel playMenu;
    ListMenu loadMenu;
    ListMenu saveMenu;

    LabeledIcon gameIcon;
    LabeledIcon loadIcon;
    LabeledIcon newIcon;
    LabeledIcon helpIcon;
    LabeledIcon aboutIcon;
    LabeledIcon exitIcon;
    LabeledIcon mainMenuIcon;
    LabeledIcon saveIcon;
    MessageBox helpBox;
    MessageBox aboutBox;
    Option charsLabel;
    Option addLabel;
    Option confirmLabel;
    /*
     * Array used for character labels
     */
    Option[] labels;

    Caption nameCaption;
    Caption menuCaption;
    Caption titleCaption;
    Caption backCaption;

    boolean loaded = false;
    /**
     * True only while the save menu was opened from playMenu; the load paths set it false, and the
     * load and save listeners check it before acting on labels[1] or labels[2].
     */
    boolean saving;
    /**
     * Set when showSplash first creates the splash screen, and cleared once initialization
     * finishes, after which showSplash no longer switches back to the splash.
     */
    boolean splashActive = false;

    /*
     * reference to the display for switching the current screen
     */
    public static ScreenManager display;

    /*
     * For RMS
     */
    public static RecordStore recordStore = null;

    /*
     * user id,character name for RMS
     */
    public static String selectedName = null;
    public static String selectedTag = null;
    public static String userId = null;

    /**
     * Builds the menus and screens, then wakes the splash screen.
     */
    public void initialize() {
        // The backlight is switched on, then the thread pauses about 210 ms; an interruption is
        // only printed and building continues.
        Lighting.backlightOn();
        try {
            Thread.sleep(210);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
         * Loading the texts and images
         */
        Resources.load();
        // charsLabel is the placeholder entry of the load menu, shown until updateLoadMenu finds a
        // user id or a name.
        charsLabel = new Option(Resources.emptySlot);
        addLabel = new Option(Resources.addNewItem);
        confirmLabel = new Option(Resources.quickSaveItem);
        // Only indexes 1 and 2 are put into menus, carrying the name and tag text; slot 0 is
        // listed through confirmLabel instead.
        labels = new Option[3];
        labels[0] = new Option(Resources.game1Item);
        labels[1] = new Option(Resources.game2Item);
        labels[2] = new Option(Resources.game3Item);

        /*
         * mapping the icon in carousel
         */
        gameIcon = new LabeledIcon(Resources.gameItem, Resources.iconSheet, 32, 0, 16, 16);
        loadIcon = new LabeledIcon(Resources.loadItem, Resources.iconSheet, 32, 16, 16, 16);
        saveIcon = new LabeledIcon(Resources.saveItem, Resources.iconSheet, 16, 16, 16, 16);
        mainMenuIcon = new LabeledIcon(Resources.mainMenuItem, Resources.iconSheet, 64, 0, 16, 16);
        newIcon = new LabeledIcon(Resources.newItem, Resources.iconSheet, 0, 16, 16, 16);
        helpIcon = new LabeledIcon(Resources.helpItem, Resources.iconSheet, 0, 0, 16, 16);
        aboutIcon = new LabeledIcon(Resources.aboutItem, Resources.iconSheet, 48, 0, 16, 16);
        exitIcon = new LabeledIcon(Resources.exitItem, Resources.iconSheet, 16, 0, 16, 16);

        /*
         * mapping the values in the caption
         */
        nameCaption = new Caption(Resources.gameTitle);
        backCaption = new Caption(Resources.menuItem);
        menuCaption = new Caption(Resources.gameLabel);
        titleCaption = new Caption(Resources.quickSaveMenuItem);

        /*
         * creating the carousel for the main icons
         */
        mainMenu = new Carousel();
        // Cards appear in the order they are added; Carousel.addCard keeps only LabeledIcon cards,
        // which all of these are.
        mainMenu.addCard(gameIcon);
        mainMenu.addCard(helpIcon);
        mainMenu.addCard(aboutIcon);
        mainMenu.addCard(exitIcon);
        // setIcon clears any label, so this carousel shows the image rather than a title.
        mainMenu.setIcon(Resources.mainMenuImage);
        mainMenu.parentScreen = splashScreen;

        // The listener reads the fields at event time, so widgets built later in this method, such
        // as modeMenu, are already set when a selection arrives.
        mainMenu.addSelectListener(new SelectListener() {
            public void onSelect(Widget lk) {
                if (lk == gameIcon) {

                    display.switchTo(modeMenu);
                }

                if (lk == helpIcon) {
                    // A fresh MessageBox is built on each selection, and its parentScreen makes
                    // the OK softkey return to mainMenu.
                    helpBox = new MessageBox(Resources.helpItem);
                    helpBox.setText(Resources.instructionsText);
                    helpBox.wrapText();
                    helpBox.scrollOffset = 0;
                    helpBox.parentScreen = mainMenu;
                    display.switchTo(helpBox);
                }

                if (lk == aboutIcon) {
                    // If construction throws, aboutBox keeps its previous value and the lines
                    // after the catch use that, or hit null on the first delete.
                    try {
                        aboutBox = new MessageBox(Resources.aboutItem);
                        aboutBox.setText(Resources.copyrightText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    aboutBox.wrapText();
                    aboutBox.scrollOffset = 0;
                    aboutBox.parentScreen = mainMenu;
                    display.switchTo(aboutBox);
                }

                if (lk == exitIcon) {
                    // dismiss asks the ScreenManager to close the application, and the menu's
                    // running flag is cleared after it.
                    display.dismiss();
                    mainMenu.running = false;
                }
            }
        });
        modeMenu = new Carousel();
        modeMenu.addCard(newIcon);
        modeMenu.addCard(loadIcon);
        modeMenu.setLabel(Resources.gameMenuTitle);
        modeMenu.parentScreen = mainMenu;
        modeMenu.addSelectListener(new SelectListener() {
            public void onSelect(Widget lk) {
                if (lk == newIcon) {
                    // The right softkey is set back to titleCaption before the board is reset and
                    // shown, so the quick save action is present on a new game.
                    mainScreen.rightCaption = titleCaption;
                    mainScreen.reset();
                    display.switchTo(mainScreen);
                }
                if (lk == loadIcon) {
                    // updateLoadMenu only adds cards and never removes them except charsLabel; a
                    // ListMenu skips a card it already holds, so each label is listed once.
                    updateLoadMenu();
                    saving = false;
                    loadMenu.parentScreen = modeMenu;
                    display.switchTo(loadMenu);
                }
            }
        });

        mainScreen = new BoardCanvas();
        mainScreen.rightCaption = titleCaption;
        mainScreen.leftCaption = backCaption;
        mainScreen.addListener(new ValueListener() {
            public void onSelect(Caption lj) {
                if (lj == titleCaption) {

                    // The string returned for slot 0 becomes userId and is written with the other
                    // two values; with userId "A" and nothing else saved, the stored text is
                    // "A#null#null#", since Java concatenates a null reference as null.
                    userId = mainScreen.saveSlot(0);

                    System.out.println(userId);
                    String saveAll = userId + "#" + selectedName + "#" + selectedTag + "#";
                    mainScreen.store.save(saveAll);
                }
                if (lj == backCaption) {
                    display.switchTo(playMenu);
                }
            }
        });
        // The same newIcon and loadIcon objects also sit in modeMenu; each carousel has its own
        // listener, and the checks compare by identity.
        playMenu = new Carousel();
        playMenu.addCard(newIcon);
        playMenu.addCard(loadIcon);
        playMenu.addCard(saveIcon);
        playMenu.setLabel(Resources.gameMenuTitle);
        playMenu.addCard(mainMenuIcon);
        // The left softkey of playMenu is menuCaption, which the ValueListener below answers by
        // returning to mainScreen.
        playMenu.leftCaption = menuCaption;
        playMenu.addSelectListener(new SelectListener() {
            public void onSelect(Widget lk) {
                if (lk == newIcon) {
                    mainScreen.rightCaption = titleCaption;
                    mainScreen.reset();
                    display.switchTo(mainScreen);
                }
                if (lk == loadIcon) {
                    updateLoadMenu();
                    saving = false;
                    loadMenu.parentScreen = playMenu;
                    // Unlike the modeMenu path, the selection is reset here before the load menu
                    // is shown.
                    loadMenu.resetSelection();
                    display.switchTo(loadMenu);
                }
                if (lk == saveIcon) {
                    updateSaveMenu();
                    saving = true;
                    saveMenu.resetSelection();
                    display.switchTo(saveMenu);
                }
                if (lk == mainMenuIcon) {
                    display.switchTo(mainMenu);
                }
            }
        });
        playMenu.addListener(new ValueListener() {
            public void onSelect(Caption lj) {
                if (lj == menuCaption) {
                    display.switchTo(mainScreen);
                }
            }
        });

        // The load menu starts with only the placeholder; updateLoadMenu later removes it and adds
        // the saved entries.
        loadMenu = new ListMenu(Resources.loadTitle);
        loadMenu.addCard(charsLabel);
        loadMenu.addSelectListener(new SelectListener() {
            public void onSelect(Widget lk) {
                // The saving flag limits slots 1 and 2 to the load menu and keeps their editing
                // out of saveMenu.
                if (lk == confirmLabel) {
                    // confirmLabel stands for slot 0, the quick save, and is loaded whatever the
                    // saving flag holds.
                    mainScreen.loadSlot(0);
                    mainScreen.rightCaption = titleCaption;
                    display.switchTo(mainScreen);
                }
                if (lk == labels[1] && !saving) {
                    mainScreen.loadSlot(1);
                    mainScreen.rightCaption = titleCaption;
                    display.switchTo(mainScreen);
                }
                if (lk == labels[2] && !saving) {
                    mainScreen.loadSlot(2);
                    mainScreen.rightCaption = titleCaption;
                    display.switchTo(mainScreen);
                }

            }
        });

        saveMenu = new ListMenu(Resources.saveTitle);
        saveMenu.addCard(addLabel);
        // The save menu always returns to playMenu, the only screen that opens it.
        saveMenu.parentScreen = playMenu;
        saveMenu.addSelectListener(new SelectListener() {
            public void onSelect(Widget lk) {
                // Choosing an existing entry saves that slot again, replacing selectedName,
                // rewrites the record string and refreshes the label text through updateSaveMenu.
                if (lk == labels[1] && saving) {
                    selectedName = mainScreen.saveSlot(1);
                    String saveAll = userId + "#" + selectedName + "#" + selectedTag + "#";
                    mainScreen.store.save(saveAll);
                    updateSaveMenu();
                    display.switchTo(saveMenu);
                }
                if (lk == labels[2] && saving) {
                    selectedTag = mainScreen.saveSlot(2);
                    String saveAll = userId + "#" + selectedName + "#" + selectedTag + "#";
                    mainScreen.store.save(saveAll);
                    updateSaveMenu();
                    display.switchTo(saveMenu);
                }
                // Each add fills the first empty slot; after the second add the tag is set and
                // updateSaveMenu removes addLabel, so at most two adds are offered.
                if (lk == addLabel) {
                    System.out.println("add");
                    assignSlot();
                    String saveAll = userId + "#" + selectedName + "#" + selectedTag + "#";
                    mainScreen.store.save(saveAll);
                    display.switchTo(saveMenu);
                }
            }
        });

        // Waits up to one second on this object's monitor before loading records and releasing the
        // splash.
        synchronized (this) {
            try {
                wait(1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // splashActive is cleared and initialized set before wakeUp, so the splash thread sees
        // the flag when it wakes and moves to mainMenu.
        mainScreen.loadRecords();
        splashActive = false;
        splashScreen.initialized = true;
        splashScreen.wakeUp();
    }

    /**
     * display is static, so the last ScreenManager passed in is the one used by every listener, by
     * MessageBox and by the splash thread.
     */
    public GameMain(ScreenManager sm) {
        display = sm;
    }

    /**
     * The first call creates the splash, which starts initialization; later calls only show it
     * again while splashActive is true, and do nothing once initialization has finished.
     */
    public void showSplash() {
        if (splashScreen == null) {
            splashActive = true;
            splashScreen = new SplashScreen(this);
            display.switchTo(splashScreen);
            splashScreen.repaint();
            splashScreen.serviceRepaints();
        } else if (splashActive) {
            display.switchTo(splashScreen);
            splashScreen.repaint();
            splashScreen.serviceRepaints();
        }
    }

    /**
     * Label text is copied first, so entries already in the menu show the current values,
     * including null when a value is missing.
     */
    public void updateLoadMenu() {

        labels[1].text = selectedName;
        labels[2].text = selectedTag;

        // The load menu is left unselectable only while neither a name nor a user id exists;
        // otherwise charsLabel is removed.
        if (selectedName == null && userId == null) {
            // With no name and no user id the menu stays unselectable even when a tag exists, and
            // the placeholder stays in place.
            loadMenu.setSelectable(false);
        } else {
            loadMenu.removeCard(charsLabel);
            loadMenu.setSelectable(true);
        }
        if (userId != null) {
            // Adding is repeated on every visit; the menu itself keeps each card only once.
            loadMenu.addCard(confirmLabel);
        }
        if (selectedName != null) {
            loadMenu.addCard(labels[1]);
        }
        if (selectedTag != null) {
            loadMenu.addCard(labels[2]);
        }
    }

    /**
     * Updates the save menu depending on the selected
     * name and tag
     */
    public void updateSaveMenu() {
        // The addLabel entry is removed only once a tag exists, so it stays while just the name
        // has been filled.
        labels[1].text = selectedName;
        labels[2].text = selectedTag;

        if (selectedTag != null) {
            saveMenu.removeCard(addLabel);
        }
        if (selectedName != null) {
            saveMenu.addCard(labels[1]);
        }
        if (selectedTag != null) {
            saveMenu.addCard(labels[2]);
        }
    }

    /**
     * Fills the first empty slot, the name before the tag,
     * from the input screen.
     */
    public void assignSlot() {
        // Only one slot is filled per call: the name while it is null, otherwise the tag, and
        // nothing once both are set.
        if (selectedName == null) {
            selectedName = mainScreen.saveSlot(1);
        } else if (selectedTag == null) {
            selectedTag = mainScreen.saveSlot(2);
        }
        updateSaveMenu();
    }

    /**
     * Writes the byte into the record for the given index; if that fails,
     * new records are added instead.
     */
    public static void writeRecord(byte data, int index) {
        // The record ID is index + 1 because record store IDs start at 1, so index 0 writes record
        // 1.
        byte[] byte1 = new byte[1];
        byte1[0] = data;
        try {
            System.out.println(recordStore.getNextRecordID() + "!");
            recordStore.setRecord(index + 1, byte1, 0, 1);
        } catch (Exception e) {
            System.out.println("Write Error");

            try {
                // When setRecord fails, for example because the record does not exist yet, three
                // records are appended: two holding the data byte and a third holding -1.
                recordStore.addRecord(byte1, 0, 1);
                recordStore.addRecord(byte1, 0, 1);
                byte1[0] = -1;
                recordStore.addRecord(byte1, 0, 1);
            } catch (Exception e2) {
                System.out.println("Write=" + e2);
            }
        }
    }

    /**
     * Reads the byte stored for the given index, or -1 if it cannot be read.
     */
    public static int readRecord(int id) {
        // The buffer is preset to -1 so that every caught failure returns -1; a byte that was read
        // is widened to an int in the range -128 to 127.
        byte[] rms = new byte[1];
        rms[0] = -1;
        try {
            System.out.println(recordStore.getNextRecordID() + "!");
            System.out.println(id + 1);
            recordStore.getRecord(id + 1, rms, 0);
            System.out.println("Load = " + rms[0]);
        } catch (RecordStoreNotOpenException e) {
            System.out.println("Not Open");
        } catch (InvalidRecordIDException e) {
            System.out.println("Failed ID");
        } catch (RecordStoreException e) {
            System.out.println("bad RecordStore");

        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("Array index of bound exception");
        } catch (Exception e) {
            System.out.println("Error in load");
        }
        return rms[0];
    }

    /**
     * This is used to Open the Record Store
     */
    public static int openStore() {
        // The store is opened without creating it first, and is created only when it is missing;
        // any other RecordStoreException leaves recordStore as it was.
        try {
            recordStore = RecordStore.openRecordStore(REC_STORE, false);
        } catch (RecordStoreNotFoundException e) {
            System.out.println("First creating file");
            try {
                recordStore = RecordStore.openRecordStore(REC_STORE, true);
            } catch (Exception e2) {
                System.out.println("Error = " + e2);
            }
        } catch (RecordStoreException e) {

        } catch (Exception f) {
            System.out.println("error in initrec()");
            System.out.println(f);
        }
        try {
            // The next record ID minus one gives the highest ID handed out so far; after three
            // records were added the next ID is 4 and 3 is returned. If the store could not be
            // opened the call throws and -1 is returned.
            return (recordStore.getNextRecordID() - 1);
        } catch (Exception e) {
            System.out.println("getID=" + e);
            return -1;
        }
    }

    /**
     * This is used to Close the Record Store
     */
    public static void closeStore() {
        try {
            // Any failure, including a store that was never opened, is printed and not passed on.
            recordStore.closeRecordStore();
        } catch (Exception p) {
            System.out.println("closerecord=" + p);
        }

    }

    /**
     * A Canvas that waits on itself; a key press or wakeUp releases it, and once initialized is
     * set it moves to mainMenu.
     */
    public static class SplashScreen extends Canvas implements Runnable {

        /**
         * Set by showNotify and cleared by hideNotify; the run loop checks it only between waits.
         */
        public boolean running;
        /**
         * Set by initialize once all screens exist; the run loop moves to mainMenu only when it is
         * true after a wake.
         */
        public boolean initialized;
        final GameMain gameMain;

        /**
         * Building starts as soon as the splash is constructed, since the InitTask thread is
         * started before the constructor returns.
         */
        public SplashScreen(GameMain gameMain) {
            this.gameMain = gameMain;
            running = false;
            initialized = false;
            try {
                /*
                 * Loading the splash images
                 */
                Resources.loadLogos();
            } catch (Exception e) {
                e.printStackTrace();
            }
            /*
             * Running the initialization on its own thread
             */
            new Thread(new InitTask(this)).start();
        }

        /*
         * Draws the splash images
         */
        protected void paint(Graphics g) {
            // The three images are drawn in order at the same origin, so each later one covers the
            // earlier ones where they overlap.
            g.drawImage(Resources.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(Resources.logoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(Resources.logoTextImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        public void showNotify() {
            running = true;
            // Each time the splash is shown a new thread runs the loop below.
            new Thread(this).start();
        }

        public void hideNotify() {
            running = false;
        }

        public synchronized void keyPressed(int keyCode) {
            // Any key wakes the run loop; before initialization finishes it just waits again.
            notify();
        }

        public void run() {
            for (;;) {
                if (!running) {
                    return;
                }
                synchronized (this) {
                    try {
                        // Waiting holds no lock while blocked; keyPressed and wakeUp release it.
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // After a wake the flag decides the result: when initialized, splashActive is
                    // cleared and mainMenu shown; otherwise the loop returns to the running check
                    // and waits again.
                    if (initialized) {
                        gameMain.splashActive = false;
                        display.switchTo(gameMain.mainMenu);
                    }
                }
            }
        }

        /**
         * Declared synchronized because notify must be called while holding this object's monitor,
         * which the run loop waits on.
         */
        public synchronized void wakeUp() {
            notify();
        }
    }
}
