package app.flags;

public class ValueBox<T> {
    public T value;

    public ValueBox(T value) {
        this.value = value;
    }
}
