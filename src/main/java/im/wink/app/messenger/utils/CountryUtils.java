/*
 * Loads the country list from the app's assets into a shared static list, replacing whatever an
 * earlier call left there; on a read error the error is logged and the list keeps the entries read
 * so far.
 */
package im.wink.app.messenger.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.FileLog;

public class CountryUtils {

    /**
     * Each entry is {code, name}, read from the "code;name" lines of assets/countries.txt.
     */
    public static final List<String[]> countries = new ArrayList<>();

    public static void read(Context context) {
        countries.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("countries.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(";");
                // Only lines with exactly one separator are kept: split drops trailing empty
                // parts, so "a;b;" is kept as {a, b}, while "a;" and empty lines are skipped.
                if (parts.length == 2) {
                    countries.add(parts);
                }
            }
        } catch (IOException e) {
            FileLog.e(e);
        }
    }
}
