// Stand-in for the host camera app's observable setting value: holds the value.
package unnamed;

public class LiveValue<T> {
    private T value;

    public LiveValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
