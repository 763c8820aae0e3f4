/*
 * Serves files from a decrypted asset index over a raw socket. The constructor fills a static
 * table that maps content-type prefixes to extension lists, then calls loadIndex. loadIndex parses
 * the index JSON into CachedAsset objects keyed by lowercase path, and picks a default directory
 * and file name along the way. serveRequest reads a path from the request header and asks
 * resolveEntry for an asset. resolveEntry tries an exact match, then sibling extensions for the
 * guessed content type, then a fixed list of suffixes, and records each hit found this way under
 * the requested path through addEntry.
 */
package app.hexdecode;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import app.decode.AssetLoader;
import app.codec.Pool;
import app.runtime.StateManager;
import app.strings.ByteStringDecoder;
import app.reflect.ConfigStore;
import app.timing.Clock;

public class AssetServer {

    /**
     * Kept for the life of the server; loadIndex and CachedAsset.load both need it to reach the
     * app's assets.
     */
    public Context context;
    /**
     * Directory part of the chosen default key, set by loadIndex; addEntry and findEntry prepend
     * it to every path before touching entries.
     */
    public String directory;
    /**
     * Lowercased name of the chosen default key, set only when loadIndex finishes its loop without
     * an exception.
     */
    public String fileName;
    /**
     * Maps lowercased full path to asset. loadIndex swaps in a fresh map on every call, and
     * resolveEntry adds aliases through addEntry, so one asset can sit under several keys.
     */
    private HashMap<String, CachedAsset> entries;
    /**
     * Static, so every AssetServer in the process shares the one table; it maps the part of a
     * content type before the separator to the extensions tried for that type.
     */
    public static HashMap<String, String[]> mimeTypes;
    public static byte scratchByte;
    public static short scratchShortM;
    public static long scratchLongC;
    public static int scratchIntN;
    public static long scratchLongD;
    public static long scratchLongB;
    public static long scratchLongL;
    public static int scratchIntT;
    public static long scratchLongU;
    public static long scratchLongV;
    public static byte scratchByteW;
    public static long scratchLongF;
    public static short scratchShortY;
    public static long scratchLongZ;
    public static double scratchDoubleP;
    public static int scratchIntQ;
    public static long scratchLongR;
    public static long scratchLongS;
    public static long scratchLongJ;
    public static long scratchLongK;
    public static short scratchShortG;
    public static float scratchFloat;
    public static long scratchLongI;
    public static double scratchDoubleX;
    public static long scratchLongO;

    /* Creates a new asset server which takes Android Context as a parameter */
    public AssetServer(Context context){
        // Must be set before loadIndex runs at the end of the constructor, because reading the
        // index needs the context.
        this.context = context;
        // The table is built only by the first instance that finds it null; later instances reuse
        // it unchanged.
        if(mimeTypes == null){
            mimeTypes = new HashMap<>();
            mimeTypes.put(app.session.StringDecoder.decode(""), new String[] {
                    app.strings.StringDecoder.decodeString(-2753388262985829805L),
                    app.session.StringDecoder.decode(""),
                    app.session.StringDecoder.decode(""),
                    app.session.StringDecoder.decode(""),
                    app.strings.StringDecoder.decodeString(-2753388284460666285L),
            });

            mimeTypes.put(app.strings.StringDecoder.decodeString(-2753388305935502765L), new String[] {
                    app.session.StringDecoder.decode(""),
                    app.strings.ByteStringDecoder.combine(new byte[]{}, new byte[]{}),
                    app.session.StringDecoder.decode(""),
                    app.session.StringDecoder.decode(""),
                    app.strings.StringDecoder.decodeString(-2753388331705306541L),
                    app.strings.ByteStringDecoder.combine(new byte[]{}, new byte[]{}),
                    app.strings.StringDecoder.decodeString(-2753388353180143021L),
                    app.strings.ByteStringDecoder.combine(new byte[]{}, new byte[]{}),
            });

            mimeTypes.put(app.session.StringDecoder.decode(""), new String[] {
                    app.strings.ByteStringDecoder.combine(new byte[]{}, new byte[]{}),
                    app.session.StringDecoder.decode(""),
                    app.strings.StringDecoder.decodeString(-2753388374654979501L),
                    app.session.StringDecoder.decode(""),
                    app.strings.ByteStringDecoder.combine(new byte[]{}, new byte[]{}),
                    app.strings.StringDecoder.decodeString(-2753388396129815981L),
                    app.strings.StringDecoder.decodeString(-2753388417604652461L),
                    app.strings.StringDecoder.decodeString(-2753388439079488941L),
            });


        }
        // Loads the index named by ConfigStore.title and ConfigStore.subtitle, so a new server is
        // ready to resolve paths as soon as construction returns.
        loadIndex(ConfigStore.title, ConfigStore.subtitle, 'q');
    }

