/*
 * Exposes six boxed integer codes as a shared static array.
 */
package model;

public abstract class CodeTable {

    public static final Integer[] codes = {
            5151,
            5133,
            6130,
            6177,
            6120,
            6122,
    };
}
