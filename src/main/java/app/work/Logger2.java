/*
 * Provides a process-wide logger behind four level methods, lazily creating a Logcat-backed
 * instance at debug level on the first getInstance call. The public static instance field can be
 * assigned beforehand to put another Logger2 in place, since getInstance creates one only while it
 * is null.
 */
package app.work;

import android.util.Log;

public abstract class Logger2 {
    public static Logger2 instance; // single instance

    public Logger2() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Logger2 getInstance() {
        if (instance == null) {

            // debug level, so that all logs go through
            instance = new LogcatLogger(Log.DEBUG);
        }
        return instance;
    }

    /**
     * Prefixes "WM-" and keeps at most 20 characters of the tag, so results never exceed 23
     * characters: "ABCDEFGHIJKLMNOPQRSTUVWXYZ" gives "WM-ABCDEFGHIJKLMNOPQRST". A null tag throws.
     */
    public static String createTag(String tag) {
        final int length = tag.length();
        StringBuilder builder = new StringBuilder(23)
                .append("WM-");

        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }

        return builder.toString();
    }

    public abstract void debug(String tag, String message, Throwable... throwables);

    public abstract void error(String tag, String message, Throwable... throwables);

    public abstract void info(String tag, String message, Throwable... throwables);

    public abstract void warning(String tag, String message, Throwable... throwables);

    public static class LogcatLogger extends Logger2 {

        /**
         * Minimum level passed; each method logs only when this is at or below its own Log
         * constant, so WARN lets warnings and errors through and drops debug and info.
         */
        public int mLoggingLevel;

        public LogcatLogger(int loggingLevel) {
            mLoggingLevel = loggingLevel;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables) {
            if(mLoggingLevel <= Log.DEBUG) {
                // Only the first throwable is passed to Log; any further ones are dropped.
                if(throwables.length >= 1) {
                    Throwable throwable = throwables[0];
                    Log.d(tag, message, throwable);
                } else {
                    Log.d(tag, message);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            if(mLoggingLevel <= Log.ERROR) {
                if(throwables.length >= 1) {
                    Throwable throwable = throwables[0];
                    Log.e(tag, message, throwable);
                } else {
                    Log.e(tag, message);
                }
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwables) {
            if(mLoggingLevel <= Log.INFO) {
                if(throwables.length >= 1) {
                    Throwable throwable = throwables[0];
                    Log.i(tag, message, throwable);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwables) {
            if(mLoggingLevel <= Log.WARN) {
                if(throwables.length >= 1) {
                    Throwable throwable = throwables[0];
                    Log.w(tag, message, throwable);
                } else {
                    Log.w(tag, message);
                }
            }
        }
    }

}
