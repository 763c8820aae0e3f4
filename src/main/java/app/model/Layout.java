package app.model;

public class Layout {
}
