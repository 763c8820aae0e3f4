package app.interp;

public class Config {
}
