package reporting;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

import mt.k_2;

public final class ErrorLogFilter implements FilenameFilter
{
    @Override
    public final boolean accept(final File file, final String s) {
        k_2.g("name", (Object)s);
        // Accepts names such as error_log_12.json: the prefix, at least one digit, then json. The
        // directory argument is not consulted.
        final String format = String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[] { "error_log_" }, 1));
        k_2.g("java.lang.String.format(format, *args)", (Object)format);
        final Pattern compile = Pattern.compile(format);
        k_2.g("compile(pattern)", (Object)compile);
        return compile.matcher(s).matches();
    }
}
