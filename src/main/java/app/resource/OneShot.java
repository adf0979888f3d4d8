package app.resource;

// Hands out its value once; every later call returns null.
public class OneShot<T> {
  private boolean consumed;
  private final Object value;

  public OneShot(Object value) {
    this.value = value;
  }

  /**
   * Returns null after the first call, and also on the first call if value is null.
   */
  public final Object takeValue() {
    if (consumed) {
      return null;
    }

    consumed = true;
    return value;
  }
}
