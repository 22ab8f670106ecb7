package com.ralronia.aegis.core.receiver;

/** The Widevine security level a stream is played at; NOT_SET before one is chosen. */
public enum SecurityLevel {
    NOT_SET,
    L1,
    L3
}
