package hooks;

public class Startup {
}
