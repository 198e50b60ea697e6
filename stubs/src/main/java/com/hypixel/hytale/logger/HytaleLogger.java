// Stand-in for the game server's HytaleLogger: printf-style logging through java.util.logging.
package com.hypixel.hytale.logger;

import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A named logger that writes each record as one line on standard error.
 */
public class HytaleLogger {

    private final Logger logger;

    public HytaleLogger(String name) {
        this.logger = Logger.getLogger(name);
        // Loggers of one name are shared, so a second plugin instance must not add a second handler.
        if (logger.getHandlers().length == 0) {
            ConsoleHandler handler = new ConsoleHandler();
            handler.setFormatter(new Formatter() {
                @Override
                public String format(LogRecord record) {
                    return "[" + record.getLoggerName() + "] " + record.getLevel() + ": "
                            + record.getMessage() + System.lineSeparator();
                }
            });
            logger.addHandler(handler);
            logger.setUseParentHandlers(false);
        }
    }

    /**
     * Logs at the given level.
     */
    public Api at(Level level) {
        return new Api(level);
    }

    /**
     * Logs at INFO.
     */
    public Api atInfo() {
        return at(Level.INFO);
    }

    /**
     * Logs at SEVERE.
     */
    public Api atSevere() {
        return at(Level.SEVERE);
    }

    /**
     * Logs at FINE, which the console leaves out.
     */
    public Api atFine() {
        return at(Level.FINE);
    }

    /**
     * Writes records at one level.
     */
    public class Api {

        private final Level level;

        private Api(Level level) {
            this.level = level;
        }

        /**
         * Logs the message as it is.
         */
        public void log(String message) {
            logger.log(level, message);
        }

        /**
         * Logs the message formatted printf-style with the arguments.
         */
        public void log(String format, Object... args) {
            logger.log(level, String.format(format, args));
        }
    }
}
