package app.courselist;

/**
 * The recordings list's section header (the day a group of live-class recordings was made); the
 * recording list bindings hold it for their layouts.
 */
public class Header {
}
