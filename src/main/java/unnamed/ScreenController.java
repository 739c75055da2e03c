package unnamed;

/**
 * Holds a screen's soft-key bar and receives the commands fired from it.
 */
public abstract class ScreenController {

    /**
     * The soft-key bar, made with the screen's first command.
     */
    public CommandBar handler = null;

    public final void addCommand(MenuItem item, int slot) {
        if (handler == null)
            handler = new CommandBar((BaseScreen) this);
        if (slot == CommandBar.SLOT_LEFT)
            handler.addLeft(item);
        else
            handler.addRight(item);
    }

    /**
     * Empties the right items in place, so a list showing them sees the new ones.
     */
    public final void clearCommands() {
        handler.clearRight();
    }

    public abstract void processEvent(MenuItem item);
}
