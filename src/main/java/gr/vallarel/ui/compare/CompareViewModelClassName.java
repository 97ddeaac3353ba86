package gr.vallarel.ui.compare;

/**
 * Holds the view model class name as a string.
 */
public final class CompareViewModelClassName {
  /**
   * The fully-qualified name of the compare view model, used as a lookup key.
   */
  public static String className = "gr.vallarel.ui.compare.d0";
}
