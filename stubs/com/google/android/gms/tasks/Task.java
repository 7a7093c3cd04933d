// Stand-in for Play services' Task: a finished task, successful with a result or failed with an exception.
package com.google.android.gms.tasks;

public class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> g(OnSuccessListener<? super T> listener) {
        if (exception == null) {
            // Runs synchronously; Play services posts it.
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> e(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
