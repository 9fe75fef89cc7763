/**
 * Listener interface for receiving events when a user
 * selects or clicks on a Widget.
 *
 */
public interface SelectListener {

    /**
     * Invoked when a user selects or clicks on a Widget.
     *
     * @param w the Widget which was selected.
     */
    public void onSelect(Widget w);
}
