/*
 * Turns a set of AAR files plus the app's resources into compiled classes, one aapt resource table
 * and R.java sources. main parses key=value arguments into the shared map O, unpacks each AAR into
 * an Aar record (package, res path, R.txt symbols), rewrites the copied XML, runs aapt once or
 * twice, writes R.java files, and compares given R ids with aapt's table. Methods share O (read by
 * req and aapt), the warnings counter (bumped by warn and printed at the end) and ARRAYS (filled
 * by unpack, read by writeR). Every unpack therefore has to run before any writeR. When ids are
 * pinned, aapt's first pass has to finish before writePublicXml, because that pass's public.xml
 * supplies the real resource names.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for a plain Maven build (no Android Gradle Plugin, no SDK).
 * Run by the JDK's single-file source launcher from Maven (maven-antrun-plugin, <java sourcefile>).
 *
 *  1. AAR classes: unpacks classes.jar and libs/*.jar of every AAR into the compiler output
 *     directory (main AARs into target/classes, test-only AARs into target/test-classes), so
 *     kotlinc, javac and surefire all see them without any class-path tricks.
 *  2. AAR resources: copies res/ of every main AAR into target/android/aar/NAME/res and rewrites
 *     what Debian's aapt v1 cannot read (AGP 8 / aapt2 features): <macro> (expanded), <id name>,
 *     a format on an android: attr inside declare-styleable, percent dimens, forward @id refs.
 *  3. aapt v1: compiles the app res/ (first, so it overrides) with all AAR res/ (dependents before
 *     their dependencies) into one resource table: resources.ap_ for Robolectric + R.txt.
 *     Ids are pinned from the given R.java files (generated public.xml), so the ids compiled into
 *     the given R classes are the ids in resources.ap_.
 *  4. R classes: one R.java per AAR package with exactly the symbols of that AAR's R.txt
 *     (non-final fields, values from the merged table), skipping packages whose R.java is given
 *     in the sources; given R.java files are checked against the merged table.
 *
 * Arguments (key=value): mainAars, testAars (files holding path lists from
 * dependency:build-classpath), classes, testClasses, work, res, manifest, framework, rOut,
 * srcDirs (path list of source roots, searched for given R.java), aapt (default "aapt"),
 * assets (optional app assets dir), strict (true: fail on given-R mismatches).
 */
public class AndroidPrep {
    /**
     * Part of the stamp text, so changing it forces a fresh unpack even when the AAR list is
     * unchanged.
     */
    static final String VERSION = "4";
    /**
     * Argument map from key=value pairs; a key given twice keeps its last value.
     */
    static final Map<String, String> O = new HashMap<>();
    static int warnings = 0;
    /**
     * Static and never cleared: it collects the int[] symbols of every AAR's R.txt, test-only AARs
     * included.
     */
    static final Set<String> ARRAYS = new HashSet<>(); // "styleable X" symbols that are int[]

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '=': "a=b=c" stores key a
            // with value "b=c".
            int i = a.indexOf('=');
            O.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path work = Paths.get(req("work"));
        Files.createDirectories(work);
        List<Path> mainAars = readList(req("mainAars"));
        // Copied into an ArrayList so removeAll can run; an AAR on both lists is handled only as a
        // main AAR.
        List<Path> testAars = new ArrayList<>(readList(req("testAars")));
        testAars.removeAll(mainAars);

