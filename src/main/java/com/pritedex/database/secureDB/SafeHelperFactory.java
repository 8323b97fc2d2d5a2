package com.pritedex.database.secureDB;

import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SupportFactory;

import java.nio.charset.StandardCharsets;

/**
 * Open helper factory for the encrypted database. The passphrase comes from user-typed text and
 * is handed to SQLCipher as its UTF-8 bytes.
 */
public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportFactory factory;

    private SafeHelperFactory(byte[] passphrase) {
        factory = new SupportFactory(passphrase);
    }

    public static SafeHelperFactory fromUser(Editable editor) {
        return new SafeHelperFactory(editor.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }
}
