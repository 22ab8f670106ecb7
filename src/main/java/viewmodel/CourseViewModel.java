package viewmodel;

import java.util.Observable;

/**
 * The merged course list's model: the screen registers itself as its observer (setupObserver) and
 * is told when the model changes.
 */
public class CourseViewModel extends Observable {
}
