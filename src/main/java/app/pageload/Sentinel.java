package app.pageload;

// The state that the app's machine is in (RefreshStep runs on it)
public class Sentinel {
}
