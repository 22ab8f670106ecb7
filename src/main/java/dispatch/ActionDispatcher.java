package dispatch;

import app.handler.ActionTarget;

/** Hands an action, with its flags, on to the target it names (ImageLoader.applyAction). */
public interface ActionDispatcher {
    void dispatch(ActionTarget target, int action, int flags);
}
