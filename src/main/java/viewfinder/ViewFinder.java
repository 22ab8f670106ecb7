package viewfinder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds views of one screen by a path of simple class names. An instance stands for one tracked
 * screen (its root view, the handler it runs on, the views already matched by path, its name).
 */
public class ViewFinder {
    public final View rootView;
    public final Handler handler;
    public final HashMap matched;
    public final String activityName;

    public ViewFinder(View rootView, Handler handler, HashMap matched, String activityName) {
        this.rootView = rootView;
        this.handler = handler;
        this.matched = matched;
        this.activityName = activityName;
    }

    /**
     * The views under view whose classes follow path from index on: view must be of
     * path[index]'s class, and each further name is looked for among the children. parentIndex is
     * the position of view in its parent (-1 for the start view).
     */
    public static List<ViewMatch> find(View view, List<String> path, int index, int parentIndex, String mapKey) {
        List<ViewMatch> result = new ArrayList<>();
        if (view == null || index >= path.size()) {
            return result;
        }
        if (!view.getClass().getSimpleName().equals(path.get(index))) {
            return result;
        }
        if (index == path.size() - 1) {
            result.add(new ViewMatch(view, mapKey));
            return result;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result.addAll(find(group.getChildAt(i), path, index + 1, i, mapKey));
            }
        }
        return result;
    }
}
