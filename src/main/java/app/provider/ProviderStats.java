package app.provider;

public class ProviderStats {
}
