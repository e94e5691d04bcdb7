package app.elmetia;

import java.util.regex.Pattern;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class WebvttTokenizer {

  /**
   * Captures the quoted name; for example, [voice="narrator"] yields narrator.
   */
  public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

  public final ParsableByteArray buffer;
  public final StringBuilder tokenBuilder;

  public WebvttTokenizer() {
    buffer = new ParsableByteArray();
    tokenBuilder = new StringBuilder();
  }

  /**
   * Returns null when bytesLeft() is 0 after skipping whitespace and comments. Otherwise it returns a run
   * of token characters or, failing that, one other character.
   */
  public static String readNextToken(ParsableByteArray parsableByteArray, StringBuilder stringBuilder) {
    skipIgnorable(parsableByteArray);
    if (parsableByteArray.bytesLeft() == 0) {
      return null;
    }
    String token = readToken(parsableByteArray, stringBuilder);
    if (!"".equals(token)) {
      return token;
    }
    // A character outside the token set comes back alone, as a one-character string.
    return "" + (char) parsableByteArray.readUnsignedByte();
  }

  public static void skipIgnorable(ParsableByteArray parsableByteArray) {
    boolean foundIgnorable = true;
    while (parsableByteArray.bytesLeft() > 0 && foundIgnorable) {
      foundIgnorable = skipWhiteSpace(parsableByteArray) || skipComment(parsableByteArray);
    }
  }

  private static boolean skipComment(ParsableByteArray parsableByteArray) {
    int position = parsableByteArray.getPosition();
    int limit = parsableByteArray.limit();
    byte[] data = parsableByteArray.getData();
    if (position + 2 <= limit && data[position++] == '/' && data[position++] == '*') {
      while (position + 1 < limit) {
        char skippedChar = (char) data[position++];
        if (skippedChar == '*' && (char) data[position] == '/') {
          limit = position + 1;
          break;
        }
      }
      parsableByteArray.skipBytes(limit - parsableByteArray.getPosition());
      return true;
    } else {
      return false;
    }
  }

  private static boolean skipWhiteSpace(ParsableByteArray parsableByteArray) {
    // Reads the byte at the position without a bounds check, so callers must only call this while bytes
    // remain.
    char next = (char) parsableByteArray.getData()[parsableByteArray.getPosition()];
    if (next == '\t' || next == '\n' || next == '\f' || next == '\r' || next == ' ') {
      parsableByteArray.skipBytes(1);
      return true;
    } else {
      return false;
    }
  }

  public static String readToken(ParsableByteArray input, StringBuilder builder) {
    builder.setLength(0);
    int i = input.getPosition();
    int limit = input.limit();
    boolean foundEnd = false;
    while (i < limit && !foundEnd) {
      char c = (char) input.getData()[i];
      // Token characters are ASCII letters, digits, '#', '-', '.' and '_'; for example,
      // "ruby.first{" yields "ruby.first".
      if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
          || c == '#' || c == '-' || c == '.' || c == '_') {
        i++;
        builder.append(c);
      } else {
        foundEnd = true;
      }
    }
    // Passes only the count of consumed characters to skipBytes, so the terminating character is left in
    // place.
    input.skipBytes(i - input.getPosition());
    return builder.toString();
  }
}
