package app.offline.ui;

/** Something that changes the player controls in answer to the cast state. */
public interface PlayerController {
}
