package app.reflect;

import checks.Holder;

public abstract class BaseChannel<S> {
    public BaseChannel(Holder holder) {}

    public BaseChannel() {}
}
