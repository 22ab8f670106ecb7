package com.talbevel.app.util;

/** Names the screen (by its class name) that a login flow moves to, with the kind of move. */
public class ViewTransactClass {
    public final int transactionType;
    public final String screenName;

    public ViewTransactClass(int transactionType, String screenName) {
        this.transactionType = transactionType;
        this.screenName = screenName;
    }
}
