package app.data;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes sure hymns.db is in place, copying the bundled asset when the file is absent, and gives
 * the version the database is opened with: the bundled file's own, so it is never upgraded.
 */
public final class DatabaseSettings {
    public final int version = 1;

    public DatabaseSettings(Context context) {
        File file = context.getDatabasePath("hymns.db");
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open("databases/hymns.db");
             OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int length; (length = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, length);
            }
        } catch (IOException e) {
            throw new IllegalStateException("hymns.db could not be copied", e);
        }
    }
}
