package app.provider;

public class ProviderState {
}
