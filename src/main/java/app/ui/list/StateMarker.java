/*
 * An empty interface with no methods that AnimatedCheckDrawable implements.
 */
package app.ui.list;

public interface StateMarker
{
}
