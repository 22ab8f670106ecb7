package com.talbevel.app.interfaces;

/**
 * A click on one of the compound drawables of a text field.
 */
public interface DrawableClickListener {

    enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT }

    void onClick(DrawablePosition target);
}
