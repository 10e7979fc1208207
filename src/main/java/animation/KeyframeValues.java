/*
 * Mutable holder for one keyframe evaluation. setKeyframeValues overwrites all seven fields in one
 * call and returns the same object, so KeyframeAnimation can reuse one instance for every call,
 * and a reference kept by a caller changes on the next fill.
 */
package animation;

public class KeyframeValues {
  private float startProgress;
  private float endProgress;
  private Object startValue;
  private Object endValue;
  private float inTangent;
  private float outTangent;
  private float frame;

  /**
   * Arguments map in order to startProgress, endProgress, startValue, endValue, inTangent,
   * outTangent and frame, with no checks on any of them.
   */
  public KeyframeValues setKeyframeValues(float sp, float ep, Object sv, Object ev, float in, float out, float f) {
    startProgress = sp;
    endProgress = ep;
    startValue = sv;
    endValue = ev;
    inTangent = in;
    outTangent = out;
    frame = f;
    return this;
  }

  public float getEndProgress() {
    return endProgress;
  }

  public Object getEndValue() {
    return endValue;
  }

  public float getOutTangent() {
    return outTangent;
  }

  public float getInTangent() {
    return inTangent;
  }

  public float getFrame() {
    return frame;
  }

  public float getStartProgress() {
    return startProgress;
  }

  public Object getStartValue() {
    return startValue;
  }
}
