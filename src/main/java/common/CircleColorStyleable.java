/*
 * Exposes the CircleColorView styleable array under a plain name, for reading layout attributes
 * with obtainStyledAttributes.
 */
package common;

import io.github.welvotec.todo.R;

/**
 * The attributes a CircleColorView reads from its layout: alpha square size, border colour,
 * border overlay, border width, alpha background.
 */
public final class CircleColorStyleable {
    public static final int[] attributes = R.styleable.CircleColorView;
}