    // Ticks the clock and returns a fixed stamp value
    public static long currentStamp() {
        // After Clock.tick() the result is the same on every call: 11111 - 713.909... is truncated
        // to 10397, and 10397 * 17421 * 7 gives 1267882959.
        Clock.tick();
        return (long) ((long) 11111 - 713.9091908199619) * 17421 * 7;
    }

    /* Writes the resolved asset to the socket, or a fallback response when no asset matches */
    public void serveRequest(Socket request, Properties header, byte randomValue, char randomChar) {
        // A request without this header property gets no reply at all: the method returns without
        // writing to the socket.
        String path = header.getProperty(app.session.StringDecoder.decode(""));
        Pool.touch();

        int firstByte = (int)(21903*21903);
        scratchLongF = (long)firstByte;
        if(path!= null){

            // Can add alias keys to entries as a side effect when a path only matches after
            // rewriting.
            CachedAsset asset = resolveEntry(path, randomValue);
            currentStamp();

            if(asset != null){
                // The payload is loaded before the output stream is opened, so an unchecked
                // failure here leaves the socket untouched.
                byte[] data = asset.load(context);
                StateManager.getInstance();
                scratchShortG = (short) 5878;
                scratchFloat = 751.7783f;
                scratchShortG = (short) (751.7783f * 751.7783f);

                try {
                    // The stream is never closed or flushed here, so the caller keeps ownership of
                    // the socket and must close it.
                    OutputStream output = request.getOutputStream();

                    scratchShortG = (short) ((scratchShortG = (short) 5492) - 566.92017f);
                    long random = scratchLongI = (long) ((scratchLongI = 19606) * 213.4623318052309);
                    scratchLongI = random * 20640;
                    String leadingText = app.strings.ByteStringDecoder.combine(new byte[]{}, new byte[]{0x76, (byte)0xEF, (byte)0xDF, 0x37, (byte)0xFD, 0x00, 0x69, 0x03});
                    scratchLongI += (long) 90;
                    // getBytes with a charset name throws UnsupportedEncodingException for an
                    // unknown name, and that is an IOException, so the catch below handles it.
                    byte[] leadingBytes = leadingText.getBytes(app.session.StringDecoder.decode(""));
                    scratchLongJ = currentStamp();
                    // The reply is four writes in a fixed order: leading bytes, the asset's
                    // content string, the second byte sequence, then the payload. Reordering them
                    // changes the bytes on the wire.
                    output.write(leadingBytes);
                    String content = asset.content;
                    String contentCharset = app.strings.StringDecoder.decodeString(-2753388494914063789L);
                    StateManager.getInstance();
                    scratchFloat = 563.0016f;
                    scratchFloat = 563.0016f + 38;
                    byte[] contentBytes = content.getBytes(contentCharset);
                    StateManager.getInstance();
                    scratchFloat = 572.042f;
                    scratchFloat = 572.042f - 976.75256f;

                    // The content string sent here is the one the asset was built with, encoded in
                    // contentCharset.
                    output.write(contentBytes);
                    StateManager.getInstance();
                    scratchFloat = 554.7371f;
                    scratchFloat = 554.7371f * 15957;
                    Pool.touch();
                    scratchFloat = 556.97925f;
                    scratchFloat = 556.97925f - 31205 * 556.97925f;
                    String anotherSequence = app.strings.ByteStringDecoder.combine(new byte[]{0x16, 0x70, (byte)0xCC, 0x79, (byte)0xD4, 0x4C, (byte)0xFF,
                                                0x36, 0x39, (byte)0xE0, 0x76, (byte)0xC3, 0x56, (byte)0xF5, 0x77,
                                                0x40, (byte)0xAF, 0x75, (byte)0xD6, 0x5C, (byte)0xB7, 0x7A, 0x1D, (byte)0xEA,
                                                0x25, (byte)0x8F, 0x12, (byte)0xAE, 0x2B,  0x4A, (byte)0x82, 0x12,
                                                (byte)0xF4, 0x4B, (byte)0xF4, 0x75, 0x1F, (byte)0xEC, 0x6C, (byte)0xDE,
                                                0x4B, (byte)0xF4, 0x21,  0x5A, (byte)0xEC, 0x74, (byte)0xD8, 0x57,
                                                (byte)0xFF, 0x16, 0x70,  (byte)0xDF, 0x6A, (byte)0xD8, 0x5C, (byte)0xE3,

                                                0x36, 0x39, (byte)0xE0, 0x76, (byte)0xD9, 0x41, (byte)0xF9, 0x6F,
                                                0x13, (byte)0xE0, 0x76, (byte)0x8D, 0x04, (byte)0xF9, 0x77, 0x15,
                                                (byte)0xFC, 0x7D, (byte)0xBA, 0x2E, (byte)0x97, 0x11,},new byte[]{0x1B, 0x7A, (byte)0x8F, 0x18,(byte)0xB7, 0x24, (byte)0x9A});
                    scratchLongJ = (scratchShortG = (short) 8720) * scratchLongJ;
                    Pool.touch();
                    scratchLongI += (long) 31535;
                    StateManager.getInstance();
                    scratchLongJ += (long) 13490;
                    String sequenceCharset = app.strings.ByteStringDecoder.combine(new byte[]{0x4F, 0x47, (byte)0xDB, 0x59, (byte)0xDA},
                                            new byte[]{0x1A, 0x13, (byte)0x9D, 0x74, (byte)0xE2});
                    scratchLongK = currentStamp();
                    byte[] anotherAsByte = anotherSequence.getBytes(sequenceCharset);
                    scratchShortG = (short) ((scratchShortG = (short) 8605) - 44);
                    output.write(anotherAsByte);
                    scratchShortG = (short) 13646;
                    scratchFloat = 893.43854f;
                    scratchFloat = 63.67552f;
                    scratchShortG = (short) (63.67552f * 63.67552f);
                    // The payload loaded from the asset goes out last, after all the text parts.
                    output.write(data);
                    Pool.touch();
                    scratchLongK *= (long) 18398;

                }catch(IOException e){
                    // A failure partway through leaves whatever was already written on the socket;
                    // nothing is retried or rolled back.
                    e.printStackTrace();
                    scratchFloat = 884.5532f;
                    scratchFloat = 174.50142f;
                    scratchFloat = 174.50142f * 174.50142f;
                }

            }else{

                // No asset matched through any of resolveEntry's rules, so two fixed texts are
                // written instead of a payload.
                try{

                    OutputStream output = request.getOutputStream();
                    String fallbackText = app.session.StringDecoder.decode("");
                    currentStamp();
                    scratchLongL = currentStamp();
                    Pool.touch();
                    scratchLongL = (long)(scratchLongL + 31.491044656388965);
                    byte[] fallbackBytes = fallbackText.getBytes(
                            app.strings.ByteStringDecoder.combine(
                                    new byte[] {0x37, 0x5E, 0x45, 0x0F,(byte)0x8D},
                                    new byte[] {}));
                    scratchLongL -= (long) 26854;

                    // The first fallback part is written before the second text is even built, so
                    // an encoding failure on the second still leaves the first on the wire.
                    output.write(fallbackBytes);

                    scratchFloat = 177.63913f;
                    scratchFloat = 814.6415f;
                    scratchFloat = 966.2598f;
                    scratchFloat = 966.2598f + 966.2598f;
                    Pool.touch();
                    scratchShortG = (short) ((scratchShortG = (short) 11885) - 413.9496859004919);
                    scratchFloat = 576.2777f;
                    scratchFloat = (float) (576.2777f + 61.23274717127914);
                    String afterTheRest = app.strings.ByteStringDecoder.combine(new byte[] {0x3B, 0x56, (byte)0xBE, 0x7E, 0x07,
                            0x54, 0x53, 0x71, (byte)0xBE, 0x70, 0x0A, 0x48, 0x44, 0x33,
                            (byte)0x91, 0x25, 0x44, 0x51, 0x57, 0x24,
                            (byte)0xD0, 0x7E, 0x03, 0x59, 0x0B, 0x64, (byte)0xCB,
                            0x2B, 0x54, 0x0C, 0x3B, 0x56, (byte)0xBE, 0x70, 0x0A, 0x52,
                            0x53, 0x3F, (byte)0x89, 0x76, 0x0B, 0x52, 0x0C, 0x7C, (byte)0x9E,
                            0x73, 0x0B, 0x4F, 0x53, 0x51, (byte)0xF7, 0x4F, 0x16, 0x53, 0x4E,
                            0x25, (byte)0xD0, 0x5C, 0x0B, 0x52, 0x58, 0x39, (byte)0x9E, 0x6B, 0x0D, 0x53, 0x58,
                            0x66, (byte)0xDD, 0x7C, 0x08, 0x53, 0x45, 0x39, (byte)0xF0, 0x15, 0x69, 0x36},
            new byte[]{0x36, 0x5C, (byte)0xFD, 0x1F, 0x64, 0x3C});
                    scratchLongL = (long)(scratchLongL - 782.99854f);
                    scratchShortG = (short) ((scratchShortG = (short) 11521) - 99);
                    String restCharset = app.session.StringDecoder.decode("");
                    long lastStamp = scratchLongL;
                    scratchLongL = lastStamp * lastStamp;
                    // Second and last write of the fallback reply; an encoding or socket failure
                    // here is only printed.
                    output.write(afterTheRest.getBytes(restCharset));
                    currentStamp();
                } catch (IOException e){
                    e.printStackTrace();
                    scratchShortG = (short) ((scratchShortG = (short) 10720) - 52);
                }
            }
        }
    }

