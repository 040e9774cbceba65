import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites unpacked AAR res/ folders (written for AAPT2) so that Debian's aapt (v1, Android 10) accepts them.
 * Run as a single-file program: java Aapt1Compat.java MAX_API FRAMEWORK_ATTRS RESDIR...  (edits in place: copies only)
 * FRAMEWORK_ATTRS: the android:attr names the framework-res.apk linked against has, one a line.
 *  - &lt;id name="x"/&gt; (AAPT2 only)             -> &lt;item type="id" name="x"/&gt;
 *  - &lt;macro name="m"&gt;v&lt;/macro&gt; (AAPT2 only)   -> removed, every @macro/m replaced by v
 *  - &lt;dimen name="x"&gt;30%&lt;/dimen&gt;             -> &lt;item name="x" type="dimen"&gt;30%&lt;/item&gt; (v1 takes fractions only so)
 *  - &lt;attr name="android:x" format=".."/&gt;    -> format dropped (v1: "already defined")
 *  - &lt;attr name="android:x"/&gt; and &lt;item name="android:x"&gt; for an x that framework lacks (e.g. lStar, API 31)
 *                                            -> removed
 *  - forward @id/x before its @+id/x         -> every @+id name declared in values/aapt1_compat_ids.xml
 *  - folders qualified -vNN with NN > MAX_API -> removed (Debian's framework-res.apk is API 29:
 *    android:lStar, @android:color/system_* ... are unknown there); the unqualified folders still apply.
 */
public class Aapt1Compat {
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern PCT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%)\\s*</dimen>");
    static final Pattern ATTR_FMT1 = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    static final Pattern ATTR_FMT2 = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern API = Pattern.compile("-v(\\d+)(-|$)");

    public static void main(String[] args) throws IOException {
        int maxApi = Integer.parseInt(args[0]);
        Set<String> frameworkAttrs = new HashSet<>(Files.readAllLines(Paths.get(args[1])));
        for (int i = 2; i < args.length; i++) fix(Paths.get(args[i]), maxApi, frameworkAttrs);
    }

    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+[^>]*?name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>\\s*</attr>)");
    static final Pattern ANDROID_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*>[^<]*</item>");

    static void fix(Path res, int maxApi, Set<String> fw) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                Matcher m = API.matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > maxApi) delete(d);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<Path, String> texts = new LinkedHashMap<>();
        Map<String, String> macros = new HashMap<>();
        Set<String> ids = new TreeSet<>();
        for (Path f : files) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Matcher p = PLUS_ID.matcher(t);
            while (p.find()) ids.add(p.group(1));
            texts.put(f, t);
        }
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            String t = e.getValue();
            t = MACRO.matcher(t).replaceAll("");
            t = ID.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = PCT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
            t = ANDROID_ATTR.matcher(t).replaceAll(r -> fw.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
            t = ANDROID_ITEM.matcher(t).replaceAll(r -> fw.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
            t = ATTR_FMT1.matcher(t).replaceAll("$1$2");
            t = ATTR_FMT2.matcher(t).replaceAll("$1");
            for (int round = 0; round < 3; round++) {
                t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            if (!t.equals(e.getValue())) Files.writeString(e.getKey(), t, StandardCharsets.UTF_8);
        }
        if (!ids.isEmpty()) {
            Path values = res.resolve("values");
            Files.createDirectories(values);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(values.resolve("aapt1_compat_ids.xml"), sb.append("</resources>\n").toString());
        }
    }

    static void delete(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
