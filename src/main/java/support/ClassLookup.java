package support;

public class ClassLookup {
}
