package app.elmetia;

import java.util.regex.Pattern;

import r8.q_2;

public final class WebvttTokenizer {

  /**
   * Captures the quoted name; for example, [voice="narrator"] yields narrator.
   */
  public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

  public final q_2 buffer;
  public final StringBuilder tokenBuilder;

  public WebvttTokenizer() {
    buffer = new q_2();
    tokenBuilder = new StringBuilder();
  }

  /**
   * Returns null when a() is 0 after skipping whitespace and comments. Otherwise it returns a run
   * of token characters or, failing that, one other character.
   */
  public static String readNextToken(q_2 parsableByteArray, StringBuilder stringBuilder) {
    skipIgnorable(parsableByteArray);
    if (parsableByteArray.a() == 0) {
      return null;
    }
    String token = readToken(parsableByteArray, stringBuilder);
    if (!"".equals(token)) {
      return token;
    }
    // A character outside the token set comes back alone, as a one-character string.
    return "" + (char) parsableByteArray.s();
  }

  public static void skipIgnorable(q_2 parsableByteArray) {
    boolean foundIgnorable = true;
    while (parsableByteArray.a() > 0 && foundIgnorable) {
      foundIgnorable = skipWhiteSpace(parsableByteArray) || skipComment(parsableByteArray);
    }
  }

  private static boolean skipComment(q_2 parsableByteArray) {
    int position = parsableByteArray.b;
    int limit = parsableByteArray.c;
    byte[] data = parsableByteArray.a;
    if (position + 2 <= limit && data[position++] == '/' && data[position++] == '*') {
      while (position + 1 < limit) {
        char skippedChar = (char) data[position++];
        if (skippedChar == '*' && (char) data[position] == '/') {
          limit = position + 1;
          break;
        }
      }
      parsableByteArray.E(limit - parsableByteArray.b);
      return true;
    } else {
      return false;
    }
  }

  private static boolean skipWhiteSpace(q_2 parsableByteArray) {
    // Reads the byte at b without a bounds check, so callers must only call this while bytes
    // remain.
    char next = (char) parsableByteArray.a[parsableByteArray.b];
    if (next == '\t' || next == '\n' || next == '\f' || next == '\r' || next == ' ') {
      parsableByteArray.E(1);
      return true;
    } else {
      return false;
    }
  }

  public static String readToken(q_2 input, StringBuilder builder) {
    builder.setLength(0);
    int i = input.b;
    int limit = input.c;
    boolean foundEnd = false;
    while (i < limit && !foundEnd) {
      char c = (char) input.a[i];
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
    // Passes only the count of consumed characters to E, so the terminating character is left in
    // place.
    input.E(i - input.b);
    return builder.toString();
  }
}
