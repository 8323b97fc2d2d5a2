package com.pritedex.database.secureDB;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tells from a database file's first bytes whether it is plain SQLite or encrypted.
 */
public class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    // Every plain SQLite file starts with this header; an encrypted file starts with random bytes.
    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    public static State getDatabaseState(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            return State.DOES_NOT_EXIST;
        }
        // An empty file is a new plain database, as SQLite opens it without a key.
        byte[] header = new byte[SQLITE_HEADER.length];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = in.read(header);
            if (read <= 0 || Arrays.equals(header, SQLITE_HEADER)) {
                return State.UNENCRYPTED;
            }
        } catch (IOException e) {
            // An unreadable file is treated like one that opens only with a key.
        }
        return State.ENCRYPTED;
    }
}
