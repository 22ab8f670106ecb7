package controller;

/** Hears that the player controls were hidden; owner is told. */
public class ControllerVisibilityListener {
    /** Who is told that the controls were hidden. */
    public interface Owner {
        void onControllerHidden();
    }

    public final Owner owner;

    public ControllerVisibilityListener(Owner owner) {
        this.owner = owner;
    }
}
