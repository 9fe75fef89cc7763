/**
 * Interface to handle commands.
 */

public interface ValueListener {
    /**
     * Receives the invoked Caption. Container matches it by identity against its shared captions.
     */
    public void onSelect(Caption key);
}
