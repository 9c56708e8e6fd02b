/*
 * Wraps either a Producer or an Action, told apart by producesResult. subscribe stores the
 * consumer and starts the job. completion can be set directly and is read only after the job ends.
 */
package async;

import app.threading.AppExecutors;

import io.github.welvotec.todo.App;

/**
 * Runs one job on the database's query executor, then hands its result to the consumer and tells
 * the completion callback, both on the main thread.
 */
public final class Background {
    public final Object job;
    /**
     * Decides how job is cast: true means a Producer, false an Action.
     */
    public final boolean producesResult;
    public Consumer consumer;
    public ScrollCallback completion;

    public Background(Object job, boolean producesResult) {
        this.job = job;
        this.producesResult = producesResult;
    }

    public static Background ofResult(Producer job) {
        return new Background(job, true);
    }

    public static Background ofAction(Action job) {
        return new Background(job, false);
    }

    /**
     * Every call runs the job again. A later call replaces the consumer that any still-running job
     * will deliver to.
     */
    public final void subscribe(Consumer consumer) {
        this.consumer = consumer;
        execute();
    }

    public final void execute() {
        // Needs App.components and its repository to exist already. The job runs on the database's
        // query executor, off the main thread.
        App.components.repository.database.queryExecutor.execute(() -> {
            Object result = null;
            if (producesResult) {
                result = ((Producer) job).call();
            } else {
                ((Action) job).run();
            }
            // Copied into an effectively final local so the lambda can capture it. Action jobs
            // deliver null.
            Object value = result;
            AppExecutors.getInstance().postToMainThread(() -> {
                // Both hooks are read when the post runs, and a null one is skipped. The consumer
                // always runs before the completion.
                if (consumer != null) {
                    consumer.accept(value);
                }
                if (completion != null) {
                    completion.smoothScrollToTask();
                }
            });
        });
    }
}
