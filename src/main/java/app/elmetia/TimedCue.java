/*
 * Holds a Cue together with its start and end times in microseconds.
 */
package app.elmetia;

import com.google.android.exoplayer2.text.Cue;

public final class TimedCue {

  public final Cue cue;
  public final long startTimeUs;
  public final long endTimeUs;

  public TimedCue(Cue cue, long startTimeUs, long endTimeUs) {
    this.cue = cue;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
  }
}
