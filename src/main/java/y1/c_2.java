package y1;

import java.util.Objects;

/**
 * A future whose result is set from outside, either directly or from another future.
 */
public final class c_2<V> extends a_2<V> {
  /**
   * Completes this future successfully with the given value and returns {@code true} if the future
   * has not already completed.
   *
   * @param value the value to be set as the result of this future. Can be null.
   */
  public final boolean j(V value) {
    // A null result is stored as a sentinel so that it can be told apart from "not set".
    Object valueToSet = value == null ? a_2.p : value;
    // Only the call whose a_2.o.b succeeds with null as the expected value returns true and runs
    // a_2.d.
    if (a_2.o.b(this, null, valueToSet)) {
      a_2.d(this);
      return true;
    }
    return false;
  }

  /**
   * Completes this future with the given exception and returns {@code true} if the future has not
   * already completed.
   *
   * @param exception the thrown value.
   */
  public final boolean k(Throwable exception) {
    // Null is rejected before any state changes, so a null exception throws and leaves this future
    // incomplete.
    Object valueToSet = new a_2.c_2(Objects.requireNonNull(exception));
    if (a_2.o.b(this, null, valueToSet)) {
      a_2.d(this);
      return true;
    }
    return false;
  }

  /**
   * Completes this future with the result of the given future (success or exception) and returns
   * {@code true} if this future has not already completed.
   *
   * @param future the given future to complete with.
   */
  public final boolean l(x4.a_2<? extends V> future) {
    Objects.requireNonNull(future);
    // Reading the field first skips all work when a result is already present.
    Object localValue = this.j;
    if (localValue == null) {
      // A source that is already finished is copied at once instead of being linked through a
      // placeholder.
      if (((a_2) future).isDone()) {
        Object value = a_2.g(future);
        if (a_2.o.b(this, null, value)) {
          a_2.d(this);
          return true;
        }
        return false;
      }

      // The placeholder is stored while the source is still running and is replaced when the
      // source finishes.
      a_2.f_2 valueToSet = new a_2.f_2<>(this, future);
      if (a_2.o.b(this, null, valueToSet)) {
        // Take over the result once the given future completes.
        try {
          ((a_2) future).b(valueToSet, y1.b_2.INSTANCE);
        } catch (Throwable t) {
          // Registering the listener failed, so complete with that failure instead.
          a_2.c_2 failure;
          // Building the failure wrapper can itself throw, and then the prebuilt a_2.c_2.b is
          // used.
          try {
            failure = new a_2.c_2(t);
          } catch (Throwable oomMostLikely) {
            failure = a_2.c_2.b;
          }
          // The placeholder is passed as the value to replace, and the result is ignored.
          a_2.o.b(this, valueToSet, failure);
        }
        // True even when registration failed, because this call already set the result.
        return true;
      }
      localValue = this.j; // we lost the cas, fall through to the cancellation check
    }
    // This future has already been cancelled, so cancel the given one as well.
    if (localValue instanceof a_2.b_2) {
      ((a_2) future).cancel(((a_2.b_2) localValue).a);
    }
    return false;
  }
}
