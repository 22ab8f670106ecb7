/*
 * Names four lifecycle stages; reportError forwards errors only while a host is UNPACKED.
 */
package com.ralronia.aegis.core.dash;

enum LifecycleState {
    CREATED,
    UNPACKED,
    PACKED,
    RELEASED
}
