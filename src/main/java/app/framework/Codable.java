package app.framework;

public class Codable {
}
