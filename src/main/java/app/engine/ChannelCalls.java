package app.engine;

public class ChannelCalls {
}
