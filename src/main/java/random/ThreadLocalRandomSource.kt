package random

import randomsupport.RandomBase
import java.util.concurrent.ThreadLocalRandom

/**
 * A 'source of randomness' implementation delegating to a [ThreadLocalRandom].
 */
public class ThreadLocalRandomSource : RandomBase() {

    /**
     * Each call asks for the calling thread's generator; until is exclusive and must exceed from.
     */
    public override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    public override val random: java.util.Random
        get() = ThreadLocalRandom.current()
}
