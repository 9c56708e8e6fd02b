/*
 * Holds the text for the expanded notification and a link to the builder it belongs to.
 */
package notifications;

/**
 * The expanded form of a notification: its whole text.
 */
public final class LongTextStyle {
    public CharSequence bigText;
    public NotificationBuilder builder;

    public final void setBuilder(NotificationBuilder builder) {
        this.builder = builder;
    }
}