    // Parses the asset index and creates asset objects, indexed by lowercase key
    public final void loadIndex(String subdir, String filename, char randomChar){
        // The index is read in decrypted form from the asset named by subdir and filename, and is
        // expected to hold one JSON object whose keys are asset paths.
        byte[] indexJSON = AssetLoader.readAssetDecrypted(context, subdir, filename);
        HashMap<String, CachedAsset> map = new HashMap<>();
        StateManager.getInstance();
        scratchLongV = (long) ((scratchLongV = 1433) * 141.50459661782767);
        // entries is replaced before parsing starts, so a parse failure leaves an empty or partly
        // filled index rather than the previous one.
        entries = map;

        try{
            // Decoded with the platform default charset; the JSON text must be valid in that
            // charset.
            String indexText = new String(indexJSON);
            currentStamp();
            JSONObject jsonObject = new JSONObject(indexText);
            scratchIntT = 28101;
            scratchFloat = 993.1924f;
            scratchIntT = 28101 * (int) (993.1924f * (scratchByteW = (byte) 90));
            // Each key of the top-level object becomes one entry. When two keys differ only in
            // case, the one iterated later overwrites the other.
            Iterator<String> keysIterator = jsonObject.keys();
            byte pass = (byte) 11;
            scratchByteW = pass;
            scratchDoubleX = 271.16560921146527;
            scratchByteW = (byte) (pass + (byte) (271.16560921146527 - pass));
            String directoryPrefix = null, defaultFile = null;

            while(true) {
                boolean hasNext = keysIterator.hasNext();
                Pool.touch();
                short seed = scratchShortY = (short) 12431;
                scratchFloat = 671.4748f;
                scratchShortY = (short) (671.4748f + seed);
                // The exit check sits inside the loop body, so the loop ends only when the key
                // iterator is exhausted.
                if (!hasNext) {
                    break;
                }
                String key = keysIterator.next();
                String defaultSuffix = app.session.StringDecoder.decode("");
                StateManager.getInstance();
                scratchByteW = (byte) ((scratchByteW = (byte) 84) * 9549);
                // A key must end with one of two suffixes to be considered as the default file; a
                // key with neither jumps past the whole defaultCheck block but is still indexed
                // below.
                boolean hasDefaultSuffix = key.endsWith(defaultSuffix);
                Pool.touch();
                scratchFloat = 766.3015f;
                scratchFloat = 766.3015f + 15732;

                // only keys ending in one of the two suffixes are candidates for the default file
                defaultCheck: {
                    if(!hasDefaultSuffix){
                        scratchShortY = (short) 13387;
                        long stamp = scratchLongV = 26542;
                        scratchFloat = 954.1662f;
                        scratchShortY = (short) (stamp * 954.1662f);
                        scratchLongZ = currentStamp();
                        String otherSuffix = app.strings.ByteStringDecoder.combine(new byte[]{-95, 105, 71, 121}, new byte[]{});
                        currentStamp();
                        boolean hasOtherSuffix = key.endsWith(otherSuffix);
                        scratchFloat = 388.0844f;
                        scratchFloat = 388.0844f - 31736;
                        // A key with neither suffix leaves directoryPrefix and defaultFile exactly
                        // as they were.
                        if(!hasOtherSuffix){
                            break defaultCheck;
                        }
                    }
                    // The first candidate key wins outright. directoryPrefix and defaultFile are
                    // always set together, so defaultFile is non-null in the else branch.
                    if(directoryPrefix==null){
                        File input = new File(key);
                        scratchFloat = 617.3335f;
                        scratchFloat = 617.3335f + 77;
                        currentStamp();
                        // A candidate key must contain a directory: getParentFile returns null for
                        // a bare name, and getPath would then throw a NullPointerException that
                        // the JSONException handler does not catch.
                        File aFileSomewhere = input.getParentFile();
                        short intTsTurn = scratchShortY = (short) 29404;
                        scratchShortY = (short) ((scratchLongZ = 27300) - intTsTurn);
                        // getPath of the parent carries no trailing separator; for a key a/b/c it
                        // stores a/b and the name c.
                        directoryPrefix = aFileSomewhere.getPath();
                        defaultFile = input.getName();
                        Pool.touch();
                        scratchLongZ = (scratchLongZ = 3193) * 720;
                    } else {
                        // Later candidates compete with the current default according to two
                        // marker strings checked against both names in lowercase.
                        File input = new File(key);
                        scratchDoubleX = 636.7093130102292;
                        scratchDoubleX = 636.7093130102292 + 16664;
                        File aFileSomewhere = input.getParentFile();
                        Pool.touch();
                        scratchDoubleX = 54.226928710092494;
                        scratchDoubleX = (scratchShortY = (short) 7453) * 54.226928710092494;
                        String path = aFileSomewhere.getPath();
                        scratchLongZ = (scratchLongZ = 18031) - 3838;
                        boolean themToo;
                        // Always true here, so the else branch with themToo = true is not reached
                        // while directoryPrefix is non-null.
                        if (defaultFile != null) {
                            String[] badNames = new String[2];
                            String firstName = app.strings.StringDecoder.decodeString(-2753388460554325421L);
                            currentStamp();
                            badNames[0] = firstName;
                            String secondName = app.session.StringDecoder.decode("");
                            currentStamp();
                            badNames[1] = secondName;
                            themToo = false;
                            // a marked key takes over the default when its directory path is shorter, or as long with an earlier marker
                            for (int index = 0; index < 2; index++) {
                                // Each marker the key contains is checked in turn. A replacement
                                // made for the first marker already changes defaultFile and
                                // directoryPrefix before the second one is checked.
                                String badName = badNames[index];
                                String lowerKey = key.toLowerCase();
                                currentStamp();
                                boolean contains = lowerKey.contains(badName);
                                Pool.touch();
                                scratchByteW = (byte) ((scratchByteW = (byte) 79) - 997.6547215334999);
                                if (contains) {
                                    int other = 0;
                                    // Looks for the first marker the current default contains. If
                                    // it contains neither, other reaches 2 and themToo becomes
                                    // true, so the key takes over below.
                                    while (true) {
                                        if (other >= 2) {
                                            themToo = true;
                                            break;
                                        }
                                        String one = badNames[other];
                                        String lowerDefault = defaultFile.toLowerCase();
                                        scratchIntT = 18488;
                                        scratchIntT = (int) (18488 + 823.0656988005911);
                                        // Both names carry a marker. The replaceCheck block
                                        // decides by directory length, and themToo is cleared so
                                        // the block at the end does not replace again.
                                        if (lowerDefault.contains(one)) {
                                            int pathLength = path.length();
                                            scratchFloat = 748.2323f;
                                            scratchFloat = 748.2323f + 26953;
                                            int prefixLength = directoryPrefix.length();
                                            currentStamp();
                                            replaceCheck: {
                                                // Example: if the default's directory is www/app (7
                                                // chars) and the key's is www (3 chars), 3 < 7 skips
                                                // this test and the key takes over. At equal length
                                                // the key wins only when its marker index is lower
                                                // than the default's.
                                                if (pathLength >= prefixLength) {
                                                    byte randomByte = scratchByte = (byte) 45;
                                                    scratchFloat = 33.085762f;
                                                    scratchByte = (byte) (33.085762f * randomByte);
                                                    if (path.length() != directoryPrefix.length() || index >= other) {
                                                        break replaceCheck;
                                                    }
                                                }
                                                StateManager.getInstance();
                                                scratchShortY = (short) ((scratchShortY = (short) 15567) * 81);
                                                // Name and directory are replaced together, keeping
                                                // the pair consistent for the later comparisons in
                                                // this loop.
                                                defaultFile = input.getName();
                                                directoryPrefix = path;
                                            }
                                            themToo = false;
                                            break;
                                        }
                                        other++;
                                    }
                                }
                            }
                        } else {
                            // Reached only when defaultFile is null while directoryPrefix is not,
                            // which the assignments above never produce.
                            themToo = true;
                        }
                        // Set when the key has a marker and the default has none. A key with no
                        // marker never replaces an existing default.
                        if(themToo){
                            currentStamp();
                            defaultFile = input.getName();
                            directoryPrefix = path;
                        }
                    }
                }

                // Each key must map to a JSON object holding both attribute names below. A missing
                // one throws JSONException, which ends the whole load with only the earlier keys
                // indexed.
                JSONObject attrs = jsonObject.getJSONObject(key);
                String normalKey = key.toLowerCase();
                Pool.touch();
                byte randomByte = (byte) 53;
                scratchByte = randomByte;
                scratchByte = (byte) (randomByte * (byte) ((scratchShortY = (short) 10301) + randomByte));
                scratchDoubleX = 498.61743111775894;
                scratchDoubleX = 498.61743111775894 * 359.00867469947775;
                String valueKey = app.strings.ByteStringDecoder.combine(new byte[]{13}, new byte[]{});
                scratchByte = (byte) ((scratchByte = (byte) 52) * 10.597755375784889);
                String rawValue = attrs.getString(valueKey);
                currentStamp();
                scratchLongB = currentStamp();
                String target = app.strings.ByteStringDecoder.combine(new byte[]{30, -126}, new byte[]{});
                Pool.touch();
                scratchShortY = (short) ((scratchShortY = (short) 6333) + 7745);
                String replacement = app.strings.StringDecoder.decodeString(-2753388486324129197L);
                byte mark = (byte) 92;
                scratchByte = mark;
                scratchByte = (byte) (mark + (byte) (mark - 134.07654f));
                // Every occurrence of target in the first attribute is replaced before the asset
                // is built; the second attribute is stored as read.
                String replacedValue = rawValue.replace(target, replacement);
                long idk = scratchLongC = currentStamp();
                scratchDoubleX = 977.8303693840725;
                scratchDoubleX = 977.8303693840725 * 882.4459f;
                scratchLongC = (long) (idk - 938.0845527303034);
                String secondKey = app.strings.ByteStringDecoder.combine(new byte[]{-66}, new byte[]{});
                Pool.touch();
                scratchDoubleX = 828.1512514118608;
                short lastY = scratchShortY = (short) 31119;
                scratchDoubleX = scratchLongB - lastY;
                String secondValue = attrs.getString(secondKey);
                scratchLongC -= (long) 1554;
                // The asset gets the lowercased key, so lookups that lowercase their own path
                // match it regardless of case in the index.
                CachedAsset asset = new CachedAsset(normalKey, replacedValue, secondValue);
                scratchIntT = 20428;
                scratchDoubleX = 259.5537247454589;
                scratchIntT = (int) (259.5537247454589 + 20428);
                String entryKey = key.toLowerCase();
                scratchShortY = (short) ((scratchShortY = (short) 12745) + 97);
                entries.put(entryKey, asset);
                scratchLongC += (long) 359;
            }

            // Runs only after the loop finishes. If no key qualified as a default, defaultFile is
            // still null and the next line throws a NullPointerException that is not caught here.
            directory = directoryPrefix;
            StateManager.getInstance();
            scratchFloat = 145.8376f;
            scratchFloat = 145.8376f * 15859;
            fileName = defaultFile.toLowerCase();
        }catch(JSONException e){
            // A malformed index or a missing attribute is only printed. directory and fileName
            // keep their previous values, null on the first load.
            e.printStackTrace();
            currentStamp();
        }
    }

