/*
 * Inflates a StateListDrawable from a selector compiled in memory to binary XML and checks which
 * colour child each state shows. It also checks that a drawable made from the constant state keeps
 * its own state sets and children after the original is mutated.
 */
package ui.drawable;

import static org.junit.Assert.*;
import static org.robolectric.res.android.ResourceTypes.*;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.util.Xml;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StateListDrawableTest {
    static final int RED = 0xffff0000, BLUE = 0xff0000ff;
    static final int[] PRESSED = {android.R.attr.state_pressed};

    @Test
    public void inflatedSelectorShowsTheChildOfItsState() throws Exception {
        XmlResourceParser parser = compile("<selector><item state_pressed='true'><color color='#ffff0000'/></item>"
                + "<item><color color='#ff0000ff'/></item></selector>");
        // Skips the start-document event so inflateState receives the parser on the selector tag.
        while (parser.next() != XmlPullParser.START_TAG) { }
        Application app = RuntimeEnvironment.getApplication();
        StateListDrawable d = new StateListDrawable();
        d.inflateState(app, app.getResources(), parser, parser, null);
        d.setState(PRESSED);
        assertEquals(RED, color(d));
        d.setState(new int[0]);
        assertEquals(BLUE, color(d));

        StateListDrawable copy = (StateListDrawable) d.getConstantState().newDrawable();
        copy.setState(PRESSED);
        assertEquals(RED, color(copy));
        // The copy holds its own child drawables, not those of the original.
        assertNotSame(d.getCurrent(), copy.getCurrent());
        assertSame(d, d.mutate());
        // mutate returned the same object, and editing its first state set must not reach the
        // copy, which still matches PRESSED.
        d.state.stateSets[0][0] = 0;
        assertArrayEquals(PRESSED, copy.state.stateSets[0]);
        ((ColorDrawable) d.getCurrent()).setColor(0xff123456);
        // With an empty state the original shows its second child, blue; recolouring it must leave
        // the copy's second child blue.
        assertEquals(BLUE, ((ColorDrawable) copy.state.drawables[1]).getColor());
    }

    static int color(Drawable d) {
        return ((ColorDrawable) d.getCurrent()).getColor();
    }

    /** Compiles XML into binary XML as aapt would (android attributes unprefixed; colours and booleans). */
    static XmlResourceParser compile(String xml) throws Exception {
        XmlPullParser in = Xml.newPullParser();
        in.setInput(new StringReader(xml));
        ByteBuffer buf = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        ResStringPool_header.Writer pool = new ResStringPool_header.Writer();
        SparseIntArray ids = new SparseIntArray();
        List<Runnable> nodes = new ArrayList<>();
        for (int type; (type = in.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (type == XmlPullParser.START_TAG) {
                ResXMLTree_attrExt.Writer tag = new ResXMLTree_attrExt.Writer(buf, pool, null, in.getName());
                for (int i = 0; i < in.getAttributeCount(); i++) {
                    String name = in.getAttributeName(i), v = in.getAttributeValue(i);
                    // uniqueString gives the attribute name its pool index, and ids records the
                    // android attribute id for that index so the resource map can be built.
                    int at = pool.uniqueString(name);
                    ids.put(at, android.R.attr.class.getField(name).getInt(null));
                    // Colours are parsed as long because "#ffff0000" exceeds the int range; the
                    // cast yields 0xffff0000, which equals RED. Booleans become -1 for true and 0
                    // for false.
                    tag.attr(-1, at, pool.string(v), v.startsWith("#")
                            ? new Res_value((byte) Res_value.TYPE_INT_COLOR_ARGB8, (int) Long.parseLong(v.substring(1), 16))
                            : new Res_value((byte) Res_value.TYPE_INT_BOOLEAN, Boolean.parseBoolean(v) ? -1 : 0), name);
                }
                // Writing is deferred until every string is pooled, so the pool is complete when
                // ResXMLTree_header.write receives it; the nodes then follow the resource map in
                // document order.
                nodes.add(() -> ResXMLTree_node.write(buf, RES_XML_START_ELEMENT_TYPE, tag::write));
            } else if (type == XmlPullParser.END_TAG) {
                ResXMLTree_endElementExt.Writer end = new ResXMLTree_endElementExt.Writer(buf, pool, null, in.getName());
                nodes.add(() -> ResXMLTree_node.write(buf, RES_XML_END_ELEMENT_TYPE, end::write));
            }
        }
        ResXMLTree_header.write(buf, pool, () -> {
            ResChunk_header.write(buf, (short) RES_XML_RESOURCE_MAP_TYPE, () -> { }, () -> {
                // The map holds one id per pool index up to the highest attribute index, and
                // indexes with no attribute get 0 from the SparseIntArray default; keys 0 and 2
                // give ids[0], 0, ids[2].
                for (int i = 0; i <= ids.keyAt(ids.size() - 1); i++) buf.putInt(ids.get(i));
            });
            nodes.forEach(Runnable::run);
        });
        // Only the bytes written up to the buffer position go to the XmlBlock constructor, reached
        // by reflection, whose parser reads them as a compiled resource.
        Object block = ReflectionHelpers.callConstructor(Class.forName("android.content.res.XmlBlock"),
                ClassParameter.from(byte[].class, Arrays.copyOf(buf.array(), buf.position())));
        return ReflectionHelpers.callInstanceMethod(block, "newParser");
    }
}
