package app.back

/** The back dispatcher of SDK 33, where the system first hands back gestures to the window. */
open class Api33BackDispatcher
