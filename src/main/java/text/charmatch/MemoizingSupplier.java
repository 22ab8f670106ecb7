/*
 * Calls the wrapped delegate once and then returns its stored result. Double-checked locking on
 * the volatile delegate field lets only one thread run delegate.get. Afterwards the delegate is
 * swapped for SENTINEL, so later calls just read value.
 */
package text.charmatch;

import supply.SupplierSentinel;

public final class MemoizingSupplier implements Supplier {
  // Stands in for the delegate once its result has been stored in value
  public static final SupplierSentinel SENTINEL =new SupplierSentinel(3);
  public volatile Supplier delegate; 
  public Object value;

 
  @Override
  public final Object get() {
    
    // The volatile field is read once here, so the common already-computed path costs a single
    // volatile read and takes no lock.
    Supplier delegate = this.delegate;
    
    if (delegate != SENTINEL) {
      synchronized (this) {
        // The check is repeated under the lock because another thread may have finished the call
        // while this one waited. If delegate.get throws, the delegate is kept and the next call
        // tries again.
        if (this.delegate != SENTINEL) {
        
          value = this.delegate.get();
          // value is written before this volatile write, so any thread that later sees SENTINEL
          // also sees the stored value.
          this.delegate = SENTINEL;
          return value;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object delegate = this.delegate;
    StringBuilder description = new StringBuilder();
    description.append("Suppliers.memoize(");
    description.append((delegate == SENTINEL) ? "<supplier that returned " + value + ">" : delegate);
    description.append(")");
    return description.toString();
  }

}
