package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The login OTP dialog: shows the pin, counts 60 seconds down on its bar and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class OtpDialogFragmentTest {

    @Test
    public void theCountdownShowsTheSecondsLeftAndClosesTheDialogAfterAMinute() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtpDialogFragment dialog = new OtpDialogFragment();
        Bundle parameters = new Bundle();
        parameters.putString("otp_pin", "Your pin is 4711");
        Bundle arguments = new Bundle();
        arguments.putBundle("parameters", parameters);
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "otp");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Your pin is 4711", dialog.binding.tvBottomTextView.getText().toString());

        // 15 s on, less the few ms before the first tick: 44 s and a part left, three quarters of the bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        int left = Integer.parseInt(dialog.binding.txtProgress.getText().toString());
        assertTrue(left == 44 || left == 45);
        assertEquals(left * 100 / 60.0, dialog.binding.progressBar.getProgress(), 1.0);
        assertTrue(dialog.isAdded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertFalse(dialog.isAdded());
    }
}
