package util.queue;

/**
 * Minimal collection contract shared by ObjectPool and its implementations.
 */
public interface ObjectCollection
{
    /** Returns true if the collection is empty. */
    boolean isEmpty();

    Object peek();

    boolean remove(Object object);

    /** Clears all collection items. */
    void clear();
}
