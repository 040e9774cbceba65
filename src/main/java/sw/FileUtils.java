/*
 * File helpers that read and write whole files as UTF-8, test whether any of several paths exists,
 * and read text line by line. The reading and writing methods log failures through ErrorLogger
 * instead of throwing. They close their handle through closeQuietly in a finally block, so that
 * call is also reached when the open itself failed and the handle is still null.
 */
package sw;

import android.support.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

import rw.JsonApiUtils;

import tw.ErrorLogger;

public final class FileUtils {
    public static String readFile(final File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // readFully fills an array sized to the file length or throws. Any exception,
            // including a missing file, yields an empty string rather than null.
            final byte[] array = new byte[(int)randomAccessFile.length()];
            randomAccessFile.readFully(array);
            return new String(array, "UTF-8");
        }
        catch (Exception ex) {
            ErrorLogger.log(FileUtils.class, ex);
            return "";
        }
        finally {
            JsonApiUtils.closeQuietly(FileUtils.class, randomAccessFile);
        }
    }

    public static void writeFile(final File file, final String s) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Opening the stream truncates an existing file. A failed write is only logged, and
            // the method returns normally.
            fileOutputStream.write(s.getBytes("UTF-8"));
        }
        catch (Exception ex) {
            ErrorLogger.log(FileUtils.class, ex);
        }
        finally {
            JsonApiUtils.closeQuietly(FileUtils.class, fileOutputStream);
        }
    }

    public static boolean anyFileExists(final String pathname, final String[] array) {
        boolean b = false;
        if (array == null) {
            return false;
        }
        // An empty name checks the listed paths themselves.
        final boolean b2 = !pathname.isEmpty();
        final int length = array.length;
        int n = 0;
        while (true) {
            if (n >= length) {
                break;
            }
            File file;
            if (b2) {
                // For example, paths {"/a", "/b"} with name "x" test /a/x and then /b/x, stopping
                // at the first one that exists.
                file = new File(array[n], pathname);
            }
            else {
                file = new File(array[n]);
            }
            if (file.exists()) {
                b = true;
                break;
            }
            ++n;
        }
        return b;
    }

    @Nullable
    public static String readText(final File file) {
        final StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            // readLine drops line endings, so lines are joined with no separator: "ab\ncd" yields
            // "abcd".
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        }
        catch (IOException ex) {
            // Marks the result as incomplete.
            sb.append(-403);
            ErrorLogger.log(FileUtils.class, ex);
        }
        finally {
            JsonApiUtils.closeQuietly(FileUtils.class, bufferedReader);
        }
        // An empty file gives null rather than an empty string. A read error gives a non-empty
        // result, because the marker has been appended.
        return !sb.toString().isEmpty() ? sb.toString() : null;
    }
}
