package app.courselist;

import java.util.Observable;

/**
 * The quiz and assignment tabs' model: the tab screen registers itself as its observer
 * (setupObserver) and is told when the model changes.
 */
public class MainViewModel extends Observable {
}