        // 1 + 2: unpack, unless the same AARs were unpacked by this tool version already
        Path stamp = work.resolve("aars.stamp");
        // Stamp is the version line plus one "path length" line per AAR, e.g. "4\n/x/lib.aar
        // 1234"; File.length gives 0 for a file that does not exist.
        String stampText = VERSION + "\n" + Stream.concat(mainAars.stream(), testAars.stream())
                .map(p -> p + " " + p.toFile().length()).collect(Collectors.joining("\n"));
        Path classes = Paths.get(req("classes")), testClasses = Paths.get(req("testClasses"));
        List<Aar> libs = new ArrayList<>();
        // Fresh when the stamp is missing or differs, or when either marker file is gone, for
        // example after the compiler output directories were deleted.
        boolean fresh = !(Files.exists(stamp) && Files.readString(stamp).equals(stampText)
                && Files.exists(classes.resolve(".aar-classes")) && Files.exists(testClasses.resolve(".aar-classes")));
        if (fresh) {
            // Only the unpacked res and assets trees are cleared, so an AAR dropped from the list
            // leaves no resources behind; extracted classes stay in the output directories.
            deleteTree(work.resolve("aar"));
            deleteTree(work.resolve("aar-assets"));
        }
        Map<String, String> seenEntries = new HashMap<>();
        // When not fresh, classesOut is null and unpack only reads the manifest and R.txt, which
        // still fills libs and ARRAYS for the later steps.
        for (Path p : mainAars) libs.add(unpack(p, work, fresh ? classes : null, seenEntries, true));
        // The returned records of test AARs are dropped; with main false their res and assets are
        // never copied.
        for (Path p : testAars) unpack(p, work, fresh ? testClasses : null, seenEntries, false);
        if (fresh) {
            // Runs only on a fresh unpack because it rewrites the copied files in place.
            sanitize(libs);
            // Markers and stamp are written last, so a run that fails before this point is fresh
            // again next time.
            touch(classes.resolve(".aar-classes"));
            touch(testClasses.resolve(".aar-classes"));
            Files.writeString(stamp, stampText);
        }

        // 3: aapt, pinning ids from the given R.java files
        List<Path> srcDirs = Arrays.stream(O.getOrDefault("srcDirs", "").split(File.pathSeparator))
                .filter(s -> !s.isEmpty()).map(Paths::get).collect(Collectors.toList());
        // Sorted by package; if two source roots hold an R.java for the same package, the later
        // root's file wins.
        Map<String, Path> givenR = new TreeMap<>(); // package -> given R.java
        for (Path sd : srcDirs) {
            if (!Files.isDirectory(sd)) continue;
            try (Stream<Path> s = Files.walk(sd)) {
                for (Path r : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                    // The package comes from the directory path, not from the file's package line:
                    // root/com/x/R.java gives "com.x".
                    String pkg = sd.relativize(r.getParent()).toString().replace(File.separatorChar, '.');
                    givenR.put(pkg, r);
                }
            }
        }
        // pinR: given R.java files kept out of the compile; their ids are pinned and checked, and
        // the R class of their package is generated from the resources
        List<Path> pinOnly = Arrays.stream(O.getOrDefault("pinR", "").split(File.pathSeparator))
                .filter(s -> !s.isEmpty()).map(Paths::get).filter(Files::isRegularFile).collect(Collectors.toList());
        // Keys are "type name" with a space, e.g. "drawable icon"; pinR files are added after the
        // source R files, so their ids win on a clash.
        Map<String, Long> pins = new TreeMap<>(); // "type/name" (java name) -> id
        for (Path r : givenR.values()) pins.putAll(parseGivenR(r));
        for (Path r : pinOnly) pins.putAll(parseGivenR(r));
        Path pinDir = work.resolve("pin-res");
        // Cleared on every run so that a public.xml left by an earlier pinned run cannot reach an
        // unpinned one.
        deleteTree(pinDir);
        Map<String, String> merged;
        if (!pins.isEmpty()) {
            // pass 1 tells which pinned names exist (public.xml may only name defined resources)
            // and their real names (R field names have '_' where names may have '.')
            aapt(libs, work, null, false);
            writePublicXml(pinDir, pins, realNames(work.resolve("aapt-pass1/public.xml")));
        }
        // The final pass gets the pin directory only when at least one id was parsed.
        merged = aapt(libs, work, pins.isEmpty() ? null : pinDir, true);

