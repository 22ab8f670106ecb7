package com.talbevel.app.uilib;

/**
 * Data-binding variable ids of the uilib bindings, the same numbers that
 * DataBinderMapperImpl.InnerBrLookup names. 0 (_all) means every property changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int dataModel = 1;

  public static final int sticky = 2;

  public static final int student = 3;
}
