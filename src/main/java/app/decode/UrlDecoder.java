/*
 * Decodes a string in two passes and records intermediate objects and numbers in public static
 * fields along the way. The first pass turns runs of percent-escapes into bytes and decodes each
 * run as UTF-8. The second pass runs a regular expression over the result. It replaces each
 * matched reference, identified by its first capture group, with text from StringDecoder,
 * ByteStringDecoder or TextDecoder, or with the character whose number it carries. The helpers
 * adjustValue, linkStates, buildState and readShort rewrite fields of the state objects handed to
 * them, and decode calls them between steps. isHexDigit decides which characters count as escape
 * digits.
 */
package app.decode;

import app.clock.Clock;
import app.framework.Environment;
import app.reflect.SessionContext;
import app.render.EffectState;
import app.render.TimerState;
import app.runtime.Channel;
import app.runtime.Session;
import app.session.TextDecoder;
import app.strings.BufferRef;
import app.strings.ByteStringDecoder;
import app.strings.ColorSpec;
import app.strings.Preferences;
import app.strings.StringDecoder;
import app.worker.CounterState;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlDecoder {
    public static float ratio;

    public static short offsetShort;

    public static byte flagByte;

    public static byte codeByte;

    public static float scaleFloat;

    public static long totalLong;

    public static byte markByte;

    public static float weight;

    public static ColorSpec session;

    public static Pipeline decoder;

    public static BufferRef pageState;

    /**
     * Filled by buildState during decode and read straight back to set its anchor from its offset
     * minus weight, and later replaced on each match.
     */
    public static CounterState cursor;

    public static float offsetFloat;

    public static SessionContext primaryState;

    /**
     * Reassigned on every match, then read back within the same iteration for its counter and its
     * channel value.
     */
    public static EffectState headState;

    public static Environment linkState;

    public static byte phaseByte;

    public static SessionContext secondaryState;

    public static byte levelByte;

    public static byte modeByte;

    public static short widthShort;

    public static int counter;

    public static byte pendingByte;

    public static short lengthShort;

    public static EffectState tailState;

    public static short sizeShort;

    public static byte tickByte;

    public static Environment tailLink;

    public static Preferences resultState;

    public static byte wrapByte;

    public static double accumulator;

    public static CounterState cursorState;

    public static EffectState bodyState;

    /**
     * Returns null for null input. Otherwise it runs the percent pass, then the reference pass
     * over a StringBuilder, and returns that builder's text. The session, pipeline and context
     * singletons it touches are mutated as a side effect of every call.
     */
    public static String decode(String input, short seed) {
        String result = input;
        byte[] bytes = null;
        if (input == null) {
            return null;
        }
        int length = input.length();
        // Reserves half the length for inputs over 500 characters and the full length otherwise,
        // for example 250 for a 500-character input and 500 for a 1000-character one.
        StringBuffer sb = new StringBuffer(length > 500 ? length / 2 : length);
        int i = 0;
        boolean changed = false;
        // First pass: runs of percent-escapes are collected as bytes and decoded together
        while (i < length) {
            char c = input.charAt(i);
            accumulator = 110.25103880543175;
            accumulator = -52.38047245428855;
            if (c != '%') {
                sb.append(c);
                SessionContext.getInstance();
                totalLong = 21403;
                totalLong = totalLong - 18782;
                i++;
                continue;
            }
            // Allocated once, at the first '%', with room for every three-character escape that
            // could fit between there and the end. For "a%41%42" (length 7, i = 1) that is (7 - 1)
            // / 3 = 2 slots. Later runs start further right, so they always fit in the same array.
            if (bytes == null) {
                bytes = new byte[(length - i) / 3];
            }
            // Each run of escapes starts filling the shared byte array from index zero; only the
            // first bytesPos entries belong to the current run.
            int bytesPos = 0;
            while (true) {
                // The first '%' of a run is always taken into this branch, even if its digits are
                // not hex, so the non-hex case can be handled below. After that, the run continues
                // only while the next '%' is followed by two hex digits that fit before the end of
                // the input.
                if (i + 2 < length && c == '%' && (bytesPos == 0 || isHexDigit(input.charAt(i + 1)) && isHexDigit(input.charAt(i + 2)))) {
                    int next = i + 1;
                    decoder = Pipeline.getInstance();
                    ratio = 468.38922f;
                    ratio = 415692.53f;
                    // Leaving this block by break or by falling through means the current '%' was
                    // not consumed as an escape. The loop must then step past the '%' alone via i
                    // = next.
                    escape: {
                        if (isHexDigit(input.charAt(next))) {
                            char c2 = input.charAt(i + 2);
                            counter = 29452;
                            counter = 29452 - (int) (29452 + 485.51392f);
                            boolean secondHex = isHexDigit(c2);
                            pageState = BufferRef.create();
                            ratio = 495.36145f;
                            ratio = 495.36145f - 66;
                            if (secondHex) {
                                // Consumes the '%' and both digits. The two-character substring
                                // from next to the new i is parsed in base 16, so "%4F" stores
                                // 0x4F.
                                i += 3;
                                int value;
                                try {
                                    String hex = input.substring(next, i);
                                    decoder = Pipeline.getInstance();
                                    counter = 26111;
                                    counter = 4649;
                                    value = Integer.parseInt(hex, 16);
                                    cursorState = CounterState.create();
                                    totalLong = 5457;
                                    totalLong = (long) (totalLong - 664.7062f);
                                } catch (NumberFormatException e) {
                                    value = -1;
                                }
                                if (value < 0) {
                                    sb.append(c);
                                    adjustValue(cursorState = CounterState.create());
                                    break escape;
                                }
                                bytes[bytesPos++] = (byte) value;
                                // Loads the character after the escape so the loop condition can
                                // test whether another '%' continues the same run. At the end of
                                // the input c keeps its old value, and the i + 2 < length test
                                // stops the run.
                                if (i < length) {
                                    c = input.charAt(i);
                                    ColorSpec.create();
                                    markByte = 33;
                                    markByte = (byte) (markByte * markByte);
                                }
                                // Goes round again to absorb further adjacent escapes into the
                                // same byte run before anything is decoded.
                                continue;
                            }
                        }
                        // A '%' whose following digits are not both hex is copied literally. Only
                        // the '%' is skipped, so in "%4G" the "4G" is copied by the outer loop as
                        // ordinary characters.
                        sb.append(c);
                        decoder = Pipeline.getInstance();
                        counter = 16898;
                        codeByte = 47;
                        scaleFloat = 893.02057f;
                        counter = (int) (codeByte * 893.02057f);
                    }
                    i = next;
                } else if (bytesPos == 0) {
                    // A '%' too close to the end to start an escape is kept as is
                    sb.append(c);
                    i++;
                }
                // Flushes a finished run. "%41%E2%82%AC" gathers four bytes, 0x41 E2 82 AC, and
                // appends them as "A€" in one piece. Decoding the run as a whole is what lets
                // multi-byte UTF-8 characters split across escapes come out right.
                if (bytesPos > 0) {
                    // The String constructor that takes a Charset substitutes the replacement
                    // character for malformed byte sequences instead of throwing, so a stray "%FF"
                    // yields U+FFFD.
                    String decoded = new String(bytes, 0, bytesPos, StandardCharsets.UTF_8);
                    markByte = 84;
                    scaleFloat = 573.5617f;
                    markByte = (byte) (markByte * (byte) (573.5617f - markByte));
                    sb.append(decoded);
                    offsetShort = 6592;
                    accumulator = 415.2929864957227;
                    markByte = 28;
                    offsetShort = (short) (markByte + 415.2929864957227);
                    changed = true;
                }
                // Control returns to the outer loop at index i, which now points just past the
                // last escape consumed, or just past a literal '%'.
                break;
            }
        }
        // changed is set only when at least one byte run was decoded. Otherwise sb holds the same
        // characters as the input, and the original string is kept as result.
        if (changed) {
            result = sb.toString();
            SessionContext.getInstance();
            scaleFloat = 471.3281f;
            scaleFloat = 14622 + 471.3281f;
        }

        // Adjusts counters on the shared session, its timing environment and its effect state on
        // every call, independent of the input text.
        Session runtime = Session.getInstance();
        Environment timing = runtime.timing;
        long stamp = timing.timestamp += 24173;
        EffectState effect = runtime.profile.effect;
        timing.timestamp = effect.counter - stamp;
        float gain = effect.gain;
        effect.gain = (float) (gain + 162.28448935278374);
        runtime.salt = (byte) ((runtime.salt -= 25631) * 537.7123606323829);
        weight = (float) (308.0463f + 799.9663013585107) * gain;
        // The second pass edits this builder in place; the matcher below reads the same builder,
        // so replacements are visible to later searches.
        StringBuilder out = new StringBuilder(result);
        session = ColorSpec.create();
        decoder = Pipeline.getInstance();
        pageState = Clock.now();
        cursor = buildState(decoder);
        // The regular expression comes from StringDecoder and is compiled afresh on every call;
        // its first capture group is what the branches below compare.
        String patternStr = StringDecoder.decodeString(-2753397565884992941L);
        CounterState current = cursor;
        current.anchor = (long) (current.offset - weight);
        Matcher matcher = Pattern.compile(patternStr).matcher(out);
        offsetFloat = 268.0095f;
        weight = 268.0095f * weight;
        // Second pass: matched references are replaced; numeric ones become the character they encode
        int start = 0;
        // Each iteration finds the next match from start and handles it in one branch. Branches
        // that rewrite text set start to the match start, and the shared start++ at the bottom
        // moves one past it. Branches that leave a match alone set start to its end and continue,
        // bypassing that increment.
        while (true) {
            // find with an index resets the matcher first, so it sees the builder's current length
            // after the previous replacement.
            boolean found = matcher.find(start);
            readShort(primaryState = SessionContext.getInstance());
            if (!found) {
                break;
            }
            // Group 1 is the reference name or number that picks the branch below.
            String match = matcher.group(1);
            headState = EffectState.getInstance();
            Environment link = linkState = Environment.getInstance();
            linkStates(headState, link);
            adjustValue(cursor = CounterState.create());
            byte[] firstKey = {};
            decoder = Pipeline.getInstance();
            EffectState head = headState;
            long count = head.counter;
            head.counter = count + count;
            String firstName = ByteStringDecoder.decode(firstKey, new byte[]{});
            decoder = Pipeline.getInstance();
            byte phase = 88;
            phaseByte = phase;
            phaseByte = (byte) (phase + (byte) (headState.counter * phase));
            // Names are tried in a fixed order: the first, then the second, third and fourth
            // names, then a further name from StringDecoder. Anything else is treated as a
            // possible numeric reference.
            boolean isFirst = firstName.equals(match);
            cursor = CounterState.create();
            Channel channel = headState.channel;
            short channelValue = channel.value;
            channel.value = (short) (channelValue * (short) (channelValue + 373.57782f));
            if (!isFirst) {
                cursor = CounterState.create();
                levelByte = 84;
                levelByte = (byte) (levelByte * 29626);
                byte[] secondKey = {3, -65};
                secondaryState = SessionContext.getInstance();
                levelByte++;
                String secondName = ByteStringDecoder.decode(secondKey, new byte[]{});
                levelByte = (byte) (levelByte - 508.53085f);
                boolean isSecond = secondName.equals(match);
                linkState = Environment.getInstance();
                modeByte = 51;
                modeByte = (byte) (modeByte - 34);
                // On the second name, the whole match, not only group 1, is swapped for the text
                // from StringDecoder.
                if (isSecond) {
                    int matchStart = matcher.start();
                    headState = EffectState.getInstance();
                    widthShort = 16149;
                    widthShort = (short) (widthShort * 47);
                    int end = matcher.end();
                    String replacement = StringDecoder.decodeString(-2753397617424600493L);
                    secondaryState = SessionContext.getInstance();
                    counter = 6915;
                    widthShort -= 6915;
                    linkState = Environment.getInstance();
                    widthShort += 22745;
                    out.replace(matchStart, end, replacement);
                    // Rescanning resumes one character after where the replacement begins, through
                    // the start++ at the loop end.
                    start = matcher.start();
                    pageState = BufferRef.create();
                    counter = counter - 32;
                } else {
                    byte[] key = {71, -8};
                    cursor = CounterState.create();
                    pendingByte = 14;
                    pendingByte = (byte) (pendingByte - 8998);
                    pageState = BufferRef.create();
                    pendingByte -= 12618;
                    String thirdName = ByteStringDecoder.decode(key, new byte[]{});
                    short width = widthShort = 3674;
                    widthShort = (short) (pendingByte + width);
                    boolean isThird = thirdName.equals(match);
                    session = ColorSpec.create();
                    widthShort = 5284;
                    widthShort = (short) (widthShort - 56);
                    if (!isThird) {
                        String fourthName = TextDecoder.decode("");
                        ColorSpec.create();
                        tickByte = 70;
                        tickByte = (byte) (tickByte + (byte) (tickByte - tickByte));
                        // A match on the fourth name is replaced by text from TextDecoder. The
                        // side calls in this branch also populate tailState, tailLink and
                        // resultState, which are read back in the same branch.
                        if (fourthName.equals(match)) {
                            int matchStart = matcher.start();
                            tailState = EffectState.getInstance();
                            Environment tail = tailLink = Environment.getInstance();
                            resultState = linkStates(tailState, tail);
                            int end = matcher.end();
                            decoder = Pipeline.getInstance();
                            tailLink.ratio -= 24221;
                            String replacement = TextDecoder.decode("");
                            cursor = CounterState.create();
                            offsetFloat = 959.9676f;
                            offsetFloat = tailLink.timestamp + resultState.timer.speed;
                            out.replace(matchStart, end, replacement);
                            sizeShort = 5008;
                            sizeShort = (short) (sizeShort - (short) (sizeShort - 44));
                            start = matcher.start();
                            secondaryState = SessionContext.getInstance();
                            tickByte = 49;
                            tickByte = (byte) (tickByte * 16251);
                        } else {
                            String keyStr = StringDecoder.decodeString(-2753397626014535085L);
                            tailState = EffectState.getInstance();
                            wrapByte = 67;
                            wrapByte = (byte) (wrapByte - (byte) (wrapByte - 296.7828f));
                            boolean isKeyName = keyStr.equals(match);
                            pageState = Clock.now();
                            offsetFloat = 819.4293f;
                            offsetFloat = 419.3296f;
                            wrapByte = (byte) (419.3296f - 419.3296f);
                            // This name is replaced by the text ByteStringDecoder produces from a
                            // one-byte key.
                            if (isKeyName) {
                                offsetFloat = 609.99506f;
                                accumulator = 157.2516651904935;
                                offsetFloat = (float) (157.2516651904935 + 609.99506f);
                                int matchStart = matcher.start();
                                int end = matcher.end();
                                byte[] remain = new byte[1];
                                decoder = Pipeline.getInstance();
                                counter = 19901;
                                counter = (19901 + 14) * 19901;
                                remain[0] = 9;
                                String replacement = ByteStringDecoder.decode(remain, new byte[]{});
                                adjustValue(cursorState = CounterState.create());
                                out.replace(matchStart, end, replacement);
                                wrapByte = 81;
                                offsetFloat = 214.87952f;
                                wrapByte = (byte) (214.87952f - (sizeShort = 18213));
                                decoder = Pipeline.getInstance();
                                offsetFloat = 913.9287f;
                                accumulator = 913.9287f + accumulator;
                                start = matcher.start();
                            } else {
                                String prefix = StringDecoder.decodeString(-2753397647489371565L);
                                pageState = Clock.now();
                                counter = 953;
                                counter = 953 * 9187;
                                accumulator = 870.1472129417733;
                                accumulator = 870.1472129417733 - (755.15344f + 870.1472129417733);
                                // Matches that do not start with the prefix are left untouched,
                                // and the search continues from the end of the match.
                                if (!match.startsWith(prefix)) {
                                    start = matcher.end();
                                    flagByte = 93;
                                    flagByte = (byte) (flagByte - 16);
                                    continue;
                                }
                                try {
                                    // num drops exactly one leading character and is used only for
                                    // the decimal case.
                                    String num = match.substring(1);
                                    byte[] prefixKey = new byte[2];
                                    tailLink = Environment.getInstance();
                                    accumulator = 830.6946111625024;
                                    accumulator = (sizeShort = 24026) + 830.6946111625024;
                                    prefixKey[0] = -9;
                                    prefixKey[1] = -38;
                                    byte[] prefixMask = new byte[5];
                                    bodyState = EffectState.getInstance();
                                    Environment body = tailLink = Environment.getInstance();
                                    linkStates(bodyState, body);
                                    prefixMask[0] = -44;
                                    prefixMask[1] = -94;
                                    prefixMask[2] = 90;
                                    prefixMask[3] = 108;
                                    prefixMask[4] = 82;
                                    String radixMarker = ByteStringDecoder.decode(prefixKey, prefixMask);
                                    Environment again = tailLink = Environment.getInstance();
                                    linkStates(bodyState, again);
                                    // A match that begins with the radix marker is read in base 16
                                    // from just after the marker; otherwise num is read in base
                                    // 10. With num "65", parseInt gives 65 and the replacement is
                                    // "A"; with the marker followed by "41" the result is also
                                    // "A".
                                    boolean hex = match.startsWith(radixMarker);
                                    accumulator = 308.1063868485007;
                                    accumulator = 308.1063868485007 + 366.0682095549802;
                                    // Overflowing or non-digit text makes parseInt throw
                                    // NumberFormatException, which the IllegalArgumentException
                                    // handler below catches.
                                    int charCode = Integer.parseInt(hex ? match.substring(radixMarker.length()) : num, hex ? 16 : 10);
                                    int matchStart = matcher.start();
                                    counter = 7042;
                                    counter = 7042 + 844;
                                    int end = matcher.end();
                                    offsetFloat = 938.07556f;
                                    ratio = 585.7752f;
                                    offsetFloat = 585.7752f + (sizeShort = 22461);
                                    // toChars returns one char for code points up to 0xFFFF and a
                                    // surrogate pair above that. A value of 0x1F600 therefore
                                    // inserts two chars, and start + 1 then lands between them.
                                    String replacement = new String(Character.toChars(charCode));
                                    offsetShort = readShort(secondaryState = SessionContext.getInstance());
                                    out.replace(matchStart, end, replacement);
                                    SessionContext.getInstance();
                                    offsetShort -= 25782;
                                    start = matcher.start();
                                    byte flag = flagByte = 103;
                                    flagByte = (byte) (offsetShort - flag);
                                } catch (IllegalArgumentException e) {
                                    start = matcher.end();
                                    ratio = 196.17688f;
                                    ratio = (flagByte = 85) + 196.17688f;
                                    continue;
                                }
                            }
                        }
                    } else {
                        // A match on the third name is replaced by text from TextDecoder.
                        int matchStart = matcher.start();
                        offsetFloat = 385.48666f;
                        lengthShort = 1773;
                        offsetFloat = lengthShort - lengthShort;
                        int end = matcher.end();
                        tailState = EffectState.getInstance();
                        Environment tail = linkState = Environment.getInstance();
                        linkStates(tailState, tail);
                        String replacement = TextDecoder.decode("");
                        secondaryState = SessionContext.getInstance();
                        sizeShort = 12877;
                        sizeShort = (short) (sizeShort + 116);
                        out.replace(matchStart, end, replacement);
                        start = matcher.start();
                        counter = 8308;
                        counter = (int) (8308 * 596.9156453751376);
                    }
                }
            } else {
                // A match on the first name is replaced by text from StringDecoder. The two
                // buildState calls that follow only rewrite the pipeline stats and build fresh
                // CounterState objects.
                int matchStart = matcher.start();
                EffectState state = (secondaryState = SessionContext.getInstance()).state;
                state.gain = (float) (state.gain - 412.2049225948463);
                out.replace(matchStart, matcher.end(), StringDecoder.decodeString(-2753397608834665901L));
                session = ColorSpec.create();
                decoder = Pipeline.getInstance();
                pageState = BufferRef.create();
                buildState(decoder);
                session = ColorSpec.create();
                decoder = Pipeline.getInstance();
                pageState = Clock.now();
                buildState(decoder);
                start = matcher.start();
            }
            // Shared step for every branch that set start to a match start, so the next search
            // begins at least one character further on.
            start++;
        }
        decoder = Pipeline.getInstance();
        byte code = codeByte = 41;
        counter = 27879;
        codeByte = (byte) (27879 + code);
        return out.toString();
    }

    /**
     * Lowers state.offset by 28439, then stores anchor plus that lowered value. With offset 30000
     * and anchor 0, n is 1561, offset becomes 1561, and the result is (int)(-678 + 1561) + 55 +
     * 11897 = 12835.
     */
    public static int adjustValue(CounterState state) {
        float n = state.offset - 28439;
        state.offset = n;
        state.offset = state.anchor + n;
        return (int) ((int) (0 - 678.5467962488717) + n) + 55 + 11897;
    }

    /**
     * Only the ASCII digits and the letters a to f in either case qualify; any other character,
     * including non-ASCII digits, ends an escape.
     */
    public static boolean isHexDigit(char c) {
        return ('0' <= c && c <= '9') || ('a' <= c && c <= 'f') || ('A' <= c && c <= 'F');
    }

    /**
     * Builds a fresh Preferences and fills its timer from the effect channel value, while also
     * lowering state.gain and pushing link.timestamp and link.ratio upward. timer.speed uses the
     * timer's elapsed value before it is overwritten. With channel value 0, gain narrows from 473
     * to the byte -39, and elapsed ends as 0 - (-39) = 39.
     */
    public static Preferences linkStates(EffectState state, Environment link) {
        Preferences prefs = Preferences.create();
        TimerState timer = prefs.timer;
        short channelValue = state.channel.value;
        timer.speed = channelValue * timer.elapsed;
        // The float is truncated to an int and then to a byte, wrapping modulo 256, so the gain is
        // always in -128 to 127.
        byte gain = (byte) (473.01395f - channelValue);
        state.gain -= 18651;
        timer.elapsed = (long) (gain - 126.821754f);
        link.timestamp = (long) (link.timestamp + 15.903354f);
        link.ratio += 10951;
        timer.elapsed = channelValue - gain;
        return prefs;
    }

    /**
     * Returns a new CounterState whose offset always ends as 32152 * 32152 = 1033751104, and whose
     * anchor is raised by 585. It also rewrites the pipeline's stats: timestamp is taken from the
     * ratio read before that ratio is multiplied by 123.
     */
    public static CounterState buildState(Pipeline pipeline) {
        CounterState state = CounterState.create();
        state.anchor = (long) (state.anchor + 585.6527587829573);
        Environment stats = pipeline.stats;
        stats.timestamp = (long) (stats.timestamp - 116.840126f);
        float ratioValue = stats.ratio;
        stats.timestamp = (long) (ratioValue + 585.6527587829573);
        state.offset += 29904;
        stats.ratio = ratioValue * 123;
        short factor = 32152;
        state.offset = factor * factor;
        return state;
    }

    /**
     * Sets the engine context's ratio to zero times 935.1848, which is 0 for any finite ratio. It
     * raises the context state's counter by 733 plus 642, for example 0 to 1375, and returns 4200
     * whatever the input.
     */
    public static short readShort(SessionContext context) {
        Environment environment = context.engine.context;
        float ratioValue = environment.ratio;
        environment.ratio = (environment.ratio = ratioValue - ratioValue) * 935.1848f;
        EffectState state = context.state;
        state.counter = (state.counter = (long) (state.counter + 733.9355f)) + 642;
        return (short) 4200;
    }
}
