/*
 * Open-addressing hash set using linear probing over a power-of-two array. add probes from the
 * hashed slot until it finds a match or an empty slot, and doubles the table when size reaches
 * three quarters of its length.
 */
package util.hash;

public final class ObjectHashSet<T> {
    public T[] table;
    public int mask;
    public int size;
    public int threshold;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so the table starts at 16 slots with mask 15 and
        // threshold 12.
        int i = Integer.numberOfLeadingZeros(15);
        int tableSize = 1 << (32 - i);
        mask = tableSize - 1;
        threshold = (int) (tableSize * 0.75f);
        table = (T[]) new Object[tableSize];
    }

    public boolean add(T t) {
        T[] table = this.table;
        // Null elements are not accepted, because t.hashCode() throws NullPointerException.
        int mask = this.mask, h = hash(t.hashCode()) & mask;
        T nextKey = table[h];
        if (nextKey != null) {
            if (nextKey.equals(t)) return false;
            off:
            for (;;) {
                h = (h + 1) & mask;
                nextKey = table[h];
                if (nextKey == null) break off;
                if (nextKey.equals(t)) return false;
            }
        }

        table[h] = t;
        // A resize rehashes into a table twice as long; the 12th add on 16 slots, for example,
        // moves all 12 entries into 32 slots with threshold 24.
        if (++size >= threshold) {
            T[] oldKeyTable = this.table;
            int oldSize = oldKeyTable.length;
            int newSize = oldSize << 1;
            int newMask = newSize - 1;
            Object[] newKeyTable = (Object[]) new Object[newSize];
            int s = size;

            // Walks the old table from its end, skipping nulls; size entries are present, so the
            // scan stops at the last one.
            while (s-- > 0) {
                do {
                    oldSize--;
                } while (oldKeyTable[oldSize] == null);
                int slot = hash(oldKeyTable[oldSize].hashCode()) & newMask;
                if (newKeyTable[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newKeyTable[slot] != null);
                }
                newKeyTable[slot] = oldKeyTable[oldSize];
            }

            this.mask = newMask;
            threshold = (int) (newSize * 0.75f);
            this.table = (T[]) newKeyTable;
            return true;
        }
        return true;
    }

    // Clears the slot at index and moves later entries of the probe chain back into the gap.
    public boolean removeAt(int index, T[] table, int mask) {
        --size;
        int last = index;

        while (true) {
            T t;
            int slot;
            for (index = last + 1; ; index++) {
                index &= mask;
                t = table[index];
                if (t == null) {
                    table[last] = null;
                    return true;
                }

                slot = hash(t.hashCode()) & mask;
                // The entry at index moves into the gap only if its home slot does not lie
                // cyclically in (last, index]; the else branch handles a chain that wrapped past
                // the end of the array.
                if (last <= index) {
                    if (last >= slot || slot > index) {
                        break;
                    }
                } else if (last >= slot && slot > index) {
                    break;
                }
            }

            table[last] = t;
            last = index;
        }
    }

    // Multiplies by the golden-ratio constant and folds the high bits into the low bits.
    public static int hash(int h) {
        h *= -1640531527;
        return h ^ h >>> 16;
    }
}
