/*
 * BaseBuffer of a given size that also carries a mutable timestamp.
 */
package app.timed;

import buffer.BaseBuffer;

public final class TimedBuffer extends BaseBuffer {
    public long timestamp;

    public TimedBuffer(int size){
        super(size);
    }
}
