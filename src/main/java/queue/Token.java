package queue;

public class Token {
}
