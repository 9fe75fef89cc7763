/**
 * Interface to handle commands.
 */

public abstract interface ValueListener {
    /**
     * Receives the invoked Caption. Container matches it by identity against its shared captions.
     */
    public void onSelect(Caption key);
}
