// Stand-in for Minecraft's resource packs (no class of that name there): the data/ and assets/ files of every mod on the class path.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** Finds the files under a root ("data" or "assets") in every class path directory and jar. */
public final class ClassPathResources {
    private ClassPathResources() {}

    /**
     * Calls the action with the path (e.g. "data/akuma/damage_type/broken_pact.json") and the text of
     * every file under root whose path matches the regex, in path order (later class path entries of
     * the same path come after earlier ones).
     */
    public static void forEach(String root, String regex, BiConsumer<String, String> action) {
        TreeMap<String, java.util.List<String>> found = new TreeMap<>();
        for (Path base : bases(root)) {
            try {
                if (Files.isDirectory(base)) {
                    Path dir = base.resolve(root);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String path = base.relativize(f).toString().replace(File.separatorChar, '/');
                            if (path.matches(regex))
                                found.computeIfAbsent(path, k -> new java.util.ArrayList<>()).add(Files.readString(f, StandardCharsets.UTF_8));
                        }
                    }
                } else if (Files.isRegularFile(base)) {
                    try (JarFile jar = new JarFile(base.toFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry e = entries.nextElement();
                            if (e.isDirectory() || !e.getName().startsWith(root + "/") || !e.getName().matches(regex)) continue;
                            try (InputStream in = jar.getInputStream(e)) {
                                found.computeIfAbsent(e.getName(), k -> new java.util.ArrayList<>()).add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + root + " files of " + base, e);
            }
        }
        found.forEach((path, texts) -> texts.forEach(text -> action.accept(path, text)));
    }

    /** The class path directories and jars: those that hold root (seen by the class loader), then java.class.path. */
    private static Set<Path> bases(String root) {
        Set<Path> bases = new LinkedHashSet<>();
        try {
            ClassLoader cl = ClassPathResources.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources(root);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                String s = url.toString();
                if (s.startsWith("file:")) {
                    bases.add(Paths.get(url.toURI()).getParent().toAbsolutePath().normalize());
                } else if (s.startsWith("jar:file:") && s.contains("!/")) {
                    bases.add(Paths.get(new URL(s.substring(4, s.indexOf("!/"))).toURI()).toAbsolutePath().normalize());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list the class path for " + root, e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) bases.add(Paths.get(entry).toAbsolutePath().normalize());
        }
        return bases;
    }
}
