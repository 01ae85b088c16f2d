/*
 * Reflects over every class nested in R, checking that each field's id carries the package byte
 * and a type byte held by one class, and that no id appears twice.
 */
package com.telvania.traffic.riot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    /** Each id is 0x7fTTEEEE, one type byte TT per nested class, and no id repeats. */
    @Test
    public void eachIdNamesOneResource() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Map<Integer, String> idOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // getInt(null) reads a static field, so any instance or non-int field makes this
                // throw and fails the test.
                int id = field.getInt(null);
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // For 0x7f020005 the type byte is 0x02; the first class seen claims it, and
                // putIfAbsent returns that claimant afterwards.
                String owner = typeOwners.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(name + " shares its type byte with " + owner,
                        owner == null || owner.equals(type.getSimpleName()));
                // put returns the earlier field's name whenever two fields share one id.
                String other = idOwners.put(id, name);
                assertTrue(name + " repeats the id of " + other, other == null);
            }
        }
    }
}
