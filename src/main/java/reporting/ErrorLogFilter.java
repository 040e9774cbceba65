/*
 * Accepts file names made of error_log_, one or more digits and then json, such as
 * error_log_12.json. The directory argument is not consulted.
 */
package reporting;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogFilter implements FilenameFilter
{
    @Override
    public final boolean accept(final File file, final String s) {
        Intrinsics.checkNotNullExpressionValue((Object)s, "name");
        final String format = String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[] { "error_log_" }, 1));
        Intrinsics.checkNotNullExpressionValue((Object)format, "java.lang.String.format(format, *args)");
        final Pattern compile = Pattern.compile(format);
        Intrinsics.checkNotNullExpressionValue((Object)compile, "compile(pattern)");
        // matches() requires the whole name to fit the pattern, so a name such as
        // error_log_12.json.bak is rejected. The pattern is compiled again on every call.
        return compile.matcher(s).matches();
    }
}
