package app.effect;

public class ChannelState {
}
