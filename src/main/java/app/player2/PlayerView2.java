package app.player2;

/** The view a player shows in, handed to an InitListener with the result of initialization. */
public interface PlayerView2 {
}
