/*
 * Names the two manifest formats, each paired with the lowercase string returned by getValue.
 */
package com.ralronia.aegis.core.dash;

enum ManifestType {
    DASH("dash"),
    HLSE("hlse");

    private final String value;

    private ManifestType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
