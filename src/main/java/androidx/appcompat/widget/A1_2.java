package androidx.appcompat.widget;

/**
 * Seven values handed on together: the views of a bound layout, or the executors, listeners and
 * pool of a job factory.
 */
public class A1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
