/*
 * Delivers a finished TypefaceResult either to one callback or to every callback registered under
 * a font key in FontLoader.pendingCallbacks.
 */
package app.fonts;

import androidx.core.util.Consumer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class ResultConsumer implements Consumer<Object> {
  public final Object target;
  public final int kind;
  // 0 = pass the result to a single callback, other = pass it to all callbacks waiting for the key
  public ResultConsumer(Object arg, int kind) {
    this.kind = kind;
    this.target = arg;
  }
  @Override public final void accept(Object result){
    int kind = this.kind;
    Object arg = this.target;
    switch (kind) {
      case 0: {
        TypefaceResult finalResult = (TypefaceResult) result;
        // A null result becomes error code -3, so the callback never receives null.
        if (finalResult == null) {
          finalResult = new TypefaceResult(-3);
        }
        ((Consumer<TypefaceResult>) arg).accept(finalResult);
        break;
      }
      default: {
        TypefaceResult finalResult = (TypefaceResult) result;
        String finalFont = (String) arg;
        ArrayList<Consumer<TypefaceResult>> callbacks;
        Object monitor = FontLoader.lock;
        synchronized (monitor) {
          SimpleArrayMap<String, ArrayList<Consumer<TypefaceResult>>> pending = FontLoader.pendingCallbacks;
          // Reading and removing the list under the lock delivers each key's callbacks once; a
          // later result for the same key finds nothing and returns.
          callbacks = pending.getOrDefault(finalFont, null);
          if (callbacks == null) {
            return;
          }
          pending.remove(finalFont);
        }

        // Callbacks run after the lock is released.
        for (int i = 0; i < callbacks.size(); i++) {
          callbacks.get(i).accept(finalResult);
        }
        break;
      }
    }
  }
}
