package listeners;

/**
 * Follows the scrolling of a VerticalScrollEditText.
 */
public interface ScrollListener {
}
