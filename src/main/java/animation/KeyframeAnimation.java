package animation;

/**
 * In this base class, getValue ignores its argument and returns currentValue.
 */
public class KeyframeAnimation {
  private n2.a_2 valueCallback;
  // Reused for every call to getValueAt.
  private final KeyframeValues keyframeValues = new KeyframeValues();
  protected Object currentValue = null;

  public KeyframeAnimation() {
    currentValue = null;
  }

  public KeyframeAnimation(Object p) {
    currentValue = p;
  }

  public final void setValueCallback(n2.a_2 valueCallback) {
    this.valueCallback = valueCallback;
  }

  public Object getValue(KeyframeValues keyframeValues) {
    return currentValue;
  }

  /** Fills the shared values and returns the result of getValue for them. */
  public final Object getValueAt(float startProgress, float range, Object startValue, Object endValue, float in, float out, float frame) {
    // The argument named range fills the endProgress slot. The shared holder is overwritten on
    // each call, so getValue must not keep it, and concurrent calls would mix values.
    return getValue(keyframeValues.setKeyframeValues(startProgress, range, startValue, endValue, in, out, frame));
  }
}
