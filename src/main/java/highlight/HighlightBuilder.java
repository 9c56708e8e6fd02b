/*
 * Delays a completion callback: Animator.start posts a task to the main looper that runs after
 * duration milliseconds and calls callbacks.onEnd if one is set. create builds the same empty
 * builder whatever layout it gets, so duration and onEnd are set on the result before start.
 */
package highlight;

import android.os.Handler;
import android.os.Looper;

import app.async.JobListener;

import onboarding.InstructionLayout;

/**
 * A highlight that leads to an instruction: once started, it runs for duration milliseconds and
 * then tells callbacks.onEnd on the main thread.
 */
public final class HighlightBuilder {
    public final Callbacks callbacks = new Callbacks();
    public final Animator animator = new Animator();
    public long duration;

    public static HighlightBuilder create(InstructionLayout layout) {
        return new HighlightBuilder();
    }

    public static final class Callbacks {
        public JobListener onEnd;
    }

    public final class Animator {
        public final void start() {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // onEnd is read when the delay ends, so it may still be assigned after start; if
                // it is null then, nothing happens.
                if (callbacks.onEnd != null) {
                    callbacks.onEnd.onDone();
                }
            }, duration);
        }
    }
}
