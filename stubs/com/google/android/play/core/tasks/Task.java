// Stand-in for Play core's Task, holding its result.
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> b(OnSuccessListener<? super T> listener) {
        // Always succeeds; Play core tasks can fail.
        listener.onSuccess(result);
        return this;
    }
}
