/*
 * Lists where content keys come from, each constant carrying the uppercase string that getValue
 * returns for serialization.
 */
package com.ralronia.aegis.core.dash;

enum KeySource {
    SDK("SDK"),
    SERVER("SERVER"),
    CLIENT("CLIENT"),
    NONE("NONE");

    private final String value;

    private KeySource(String source) {
        this.value = source;
    }

    public String getValue() {
        return this.value;
    }
}
