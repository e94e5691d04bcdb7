/*
 * Runs Java-side checks against range, progression, function-type and random classes in the style
 * of the Kotlin standard library. They cover iteration forwards, backwards and over empty ranges,
 * equality, lambdas as function types, and the bounds of random draws.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import function.types.BinaryFunction;
import function.types.NoArgFunction;
import function.types.UnaryFunction;
import random.ThreadLocalRandomSource;

// Robolectric: kotlin.random.Random's class init looks up android.os.Build.VERSION, which fails
// outside a sandbox and leaves that class unusable for every later Robolectric test in the JVM.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KotlinStdlibPiecesTest {

    /**
     * Joins the values with single spaces. Trimming removes the trailing space, and an empty
     * iterable gives "".
     */
    private static String join(Iterable<?> values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) text.append(value).append(' ');
        return text.toString().trim();
    }

    @Test
    public void rangesIterateForwardsBackwardsAndEmpty() {
        assertEquals("a b c d e", join(new CharRange('a', 'e')));
        // e, c, a with a step of -2; here the end a is reached exactly.
        assertEquals("e c a", join(new CharProgression('e', 'a', -2)));
        // The step of 3 gives a then d. The next value, g, is past e, so the last element can fall
        // short of the end.
        assertEquals("a d", join(new CharProgression('a', 'e', 3)));
        assertEquals("1 2 3", join(new IntRange(1, 3)));
        // 10, 7, 4; the next value, 1, is below 3, so iteration stops.
        assertEquals("10 7 4", join(new IntProgression(10, 3, -3)));
        // A first bound above the last with a positive step gives no elements.
        assertEquals("", join(new IntRange(3, 1)));
        assertEquals("", join(CharRange.Companion.getEMPTY()));
        // A step of zero is rejected.
        assertThrows(IllegalArgumentException.class, () -> new CharProgression('a', 'b', 0));

        Iterator<Character> one = new CharRange('x', 'x').iterator();
        one.next();
        // A one-element range gives x once; a second next throws.
        assertThrows(NoSuchElementException.class, one::next);

        // Every empty range is equal to EMPTY whatever its bounds, and has the same hash code.
        assertEquals(IntRange.Companion.getEMPTY(), new IntRange(5, 2));
        assertEquals(IntRange.Companion.getEMPTY().hashCode(), new IntRange(5, 2).hashCode());
        assertEquals(new CharRange('a', 'c'), new CharRange('a', 'c'));
        assertNotEquals(new CharRange('a', 'c'), new CharRange('a', 'd'));
        // toString gives first..last.
        assertEquals("a..e", new CharRange('a', 'e').toString());
    }

    @Test
    public void functionTypesTakeLambdas() {
        // Each function interface takes a lambda, and the call goes through invoke or apply.
        NoArgFunction<String> school = () -> "school";
        UnaryFunction<Integer, Integer> next = n -> n + 1;
        BinaryFunction<String, Integer, String> repeat = (s, n) -> s.repeat(n);
        assertEquals("school", school.invoke());
        assertEquals(2, (int) next.apply(1));
        assertEquals("abab", repeat.apply("ab", 2));
    }

    @Test
    public void threadLocalRandomDrawsInRange() {
        // Used through the kotlin.random.Random type, so the base class's range helpers are
        // exercised.
        kotlin.random.Random random = new ThreadLocalRandomSource();
        for (int i = 0; i < 100; i++) {
            // Half-open: from 3 inclusive to 6 exclusive, so only 3, 4 or 5.
            int n = random.nextInt(3, 6);
            assertTrue(n >= 3 && n < 6);
            // 4 bits give a value from 0 to 15.
            int bits = random.nextBits(4);
            assertTrue(bits >= 0 && bits < 16);
        }
        // Asking for zero bits gives 0.
        assertEquals(0, random.nextBits(0));
        // The range 5 until 5 is empty, so the draw is rejected.
        assertThrows(IllegalArgumentException.class, () -> random.nextInt(5, 5));
    }
}
