/*
 * Soft-key command; screens switch on its id to choose the action.
 */
package unnamed;

/**
 * Presentation for menu entry
 */

public final class MenuItem {
    public int id;
    public String label;

    public boolean active = false;

    public MenuItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
