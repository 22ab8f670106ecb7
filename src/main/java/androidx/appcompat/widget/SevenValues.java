package androidx.appcompat.widget;

/**
 * Seven values handed on together: the views of a bound layout, or the executors, listeners and
 * pool of a job factory.
 */
public class SevenValues {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