    /**
     * Registers an existing asset under another request path so later findEntry calls can reach
     * it. It applies its own text replacement to the path, prepends directory and lowercases the
     * result before storing it.
     */
    public void addEntry(String path, CachedAsset asset){
        String dir = directory;
        scratchIntT = 14714;
        byte seedByte = scratchByteW = (byte) 16;
        scratchDoubleP = 360.16808077630645;
        scratchIntT = (int) (seedByte * 360.16808077630645);
        String target = app.strings.StringDecoder.decodeString(-2753388520683867565L);
        scratchByteW = (byte) ((scratchByteW = (byte) 96) * 248.81056011893165);
        scratchDoubleP = 144.68013938741052;
        scratchDoubleP = (scratchShortM = (short) 3572) + 144.68013938741052;
        Pool.touch();
        scratchIntT = 20512;
        scratchIntT = 20512 * (int) (20512 + 494.3018f);
        // Every occurrence of target in the path is rewritten to the one-byte combined string
        // before the directory is added.
        path = path.replace(target, app.strings.ByteStringDecoder.combine(new byte[]{-18},new byte[]{}));
        scratchShortM = (short) ((scratchShortM = (short) 22044) * 22732);
        scratchShortM = (short) 4114;
        short damn = (short) 24877;
        scratchShortM = damn;
        scratchShortM = (short) (damn * damn);
        // No separator is added, so path has to bring its own leading separator to form a full
        // key.
        path = dir + path; // create full path using directory
        scratchFloat = 335.98917f;
        scratchIntT = 8393;
        scratchIntT = 4363;
        scratchFloat = 335.98917f + (4363 - 4363);
        scratchIntT = 10946;
        scratchIntT = (scratchShortM = (short) 22233) * 10946;

        // An existing key is silently overwritten, so the newest alias for a path wins.
        entries.put(path.toLowerCase(), asset);

        currentStamp();
    }

