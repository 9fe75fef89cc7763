/**
 * Caption is a simple class which represents a Caption.
 *
 */
public class Caption {

    /**
     * The text of this Caption.
     */
    public String text;

    public Caption() {
        this("");
    }

    /**
     * Creates a new Caption with the text specified.
     *
     * @param text the text of this Caption.
     */
    public Caption(String text) {
        this.text = text;
    }
}
