/*
 * Object collection that also acts as an ActionTask and reports its size.
 */
package util.queue;

import task.ActionTask;

public interface ObjectPool extends ActionTask, ObjectCollection
{
    int size();
}
