/*
 * Stateless readers shared through static instances: mode picks the apply branch, while extract
 * and transform ignore it. apply either discards a Boolean or reads one long from the first cursor
 * row.
 */
package app.wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import colorspace.DoubleTransfer;
import colorspace.TransferFunctions;
import datatransport.Encoding;
import mapping.Mapper;
import persistence.EventStore;
import versioninfo.LibraryVersion;

public final class ValueReaders implements Mapper, DoubleTransfer, EventStore.Callback, LibraryVersion.VersionExtractor {
    // Selects which of the shared callbacks this instance performs.
    public final int mode;

    public static final ValueReaders MODE_0 = new ValueReaders(0);
    public static final ValueReaders MODE_1 = new ValueReaders(1);
    public static final ValueReaders MODE_3 = new ValueReaders(3);

    public ValueReaders(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                PictureCapture.Defaults defaults = PictureCapture.DEFAULTS;
                return null;
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Only the first row's column 0 is read; an empty cursor gives 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
        }
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // A missing ApplicationInfo gives an empty string instead of a version.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public double transform(double value) {
        TransferFunctions functions = TransferFunctions.INSTANCE;
        double abs = value < 0.0d ? -value : value;
        // Works on the magnitude and copies the input's sign back. At or above 0.04045 it raises a
        // scaled-and-offset value to the power 2.4, and below that it applies a plain scale: 0.5
        // gives about 0.214, and -0.02 gives about -0.00155.
        return Math.copySign(abs >= 0.04045d ? Math.pow((abs * 0.9478672985781991d) + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, value);
    }
}
