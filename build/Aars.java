// Build helper (run by exec-maven-plugin in generate-sources): puts the AARs' classes on the class path
// and runs Debian's aapt over the app's resources and the AARs' resources so that R is generated.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Aars {
    static Path base;

    public static void main(String[] args) throws Exception {
        // The base folder comes from the second argument, or the working directory when there is
        // none; args[0] is not read here. It is made absolute so that the paths written into the
        // test properties below are absolute too.
        base = Paths.get(args.length > 1 ? args[1] : ".").toAbsolutePath();
        Path target = base.resolve("target");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Main AARs supply classes, resource folders and package names. Test AARs supply only
        // classes, because the null lists make unpack skip their res/ and manifest entries.
        unpack(target.resolve("aar/main"), target.resolve("classes"), resDirs, packages);
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), null, null);
        // -m with -J writes R.java into generated-sources/aapt, and -F writes the packaged
        // resource file. --auto-add-overlay lets a resource that appears only in a later -S folder
        // be added rather than rejected.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("generated-sources/aapt").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // Each AAR that carried resources adds its own -S folder, in the sorted order that unpack
        // produced.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // The app's own package name is taken out before the rest are joined with ':'. The
        // LinkedHashSet drops repeated names and keeps the order in which they were first seen.
        packages.remove("com.example.tianheng.tianheng");
        cmd.add("--extra-packages"); cmd.add(String.join(":", new LinkedHashSet<>(packages)));
        // The -J output folder is created before aapt runs.
        Files.createDirectories(target.resolve("generated-sources/aapt"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build here, so the test properties file is written only after a
        // successful run.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // This properties file under test-classes gives tests the manifest, the resource file that
        // aapt just produced and the app package.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=com.example.tianheng.tianheng"));
    }

    /**
     * Returns at once when the folder does not exist. The AARs are sorted by path so each run sees
     * the same order; a later AAR's class or resource file replaces an earlier one at the same
     * path. A null resDirs or packages turns off that kind of output.
     */
    static void unpack(Path aarDir, Path classesOut, List<Path> resDirs, List<String> packages) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        Files.createDirectories(classesOut);
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
        Collections.sort(aars);
        for (Path aar : aars) {
            // The AAR file name without ".aar" becomes its own folder under target/aar-unpacked.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = base.resolve("target/aar-unpacked").resolve(name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { extractJar(in, classesOut); }
                    } else if (n.startsWith("res/") && resDirs != null) {
                        hasRes = true;
                        Path f = out.resolve(n);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml") && packages != null) {
                        // Only the first package="..." attribute in the manifest text is taken.
                        String xml = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // The res folder is listed only when at least one res/ file was copied from this AAR.
            if (hasRes) resDirs.add(out.resolve("res"));
        }
    }

    static void extractJar(InputStream jar, Path outDir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directories, the jar manifest and META-INF signature files (.SF/.RSA/.DSA/.EC) are
            // not copied into the shared classes folder.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path f = outDir.resolve(n).normalize();
            // An entry whose normalised path leaves outDir, such as "../x", is skipped.
            if (!f.startsWith(outDir)) continue;
            Files.createDirectories(f.getParent());
            // Files.copy reads only the current entry, up to its end, and getNextEntry then moves
            // on to the next one.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
