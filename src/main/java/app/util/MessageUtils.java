/*
 * Gathers static helpers of three kinds: turning throwables and HTTP error responses into
 * user-facing strings from app resources, classifying bytes and characters, and choosing one of
 * six modes by cost look-ahead. The message helpers read the application context from
 * ApplicationClass, and on a 401 one of them clears the logged-in flag and opens StartPage.
 * selectEncodingMode adds a per-character cost to each mode, then asks findMinCost for the
 * rounded-up costs and the modes that share the lowest cost. The class keeps no state of its own.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

import repository.DataRepository;
import kotlin.jvm.internal.Intrinsics;

public class MessageUtils {
    /**
     * Folds the high 32 bits into the low half: 0x100000001 gives 0x100000000 after the xor, which
     * casts to 0.
     */
    public static int hashLong(long l) {
        return (int) (l ^ (l >>> 32));
    }

    /**
     * Bytes are signed, so UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65; every ASCII or
     * lead byte is greater.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > (byte) -65;
    }

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    /**
     * An IOException maps to the no-internet text, a cause whose message equals the exact parse
     * error maps to a fixed string, and anything else maps to the generic error text.
     */
    public static final String getErrorMessage(Throwable throwable) {
        Context context = ApplicationClass.getAppContext();
        if (throwable instanceof IOException) {
            String noInternetMessage = context.getString(R.string.no_internet);
            Intrinsics.checkNotNullExpressionValue(noInternetMessage, "{\n            context.ge…ng.no_internet)\n        }");
            return noInternetMessage;
        }
        if (throwable.getCause() != null && "Expected BEGIN_OBJECT but was BEGIN_ARRAY at line 1 column 25 path $.data".equals(throwable.getCause().getMessage())) {
            return "No RegisterModel";
        }
        String errorMessage = context.getString(R.string.error);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "{\n            context.ge…R.string.error)\n        }");
        return errorMessage;
    }

    /**
     * Below 500, a 401 logs out and starts StartPage before the body is parsed. The first message
     * found wins: the first data.email entry, then data.password, then the top-level message. A
     * 500 gives server_error and anything above gives the generic error.
     */
    public static final String getServerErrorMessage(String response, int statusCode) {
        Intrinsics.checkNotNullParameter(response, "response");
        Context context = ApplicationClass.getAppContext();
        String message;
        if (statusCode < 500) {
            if (statusCode == 401) {
                new DataRepository().setLoggedIn(false);
                Intent intent = new Intent(context, StartPage.class);
                intent.addFlags(335577088);
                context.startActivity(intent);
            }
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("data")) {
                    JSONObject dataObject = json.getJSONObject("data");
                    if (dataObject.has("email")) {
                        String email = dataObject.getJSONArray("email").getString(0);
                        Intrinsics.checkNotNullExpressionValue(email, "dataObject.getJSONArray(\"email\").getString(0)");
                        return email;
                    } else if (dataObject.has("password")) {
                        String password = dataObject.getString("password");
                        Intrinsics.checkNotNullExpressionValue(password, "dataObject.getString(\"password\")");
                        return password;
                    }
                }
                String serverMessage = json.getString("message");
                Intrinsics.checkNotNullExpressionValue(serverMessage, "{\n            if (respon…)\n            }\n        }");
                return serverMessage;
            }catch (Exception e) {
                e.getMessage();
                String errorMessage = context.getString(R.string.error);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "context.getString(R.string.error)");
                return errorMessage;
            }

        }
        if (statusCode == 500) {
            message = context.getString(R.string.server_error);
            Intrinsics.checkNotNullExpressionValue(message, "{\n            context.ge…g.server_error)\n        }");
        }else {
            message = context.getString(R.string.error);
            Intrinsics.checkNotNullExpressionValue(message, "{\n            context.ge…R.string.error)\n        }");
        }
        return message;
    }


    /**
     * ':' directly follows '9', so this accepts exactly '0' to '9'.
     */
    public static boolean isDigit(char c) {
        return '0' <= c && c < ':';
    }

    // Stores the rounded-up cost of each of the six modes in lengths and flags in result the modes sharing the lowest one.
    public static int findMinCost(float[] cost, int[] lengths, int min, byte[] result) {
        // Callers pass Integer.MAX_VALUE as min. Costs {0.5,1,1,1,1,1.25} round to {1,1,1,1,1,2},
        // so the result is 1 with flags {1,1,1,1,1,0}; each lower cost found clears the earlier
        // flags.
        Arrays.fill(result, (byte) 0);

        for (int index = 0; index < 6; index++) {
            int length = (int) Math.ceil(cost[index]);
            lengths[index] = length;
            if (min > length) {
                Arrays.fill(result, (byte) 0);
                min = length;
            }
            if (min == length) {
                result[index]++;
            }
        }
        return min;
    }

    public static boolean isExtendedLatin1(char c) {
        return 128 <= c && c < 256;
    }

    public static boolean isSpecialSymbol(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    public static boolean isAlphanumericOrSpace(char c) {
        return isSpecialSymbol(c) || c == ' ' || isDigit(c) || ('A' <= c && c < '[');
    }

    /**
     * Left-pads the hex code to four digits, so 'é' gives "00e9"; a char never exceeds four hex
     * digits.
     */
    public static void throwIllegalCharacter(char c) {
        String hexString = Integer.toHexString(c);
        String padded = "0000".substring(0, 4 - hexString.length()) + hexString;
        throw new IllegalArgumentException(
                "Illegal character: " + c + " (0x" + padded + ")"
        );
    }

    // Looks ahead from startIndex and returns the index (0-5) of the cheapest mode to continue with.
    public static int selectEncodingMode(CharSequence charSequence, int startIndex, int stepCount) {
        // Past the end, the current mode (stepCount) is kept.
        if (startIndex >= charSequence.length()) {
            return stepCount;
        }
        float[] cost;
        // Starting in mode 0 makes mode 0 free and the others cost a switch; otherwise the current
        // mode is zeroed and every other mode costs one more.
        if (stepCount == 0) {
            float[] costTemp = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
            cost = Arrays.copyOf(costTemp, costTemp.length);
        } else {
            float[] costTemp = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            cost = Arrays.copyOf(costTemp, costTemp.length);
            cost[stepCount] = 0.0f;
        }

        int cursor = 0;

        while (true) {
            int index = startIndex + cursor;
            // At the end of input, mode 0 wins whenever it ties the minimum; another mode wins
            // only as the sole minimum, checked in the order 5, 4, 2, 3; otherwise 1. For "12"
            // from mode 0, cost[0] reaches 1.0 and 0 is returned.
            if (index == charSequence.length()) {
                byte[] result = new byte[6];
                int[] lengths = new int[6];
                int min = findMinCost(cost, lengths, Integer.MAX_VALUE, result);
                int count = 0;

                byte[] result2 = result;
                for (byte b : result2) {
                    count += b;
                }

                if (lengths[0] == min) {
                    return 0;
                } else if (count == 1 && result[5] > 0) {
                    return 5;
                } else if (count == 1 && result[4] > 0) {
                    return 4;
                } else if (count == 1 && result[2] > 0) {
                    return 2;
                } else if (count == 1 && result[3] > 0) {
                    return 3;
                } else {
                    return 1;
                }
            }

            char charAt = charSequence.charAt(index);
            cursor++;
            // Digits cost half a unit so pairs share one unit; other characters first round up any
            // half unit left by a lone digit.
            if (isDigit(charAt)) {
                cost[0] = cost[0] + 0.5f;
            } else if (isExtendedLatin1(charAt)) {
                cost[0] = (float) Math.ceil(cost[0]);
                cost[0] = cost[0] + 2.0f;
            } else {
                cost[0] = (float) Math.ceil(cost[0]);
                cost[0] = cost[0] + 1.0f;
            }

            // Mode 1 is cheapest for space, digits and 'A' to 'Z'; mode 2 below does the same for
            // lowercase.
            if (charAt == ' ' || isDigit(charAt) || ('A' <= charAt && charAt < '[')) {
                cost[1] = cost[1] + (2.0f / 3.0f);
            }else if (isExtendedLatin1(charAt)) {
                cost[1] = cost[1] + 2.6666667f;
            }else {
                cost[1] = cost[1] + 1.3333334f;
            }

            if (charAt == ' ' || isDigit(charAt) || ('a' <= charAt && charAt < '{')) {
                cost[2] = cost[2] + (2.0f / 3.0f);
            }else if (isExtendedLatin1(charAt)) {
                cost[2] = cost[2] + 2.6666667f;
            }else {
                cost[2] = cost[2] + 1.3333334f;
            }


            // Mode 3 is cheap only for the characters accepted by isAlphanumericOrSpace.
            if (isAlphanumericOrSpace(charAt)) {
                cost[3] = cost[3] + (2.0f / 3.0f);
            } else if (isExtendedLatin1(charAt)) {
                cost[3] = cost[3] + 4.3333335f;
            } else {
                cost[3] = cost[3] + 3.3333333f;
            }

            // Mode 4 is cheap for codes 32 to 94; mode 5 adds a flat unit for every character.
            if (32 <= charAt && charAt < 95) {
                cost[4] = cost[4] + 0.75f;
            } else if (isExtendedLatin1(charAt)) {
                cost[4] = cost[4] + 4.25f;
            } else {
                cost[4] = cost[4] + 3.25f;
            }

            cost[5] = cost[5] + 1.0f;

            // No decision is made before at least four characters have been costed.
            if (cursor < 4) {
                continue;
            }

            byte[] b_count = new byte[6];
            int[] max = new int[6];
            findMinCost(cost, max, Integer.MAX_VALUE, b_count);
            int sum_count = 0;
            for (int count : b_count) {
                sum_count += count;
            }

            // Mode 0 is chosen only when strictly cheaper than every other mode.
            if (max[0] < max[5] &&
                    max[0] < max[1] &&
                    max[0] < max[2] &&
                    max[0] < max[3] &&
                    max[0] < max[4]) {
                return 0;
            } else if (max[5] >= max[0] &&
                    (b_count[1] +
                            b_count[2] +
                            b_count[3] +
                            b_count[4]) != 0){

                if (sum_count == 1 && b_count[4] > 0) {
                    return 4;
                } else if (sum_count == 1 && b_count[2] > 0){
                    return 2;
                } else if (sum_count == 1 && b_count[3] > 0){
                    return 3;
                } else if (max[1] + 1 < max[0] &&
                        max[1] + 1 < max[5] &&
                        max[1] + 1 < max[4] &&
                        max[1] + 1 < max[2]) {
                    if (max[1] < max[3]) {
                        return 1;
                    } else if (max[1] == max[3]) {
                        for (int i = startIndex + cursor + 1; i < charSequence.length(); i++) {
                            char check = charSequence.charAt(i);
                            if (isSpecialSymbol(check)) {
                                return 3;
                            }
                            if (!isAlphanumericOrSpace(check)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }else {
                // Reached when mode 5 is strictly below mode 0 or none of modes 1 to 4 shares the
                // minimum.
                return 5;
            }
        }
    }

}
