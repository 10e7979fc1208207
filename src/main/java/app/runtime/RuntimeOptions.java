/*
 * Wraps one boolean debug flag as an immutable value with value-based equality, hashing and text.
 */
package app.runtime;

/**
 * Immutable holder of the debug runtime flag.
 */
public final class RuntimeOptions {
  private final boolean isDebug;

  public RuntimeOptions(boolean isDebug) {
    this.isDebug = isDebug;
  }

  public final boolean isDebug() {
    return this.isDebug;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    // The instanceof test is also false for null, so equals(null) returns false.
    if (!(other instanceof RuntimeOptions)) {
      return false;
    }

    RuntimeOptions o = (RuntimeOptions) other;

    return o.isDebug == this.isDebug;
  }

  @Override public int hashCode() {
    // Maps true to 1 and false to 0, so instances that are equal always hash equally.
    return this.isDebug ? 1 : 0;
  }

  @Override public String toString() {
    // For example, a debug instance prints as RuntimeOptions(isDebug=true).
    return "RuntimeOptions(isDebug=" + this.isDebug + ")";
  }
}
