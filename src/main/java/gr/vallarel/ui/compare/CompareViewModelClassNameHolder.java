package gr.vallarel.ui.compare;

/**
 * Holds the same name as CompareViewModelClassName.
 */
public final class CompareViewModelClassNameHolder {
  /**
   * The fully-qualified name of the compare view model, used as a lookup key.
   */
  public static String className = "gr.vallarel.ui.compare.d0";
}
