package random

import kotlin.random.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A 'source of randomness' implementation delegating to a [ThreadLocalRandom].
 */
public class ThreadLocalRandomSource : Random() {

    /**
     * Each call asks for the calling thread's generator; until is exclusive and must exceed from.
     */
    public override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    public val random: java.util.Random
        get() = ThreadLocalRandom.current()

    // The one member kotlin.random.Random leaves abstract: the top bitCount bits of a random Int.
    public override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