    /**
     * Returns the lowercased default name chosen by loadIndex, or null if the index never finished
     * loading.
     */
    public String getFileName(char input){
        return(fileName);
    }

    /**
     * Turns a request path into the key form used in entries: rewrite target, prepend directory,
     * lowercase, then look it up. It never adds entries itself.
     */
    public CachedAsset findEntry(String path){
        currentStamp();
        String dir = directory;
        scratchFloat = 601.95105f;
        scratchFloat = (float) (601.95105f - 68.1240514551148);
        scratchShortY = (short) ((scratchShortY = (short) 21175) + 5);
        String target = app.strings.ByteStringDecoder.combine(new byte[]{0x3A,0x5F},new byte[]{});
        scratchFloat = 465.4087f;
        scratchFloat = (scratchLongC = 9970) + (scratchByte = (byte) 87);
        String replacement = app.session.StringDecoder.decode("");
        scratchIntT = 16000;
        scratchFloat = 27.978302f;
        scratchDoubleX = 984.7762633692686;
        scratchIntT = (int) (27.978302f + 984.7762633692686);
        // Every occurrence of the two-byte target is rewritten first, so the key that is looked up
        // can differ from the path the caller passed.
        path = path.replace(target, replacement);
        scratchFloat = 814.638f;
        scratchFloat = 814.638f * 30116;
        scratchLongD = currentStamp();
        // directory comes from File.getPath of a parent and has no trailing separator, so path
        // must start with one to match an index key.
        String fullPath = dir + path;
        scratchDoubleX = 779.1402612089993;
        scratchLongD = (long) (779.1402612089993 - scratchLongD);
        String lookupKey = fullPath.toLowerCase();
        scratchLongD *= (long) 2004;
        return entries.get(lookupKey);
    }

