package playerui;

/**
 * Told which option of a player menu was picked: menuType 1 speed, 2 chapter, 3 track, 4 the
 * settings entry (a keyword such as "captions" or "feedback").
 */
public interface MenuOptionListener {
    void onOptionSelected(Object option, int position, int menuType);
}
