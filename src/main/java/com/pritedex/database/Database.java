/*
 * Builds the Room database file authx.db over the device, company and face-setting tables at
 * schema version 4, opening it through a helper factory fed with the caller's passphrase. Each
 * create call builds a new instance, and callers reach the queries through databaseStore(), which
 * Room implements in Database_Impl.
 */
package com.pritedex.database;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.pritedex.database.secureDB.SafeHelperFactory;
import com.pritedex.pojo.CompanyData;
import com.pritedex.pojo.FaceSettingData;
import com.pritedex.pojo.RemoteDeviceListData;

@androidx.room.Database(entities = {RemoteDeviceListData.class, CompanyData.class, FaceSettingData.class}, version = 4, exportSchema = true)
@TypeConverters(DateTypeConverter.class)
public abstract class Database extends RoomDatabase {
    public static final String DB_NAME = "authx.db";
    private volatile static Database INSTANCE;

    @Nullable
    public static Database create(@NonNull final Context context, String pass) {
        RoomDatabase.Builder<Database> builder =
                Room.databaseBuilder(context.getApplicationContext(),
                        Database.class, DB_NAME)
                        .allowMainThreadQueries();

        // ---> Security
        SpannableStringBuilder sb = new SpannableStringBuilder(pass);
        // The passphrase goes to SafeHelperFactory as an editable char sequence, and
        // Database_Impl.createOpenHelper asks that factory for the helper that opens the file.
        builder.openHelperFactory(SafeHelperFactory.fromUser(sb));
        // <--- Security


        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    public abstract DatabaseStore databaseStore();
   }
