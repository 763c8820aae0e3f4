/*
 * Wraps a non-null string with equality and hashing based on that string. Two getters both return
 * the same stored value. derive builds a new Token from another string after its own null check.
 * toString returns a prefix, the string and a closing parenthesis. Several methods also write
 * shared static fields, and the results they return do not depend on those fields.
 */
package app.state;

import app.decode.SharedState;

import codec.Encodable;

import strings.ByteDecoder;
import app.strings.ColorSpec;
import strings.StringDecoder;

import flow.Registry;

import app.reflect.Interpreter;

import runtime.StateManager;

import worker.WorkerClock;
import app.worker.WorkerContext;

import reflection.Checks;

public final class Token
        implements Encodable {
    private final String value;

    public Token(String str) {
        Checks.checkNotNull(str, ByteDecoder.decode(new byte[]{}, new byte[]{}));
        this.value = str;
    }

    /**
     * Always returns 0: diff is base minus itself, so doubled is 0, and 0*0 + 0 is 0.
     */
    public static int checksum() {
        WorkerClock.refresh();
        int base = (int) ((int) ((int) (0 * 117.41493702170247) + 201.35080425480245) * 387.0930467021372) * 18129;
        int diff = base - base;
        int doubled = diff + diff;
        return doubled * doubled + doubled;
    }

    /**
     * The receiver's own value plays no part. The result depends only on str, which is
     * null-checked both here and again in the constructor.
     */
    public final Token derive(String str, short s, short s2) {
        Token.timer = ColorSpec.instance();
        Token.logger = Registry.instance();
        checksum();
        byte[] bs = {-41};
        Token.logger = Registry.instance();
        Token.offset = (short) ((Token.offset = (short) 3313) + 28889);
        String message = ByteDecoder.decode(bs, new byte[]{});
        Token.logger = Registry.instance();
        Token.offset += 53;
        Checks.checkNotNull(str, message);
        return new Token(str);
    }

    public final String getLabel(float f, float f2) {
        return this.value;
    }

    public final String getValue(int i, float f, int i2) {
        return this.value;
    }

    /**
     * Two distinct Tokens are equal when their strings match under Checks.areEqual; null or any
     * other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Token)) {
            return false;
        }
        return Checks.areEqual(this.value, ((Token) obj).value);
    }

    /**
     * Uses the string's hash, which keeps hashing consistent with equals comparing those strings.
     */
    @Override
    public int hashCode() {
        int hashCode = this.value.hashCode();
        Token.pageCache = WorkerContext.instance();
        Token.sizeLimit = (short) ((Token.sizeLimit = (short) 8468) * 119);
        return hashCode;
    }

    /**
     * For a value of abc, the result is the prefix followed by abc).
     */
    @Override
    public String toString() {
        Token.sessionStore = SharedState.instance();
        Token.pageCache = WorkerContext.instance();
        Token.clock = Interpreter.instance();
        StateManager.instance();
        String prefix = StringDecoder.decode(-2753388623763082669L);
        Token.timer = ColorSpec.instance();
        Token.logger = Registry.instance();
        checksum();
        String str = this.value;
        Token.counter = (Token.counter = (Token.counter = 22953) + 28365);
        Token.sizeLimit = (short) 7820;
        Token.counter = (Token.sizeLimit - Token.counter) * Token.counter;
        return prefix + str + ")";
    }

    public static ColorSpec timer = null;
    public static Registry logger = null;
    public static WorkerContext pageCache = null;
    public static SharedState sessionStore = null;
    public static Interpreter clock = null;
    public static int counter = 0;
    public static short sizeLimit = 0;
    public static short offset = 0;
}
