package app.theme;

/** Told the new index when a selection moves (DispatchTask kind 0). */
public interface IndexListener {
    void onIndexChanged(int index);
}
