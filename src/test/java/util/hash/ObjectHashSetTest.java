package util.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectHashSetTest {

    // What a caller's remove(o) does: probe from o's slot to its entry, then removeAt.
    private static <T> void remove(ObjectHashSet<T> set, T o) {
        int i = ObjectHashSet.hash(o.hashCode()) & set.mask;
        while (!o.equals(set.table[i])) i = (i + 1) & set.mask;
        set.removeAt(i, set.table, set.mask);
    }

    @Test
    public void addContainsGrowAndRemove() {
        ObjectHashSet<Object> numbers = new ObjectHashSet<>();
        for (int i = 0; i < 12; i++) assertTrue(numbers.add(i));
        assertEquals(32, numbers.table.length);
        for (int i = 0; i < 12; i++) assertFalse(numbers.add(i));

        // Three keys on one probe chain that starts in the last slot and wraps to slots 0 and 1.
        int h = 0;
        while ((ObjectHashSet.hash(h) & 15) != 15) h++;
        final int hash = h;
        Object[] keys = new Object[3];
        for (int i = 0; i < 3; i++) keys[i] = new Object() { public int hashCode() { return hash; } };
        ObjectHashSet<Object> chain = new ObjectHashSet<>();
        for (Object key : keys) chain.add(key);
        remove(chain, keys[0]);
        assertEquals(2, chain.size);
        assertFalse(chain.add(keys[1]));
        assertFalse(chain.add(keys[2]));
        assertTrue(chain.add(keys[0]));
    }
}
