/*
 * Command-line build helper with two modes chosen by the first argument. `unpack` merges every
 * AAR's class jars into one classes directory and copies each AAR's `res/` files, manifest and
 * `R.txt` into its own folder under the resource output. In value files it rewrites `<id>` tags to
 * `<item type="id">`. `link` reads that per-AAR folder layout, so `unpack` must run with RES_OUT
 * before it. `link` runs `aapt package` over the app's resources and every AAR's `res/`, then
 * writes an R class for each AAR package that has no committed `R.java`, using the field
 * declarations `aapt` produced.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by maven-antrun (no Gradle, no Android SDK here).
 *   unpack AAR_DIR CLASSES_OUT [RES_OUT]  unzip each AAR's classes.jar and libs/*.jar into CLASSES_OUT,
 *                                          and its res/ and manifest into RES_OUT/NAME/
 *   link AAPT_JAR MANIFEST APP_RES RES_OUT COMMITTED_SRC GEN_OUT AP_OUT
 *                                          link the app's and the AARs' resources with Debian's aapt,
 *                                          and write the R classes of packages that have no committed R.java
 */
public class AarTool {
    /**
     * Calling with no arguments throws an index exception, and an unknown mode throws with that
     * word as the message.
     */
    public static void main(String[] a) throws Exception {
        // The fourth argument is optional; without it only the class jars are unpacked and no
        // resources are copied.
        if (a[0].equals("unpack")) unpack(Paths.get(a[1]), Paths.get(a[2]), a.length > 3 ? Paths.get(a[3]) : null);
        else if (a[0].equals("link")) link(a);
        else throw new IllegalArgumentException(a[0]);
    }

