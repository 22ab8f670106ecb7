package app.handler;

/** Scores how well an input matches what the implementer holds: 1 matches, 0 does not. */
public interface Matchable {
    int matches(Object input);
}
