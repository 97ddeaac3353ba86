package app.di;

public final class StringIds {
  /**
   * This is assigned in the static block below, so it is not a compile-time constant.
   */
  public static final int number_of_items;

  public static final int mtrl_badge_content_description = 2131820559;

  // Assigned at class initialization, so it is not a compile-time constant.
  static {
    number_of_items = 2131820560;
  }
}
