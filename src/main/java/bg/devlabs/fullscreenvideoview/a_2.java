package bg.devlabs.fullscreenvideoview;

/**
 * A helper object of the app that the shrinker made out of several small classes, told apart by
 * kind.
 */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