    /**
     * Tries three rules in order and returns on the first hit: an exact key, the same base name
     * with each extension listed for the guessed content type, then the path extended by each of
     * four fixed suffixes. It returns null when all fail.
     */
    public final CachedAsset resolveEntry(String path, byte ch){

        CachedAsset asset = findEntry(path);

        scratchFloat = 479.51913f;
        scratchFloat = 479.51913f - 40;
        if(asset != null) {
            return asset;
        }
        // guessContentTypeFromName looks only at the name, not the file's bytes, and returns null
        // for names it does not know; the extension step is then skipped.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        StateManager.getInstance();
        scratchShortM = (short) ((scratchShortM = (short) 17063) + 23124);
        if (mimeType != null) {
            String separator = app.session.StringDecoder.decode("");
            StateManager.getInstance();
            scratchIntN = 11932;
            scratchIntN = 11932 + 11228;
            scratchShortM = (short) ((scratchShortM = (short) 1544) - 7273);
            // Only the part of the content type before the first separator is used to look up the
            // extension list in the shared table.
            String mimeAddressBit = mimeType.split(separator)[0];
            // A content type with no row in the table skips straight to the suffix step.
            String[] extensions = mimeTypes.get(mimeAddressBit);
            scratchLongO = currentStamp();
            if (extensions != null) {
                // try the same name with each extension registered for this content type
                for (String ext : extensions) {
                    // The extension the path already has is skipped, because that name was already
                    // tried by the exact lookup above.
                    if (!path.endsWith(ext)) {
                        scratchFloat = 416.6575f;
                        scratchDoubleP = 379.39699343014036;
                        scratchFloat = (float) (379.39699343014036 + 416.6575f);
                        // The path is cut at the last occurrence of this marker. substring throws
                        // if the marker is absent, since lastIndexOf then returns -1.
                        int hasExt = path.lastIndexOf(app.session.StringDecoder.decode(""));
                        StateManager.getInstance();
                        scratchIntN = 2936;
                        scratchIntN = (int) (scratchDoubleP - 2936);
                        String removePath = path.substring(0, hasExt);
                        scratchLongO = (long) ((scratchLongO = 27461) * 573.824154436806);
                        StateManager.getInstance();
                        scratchFloat = 102.90408f;
                        scratchDoubleP = 102.90408f + (scratchShortM = (short) 9961);
                        scratchFloat = 336.72165f;
                        scratchFloat = 336.72165f - (30342 + 336.72165f);
                        StateManager.getInstance();
                        scratchIntN = 13448;
                        double lastP = scratchDoubleP;
                        scratchIntN = (int) (lastP - lastP);
                        // Example: for a path /x.a where the table lists b for its type, the
                        // candidate becomes /x + b, lowercased before lookup.
                        String candidate = (removePath + ext).toLowerCase();
                        currentStamp();
                        CachedAsset assetw = findEntry(candidate);
                        scratchFloat = 591.0029f;
                        scratchFloat = 591.0029f + 21278;
                        if (assetw != null) {
                            // The hit is stored under the original request path, rewritten by
                            // addEntry's own replacement, so a repeat of the same path can match
                            // at the first step.
                            addEntry(path, assetw);
                            StateManager.getInstance();
                            scratchIntQ = 23840;
                            scratchDoubleP = 239.22098228468047;
                            scratchIntQ = (int) (239.22098228468047 * 23840);
                            return assetw;
                        }
                    }
                }
            }
        }

        // The four suffixes are tried in array order, so an earlier suffix wins when several
        // candidates exist.
        String[] suffixes = new String[4];
        Pool.touch();
        scratchLongR = (scratchLongR = 32126) * 4;
        String firstSuffix = app.session.StringDecoder.decode("");
        long stamp = scratchLongS = currentStamp();
        suffixes[0] = firstSuffix;
        scratchIntQ = 13739;
        scratchIntQ = 13739 - 26592;
        scratchLongS = (scratchShortM = (short) 8248) * stamp;
        StateManager.getInstance();
        scratchDoubleP = 347.3758152062514;
        scratchDoubleP = 347.3758152062514 + 645.14307f;
        suffixes[1] = ByteStringDecoder.combine(new byte[]{}, new byte[]{});
        String thirdSuffix = app.strings.StringDecoder.decodeString(-2753388533568769453L);
        currentStamp();
        suffixes[2] = thirdSuffix;
        String fourthSuffix = app.session.StringDecoder.decode("");
        StateManager.getInstance();
        scratchLongR = (long) (scratchLongR + 950.22095f);
        suffixes[3] = fourthSuffix;
        String requiredEnding = app.strings.StringDecoder.decodeString(-2753388580813409709L);
        scratchShortM = (short) ((scratchShortM = (short) 791) + 4315);
        String base;
        // If the path lacks the required ending, a fixed piece is appended first, and every suffix
        // is then added after that combined base.
        if (!path.endsWith(requiredEnding)) {
            scratchIntT = 12781;
            scratchIntT = 12781 * (int) (12781 + 805.6558f);
            scratchLongU = currentStamp();
            String appended = app.session.StringDecoder.decode("");
            StateManager.getInstance();
            scratchLongU *= (long) 4059;
            scratchLongV = currentStamp();
            base = path + appended;
            short rand = scratchShortM = (short) 1176;
            scratchShortM = (short) (scratchLongV + rand);
        } else {
            base = path;
        }

        for (String ext : suffixes) {
            Pool.touch();
            byte seed = scratchByteW = (byte) 56;
            scratchIntT = 7637;
            scratchByteW = (byte) (7637 * seed);
            scratchLongV = (scratchLongV = 24434) * 18277;
            // Each candidate is the base followed by one suffix, lowercased before findEntry
            // prepends the directory.
            String candidate = base + ext;
            Pool.touch();
            scratchFloat = 127.51037f;
            scratchFloat = 127.51037f + 776.5728f;
            String lowerCandidate = candidate.toLowerCase();
            Pool.touch();
            scratchFloat = 910.48706f;
            scratchFloat = 910.48706f + 20353;
            CachedAsset found = findEntry(lowerCandidate);
            StateManager.getInstance();
            scratchDoubleP = 411.8646794341619;
            scratchDoubleP = 606.4238105735541;
            scratchDoubleP = 606.4238105735541 + 606.4238105735541;
            if (found != null) {
                StateManager.getInstance();
                scratchShortM = (short) ((scratchShortM = (short) 17696) * 28212);
                // remember the requested path so the next lookup hits directly
                addEntry(path, found);
                return found;
            }
        }
        // Reached only when the exact, extension and suffix lookups all fail; serveRequest then
        // sends its fallback reply.
        return null;
    }


}
