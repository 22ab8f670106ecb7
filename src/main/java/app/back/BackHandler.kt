package app.back

/**
 * A view that answers the system back gesture. The holder that pairs it with its view only keeps
 * it; material 1.9.0 on the classpath has no such type of its own.
 */
interface BackHandler
