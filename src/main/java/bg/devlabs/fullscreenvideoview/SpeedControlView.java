package bg.devlabs.fullscreenvideoview;

import android.widget.TextView;

/** The speed control of a video controller: setSpeed shows the label of the chosen speed and keeps it. */
public class SpeedControlView {
    public TextView speedText;
    public float speed = 1.0f;

    public void setSpeed(String label, float speed) {
        this.speed = speed;
        if (speedText != null) {
            speedText.setText(label);
        }
    }
}
