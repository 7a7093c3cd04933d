// Stand-in for AndroidX's MutableLiveData: each posted value reaches every observer on the main looper.
package b.n;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class m<T> {

    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;

    /**
     * The owner is ignored here; LiveData delivers only while the owner is active.
     */
    public void g(LifecycleOwner owner, Observer<? super T> observer) {
        observers.add(observer);
        if (value != null) {
            observer.onChanged(value);
        }
    }

    public void l(T value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.value = value;
            for (Observer<? super T> observer : new ArrayList<>(observers)) {
                observer.onChanged(value);
            }
        });
    }
}
