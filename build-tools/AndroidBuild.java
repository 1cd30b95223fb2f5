/*
 * Turns the AARs into inputs a plain Java build can use. The first loop unpacks each main AAR,
 * merges its classes.jar into classes, rewrites its values files, and collects two lists: its
 * non-empty res/ directory and its manifest package. The test loop only adds classes to
 * test-classes. aapt then reads both lists, so both loops must finish before it runs. A non-zero
 * aapt exit stops the build before the properties file is written.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
 * unpacks each AAR of target/aars (album jetified first), puts its classes into target/classes,
 * those of target/test-aars (Robolectric's) into target/test-classes,
 * runs aapt over src/main/res and the AARs' res/ for R (final ids) and target/resources.ap_,
 * and writes Robolectric's com/android/tools/test_config.properties.
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AndroidBuild {
    /**
     * Used only for the android_custom_package entry; aapt takes its package from the project
     * manifest instead.
     */
    private static final String PACKAGE = "com.melnefen.anyi.volunteer";
    /**
     * Plain text match rather than XML parsing; m.find() takes only the first package="..."
     * attribute in the file.
     */
    private static final Pattern MANIFEST_PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * Needs exactly these three arguments in order; fewer throw ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path classes = Files.createDirectories(target.resolve("classes"));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // aarsIn sorts by path, so the order of the -S overlays and of --extra-packages does not
        // depend on directory listing order.
        for (Path aar : aarsIn(target.resolve("aars"))) {
            // Only a trailing ".aar" is removed, e.g. "album-x.aar" becomes "album-x".
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (name.startsWith("album-")) {
                Path jetified = target.resolve("jetified/" + name + ".aar");
                // An existing jetified copy is reused, so a changed input AAR with the same name
                // is not transformed again until target is cleaned.
                if (!Files.exists(jetified)) {
                    Files.createDirectories(jetified.getParent());
                    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, false, null)
                            .transform(Collections.singleton(new FileMapping(aar.toFile(), jetified.toFile())), false);
                }
                // Later steps read the jetified copy, but name still holds the original file name,
                // so it unpacks to aar/<name>.
                aar = jetified;
            }
            Path dir = target.resolve("aar/" + name);
            unzip(aar, dir);
            if (Files.exists(dir.resolve("classes.jar"))) {
                // All AARs share one classes directory and unzip overwrites, so a class present in
                // two jars ends up with the copy from the later AAR in sort order.
                unzip(dir.resolve("classes.jar"), classes);
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res.resolve("values"))) {
                // aapt 10 reads ids declared as <item type="id">, not as <id>
                try (Stream<Path> s = Files.list(res.resolve("values"))) {
                    for (Path values : s.collect(Collectors.toList())) {
                        // Rewrites each file in place; already rewritten text no longer contains
                        // "<id name=", so a second run changes nothing.
                        Files.writeString(values, Files.readString(values).replace("<id name=", "<item type=\"id\" name="));
                    }
                }
            }
            if (Files.isDirectory(res)) {
                try (Stream<Path> s = Files.list(res)) {
                    // An empty res directory is skipped, so aapt only gets -S entries that contain
                    // files.
                    if (s.findAny().isPresent()) {
                        resDirs.add(res.toString());
                    }
                }
            }
            // Every main AAR must contain AndroidManifest.xml; if it is missing, Files.readString
            // throws and the build fails.
            Matcher m = MANIFEST_PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // Two AARs with the same package add it only once.
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
        }

        for (Path aar : aarsIn(target.resolve("test-aars"))) {
            // Here the directory keeps the ".aar" suffix, and classes.jar must exist; otherwise
            // unzip fails opening it.
            Path dir = target.resolve("aar/" + aar.getFileName());
            unzip(aar, dir);
            unzip(dir.resolve("classes.jar"), Files.createDirectories(target.resolve("test-classes")));
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        Path apk = target.resolve("resources.ap_");
        // The project res comes first among the -S directories, and aapt gives the leftmost match
        // precedence. --auto-add-overlay lets AAR directories add resources the project lacks. -m
        // puts R under package folders in gen.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", manifest.toString(), "-I", frameworkRes, "-F", apk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            aapt.add("-S");
            aapt.add(res);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            aapt.add("-A");
            aapt.add(base.resolve("src/main/assets").toString());
        }
        aapt.add("--extra-packages");
        // Packages are joined with ':', e.g. "a.b" and "c.d" give "a.b:c.d"; aapt generates an R
        // class for each.
        aapt.add(String.join(":", packages));
        // inheritIO sends aapt's output to the build log; waitFor blocks until aapt exits.
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Under test-classes the file lands on the test classpath as
        // com/android/tools/test_config.properties.
        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools"))
                .resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + PACKAGE + "\n");
    }

    /**
     * Lists only direct children ending in ".aar". A missing directory throws, so both aars and
     * test-aars must exist.
     */
    private static List<Path> aarsIn(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Skips directory entries and META-INF/, and any entry whose normalized path falls
                // outside dir, e.g. "../x".
                if (e.isDirectory() || e.getName().startsWith("META-INF/") || !out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // The cast selects the InputStream overload. ZipInputStream ends each read at the
                // current entry, so only this entry is copied.
                Files.copy((InputStream) in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
