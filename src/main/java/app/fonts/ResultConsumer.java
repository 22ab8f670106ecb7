package app.fonts;

import N.f_2;

import java.util.ArrayList;

public final class ResultConsumer implements P.a_2 {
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
        f_2 finalResult = (f_2) result;
        // Callbacks never receive null; a missing result becomes error -3.
        if (finalResult == null) {
          finalResult = new f_2(-3);
        }
        ((x2.e_2) arg).s(finalResult);
        break;
      }
      default: {
        f_2 finalResult = (f_2) result;
        String finalFont = (String) arg;
        ArrayList callbacks;
        Object monitor = FontLoader.lock;
        synchronized (monitor) {
          t.j_2 pending = FontLoader.pendingCallbacks;
          // No list means the callbacks for this font were already served or were never
          // registered.
          callbacks = (ArrayList) pending.getOrDefault(finalFont, null);
          if (callbacks == null) {
            return;
          }
          // Removed under the lock so each waiting callback is called only once. The calls below
          // run without holding the lock.
          pending.remove(finalFont);
        }

        for (int i = 0; i < callbacks.size(); i++) {
          ((P.a_2) callbacks.get(i)).accept(finalResult);
        }
        break;
      }
    }
  }
}