    /**
     * Returns at once when the AAR directory is missing, without touching the classes directory or
     * the stamp.
     */
    static void unpack(Path aars, Path classes, Path resOut) throws IOException {
        if (!Files.isDirectory(aars)) return;
        // The stamp file sits inside the classes directory and records the sorted AAR file names
        // from the last full unpack.
        Path stamp = classes.resolve(".aar-unpacked");
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        // The signature is the sorted file names joined by newlines; for example, `a.aar` and
        // `b.aar` give the two lines "a.aar" and "b.aar".
        String sig = list.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        // The work is skipped when the names match the stamp; only file names are compared, not
        // archive contents.
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) return;
        for (Path aar : list) {
            // Only a trailing ".aar" is stripped, so "foo.aar" becomes the folder name "foo".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // All jars from all AARs land in the same directory and overwrite each other
                    // by path. AARs go in sorted name order, so for a shared class the last AAR by
                    // name wins.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { unjar(in, classes); }
                    } else if (resOut != null && !e.isDirectory() && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                        // Both paths are normalized so that an entry containing "../" is resolved
                        // before the containment check below.
                        Path base = resOut.resolve(name).normalize();
                        Path out = base.resolve(n).normalize();
                        if (!out.startsWith(base)) continue;
                        Files.createDirectories(out.getParent());
                        byte[] b = z.getInputStream(e).readAllBytes();
                        // Only files under `res/values*` are rewritten. Both `<id name="x"/>` and
                        // `<id name="x"></id>` become `<item type="id" name="x"/>`, and other id
                        // forms are left as they are.
                        if (n.startsWith("res/values")) {
                            String x = new String(b, StandardCharsets.UTF_8)
                                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                            b = x.getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(out, b);
                    }
                }
            }
        }
        // Created even when no jar was found, so the stamp can be written.
        Files.createDirectories(classes);
        // Written only after every AAR is processed, so a run that throws leaves the old stamp and
        // the next run unpacks again.
        Files.writeString(stamp, sig);
    }

    /**
     * Copies each file entry of one jar stream into `out`, skipping the entries listed below.
     */
    static void unjar(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips the jar manifest, `module-info` classes and signature files directly under
            // `META-INF`, since these describe only their own jar.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path p = out.resolve(n).normalize();
            if (!p.startsWith(out)) continue;
            Files.createDirectories(p.getParent());
            // Copying reads the current entry to its end, leaving the stream at the point where
            // `getNextEntry` continues.
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * The arguments are: mode, framework jar, manifest, app `res/`, unpacked AAR folders,
     * committed sources, generated sources and the output package.
     */
    static void link(String[] a) throws Exception {
        Path aaptJar = Paths.get(a[1]), manifest = Paths.get(a[2]), appRes = Paths.get(a[3]), resOut = Paths.get(a[4]);
        Path committed = Paths.get(a[5]), gen = Paths.get(a[6]), ap = Paths.get(a[7]);
        // Without a manifest nothing runs, and the previously generated sources are left in place.
        if (!Files.exists(manifest)) return;
        // In `aapt`, `-M` names the manifest, `-I` the framework jar to link against and `-F` the
        // resource package to write.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--non-constant-id",
            "--no-version-vectors", "-M", manifest.toString(), "-I", aaptJar.toString(), "-F", ap.toString()));
        // Scratch directory for `aapt`'s Java output, named after the generated directory plus
        // "-all"; for example, "out/r" gives "out/r-all".
        Path raw = gen.resolveSibling(gen.getFileName() + "-all");
        // The app's `res/` is the first `-S` so its resources take precedence over the AARs'
        // resources, which follow in folder-name order.
        cmd.addAll(List.of("-J", raw.toString(), "-S", appRes.toString()));
        // If two AARs declare the same package, the `R.txt` of the later folder by name replaces
        // the earlier one.
        Map<String, Path> pkgs = new TreeMap<>();
        if (Files.isDirectory(resOut)) {
            try (Stream<Path> s = Files.list(resOut)) {
                for (Path d : s.sorted().collect(Collectors.toList())) {
                    if (Files.isDirectory(d.resolve("res"))) cmd.addAll(List.of("-S", d.resolve("res").toString()));
                    Path m = d.resolve("AndroidManifest.xml");
                    if (Files.exists(m)) {
                        // Takes the first `package="..."` attribute found anywhere in the manifest
                        // text.
                        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
                        // An AAR without `R.txt` still contributes its resources but gets no
                        // generated R class.
                        if (mm.find() && Files.exists(d.resolve("R.txt"))) pkgs.put(mm.group(1), d.resolve("R.txt"));
                    }
                }
            }
        }
        Files.createDirectories(ap.getParent());
        // The scratch directory is emptied so the `R.java` read below can only come from this run.
        deleteTree(raw);
        Files.createDirectories(raw);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // `inheritIO` sends `aapt`'s messages to the build output; any non-zero exit stops the
        // build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Debian's aapt writes one R.java for the app's package only: each library's R class is made from
        // its R.txt names with the values that aapt gave them; packages with a committed R.java keep theirs.
        Map<String, String> decl = new HashMap<>();
        String all = Files.readString(raw.resolve("R.java"));
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher(all);
        List<int[]> spans = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // Records where each nested class header ends, together with its type name, such as
        // "string" or "styleable".
        while (cls.find()) { spans.add(new int[]{cls.end()}); types.add(cls.group(1)); }
        for (int i = 0; i < spans.size(); i++) {
            // A class body runs from the end of its header to the end of the next header, or to
            // the end of the file for the last class.
            String body = all.substring(spans.get(i)[0], i + 1 < spans.size() ? spans.get(i + 1)[0] : all.length());
            // Matches both `int` and `int[]` fields, final or not. Group 1 is the whole
            // declaration with its initializer, and group 3 is the field name; array initializers
            // contain no ';', so they are captured whole.
            Matcher f = Pattern.compile("(public static (?:final )?int(\\[\\])? (\\w+)\\s*=\\s*[^;]*;)").matcher(body);
            while (f.find()) decl.put(types.get(i) + "/" + f.group(3), f.group(1));
        }
        // The whole generated directory is replaced, so R classes for packages no longer listed
        // disappear.
        deleteTree(gen);
        for (Map.Entry<String, Path> e : pkgs.entrySet()) {
            String pkg = e.getKey();
            Path rel = Paths.get(pkg.replace('.', '/'), "R.java");
            // A committed `R.java` for the package takes the place of a generated one.
            if (Files.exists(committed.resolve(rel))) continue;
            // Sorted by type, so the nested classes come out in name order.
            Map<String, StringBuilder> byType = new TreeMap<>();
            // Each `R.txt` line reads like "int string app_name 0x7f..."; `t[1]` is the type and
            // `t[2]` the name. The value in `R.txt` is ignored in favour of `aapt`'s declaration,
            // and names `aapt` did not emit are dropped.
            for (String line : Files.readAllLines(e.getValue())) {
                String[] t = line.split(" ");
                if (t.length < 3) continue;
                String d = decl.get(t[1] + "/" + t[2]);
                if (d != null) byType.computeIfAbsent(t[1], k -> new StringBuilder()).append("        ").append(d).append('\n');
            }
            StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet())
                out.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
            out.append("}\n");
            Path o = gen.resolve(rel);
            Files.createDirectories(o.getParent());
            Files.writeString(o, out);
        }
    }

    /**
     * Deletes a tree in reverse path order, so files go before their directories; a missing path
     * does nothing.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
