package app.back

/** The back dispatcher of SDK 34 and later, which also sees the gesture's progress. */
class Api34BackDispatcher : Api33BackDispatcher()
