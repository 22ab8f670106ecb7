package c4;

/**
 * A map between the times of a stream as read (input) and as played (output), as K6.SeekTable
 * gives it: a maps an input time to its output time, q the reverse, c tells whether seeking is
 * supported and f gives the duration in microseconds.
 */
public interface b_2 {
    long a(long timeUs);

    long q(long timeUs);

    boolean c();

    long f();
}
