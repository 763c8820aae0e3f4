package engine;

public class EngineFlags {
}
