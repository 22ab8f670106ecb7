package com.ralronia.aegis.core.parcel;

/** What the player controls are doing: nothing in particular, or seeking. */
public enum ControlsState {
    IDLE,
    SEEK
}
