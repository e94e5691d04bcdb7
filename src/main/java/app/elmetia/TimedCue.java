package app.elmetia;

/**
 * Holds a cue together with its start and end times, all fixed at construction.
 */
public final class TimedCue {

  public final d8.b_2 cue;
  public final long startTimeUs;
  public final long endTimeUs;

  public TimedCue(d8.b_2 cue, long startTimeUs, long endTimeUs) {
    this.cue = cue;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }
}
