package app.chain;

public class Chain {
}
