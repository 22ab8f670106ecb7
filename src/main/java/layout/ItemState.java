/*
 * Immutable holder of a width, a height and a visibility flag, fixed at construction.
 */
package layout;

public final class ItemState {

    public final int width, height;
    public final boolean visible;

    public ItemState(int width, int height, boolean visible) {
        this.width   =  width;
        this.visible = visible;
        this.height  = height;
    }
}
