/*
 * Receives close, next and back events; next and back carry a View.
 */
package showcase;

import android.view.View;

public interface TourListener {

    void onClose();

    void onNext(View view);

    void onBack(View view);

}
