/**
 * The <code>Runnable</code> subclass used off the main thread
 * to initialize the application.
 */
class InitTask implements Runnable {

    private final GameMain.SplashScreen splashScreen;

    InitTask(GameMain.SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * This may take some time to run.
     */
    public void run() {
        splashScreen.gameMain.initialize();
    }
}
