package app.pipeline;

public class Flags {
}
