package gr.vallarel.widgets.textarea;

/**
 * Injects dependencies into {@link SkzTextAreaActivity}.
 */
public interface TextAreaInjector {
  /**
   * Called once per instance, from the base class's inject().
   */
  void inject(SkzTextAreaActivity widget);
}
