/*
 * Checks the constants in R: each styleable index must pick out its attribute id, and every static
 * int in the other nested classes must be unique, start with the 0x7f byte, and share one type
 * byte per class that no other class uses.
 */
package com.caldemex.jsyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RTest {

    @Test
    public void styleableIndexGivesAttr() {
        assertEquals(R.attr.dotColor, R.styleable.DottedLine[R.styleable.DottedLine_dotColor]);
        assertEquals(R.attr.delSrc, R.styleable.ETWithDelete[R.styleable.ETWithDelete_delSrc]);
    }

    @Test
    public void idsAreUniqueInPackageWithOneTypeByteEachClass() throws Exception {
        Map<Integer, String> owners = new HashMap<Integer, String>();
        Map<Integer, String> types = new HashMap<Integer, String>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            // Styleable ints are array indexes, not ids, so they would clash.
            if (c == R.styleable.class) {
                continue;
            }
            Integer type = null;
            for (Field f : c.getDeclaredFields()) {
                // Skips int[] arrays and instance fields, since getInt(null) needs a static field.
                if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                int id = f.getInt(null);
                String name = c.getSimpleName() + "." + f.getName();
                // put returns the earlier owner, so non-null means a duplicate id.
                String other = owners.put(id, name);
                assertTrue(name + " shares its id with " + other, other == null);
                assertEquals(name, 0x7f, id >>> 24);
                // The second byte is the type, so 0x7f010003 gives 0x01.
                int t = (id >> 16) & 0xff;
                // The class's first field fixes its type byte and claims it in types.
                if (type == null) {
                    type = t;
                    String before = types.put(t, c.getSimpleName());
                    assertTrue(c.getSimpleName() + " shares its type byte with " + before, before == null);
                }
                assertEquals(name, type.intValue(), t);
            }
        }
    }
}
