package frame;

// A state of the app's machine (app.reflect.NoopHandler is one)
public interface Listener {
}
