package app.chain;

public class Ticker {
}
