/*
 * Supplies AttachmentList objects: get and newInstance build a new empty list on each call, while
 * getInstance returns one shared factory.
 */
package chat.messaging;

public final class AttachmentListFactory implements inject.ComponentProvider<AttachmentList> {
  public static AttachmentListFactory getInstance() {
    return AttachmentListFactoryHolder.getInstance();
  }

  public AttachmentListFactory() {}

  public static AttachmentList newInstance() {
    return new AttachmentList();
  }

  @Override
  public AttachmentList get() {
    return newInstance();
  }

  /**
   * The JVM initializes this nested class only when getInstance first reads it, so INSTANCE is
   * built once, on first use.
   */
  private static final class AttachmentListFactoryHolder {
    static AttachmentListFactory getInstance() {
      return INSTANCE;
    }

    private static final AttachmentListFactory INSTANCE = new AttachmentListFactory();
  }
}