        // 4: library R classes
        Path rOut = Paths.get(req("rOut"));
        deleteTree(rOut);
        String appPkg = manifestPackage(Files.readString(Paths.get(req("manifest"))));
        Map<String, LinkedHashSet<String>> symbolsByPkg = new TreeMap<>();
        for (Aar l : libs) {
            // AARs without R.txt or without a manifest package get no R class; AARs sharing a
            // package merge into one set, deduplicated by LinkedHashSet.
            if (l.rTxt.isEmpty() || l.pkg == null) continue;
            symbolsByPkg.computeIfAbsent(l.pkg, k -> new LinkedHashSet<>()).addAll(l.rTxt);
        }
        if (!givenR.containsKey(appPkg)) { // no given app R: generate it with every symbol
            // Replaces any AAR symbol set under the app package with every symbol in the merged
            // table.
            symbolsByPkg.put(appPkg, new LinkedHashSet<>(merged.keySet()));
        }
        int written = 0;
        for (Map.Entry<String, LinkedHashSet<String>> e : symbolsByPkg.entrySet()) {
            if (givenR.containsKey(e.getKey())) {
                System.out.println("[android-prep] R of " + e.getKey() + " is given in the sources: not generated");
                continue;
            }
            writeR(rOut, e.getKey(), e.getValue(), merged);
            written++;
        }
        int bad = 0;
        // Given R files are checked even when they were used for pinning, since pins that could
        // not be applied show up here as differences.
        for (Map.Entry<String, Path> e : givenR.entrySet()) bad += checkGivenR(e.getValue(), merged);
        for (Path r : pinOnly) bad += checkGivenR(r, merged);
        // Mismatches are always warned about; strict only decides whether they also stop the
        // build.
        if (bad > 0 && Boolean.parseBoolean(O.getOrDefault("strict", "false")))
            throw new IllegalStateException(bad + " given R ids differ from resources.ap_");
        System.out.printf("[android-prep] %d main AARs, %d test AARs%s, %d library R classes, %d warnings, %d ms%n",
                mainAars.size(), testAars.size(), fresh ? " unpacked" : " (up to date)", written, warnings,
                System.currentTimeMillis() - t0);
    }

    // ---------------------------------------------------------------- AARs
    static class Aar {
        /**
         * name is the AAR file name without ".aar" and names its unpack directory; pkg stays null
         * when the AAR has no manifest or no package attribute.
         */
        String name, pkg;
        Path res;
        List<String> rTxt = new ArrayList<>(); // "type name" lines (kind dropped)
    }

    /**
     * Always reads the AAR's manifest package and R.txt; only when classesOut is given does it
     * also extract jars and, for main AARs, copy res/ and assets/.
     */
    static Aar unpack(Path aar, Path work, Path classesOut, Map<String, String> seen, boolean main) throws IOException {
        Aar l = new Aar();
        l.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = work.resolve("aar").resolve(l.name);
        l.res = dir.resolve("res");
        try (ZipFile z = new ZipFile(aar.toFile())) {
            ZipEntry m = z.getEntry("AndroidManifest.xml");
            if (m != null) l.pkg = manifestPackage(new String(z.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
            ZipEntry r = z.getEntry("R.txt");
            if (r != null) {
                for (String line : new String(z.getInputStream(r).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    // An R.txt line such as "int[] styleable Foo { 0x7f010000 }" gives
                    // f[0]="int[]", f[1]="styleable", f[2]="Foo"; lines with fewer than three
                    // fields are skipped.
                    String[] f = line.trim().split("\\s+");
                    if (f.length >= 3) {
                        l.rTxt.add(f[1] + " " + f[2]);
                        if (f[0].equals("int[]")) ARRAYS.add(f[1] + " " + f[2]);
                    }
                }
            }
            if (classesOut == null) return l;
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Only classes.jar and jars under libs/ are extracted; other entries are copied
                // only when they are under res/ or assets/ and the AAR is a main one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                        extractJar(jar, classesOut, l.name, seen);
                    }
                } else if (main && n.startsWith("res/")) {
                    copy(z.getInputStream(e), dir.resolve(n));
                } else if (main && n.startsWith("assets/")) {
                    // Since n starts with "assets/", "aar-" + n lands under work/aar-assets/,
                    // merging the assets of all main AARs into one tree.
                    copy(z.getInputStream(e), work.resolve("aar-" + n));
                }
            }
        }
        return l;
    }

    /**
     * Writes every non-directory jar entry under out by its entry name and records in seen which
     * AAR owns it; the last writer of a name always wins.
     */
    static void extractJar(ZipInputStream jar, Path out, String owner, Map<String, String> seen) throws IOException {
        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
            String n = je.getName();
            // Jar manifests, signature files and module-info classes are skipped so the merged
            // class directory carries none of them.
            if (je.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            byte[] b = jar.readAllBytes();
            String prev = seen.put(n, owner);
            // && binds tighter than ||: a name seen before is compared when it is outside META-INF
            // or is a .kotlin_module file, and only if it already exists on disk; differing bytes
            // warn.
            if ((prev != null && !n.startsWith("META-INF/") || prev != null && n.endsWith(".kotlin_module"))
                    && Files.exists(out.resolve(n))) {
                byte[] old = Files.readAllBytes(out.resolve(n));
                if (!Arrays.equals(old, b)) warn(n + " is in " + prev + " and in " + owner + " (kept " + owner + ")");
            }
            Path t = out.resolve(n);
            Files.createDirectories(t.getParent());
            Files.write(t, b);
        }
    }

    // ------------------------------------------------------- aapt v1 fixes
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Turns an empty <id name="foo"/> or <id name="foo"></id> into the <item type="id"
     * name="foo"/> form.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches any opening attr tag whose name starts with "android:" in a values file, inside
     * declare-styleable or not.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * E.g. <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
     * format="fraction">50%</item>; only plain numbers with % or %p match.
     */
    static final Pattern PCT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    /**
     * Reads macros from every library first, so a macro defined in one AAR can be expanded in
     * another, then rewrites each XML file at most once.
     */
    static void sanitize(List<Aar> libs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xml = new ArrayList<>();
        for (Aar l : libs) {
            if (!Files.isDirectory(l.res)) continue;
            try (Stream<Path> s = Files.walk(l.res)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xml::add);
            }
        }
        for (Path p : xml) {
            // Macros are read only from values* directories; a later definition of the same name
            // replaces an earlier one.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int changed = 0;
        for (Path p : xml) {
            String s = Files.readString(p), o = s;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Only the format attribute inside the matched tag is removed, e.g. <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                s = replaceEach(ANDROID_ATTR, s, t -> FORMAT.matcher(t).replaceAll(""));
                s = PCT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // Outside values files every "@id/ reference becomes "@+id/, so an id used before
                // its definition is created instead of failing.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Up to ten rounds expand macros that refer to other macros; an unknown reference
            // stays as text, so it is warned about again in every remaining round.
            for (int depth = 0; depth < 10 && s.contains("@macro/"); depth++)
                s = replaceEach(MACRO_REF, s, t -> {
                    String v = macros.get(t.substring("@macro/".length()));
                    if (v == null) { warn("unknown macro " + t + " in " + p); return t; }
                    return v;
                });
            // Only files whose text changed are written back and counted.
            if (!s.equals(o)) {
                Files.writeString(p, s);
                changed++;
            }
        }
        System.out.println("[android-prep] aapt v1 fixes: " + changed + " XML files rewritten, "
                + macros.size() + " macros expanded");
    }

    interface Fn { String apply(String s); }

    /**
     * Matcher.quoteReplacement makes '$' and '\' in the function's result literal, so macro bodies
     * containing them are inserted as written.
     */
    static String replaceEach(Pattern p, String s, Fn f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    // --------------------------------------------------------------- aapt
    /** Runs aapt v1; returns the merged symbol table: "type name" -> value text ("0x7f.." or "{ .. }"). */
    static Map<String, String> aapt(List<Aar> libs, Path work, Path pinDir, boolean finalPass) throws Exception {
        // The two passes use separate directories, so the final pass never reads pass 1 output.
        Path out = work.resolve(finalPass ? "aapt" : "aapt-pass1");
        deleteTree(out);
        Files.createDirectories(out.resolve("gen"));
        // -m makes aapt create package directories under the -J directory.
        List<String> cmd = new ArrayList<>(List.of(O.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", req("manifest"), "-I", req("framework")));
        Path appRes = Paths.get(req("res"));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // The pin directory comes right after the app res, ahead of every AAR res directory.
        if (pinDir != null) { cmd.add("-S"); cmd.add(pinDir.toString()); }
        for (Aar l : libs) {
            if (!Files.isDirectory(l.res)) continue;
            // An AAR res directory with no entries is left out of the command.
            try (Stream<Path> s = Files.list(l.res)) { if (s.findAny().isEmpty()) continue; }
            cmd.add("-S"); cmd.add(l.res.toString());
        }
        if (finalPass) {
            // Rebuilt each final pass: AAR assets are copied first and the app's assets second, so
            // same-named app files overwrite them.
            Path assets = work.resolve("assets"); // AAR assets, then the app's (which win)
            deleteTree(assets);
            Files.createDirectories(assets);
            if (Files.isDirectory(work.resolve("aar-assets"))) copyTree(work.resolve("aar-assets"), assets);
            String appAssets = O.get("assets");
            if (appAssets != null && Files.isDirectory(Paths.get(appAssets))) copyTree(Paths.get(appAssets), assets);
            cmd.add("-A"); cmd.add(assets.toString());
            cmd.add("-F"); cmd.add(work.resolve("resources.ap_").toString());
        }
        else { cmd.add("-P"); cmd.add(out.resolve("public.xml").toString()); }
        cmd.add("-J"); cmd.add(out.resolve("gen").toString());
        cmd.add("--output-text-symbols"); cmd.add(out.toString());
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process pr = pb.start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        String log = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        Files.writeString(out.resolve("aapt.log"), String.join(" ", cmd) + "\n" + log);
        // Blank lines and missing-translation messages are hidden from the console but kept in
        // aapt.log.
        String shown = Arrays.stream(log.split("\n"))
                .filter(x -> !x.isBlank() && !x.contains("has no default translation"))
                .collect(Collectors.joining("\n"));
        if (!shown.isEmpty()) System.out.println(shown);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "), see " + out.resolve("aapt.log"));
        Map<String, String> sym = new LinkedHashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split("\\s+", 4);
            // The limit of 4 keeps a styleable value such as "{ 0x7f010000, 0x7f010001 }" whole as
            // one value.
            if (f.length == 4) sym.put(f[1] + " " + f[2], f[3]);
        }
        return sym;
    }

    // ------------------------------------------------------------ id pins
    static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    /**
     * Accepts final or non-final fields with hex or decimal values; int[] fields never match.
     */
    static final Pattern R_FIELD = Pattern.compile("public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");

    /** "type name" -> id for every int field of a given R.java (styleables are not pinned). */
    static Map<String, Long> parseGivenR(Path r) throws IOException {
        Map<String, Long> m = new LinkedHashMap<>();
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = R_CLASS.matcher(line);
            // A nested class line such as "class drawable {" sets the current type; the outer R
            // class does not.
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher f = R_FIELD.matcher(line);
            // Fields before the first nested class and all styleable fields are skipped.
            if (type != null && !type.equals("styleable") && f.find()) {
                String v = f.group(2);
                // Parsing into a long keeps ids like 0x7f010000 positive for later comparison and
                // formatting.
                m.put(type + " " + f.group(1), v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v));
            }
        }
        return m;
    }

    static final Pattern PUBLIC = Pattern.compile("<public type=\"(\\w+)\" name=\"([^\"]+)\"");

    /** "type javaName" -> real resource name, from aapt's -P output. */
    static Map<String, String> realNames(Path publicXml) throws IOException {
        Map<String, String> m = new HashMap<>();
        Matcher x = PUBLIC.matcher(Files.readString(publicXml));
        while (x.find()) m.put(x.group(1) + " " + x.group(2).replaceAll("[.:-]", "_"), x.group(2));
        return m;
    }

    /**
     * Writes values/public.xml under pinDir with one public entry per pin that pass 1 defined and
     * whose id is outside type slot 01; other pins are warned about and skipped.
     */
    static void writePublicXml(Path pinDir, Map<String, Long> pins, Map<String, String> defined) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0, missing = 0;
        for (Map.Entry<String, Long> e : pins.entrySet()) {
            String[] tn = e.getKey().split(" ");
            if (!defined.containsKey(e.getKey())) {
                missing++;
                // Only the first 20 missing names are warned about one by one; the rest are
                // counted into one warning afterwards.
                if (missing <= 20) warn("given R names " + tn[0] + "/" + tn[1] + " but no resource defines it (id not pinned)");
                continue;
            }
            if (attrSlot(tn[0], e.getValue())) {
                warn("given R puts " + tn[0] + "/" + tn[1] + " in type slot 01, which aapt v1 keeps for attr (id not pinned)");
                continue;
            }
            String name = defined.get(e.getKey());
            // Pinned ids also get an item declaration in the same file, next to their public
            // entry.
            if (tn[0].equals("id")) sb.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            // %08x writes the id as eight hex digits, e.g. 2131034112 becomes 0x7f050000.
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], name, e.getValue()));
            n++;
        }
        if (missing > 20) warn((missing - 20) + " more given R names have no resource");
        sb.append("</resources>\n");
        Files.createDirectories(pinDir.resolve("values"));
        Files.writeString(pinDir.resolve("values/public.xml"), sb.toString());
        System.out.println("[android-prep] pinned " + n + " resource ids from the given R.java files");
    }

    /** aapt v1 requires attr to be the package's first type (0x7f01): another type there cannot be pinned. */
    static boolean attrSlot(String type, long id) {
        // Bits 16 to 23 hold the type slot: 0x7f010005 gives (0x7f010005 >> 16) & 0xff = 1, so it
        // is true for every type except attr.
        return !type.equals("attr") && ((id >> 16) & 0xff) == 1;
    }

    /**
     * Counts the given fields whose id differs from the merged table, warning about the first 20
     * per file.
     */
    static int checkGivenR(Path r, Map<String, String> merged) throws IOException {
        int bad = 0;
        for (Map.Entry<String, Long> e : parseGivenR(r).entrySet()) {
            String v = merged.get(e.getKey());
            // Names aapt did not produce, and ids in slot 01, were already warned about by
            // writePublicXml and are not counted.
            if (v == null || attrSlot(e.getKey().split(" ")[0], e.getValue())) continue; // reported when pinning
            // Long.decode reads the "0x7f..." text; styleable entries never get here because
            // parseGivenR drops them.
            long actual = Long.decode(v);
            if (actual != e.getValue()) {
                bad++;
                if (bad <= 20) warn(r + ": " + e.getKey() + " is 0x" + Long.toHexString(e.getValue())
                        + " but resources.ap_ has " + v);
            }
        }
        return bad;
    }

    // ---------------------------------------------------------------- R.java
    static void writeR(Path rOut, String pkg, Set<String> symbols, Map<String, String> merged) throws IOException {
        // TreeMap keeps the nested type classes in alphabetical order.
        Map<String, StringBuilder> byType = new TreeMap<>();
        List<String> absent = new ArrayList<>();
        for (String sym : symbols) {
            String[] tn = sym.split(" ");
            String v = merged.get(sym);
            if (v == null) {
                if (tn[0].equals("macro")) continue; // aapt v1 has no macro type: expanded in place
                // named by an older AAR's (transitive) R.txt but gone from the newer dependency:
                // keep the field (0) so classes that mention it still link
                absent.add(tn[0] + "/" + tn[1]);
                // Absent int[] symbols get an empty array and all others 0, so both field shapes
                // still compile.
                v = ARRAYS.contains(sym) ? "{ }" : "0";
            }
            StringBuilder b = byType.computeIfAbsent(tn[0], k -> new StringBuilder());
            // Values starting with '{' come from styleable arrays and become int[] fields; others
            // become int fields.
            if (v.startsWith("{")) b.append("    public static int[] ").append(tn[1]).append(" = ").append(v).append(";\n");
            else b.append("    public static int ").append(tn[1]).append(" = ").append(v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidPrep.java from the AAR's R.txt. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
              .append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        // The warning lists at most the first six absent symbols.
        if (!absent.isEmpty())
            warn(pkg + ".R: " + absent.size() + " symbols of the AAR's R.txt are in no resource (field = 0): "
                    + String.join(", ", absent.subList(0, Math.min(6, absent.size()))) + (absent.size() > 6 ? ", ..." : ""));
        // The output path mirrors the package: com.x lands in rOut/com/x/R.java.
        Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    // ------------------------------------------------------------- helpers
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    /**
     * Returns the package attribute of the first manifest tag, or null when there is none.
     */
    static String manifestPackage(String xml) {
        Matcher m = PKG.matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Every required argument goes through here, so a missing one stops the run with its key
     * named.
     */
    static String req(String k) {
        String v = O.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return v;
    }

    /**
     * Keeps only entries ending in ".aar"; an empty or whitespace-only file gives an empty list.
     */
    static List<Path> readList(String file) throws IOException {
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> x.endsWith(".aar"))
                .map(Paths::get).collect(Collectors.toList());
    }

    /**
     * Every warning goes through here so the final summary can count them.
     */
    static void warn(String s) {
        warnings++;
        System.out.println("[android-prep] WARNING " + s);
    }

    static void copy(InputStream in, Path t) throws IOException {
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Converting the relative path to a string lets it resolve under the target's own
                // file system.
                Path t = to.resolve(from.relativize(p).toString());
                Files.createDirectories(t.getParent());
                Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Creates an empty marker file, truncating any existing one.
     */
    static void touch(Path p) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, "");
    }

    /**
     * Reverse sort puts children before their parents, so each directory is empty when deleted; a
     * missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
